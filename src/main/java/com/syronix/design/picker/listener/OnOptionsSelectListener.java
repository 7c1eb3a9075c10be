package com.syronix.design.picker.listener;

import android.view.View;

/**
 * Told the index on each of an options picker's three wheels when the user confirms (0 on a wheel
 * that has no items), with the confirm view.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
