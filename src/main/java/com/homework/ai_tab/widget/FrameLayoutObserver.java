package com.homework.ai_tab.widget;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.homework.translate.TranslateAiBottomView;

import com.baidu.homework.base.Pair2;
import tuple.Triple2;

/**
 * type 0 expects the layout to be an AiBottomView with Pair2 values. Every other type expects a
 * TranslateAiBottomView with Triple2 values.
 */
public final class FrameLayoutObserver implements Observer {
    public final FrameLayout layout;
    public final int type;

    public FrameLayoutObserver(int type, FrameLayout layout) {
        this.type = type;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.type) {
            case 0:
                AiBottomView.onQuestionCloseStateChanged((AiBottomView) this.layout, (Pair2) o);
                break;
            default:
                // The cast fails on the first change, not at construction, if the layout is of the
                // wrong subclass.
                TranslateAiBottomView.onWritePairChanged((TranslateAiBottomView) this.layout, (Triple2) o);
        }
    }

}
