/*
 * Acts as a BottomSheetController.Marker that only keeps the WelneRixActivity given to its
 * constructor and adds no behaviour of its own.
 */
package com.homework.welnerix.activity;

import com.homework.aidiagnose.activity.WelneRixActivity;
import com.meituan.robust.ChangeQuickRedirect;

import welnerix.support.BottomSheetController;

public final class WelneRixActivityListener implements BottomSheetController.Marker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WelneRixActivity activity;

    public WelneRixActivityListener(WelneRixActivity activity) {
        this.activity = activity;
    }
}
