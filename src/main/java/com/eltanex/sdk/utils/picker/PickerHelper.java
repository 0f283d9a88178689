/*
 * Builds and shows pickerview selectors bound to EditText fields. A caller gets an
 * OptionPickerBuilder or DatePickerBuilder, configures it and calls setup. Setup builds the picker
 * view and stores it in a SparseArray keyed by the field's view id. showOptionPicker and
 * showDatePicker later look the picker up by that id and show it anchored on the field, or show a
 * message through the IView context when none is registered. Selections write text back into the
 * field and notify optional listeners, and dates use the yyyy-MM-dd format both when parsed and
 * when formatted.
 */
package com.eltanex.sdk.utils.picker;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.interfaces.IPickerViewData;
import com.eltanex.sdk.R;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

/**
 * pickerview 选择器的辅助工具
 */

public class PickerHelper {

    /**
     * Used for resources, keyboard hiding and building pickers, and cast to IView for showing
     * messages.
     */
    private Context context;
    /**
     * Keyed by EditText view id, so fields sharing an id share one slot and a later setup for the
     * same field replaces the earlier picker.
     */
    private SparseArray<OptionsPickerView> optionPickers;
    private SparseArray<TimePickerView> datePickers;

    public PickerHelper(Context context) {
        this.context = context;
        this.optionPickers = new SparseArray<>();
        this.datePickers = new SparseArray<>();
    }

    public SparseArray<OptionsPickerView> getOptionPickers() {
        return optionPickers;
    }

