/*
 * Lazily produces an ImpForbidBackWebAction for kind 0 and a fixed log message for kind 1. For
 * every other kind it returns AISearchBottomInputView.createInputHandler's result, so callers must
 * know which kind they built before they cast.
 */
package com.baidu.homework.activity.web.actions.plugin;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;

import kotlin.jvm.functions.Function0;

public final class PluginStringSupplier implements Function0 {
    // Selects which value invoke() produces.
    public final int kind;

    public PluginStringSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ImpForbidBackWebAction();
            case 1:
                return "[switchMainThread] force to main thread";
            default:
                return AISearchBottomInputView.createInputHandler();
        }
    }
}
