package com.homework.ai_tab.widget;

import android.view.DragEvent;
import android.view.View;

/**
 * A drag listener of AiBottomView's input boxes as a class; the view sets its own inline.
 */
public final class AiBottomViewDragListener implements View.OnDragListener {
    @Override
    public final boolean onDrag(View paramView, DragEvent paramDragEvent) {
        throw new UnsupportedOperationException("kept inline in AiBottomView (the input boxes' drag listeners)");
    }
}
