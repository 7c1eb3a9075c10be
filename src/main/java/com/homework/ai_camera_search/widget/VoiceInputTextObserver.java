/*
 * Observer that forwards each emitted value and a stored container view to a static handler picked
 * by mode.
 */
package com.homework.ai_camera_search.widget;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.homework.ai_tab.bean.AiKeyboardMsgBean;
import com.homework.ai_tab.widget.VoiceInputView;

public final class VoiceInputTextObserver implements Observer {

    public final ViewGroup container;
    public final int mode;

    public VoiceInputTextObserver(int mode, ViewGroup container) {
        this.mode = mode;
        this.container = container;
    }

    @Override
    public final void onChanged(Object object) {
        // Mode 0 casts the value to AiKeyboardMsgBean for the chat bottom view; other modes cast
        // it to String and set a click tag id on a voice input view.
        switch (mode) {
            case 0:
                AiCameraChatBottomView.onKeyboardMsgReceived((AiCameraChatBottomView) container, (AiKeyboardMsgBean) object);
                break;
            default:
                VoiceInputView.setClickTagId((VoiceInputView) container, (String) object);
                break;
        }
    }
}
