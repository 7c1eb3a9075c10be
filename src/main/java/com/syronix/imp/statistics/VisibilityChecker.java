/*
 * Decides whether a given view counts as visible for tracking.
 */
package com.syronix.imp.statistics;

import android.view.View;

public interface VisibilityChecker {
    boolean isVisible(View view);
}
