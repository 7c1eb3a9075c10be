/*
 * Click listener that passes a click, with a stored target, to a static handler chosen by a mode
 * set once in the constructor.
 */
package com.homework.ai_camera_search.widget;

import android.view.KeyEvent;
import android.view.View;

import com.dradenor.parent.activity.practice.game.GameMathInitiationLoadingActivity;

public final class ChatCallbackClickListener implements View.OnClickListener {

    /**
     * Typed as KeyEvent.Callback; its concrete class must match the mode, or the cast in onClick
     * throws ClassCastException.
     */
    public final KeyEvent.Callback target;
    public final int mode;

    public ChatCallbackClickListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AiCameraChatBottomView.onEditSendClick((AiCameraChatBottomView) target, view);
                break;
            default:
                GameMathInitiationLoadingActivity.onRetryClick((GameMathInitiationLoadingActivity) target, view);
                break;
        }
    }
}
