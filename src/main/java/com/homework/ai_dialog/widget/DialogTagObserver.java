package com.homework.ai_dialog.widget;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

/**
 * The ai-camera flag observer of DialogAiBottomView (mode 0) or AiBottomView (other modes) as a
 * class; both views observe inline.
 */
public final class DialogTagObserver implements Observer {

    public final FrameLayout layout;
    public final int mode;

    public DialogTagObserver(int mode, FrameLayout layout) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("kind 0 is kept inline in DialogAiBottomView (secondIntBoolState observer)");
            default:
                throw new UnsupportedOperationException("kind " + mode + " is kept inline in AiBottomView (secondIntBoolState observer)");
        }
    }
}
