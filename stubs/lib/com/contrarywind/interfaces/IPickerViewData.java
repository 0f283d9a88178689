// Replaces Android-PickerView's wheel interfaces (com.contrarywind), which are not served here; written from this project's callers.
package com.contrarywind.interfaces;

/** An option that shows its own text in a picker. */
public interface IPickerViewData {
    String getPickerViewText();
}
