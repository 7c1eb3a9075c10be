package com.homework.ai_dialog.widget;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.homework.ai_tab.bean.VoiceInputData;
import com.homework.ai_tab.widget.AiBottomView;
import com.homework.translate.TranslateAiBottomView;

import com.baidu.homework.base.Pair2;

/**
 * Mode selects both the view type and the value type: VoiceInputData for mode 0, Integer for mode
 * 1, and Pair2 for any other mode.
 */
public final class DialogVoiceObserver implements Observer {

    public final FrameLayout layout;
    public final int mode;

    public DialogVoiceObserver(int mode, FrameLayout layout) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0:
                DialogAiBottomView.onVoiceInputChanged((DialogAiBottomView) layout, (VoiceInputData) object);
                break;
            case 1:
                AiBottomView.onInputResetRequested((AiBottomView) layout, (Integer) object);
                break;
            default:
                TranslateAiBottomView.onArrowDownTypeChanged((TranslateAiBottomView) layout, (Pair2) object);
                break;
        }
    }
}
