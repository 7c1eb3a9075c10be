/*
 * Observer that passes each emitted value with a stored container view to one of two static
 * handlers chosen by mode.
 */
package com.homework.ai_camera_search.widget;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.homework.ai_tab.widget.VoiceInputView;

import com.baidu.homework.base.Pair2;

public final class VoiceInputDispatchObserver implements Observer {

    /**
     * Typed as ViewGroup; mode 0 needs an AiCameraChatBottomView here and other modes a
     * VoiceInputView, or the cast throws.
     */
    public final ViewGroup container;
    public final int mode;

    /**
     * Takes the mode before the container, the reverse of the target-first constructors beside it.
     */
    public VoiceInputDispatchObserver(int mode, ViewGroup container) {
        this.mode = mode;
        this.container = container;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0:
                AiCameraChatBottomView.onLastMessageChanged((AiCameraChatBottomView) container, (Pair2) object);
                break;
            default:
                VoiceInputView.onLongClickEvent((VoiceInputView) container, (Integer) object);
                break;
        }
    }
}
