package com.homework.ai_tab.widget;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

/**
 * type 0 is the follow-up observer of an AiBottomView; every other type the writing-hint observer
 * of a TranslateAiBottomView. Both views observe inline.
 */
public final class FrameLayoutObserver implements Observer {
    public final FrameLayout layout;
    public final int type;

    public FrameLayoutObserver(int type, FrameLayout layout) {
        this.type = type;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.type) {
            case 0:
                throw new UnsupportedOperationException("kind 0 is kept inline in AiBottomView (stringPairState observer)");
            default:
                throw new UnsupportedOperationException("kind " + this.type + " is kept inline in TranslateAiBottomView (intTextTripleState observer)");
        }
    }

}
