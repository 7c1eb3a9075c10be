package com.homework.ai_tab.widget;

import android.view.View;

/**
 * The empty click listener of AiBottomWriteView as a class; the view sets its own inline.
 */
public final class AiBottomWriteViewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View paramView) {
        throw new UnsupportedOperationException("kept inline in AiBottomWriteView (its own empty click listener)");
    }
}
