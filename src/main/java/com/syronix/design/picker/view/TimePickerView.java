/*
 * Builds one wheel per Calendar field, and a wheel index plus that field's offset gives the
 * field's value. getDate turns the wheels back into a time on a clone of the builder's date.
 * Settling any wheel reports the whole time to the change listener, and confirming reports it to
 * the select listener.
 */
package com.syronix.design.picker.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.picker.adapter.ListWheelAdapter;
import com.syronix.design.picker.builder.TimePickerBuilder;
import com.syronix.design.picker.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A time picker: in mode 2 an hour wheel (0-23) and a minute wheel (0-59), else year (1900-2100),
 * month and day wheels. The picked time keeps the other fields of the builder's date; a day past
 * the month's end falls back to its last day.
 */
public class TimePickerView extends BasePickerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int START_YEAR = 1900;
    private final TimePickerBuilder builder;
    private final int[] fields;
    private final int[] offsets;
    private final WheelView[] wheels;

    public TimePickerView(TimePickerBuilder builder) {
        // Outside taps always close this picker; true is passed whatever the builder holds.
        super(builder.context, builder.titleText, true, builder.cancelListener);
        this.builder = builder;
        String[] labels;
        int[] counts;
        if (builder.mode == 2) {
            fields = new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE};
            offsets = new int[]{0, 0};
            labels = new String[]{"时", "分"};
            counts = new int[]{24, 60};
        } else {
            fields = new int[]{Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
            // Year index 0 is 1900, month index 0 is Calendar's 0, and day index 0 is day 1.
            offsets = new int[]{START_YEAR, 0, 1};
            labels = new String[]{"年", "月", "日"};
            // 201 years. The day wheel always lists 31 days, and getDate clamps the day to the
            // month's length.
            counts = new int[]{2100 - START_YEAR + 1, 12, 31};
        }
        wheels = new WheelView[fields.length];
        for (int i = 0; i < fields.length; i++) {
            List<String> items = new ArrayList<>();
            for (int k = 0; k < counts[i]; k++) {
                // Calendar counts months from 0; the wheel shows them from 1.
                int value = k + offsets[i] + (fields[i] == Calendar.MONTH ? 1 : 0);
                // Pads to two digits, so 7 becomes "07".
                items.add(value < 10 ? "0" + value : String.valueOf(value));
            }
            WheelView wheel = addWheel();
            wheel.setAdapter(new ListWheelAdapter<>(items));
            wheel.setLabel(labels[i]);
            wheel.setDividerType(builder.dividerType);
            // A date outside 1900 to 2100 starts at the first or last year, because setCurrentItem
            // clamps the index.
            wheel.setCurrentItem(builder.date.get(fields[i]) - offsets[i]);
            wheel.setOnItemSelectedListener(index -> {
                if (builder.timeSelectChangeListener != null) {
                    builder.timeSelectChangeListener.onTimeSelectChanged(getDate());
                }
            });
            wheels[i] = wheel;
        }
    }

    /** The time the wheels show, on the builder's date. */
    public Date getDate() {
        // Cloned so that reading the wheels never changes the builder's Calendar.
        Calendar calendar = (Calendar) builder.date.clone();
        for (int i = 0; i < fields.length; i++) {
            int value = wheels[i].getCurrentItem() + offsets[i];
            if (fields[i] == Calendar.DAY_OF_MONTH) {
                // The day is first set to 1 so that the month's length is measured for the chosen
                // year and month, not a rolled-over one. Picking 31 in February 2023 gives a
                // maximum of 28 and sets day 28.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                value = Math.min(value, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            calendar.set(fields[i], value);
        }
        return calendar.getTime();
    }

    @Override
    protected void onSubmit(View submitView) {
        if (builder.timeSelectListener != null) {
            builder.timeSelectListener.onTimeSelect(getDate(), submitView);
        }
    }
}
