/*
 * Click listener that hands every click to the chat bottom view's voice-entry handler.
 */
package com.homework.ai_camera_search.widget;

import android.view.View;

public final class ChatHandlerClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        AiCameraChatBottomView.onVoiceEntryClick(view);
    }
}
