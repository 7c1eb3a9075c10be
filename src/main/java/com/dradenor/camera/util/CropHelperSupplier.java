/*
 * Kotlin Function0 supplier that switches on selector: 0 returns the delegate from
 * CameraAICropHelper.getDelegateImpl(), and any other value returns a fixed string constant.
 */
package com.dradenor.camera.util;

import kotlin.jvm.functions.Function0;

public final class CropHelperSupplier implements Function0 {
    public final int selector;

    public CropHelperSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return CameraAICropHelper.getDelegateImpl();
            default:
                return "无此广告位 激励组频控记录";
        }
    }
}
