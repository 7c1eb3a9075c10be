/*
 * Lazily supplies a new ui.ToastUtil on every invoke call and caches nothing between calls.
 */
package com.baidu.homework.activity.web.actions;

import kotlin.jvm.functions.Function0;

public final class UserGradeSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new ui.ToastUtil();
    }
}
