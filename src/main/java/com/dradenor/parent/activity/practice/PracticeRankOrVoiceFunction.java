/*
 * One Kotlin Function1 serves two callers, chosen by kind. Kind 0 passes a File to
 * PracticeRankShareActivity.wxCircleFileReady; any other value passes voice input data to
 * AISearchBottomInputView.onVoiceInputResult, and invoke returns whatever the chosen handler
 * returns.
 */
package com.dradenor.parent.activity.practice;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.homework.ai_tab.bean.VoiceInputData;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class PracticeRankOrVoiceFunction implements Function1 {
    public final int kind;
    public final Object target;

    public PracticeRankOrVoiceFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Both the target and the value are cast to fit the branch, so kind must agree with them;
        // for example, kind 1 with an activity target throws ClassCastException.
        switch(this.kind) {
            case 0:
                return PracticeRankShareActivity.wxCircleFileReady((PracticeRankShareActivity)this.target, (File)value);
            default:
                return AISearchBottomInputView.onVoiceInputResult((AISearchBottomInputView)this.target, (VoiceInputData)value);
        }
    }
}
