package com.homework.ai_tab.widget;

import androidx.lifecycle.Observer;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;

import kotlin.jvm.functions.Function1;

/**
 * type 0 and 1 are observers that AiBottomView and TranslateAiBottomView set inline. Any other
 * type expects a Function1 and passes the value through unchanged.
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
                throw new UnsupportedOperationException("kind 0 is kept inline in AiBottomView (intToggleState observer)");
            case 1:
                throw new UnsupportedOperationException("kind 1 is kept inline in TranslateAiBottomView (intBoolState observer)");
            default:
                // A target that does not match its type fails with ClassCastException on the first
                // change, not at construction.
                AISearchBottomInputView.invokeKeyboardListener((Function1) target, o);
        }
    }

}
