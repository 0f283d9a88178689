// Replaces Android-PickerView (com.bigkoo.pickerview), which is not served here; written from this project's callers.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date/time wheels for the fields {@code type} turns on (year, month, day, hours, minutes,
 * seconds); hidden fields keep the initial date's values. 确定 calls the OnTimeSelectListener with
 * the chosen date, kept inside the range.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Calendar current;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    private Calendar start() {
        if (options.startDate != null) {
            return options.startDate;
        }
        Calendar c = Calendar.getInstance();
        c.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        return c;
    }

    private Calendar end() {
        if (options.endDate != null) {
            return options.endDate;
        }
        Calendar c = Calendar.getInstance();
        c.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        return c;
    }

    @Override
    protected void refreshWheels(LinearLayout row) {
        row.removeAllViews();
        current = clamp(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = options.type != null && i < options.type.length && options.type[i] ? addWheel(row) : null;
            if (wheels[i] != null) {
                final int field = i;
                wheels[i].setOnValueChangedListener((p, oldVal, newVal) -> {
                    readWheels();
                    if (FIELDS[field] == Calendar.YEAR || FIELDS[field] == Calendar.MONTH) {
                        fill();
                    }
                });
            }
        }
        fill();
    }

    /** Puts each wheel's values (day count follows year and month) and selects the current date. */
    private void fill() {
        int startYear = start().get(Calendar.YEAR);
        int[] lows = {startYear, 0, 1, 0, 0, 0};
        // Months always span 0 to 11 and days cover the whole month, even in the first and last
        // year of the range. Android-PickerView narrows those wheels at the range ends, but this
        // stub only pulls the date back into range when 确定 is pressed.
        int[] highs = {end().get(Calendar.YEAR), 11, current.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            List<String> texts = new ArrayList<>();
            for (int v = lows[i]; v <= highs[i]; v++) {
                texts.add(FIELDS[i] == Calendar.MONTH ? String.valueOf(v + 1) : String.valueOf(v));
            }
            setItems(wheels[i], texts, current.get(FIELDS[i]) - lows[i]);
        }
    }

    private void readWheels() {
        int startYear = start().get(Calendar.YEAR);
        int[] lows = {startYear, 0, 1, 0, 0, 0};
        Calendar c = (Calendar) current.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 2; i++) {
            if (wheels[i] != null) {
                c.set(FIELDS[i], wheels[i].getValue() + lows[i]);
            }
        }
        int day = wheels[2] != null ? wheels[2].getValue() + 1 : current.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                c.set(FIELDS[i], wheels[i].getValue());
            }
        }
        current = c;
    }

    private Calendar clamp(Calendar c) {
        if (c.before(start())) {
            return (Calendar) start().clone();
        }
        if (c.after(end())) {
            return (Calendar) end().clone();
        }
        return c;
    }

    @Override
    protected void returnData() {
        readWheels();
        current = clamp(current);
        options.date = (Calendar) current.clone();
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }
}
