package com.homework.ai_dialog.widget;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.homework.ai_dialog.bean.AiDialogBottomTagModel;
import com.homework.ai_tab.widget.AiBottomView;
import com.homework.translate.TranslateAiBottomView;

import com.baidu.homework.base.Pair2;

/**
 * One observer for three bottom views. Mode must agree with the concrete FrameLayout subclass
 * passed in, since each branch casts it.
 */
public final class DialogBottomObserver implements Observer {

    public final FrameLayout layout;
    public final int mode;

    public DialogBottomObserver(int mode, FrameLayout layout) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0:
                DialogAiBottomView.onBottomTagChanged((DialogAiBottomView) layout, (AiDialogBottomTagModel) object);
                break;
            case 1:
                AiBottomView.onLastMessageChanged((AiBottomView) layout, (Pair2) object);
                break;
            // Any mode other than 0 and 1 expects a TranslateAiBottomView.
            default:
                TranslateAiBottomView.onGeneratingStateChanged((TranslateAiBottomView) layout, (Pair2) object);
                break;
        }
    }
}
