/*
 * Drag listener whose return value, whether the drag is consumed, comes from the search-result
 * bottom view's input handler.
 */
package com.homework.ai_camera_search.widget;

import android.view.DragEvent;
import android.view.View;

public final class SearchResultDragListener implements View.OnDragListener {

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        return AiCameraSearchResultBottomView.onInputDrag(view, dragEvent);
    }
}
