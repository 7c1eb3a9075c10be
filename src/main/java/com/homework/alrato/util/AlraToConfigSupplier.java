/*
 * Supplies one of two values chosen by the type given at construction: type 0 loads SmartDropData
 * from preferences, and any other type returns the pixel size of -42 dp as an Integer. Each branch
 * first asks PatchProxy whether a patch handles the call and, if so, returns the patch's result
 * instead of running its own body.
 */
package com.homework.alrato.util;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.feature.home.components.HomePageFloatView;
import com.homework.alrato.model.local.SmartDropData;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;

import kotlin.jvm.functions.Function0;

public final class AlraToConfigSupplier implements Function0 {
    /**
     * Selects the branch in invoke; only 0 is special, and every other value takes the default
     * branch.
     */
    public final int type;

    public AlraToConfigSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                PatchProxyResult proxy1 = PatchProxy.proxy(new Object[0], (Object) null, SmartDropKt.changeQuickRedirect, true, 30693, new Class[0], SmartDropData.class);
                if (proxy1.isSupported) {
                    Object ret = proxy1.result;
                    return (SmartDropData) ret;
                } else {
                    AlraToSmartDropPreference str = AlraToSmartDropPreference.FAST_AD_SMART_DROP_DATA;
                    // The stored object is read back from preferences under the
                    // FAST_AD_SMART_DROP_DATA key and cast to SmartDropData.
                    Object object = PreferenceHelper.getObject(str, SmartDropData.class);
                    return (SmartDropData) object;
                }
            default:
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], (Object) null, HomePageFloatView.changeQuickRedirect, true, 22312, new Class[0], Integer.TYPE);
                if (proxy2.isSupported) {
                    Object ret2 = proxy2.result;
                    int intVal2 = ((Integer) ret2).intValue();
                    Integer valueOf = Integer.valueOf(intVal2);
                    return valueOf;
                } else {
                    int offsetPx = DisplayUtils.dpToPx(-42.0f);
                    Integer valueOf2 = Integer.valueOf(offsetPx);
                    return valueOf2;
                }
        }
    }
}
