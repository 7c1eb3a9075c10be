/*
 * Collects a time picker's settings through chained setters and passes itself to TimePickerView.
 * The picker keeps the builder. It reads the change listener when a wheel settles and the date
 * each time it builds a result, but fixes mode, title, divider type and the wheels' start
 * positions at build().
 */
package com.syronix.design.picker.builder;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.picker.contrarywind.view.WheelView;
import com.syronix.design.picker.listener.OnTimeSelectChangeListener;
import com.syronix.design.picker.listener.OnTimeSelectListener;
import com.syronix.design.picker.view.TimePickerView;

import java.util.Calendar;

/**
 * Collects a time picker's settings; build() makes the picker. Mode 2 picks an hour and a minute,
 * any other mode a year, month and day. The wheels start at the date set (now by default).
 */
public class TimePickerBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    /**
     * Optional; the picker checks it for null before each call.
     */
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;
    /**
     * Defaults to 0, which gives the year, month and day wheels unless 2 is set.
     */
    public int mode;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public String titleText = "";
    /**
     * The caller's Calendar is kept by reference, not copied. Later changes to it show up in the
     * fields the wheels don't set, because the picker clones this object each time it reads the
     * picked time.
     */
    public Calendar date = Calendar.getInstance();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.timeSelectChangeListener = listener;
        return this;
    }

    public TimePickerBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public TimePickerBuilder setDividerType(WheelView.DividerType dividerType) {
        this.dividerType = dividerType;
        return this;
    }

    public TimePickerBuilder setCancelClickListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        // A null date keeps the previous one, which is now by default.
        if (date != null) {
            this.date = date;
        }
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
