/*
 * Calls FixEditText's static draw handler on every draw pass of the view tree.
 */
package com.homework.ai_tab.widget;

import android.view.ViewTreeObserver;

public final class FixEditTextDrawListener implements ViewTreeObserver.OnDrawListener {
    @Override
    public final void onDraw() {
        FixEditText.onViewTreeDraw();
    }
}
