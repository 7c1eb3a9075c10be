/*
 * Passes a click and a stored target to one of three static handlers, picked by a mode fixed at
 * construction.
 */
package com.homework.ai_camera_search.widget;

import android.view.View;

import com.dradenor.camera.util.CameraDemoViewController;
import com.dradenor.parent.activity.practice.game.GameBaseActivity;

public final class ChatClickListener implements View.OnClickListener {

    /**
     * Held as Object and cast by mode, so a target of the wrong class fails with
     * ClassCastException on the first click, not at construction.
     */
    public final Object target;
    public final int mode;

    public ChatClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AiCameraChatBottomView.onEditCancelClick((AiCameraChatBottomView) target, view);
                break;
            case 1:
                CameraDemoViewController.onDemoViewClick((CameraDemoViewController) target, view);
                break;
            default:
                GameBaseActivity.dispatchSwitchListViewClick((GameBaseActivity) target, view);
                break;
        }
    }
}
