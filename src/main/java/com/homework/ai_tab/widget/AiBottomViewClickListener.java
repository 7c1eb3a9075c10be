package com.homework.ai_tab.widget;

import android.view.View;

/**
 * Holds no state, so one instance can be shared; behaviour lives in
 * AiBottomView.onVoiceSwitchClick.
 */
public final class AiBottomViewClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View view) {
        AiBottomView.onVoiceSwitchClick(view);
    }
}
