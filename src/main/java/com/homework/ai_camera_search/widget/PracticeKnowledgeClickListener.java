/*
 * Sends each click to one of two static handlers picked by mode; neither path keeps a target.
 */
package com.homework.ai_camera_search.widget;

import android.view.View;

import com.dradenor.parent.activity.practice.main.PracticeKnowledgeActivity;

public final class PracticeKnowledgeClickListener implements View.OnClickListener {

    public final int mode;

    public PracticeKnowledgeClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 reaches the chat voice toggle; every other value reaches the practice screen.
        switch (mode) {
            case 0:
                AiCameraChatBottomView.onVoiceToggleTouch(view);
                break;
            default:
                PracticeKnowledgeActivity.handleListenerClick(view);
                break;
        }
    }
}
