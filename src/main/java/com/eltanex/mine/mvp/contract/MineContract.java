/*
 * Declares empty View and Model roles, so the screen has no contract calls.
 */
package com.eltanex.mine.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface MineContract {

    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
