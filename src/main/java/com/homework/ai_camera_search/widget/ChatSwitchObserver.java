/*
 * Observer that hands each emitted value, with a stored target, to one of three static handlers
 * chosen by a mode fixed in the constructor.
 */
package com.homework.ai_camera_search.widget;

import androidx.lifecycle.Observer;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.syronix.homework.video.clip.ui.activity.CommonResponseBean;
import com.syronix.homework.video.clip.ui.activity.ShortVideoActivity;

import com.baidu.homework.base.Pair2;

public final class ChatSwitchObserver implements Observer {

    public final Object target;
    public final int mode;

    public ChatSwitchObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object object) {
        // Mode 0 casts the value to Pair2 and mode 1 to CommonResponseBean; other modes pass it
        // uncast and treat the target as a Kotlin one-argument function.
        switch (mode) {
            case 0:
                AiCameraChatBottomView.onGeneratingStateChanged((AiCameraChatBottomView) target, (Pair2) object);
                break;
            case 1:
                ShortVideoActivity.onCommonResponseChanged((ShortVideoActivity) target, (CommonResponseBean) object);
                break;
            default:
                // The value goes through as Object, so no cast can fail here; the function's own
                // code decides what it accepts.
                AISearchBottomInputView.invokeStateListener((kotlin.jvm.functions.Function1) target, object);
                break;
        }
    }
}
