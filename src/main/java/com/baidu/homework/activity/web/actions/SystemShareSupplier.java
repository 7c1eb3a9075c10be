package com.baidu.homework.activity.web.actions;

import kotlin.jvm.functions.Function0;

/**
 * No type switch: every call makes the dialog util of ZybDirectSystemShareAction.
 */
public final class SystemShareSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return new ui.ToastUtil();
    }
}
