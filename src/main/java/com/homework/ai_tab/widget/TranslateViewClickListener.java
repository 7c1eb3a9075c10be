package com.homework.ai_tab.widget;

import android.view.View;

/**
 * Holds no state, so one instance can be shared; behaviour lives in
 * AiBottomTranslateView.bridgeInitViewClick0.
 */
public final class TranslateViewClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View view) {
        AiBottomTranslateView.bridgeInitViewClick0(view);
    }
}
