/*
 * Returns a value chosen by kind when invoked: kind 0 gives
 * CustomLetteringShareAction.lazyValue(), and any other kind gives a fixed string literal.
 */
package com.dradenor.parent.activity.web.actions;

import kotlin.jvm.functions.Function0;

// Shared no-argument callback; kind selects the value produced
public final class DispatchFunction0 implements Function0 {
    public final int kind;

    public DispatchFunction0(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CustomLetteringShareAction.lazyValue();
            default:
                // Every kind other than 0 lands here, including negative or unused values.
                return "\u8de8\u5929 \u4ee3\u7801\u4f4d\u7ec4\u70b9\u51fb\u9891\u63a7 \u7f6e 1";
        }
    }
}
