package com.homework.ai_tab.widget;

import android.view.View;

/**
 * The empty click listener of AiBottomDrawView as a class; the view sets its own inline.
 */
public final class DrawViewClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View view) {
        throw new UnsupportedOperationException("kept inline in AiBottomDrawView (its own empty click listener)");
    }
}
