/*
 * LiveData observer that passes each emitted value, cast to the type its mode expects, with a
 * stored target to one of two static handlers.
 */
package com.homework.ai_camera_search.widget;

import androidx.lifecycle.Observer;

import com.homework.ai_tab.net.action.AiLongPressEventAction;

import com.baidu.homework.base.Pair2;

public final class ChatLongPressObserver implements Observer {

    public final Object target;
    public final int mode;

    public ChatLongPressObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object object) {
        // Mode 0 expects a Pair2 and any other mode an Integer; a value of another type throws
        // ClassCastException.
        switch (mode) {
            case 0:
                AiCameraChatBottomView.onAiCameraShowChanged((AiCameraChatBottomView) target, (Pair2) object);
                break;
            default:
                AiLongPressEventAction.dismissPopWindow((AiLongPressEventAction) target, (Integer) object);
                break;
        }
    }
}
