package com.homework.ai_tab.widget;

import android.view.DragEvent;
import android.view.View;

/**
 * Forwards drag events to AiBottomView.onEditDragStart and returns its result.
 */
public final class AiBottomViewTouchDragListener implements View.OnDragListener {
    @Override
    public final boolean onDrag(View paramView, DragEvent paramDragEvent) {
        return AiBottomView.onEditDragStart(paramView, paramDragEvent);
    }
}
