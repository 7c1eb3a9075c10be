/*
 * Date-selection callback that discards the chosen date: onDateSelected has an empty body and the
 * class keeps no state.
 */
package com.homework.take.paper.view;

import com.meituan.robust.ChangeQuickRedirect;

import app.callback2.DateSelectCallback;

import java.util.Date;

public final class EmptyDateListener implements DateSelectCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onDateSelected(Date date) {
    }
}
