package com.homework.ai_tab.widget;

import android.view.View;

/**
 * Holds no state, so one instance can be shared; behaviour lives in VoiceInputView.onViewClicked.
 */
public final class VoiceInputClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View view) {
        VoiceInputView.onViewClicked(view);
    }
}
