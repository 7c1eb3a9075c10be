package com.homework.ai_dialog.widget;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

/**
 * Observers of DialogAiBottomView (mode 0: voice input), AiBottomView (mode 1: input reset) and
 * TranslateAiBottomView (other modes: arrow-down type) as a class; the views observe inline.
 */
public final class DialogVoiceObserver implements Observer {

    public final FrameLayout layout;
    public final int mode;

    public DialogVoiceObserver(int mode, FrameLayout layout) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("kind 0 is kept inline in DialogAiBottomView (voiceInputState observer)");
            case 1:
                throw new UnsupportedOperationException("kind 1 is kept inline in AiBottomView (countState observer)");
            default:
                throw new UnsupportedOperationException("kind " + mode + " is kept inline in TranslateAiBottomView (intPairState observer)");
        }
    }
}
