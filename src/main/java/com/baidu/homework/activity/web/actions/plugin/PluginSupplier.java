/*
 * Returns a new ImpBindPhoneAction when kind is 0 and PicJZAbUtils.getEnable() for any other kind;
 * the second value is read again on every invoke.
 */
package com.baidu.homework.activity.web.actions.plugin;

import com.dradenor.camera.util.PicJZAbUtils;

import kotlin.jvm.functions.Function0;

public final class PluginSupplier implements Function0 {
    // Selects which value invoke() produces.
    public final int kind;

    public PluginSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ImpBindPhoneAction();
            default:
                return PicJZAbUtils.getEnable();
        }
    }
}
