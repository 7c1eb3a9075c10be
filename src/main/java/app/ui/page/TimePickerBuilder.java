package app.ui.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.picker.adapter.ListWheelAdapter;
import com.syronix.design.picker.contrarywind.view.WheelView;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.callback2.DateChoiceCallback;
import app.picker2.PickerConfig;
import datepicker.PickerDialog;

/**
 * Builds the time picker (PickerConfig type 2) as PageBuilder builds the range picker: a
 * PickerDialog with the year, month and day wheels of config.calendar (today when unset) and the
 * wheels that config.visibleFields leaves out hidden. A wheel change goes to config.itemListener,
 * confirm hands the picked date to the listener and closes, cancel goes to config.clickListener or,
 * when there is none, closes. Every build shares this config object.
 */
public final class TimePickerBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int START_YEAR = 1900;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] OFFSETS = {START_YEAR, 0, 1, 0, 0, 0};
    private static final int[] COUNTS = {2100 - START_YEAR + 1, 12, 31, 24, 60, 60};
    private static final int[] WHEEL_IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};

    public final PickerConfig config = new PickerConfig(2);
    /**
     * The rows a wheel should show. The wheels here draw a fixed five rows, so the count is only
     * kept.
     */
    public int itemVisibleCount = 5;

    public TimePickerBuilder(Context context, DateChoiceCallback listener) {
        config.context = context;
        config.dataProvider = listener;
    }

    public final TimePickerBuilder setItemVisibleCount(int count) {
        itemVisibleCount = count;
        return this;
    }

    public final PickerDialog build() {
        PickerDialog dialog = new PickerDialog(config.context, config);
        LayoutInflater.from(config.context).inflate(config.layoutRes, dialog.container);
        ((TextView) dialog.findViewById(R.id.picker_title)).setText(TextUtils.isEmpty(config.title) ? "" : config.title);
        Calendar start = config.calendar != null ? config.calendar : Calendar.getInstance();
        WheelView[] wheels = new WheelView[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            WheelView wheel = dialog.findViewById(WHEEL_IDS[i]);
            wheels[i] = wheel;
            if (!config.visibleFields[i]) {
                wheel.setVisibility(View.GONE);
                continue;
            }
            List<String> items = new ArrayList<>();
            for (int k = 0; k < COUNTS[i]; k++) {
                // Calendar counts months from 0; the wheel shows them from 1.
                int value = k + OFFSETS[i] + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
                items.add(value < 10 ? "0" + value : String.valueOf(value));
            }
            wheel.setAdapter(new ListWheelAdapter<>(items));
            wheel.setLabel("");
            wheel.setDividerType(config.dividerType);
            wheel.setCurrentItem(start.get(FIELDS[i]) - OFFSETS[i]);
            wheel.setOnItemSelectedListener(index -> {
                if (config.itemListener != null) {
                    config.itemListener.onDateSelected(dateOf(start, wheels).getTime());
                }
            });
        }
        View cancel = dialog.findViewById(R.id.picker_cancel);
        cancel.setOnClickListener(v -> {
            if (config.clickListener != null) {
                config.clickListener.onClick(v);
            } else {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.picker_submit).setOnClickListener(v -> {
            if (config.dataProvider != null) {
                config.dataProvider.onDateChosen(dateOf(start, wheels).getTime());
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /** The start date with the shown wheels' values; a day past the month's end becomes its last day. */
    private Calendar dateOf(Calendar start, WheelView[] wheels) {
        Calendar calendar = (Calendar) start.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (!config.visibleFields[i]) {
                continue;
            }
            int value = wheels[i].getCurrentItem() + OFFSETS[i];
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                value = Math.min(value, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            calendar.set(FIELDS[i], value);
        }
        return calendar;
    }
}
