package com.homework.ai_dialog.widget;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

/**
 * The generating-state observer of DialogAiBottomView (mode 0) or the tools observer of
 * AiBottomView (other modes) as a class; both views observe inline.
 */
public final class DialogToolsObserver implements Observer {

    public final FrameLayout layout;
    public final int mode;

    public DialogToolsObserver(int mode, FrameLayout layout) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("kind 0 is kept inline in DialogAiBottomView (stringBoolState observer)");
            default:
                throw new UnsupportedOperationException("kind " + mode + " is kept inline in AiBottomView (toolsEvent observer)");
        }
    }
}
