package com.syronix.design.picker.listener;

import java.util.Date;

/**
 * Told the time a time picker's wheels show each time one of them settles.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
