/*
 * Returns one fixed log message; it takes no inputs and has no patch redirect.
 */
package com.homework.alrato.util;

import kotlin.jvm.functions.Function0;

public final class SmartDropResponseIgnoreLog implements Function0 {
    @Override
    public final Object invoke() {
        return "SmartDrop 响应忽略 reason=等待锁期间关闭";
    }
}
