package com.syronix.design.picker.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the time that the user confirmed in a time picker, with the confirm view.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
