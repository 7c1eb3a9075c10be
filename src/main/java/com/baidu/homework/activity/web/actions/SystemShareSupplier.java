package com.baidu.homework.activity.web.actions;

import kotlin.jvm.functions.Function0;

/**
 * No type switch: every call delegates to ZybDirectSystemShareAction.createDialogUtils.
 */
public final class SystemShareSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return ZybDirectSystemShareAction.createDialogUtils();
    }
}
