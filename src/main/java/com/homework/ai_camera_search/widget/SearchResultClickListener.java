/*
 * Click listener that hands every click to the search-result bottom view's voice-input handler.
 */
package com.homework.ai_camera_search.widget;

import android.view.View;

public final class SearchResultClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        AiCameraSearchResultBottomView.onVoiceInputClick(view);
    }
}
