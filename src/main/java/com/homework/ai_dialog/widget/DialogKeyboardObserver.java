package com.homework.ai_dialog.widget;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.homework.ai_tab.bean.AiKeyboardMsgBean;
import com.homework.ai_tab.widget.AiBottomView;

import cz.q_2;

/**
 * Mode 0 expects keyboard messages for a DialogAiBottomView. Any other mode expects a q_2 value
 * for an AiBottomView.
 */
public final class DialogKeyboardObserver implements Observer {

    public final FrameLayout layout;
    public final int mode;

    public DialogKeyboardObserver(int mode, FrameLayout layout) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0:
                DialogAiBottomView.onKeyboardMsgReceived((DialogAiBottomView) layout, (AiKeyboardMsgBean) object);
                break;
            default:
                AiBottomView.onAiWritePairChanged((AiBottomView) layout, (q_2) object);
                break;
        }
    }
}
