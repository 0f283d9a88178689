package com.eltanex.key.mvp.presenter;

import com.eltanex.key.mvp.contract.KeyContract;

import io.reactivex.functions.Consumer;

/**
 * Forwards each emitted value to showDynamicPassword. Any value that is not a String makes the cast in
 * accept throw.
 */
final class StringResultConsumer implements Consumer {
  private final KeyContract.View view;

  private StringResultConsumer(KeyContract.View view) {
    this.view = view;
  }

  /**
   * The constructor is private, so instances come only from here.
   */
  static Consumer create(KeyContract.View view) {
    return new StringResultConsumer(view);
  }

  @Override
  public void accept(Object obj) {
    view.showDynamicPassword((String) obj);
  }
}
