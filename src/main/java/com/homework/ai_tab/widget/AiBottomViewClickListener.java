package com.homework.ai_tab.widget;

import android.view.View;

/**
 * A click listener of AiBottomView's voice/keyboard switch as a class; the view sets its own inline.
 */
public final class AiBottomViewClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View view) {
        throw new UnsupportedOperationException("kept inline in AiBottomView (setSwitchVoiceAndKeyword's click listeners)");
    }
}
