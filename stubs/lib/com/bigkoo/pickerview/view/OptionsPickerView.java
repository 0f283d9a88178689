// Replaces Android-PickerView (com.bigkoo.pickerview), which is not served here; written from this project's callers.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to three linked option wheels: the second shows {@code options2.get(option1)}, the third
 * {@code options3.get(option1).get(option2)}. An item shows {@link IPickerViewData#getPickerViewText()}
 * or its toString(). 确定 calls the OnOptionsSelectListener with the chosen indexes.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1 = options1Items;
        this.options2 = options2Items;
        this.options3 = options3Items;
    }

    /** The first wheel's initial choice. */
    public void setSelectOptions(int option1) {
        options.option1 = option1;
    }

    @Override
    protected void refreshWheels(LinearLayout row) {
        row.removeAllViews();
        wheel1 = addWheel(row);
        wheel2 = options2 != null ? addWheel(row) : null;
        wheel3 = options3 != null ? addWheel(row) : null;
        setItems(wheel1, texts(options1), options.option1);
        if (wheel2 != null) {
            wheel1.setOnValueChangedListener((p, oldVal, newVal) -> fillSecond(newVal, 0, 0));
        }
        if (wheel3 != null) {
            wheel2.setOnValueChangedListener((p, oldVal, newVal) -> fillThird(wheel1.getValue(), newVal, 0));
        }
        fillSecond(wheel1.getValue(), options.option2, options.option3);
    }

    private void fillSecond(int index1, int selected2, int selected3) {
        if (wheel2 == null) {
            return;
        }
        setItems(wheel2, texts(child(options2, index1)), selected2);
        fillThird(index1, wheel2.getValue(), selected3);
    }

    private void fillThird(int index1, int index2, int selected3) {
        if (wheel3 == null) {
            return;
        }
        List<List<T>> level = child(options3, index1);
        setItems(wheel3, texts(child(level, index2)), selected3);
    }

    @Override
    protected void returnData() {
        options.option1 = wheel1 == null ? 0 : wheel1.getValue();
        options.option2 = wheel2 == null ? 0 : wheel2.getValue();
        options.option3 = wheel3 == null ? 0 : wheel3.getValue();
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(options.option1, options.option2, options.option3, clickView);
        }
    }

    private static <E> E child(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                        : String.valueOf(item));
            }
        }
        return texts;
    }
}
