package com.homework.ai_dialog.widget;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.homework.ai_tab.bean.AiToolsData;
import com.homework.ai_tab.widget.AiBottomView;

import com.baidu.homework.base.Pair2;

/**
 * Mode 0 takes a Pair2 for a DialogAiBottomView, and any other mode takes AiToolsData for an
 * AiBottomView. A mismatch throws on the first update.
 */
public final class DialogToolsObserver implements Observer {

    public final FrameLayout layout;
    public final int mode;

    public DialogToolsObserver(int mode, FrameLayout layout) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0:
                DialogAiBottomView.onGeneratingStateChanged((DialogAiBottomView) layout, (Pair2) object);
                break;
            default:
                AiBottomView.onToolsDataChanged((AiBottomView) layout, (AiToolsData) object);
                break;
        }
    }
}
