/*
 * Routes a click to one of two static handlers picked by a mode fixed at construction.
 */
package com.homework.ai_camera_search.widget;

import android.view.View;

import com.homework.ai_tab.widget.AiBottomTranslateView;

public final class BottomTranslateClickListener implements View.OnClickListener {

    public final int mode;

    public BottomTranslateClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 reaches the search-result voice switch; every other value, negative included,
        // reaches the translate list handler.
        switch (mode) {
            case 0:
                AiCameraSearchResultBottomView.onSwitchVoiceClick(view);
                break;
            default:
                AiBottomTranslateView.bridgeInitRvClick(view);
                break;
        }
    }
}
