/*
 * Adapts an RxJava Consumer so that each emitted value is handed to a DynamicPasswordContract.View
 * as a password string.
 */
package com.eltanex.key.mvp.presenter;

import com.eltanex.key.mvp.contract.DynamicPasswordContract;

import io.reactivex.functions.Consumer;

final class ProcessDynamicPasswordConsumer implements Consumer {
  private final DynamicPasswordContract.View view;

  private ProcessDynamicPasswordConsumer(DynamicPasswordContract.View view) {
    this.view = view;
  }

  static Consumer create(DynamicPasswordContract.View view) {
    return new ProcessDynamicPasswordConsumer(view);
  }

  @Override
  public void accept(Object obj) {
    // The raw Consumer accepts any Object; a value that is not a String throws ClassCastException
    // here, while null passes the cast.
    view.processDynamicPassword((String) obj);
  }
}
