package com.homework.ai_dialog.widget;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.homework.ai_tab.widget.AiBottomView;

import com.baidu.homework.base.Pair2;

/**
 * Both branches apply the same Pair2 arrow-down update. Mode only picks which class's cast and
 * handler apply.
 */
public final class DialogStateObserver implements Observer {

    public final FrameLayout layout;
    public final int mode;

    public DialogStateObserver(int mode, FrameLayout layout) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0:
                DialogAiBottomView.onArrowDownTypeChanged((DialogAiBottomView) layout, (Pair2) object);
                break;
            default:
                AiBottomView.onArrowDownTypeChanged((AiBottomView) layout, (Pair2) object);
                break;
        }
    }
}
