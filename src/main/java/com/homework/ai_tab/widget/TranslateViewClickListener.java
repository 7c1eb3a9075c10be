package com.homework.ai_tab.widget;

import android.view.View;

/**
 * The click listener of AiBottomTranslateView as a class; the view sets its own inline.
 */
public final class TranslateViewClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View view) {
        throw new UnsupportedOperationException("kept inline in AiBottomTranslateView (initView's click listener, onTranslateClick)");
    }
}
