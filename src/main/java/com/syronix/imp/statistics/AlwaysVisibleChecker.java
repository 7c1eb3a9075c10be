package com.syronix.imp.statistics;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Visibility check that reports every view as visible; TrackingInfo's default tracker uses it.
 */
public class AlwaysVisibleChecker implements VisibilityChecker {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isVisible(View view) {
        return true;
    }
}
