package com.homework.ai_tab.widget;

import androidx.lifecycle.Observer;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.homework.translate.TranslateAiBottomView;

import kotlin.jvm.functions.Function1;

import com.baidu.homework.base.Pair2;

/**
 * type picks how target and the value are cast. 0 expects an AiBottomView with a Pair2, and 1 a
 * TranslateAiBottomView with a Pair2. Any other type expects a Function1 and passes the
 * value through unchanged.
 */
public final class BottomViewObserver implements Observer {
    public final Object target;
    public final int type;

    public BottomViewObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.type) {
            case 0:
                AiBottomView.onAllDialogDismissChanged((AiBottomView) target, (Pair2) o);
                break;
            case 1:
                TranslateAiBottomView.onShowStateChanged((TranslateAiBottomView) target, (Pair2) o);
                break;
            default:
                // A target that does not match its type fails with ClassCastException on the first
                // change, not at construction.
                AISearchBottomInputView.invokeKeyboardListener((Function1) target, o);
        }
    }

}
