// Replaces Android-PickerView (com.bigkoo.pickerview), which is not served here; written from this project's callers.
package com.bigkoo.pickerview.listener;

/** Called when a picker closes; {@code o} is the picker. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