    /**
     * Shows the picker registered for this field. If setup never registered one, msg is shown
     * instead, or a default when msg is null. The context must implement IView, or
     * the cast throws.
     */
    public void showOptionPicker(EditText editText, String msg) {
        // Hides the keyboard first so it does not cover the picker.
        DeviceUtils.hideSoftKeyboard(context, editText);
        OptionsPickerView optionPicker = optionPickers.get((editText).getId());
        if (optionPicker != null) {
            // Switches the field's right drawable to the up arrow while the picker is open; the
            // dismiss listener set in setupOptionPicker puts the down arrow back.
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.public_ic_up, 0);
            // The field is passed so the select callback receives it as v and can write the chosen
            // text into it.
            optionPicker.show(editText);
        } else {
            ((IView) context).showMessage(msg == null ? "暂无数据" : msg);
        }
    }

    /**
     * With no registered picker this shows the default no-data message.
     */
    public void showOptionPicker(EditText editText) {
        showOptionPicker(editText, null);
    }

    private void setupOptionPicker(final OptionPickerBuilder builder) {
        // An empty option list registers nothing, so a later showOptionPicker on this field shows
        // the fallback message instead.
        if (ArmsUtils.isEmpty(builder.getOptions())) {
            // do nothing
            return;
        }

        // The field stays enabled unless disableIfSingle is set and there is exactly one option,
        // since empty lists returned above. With the flag on, one option greys the text, drops the
        // arrow and disables the field, while two options keep it active.
        if (!builder.isDisableIfSingle() || builder.getOptions().size() > 1) {
            builder.getEditText().setTextColor(context.getResources().getColor(R.color.public_black));
            builder.getEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.public_ic_down, 0);
            builder.getEditText().setEnabled(true);
        } else {
            builder.getEditText().setTextColor(context.getResources().getColor(R.color.public_color_999999));
            builder.getEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            builder.getEditText().setEnabled(false);
        }

        // Only the first wheel index is used because the list is single-level. The view passed in
        // is the EditText given to show, so the chosen item's text lands in that field before the
        // item listener runs.
        OnOptionsSelectListener selectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                ((EditText) v).setText(builder.getOptions().get(options1).getPickerViewText());
                if (builder.getItemListener() != null) {
                    builder.getItemListener().onItemSelected(builder.getOptions().get(options1));
                }
            }
        };
        // Each setup builds a new picker view rather than reusing one.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, selectListener).build();
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object dismiss) {
                builder.getEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.public_ic_down, 0);
            }
        });
        pvOptions.setTitleText(builder.getTitle());
        // If the options cannot be loaded into the wheel, the error is logged and nothing is
        // registered, leaving the field with the fallback message.
        try {
            pvOptions.setPicker(builder.getOptions());
        } catch (Exception e) {
            Timber.e(e);
            return;
        }
        // When a selector is given, the first matching option becomes the wheel's initial
        // position. It is also written to the field and reported to the listener right away during
        // setup, not only on a user choice. No match leaves the field untouched.
        if (builder.getSelector() != null) {
            // 设置默认选中的项
            int selectedIndex = indexOfItem(builder.getOptions(), builder.getSelector());
            if (selectedIndex > -1) {
                pvOptions.setSelectOptions(selectedIndex);

                builder.getEditText().setText(builder.getOptions().get(selectedIndex).getPickerViewText());
                if (builder.getItemListener() != null) {
                    builder.getItemListener().onItemSelected(builder.getOptions().get(selectedIndex));
                }
            }
        }

        // Registration comes last, so any early return above leaves this field without a picker.
        optionPickers.put(builder.getEditText().getId(), pvOptions);
    }

    public OptionPickerBuilder optionPicker(EditText editText) {
        return new OptionPickerBuilder(editText);
    }

    /**
     * 重置Picker
     *
     * @param editText 输入框
     */
    public void resetPicker(EditText editText) {
        // Dropping the registration makes showOptionPicker report no data for this field until
        // setup runs again; the text, enabled state and arrow drawable set by setupOptionPicker
        // are cleared too.
        getOptionPickers().remove(editText.getId());
        editText.setText(null);
        editText.setEnabled(true);
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void showDatePicker(EditText editText) {
        DeviceUtils.hideSoftKeyboard(context, editText);
        TimePickerView datePicker = datePickers.get(editText.getId());
        if (datePicker != null) {
            datePicker.show(editText);
        } else {
            // The IView cast is wrapped, so a context that is not an IView only prints a stack
            // trace.
            try {
                ((IView) context).showMessage("暂无数据");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupDatePicker(final EditText editText, String titleText, final String startDateStr, final String endDateStr,
                                 String selectedDateStr, final boolean rangeMode, final DateListener listener) {
        // Current time, used as the initial date when no initial date string is given.
        final Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        // Calendar is lenient by default, so day 0 resolves to the last day of the previous month,
        // making the default lower bound December 31, 1899.
        startDate.set(1900, 0, 0);
        // The default upper bound is now, so later dates cannot be picked unless an end date
        // string is supplied.
        Calendar endDate = Calendar.getInstance();

        // In range mode the field reads start 至 selected, where start is the given start string or
        // the formatted default lower bound; for example, start 2020-01-01 and a pick of
        // 2020-03-05 gives "2020-01-01 至 2020-03-05". Otherwise the field holds just the date.
        final OnTimeSelectListener dateSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = formatDate(date);
                ((EditText) v).setText(rangeMode ? (startDateStr == null ? formatDate(startDate.getTime()) : startDateStr) + " 至 " + dateStr : dateStr);
                if (listener != null) {
                    listener.onDateSelected(date);
                }
            }
        };

        // Parsing the initial date string also fires the select listener at once, so the field is
        // filled during setup; the range strings are parsed without it. The type array shows only
        // the year, month and day wheels.
        final TimePickerView pvTime = new TimePickerBuilder(context, dateSelectListener)
                .setDate(selectedDateStr != null ? parseDate(selectedDateStr, editText, dateSelectListener) : selectedDate)
                .setRangDate(startDateStr != null ? parseDate(startDateStr, null, null) : startDate,
                        endDateStr != null ? parseDate(endDateStr, null, null) : endDate)
                .setTitleText(titleText)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();

        datePickers.put(editText.getId(), pvTime);
    }

    /**
     * 创建时间选择picker
     *
     * @param editText EditText
     * @return builder
     */
    public DatePickerBuilder datePicker(EditText editText) {
        return new DatePickerBuilder(editText);
    }

    /**
     * Returns null for null and creates a new formatter on each call, so no SimpleDateFormat
     * instance is shared.
     */
    public static String formatDate(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Mutates and returns the same Calendar; for example, add(Calendar.YEAR, -18) on today moves
     * that instance back 18 years.
     */
    public static Calendar shiftCalendar(Calendar calendar, int calendarField, int amount) {
        calendar.add(calendarField, amount);
        return calendar;
    }

    /**
     * On ParseException the stack trace is printed and a calendar holding the current time is
     * returned. When both a field and a listener are given, the parsed date is passed to the
     * listener as if the user had picked it.
     */
    private Calendar parseDate(String dateStr, EditText editText, OnTimeSelectListener listener) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(dateStr);
            calendar.setTime(date);
            if (editText != null && listener != null) {
                listener.onTimeSelect(date, editText);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public interface ItemSelectListener {
        void onItemSelected(IPickerViewData item);
    }

    public interface DateListener {
        void onDateSelected(Date date);
    }

    /**
     * Title defaults to a birth-date prompt; start and end are yyyy-MM-dd strings, and null means
     * the defaults in setupDatePicker.
     */
    public class DatePickerBuilder {
        private EditText editText;

        private String title = "选择出生日期";
        private String startDate;
        private String endDate;
        private String initialDate;
        private DateListener listener;
        private boolean rangeMode;

        public DatePickerBuilder(EditText editText) {
            this.editText = editText;
        }

        public DatePickerBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DatePickerBuilder setStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        public DatePickerBuilder setEndDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        /**
         * Until this runs, showDatePicker shows the no-data message for the field.
         */
        public void setup() {
            setupDatePicker(editText, title, startDate, endDate, initialDate, rangeMode, listener);
        }
    }

    public interface ItemMatcher {
        boolean matches(IPickerViewData item);
    }


    /**
     * Options must be set before setup, or nothing is registered for the field.
     */
    public class OptionPickerBuilder {
        private EditText editText;

        private ArrayList<? extends IPickerViewData> options;
        private String title = "";

        // 选中的项
        private ItemMatcher selector;
        // 是否在只有一项的时候禁用点击
        private boolean disableIfSingle;
        private ItemSelectListener itemListener;

        public OptionPickerBuilder setOptions(ArrayList<? extends IPickerViewData> options) {
            this.options = options;
            return this;
        }

        public OptionPickerBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public OptionPickerBuilder setDisableIfSingle(boolean disableIfSingle) {
            this.disableIfSingle = disableIfSingle;
            return this;
        }

        public OptionPickerBuilder setSelector(ItemMatcher selector) {
            this.selector = selector;
            return this;
        }

        public OptionPickerBuilder setItemListener(ItemSelectListener itemListener) {
            this.itemListener = itemListener;
            return this;
        }

        public OptionPickerBuilder(EditText editText) {
            this.editText = editText;
        }

        private boolean isDisableIfSingle() {
            return disableIfSingle;
        }

        private EditText getEditText() {
            return editText;
        }

        private ArrayList<? extends IPickerViewData> getOptions() {
            return options;
        }

        private String getTitle() {
            return title;
        }

        private ItemMatcher getSelector() {
            return selector;
        }

        private ItemSelectListener getItemListener() {
            return itemListener;
        }

        public void setup() {
            setupOptionPicker(this);
        }
    }


    /**
     * Linear scan returning the first index the matcher accepts, or -1 when none does or the list
     * is empty.
     */
    private <T extends IPickerViewData> int indexOfItem(ArrayList<T> items, ItemMatcher matcher) {
        int i;
        for (i = 0; i < items.size(); i++) {
            if (matcher.matches(items.get(i))) {
                return i;
            }
        }
        return -1;
    }
}
