/*
 * Lets outside wiring assign a NotifyListFragment's package-private requestBean field, which
 * initData then uses for paging.
 */
package com.eltanex.notify.mvp.ui.fragment;

import com.eltanex.notify.mvp.model.entity.NotifyListRequestBean;

public final class NotifyListFragmentInjector {
  public static void setRequestBean(NotifyListFragment fragment, NotifyListRequestBean requestBean) {
    fragment.requestBean = requestBean;
  }
}
