package com.homework.ai_dialog.widget;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.homework.ai_tab.widget.AiBottomView;

import com.baidu.homework.base.Pair2;

/**
 * Both branches take a Pair2. Only the cast view type differs, so mode must match the layout
 * passed in.
 */
public final class DialogTagObserver implements Observer {

    public final FrameLayout layout;
    public final int mode;

    public DialogTagObserver(int mode, FrameLayout layout) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0:
                DialogAiBottomView.onAiCameraShowChanged((DialogAiBottomView) layout, (Pair2) object);
                break;
            default:
                AiBottomView.onAiCameraShowChanged((AiBottomView) layout, (Pair2) object);
                break;
        }
    }
}
