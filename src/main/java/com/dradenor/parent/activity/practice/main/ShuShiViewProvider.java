/*
 * Kotlin zero-argument function returning ShuShiView.getDefaultDotPaint() each time it is invoked.
 */
package com.dradenor.parent.activity.practice.main;

import kotlin.jvm.functions.Function0;

public final class ShuShiViewProvider implements Function0 {
    @Override
    public final Object invoke() {
        return ShuShiView.getDefaultDotPaint();
    }
}
