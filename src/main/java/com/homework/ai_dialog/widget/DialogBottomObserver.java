package com.homework.ai_dialog.widget;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

/**
 * Observers of DialogAiBottomView (mode 0: bottom tags), AiBottomView (mode 1: last message) and
 * TranslateAiBottomView (other modes: generating state) as a class; the views observe inline.
 */
public final class DialogBottomObserver implements Observer {

    public final FrameLayout layout;
    public final int mode;

    public DialogBottomObserver(int mode, FrameLayout layout) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("kind 0 is kept inline in DialogAiBottomView (bottomTagState observer)");
            case 1:
                throw new UnsupportedOperationException("kind 1 is kept inline in AiBottomView (intTextState observer)");
            default:
                throw new UnsupportedOperationException("kind " + mode + " is kept inline in TranslateAiBottomView (stringBoolState observer)");
        }
    }
}
