package com.homework.ai_dialog.widget;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

/**
 * Mode 0 is the keyboard-message observer of a DialogAiBottomView; any other mode the writing-hint
 * observer of an AiBottomView. Both views observe inline.
 */
public final class DialogKeyboardObserver implements Observer {

    public final FrameLayout layout;
    public final int mode;

    public DialogKeyboardObserver(int mode, FrameLayout layout) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("kind 0 is kept inline in DialogAiBottomView (keyboardMsgState observer)");
            default:
                throw new UnsupportedOperationException("kind " + mode + " is kept inline in AiBottomView (intTextTripleState observer)");
        }
    }
}
