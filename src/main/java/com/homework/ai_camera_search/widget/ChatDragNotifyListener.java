/*
 * Drag listener that returns whatever the chat bottom view's edit-drag handler decides for each
 * drag event.
 */
package com.homework.ai_camera_search.widget;

import android.view.DragEvent;
import android.view.View;

public final class ChatDragNotifyListener implements View.OnDragListener {

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        return AiCameraChatBottomView.onEditDragAllowed(view, dragEvent);
    }
}
