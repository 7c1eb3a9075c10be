package com.baidu.homework.activity.midario;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Single-argument callback; {@code kind} selects the action.
 */
public final class MidaRioShareChannelCallback implements Function1 {
    public final int kind;
    public final Object target;

    public MidaRioShareChannelCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            default: {
                MidaRioActivity activity = (MidaRioActivity) target;
                // The Boolean becomes 0 or 1 so it can be boxed as a Byte for the guard, which
                // declares a boolean parameter.
                int booleanValue = ((Boolean) value).booleanValue() ? 1 : 0;
                ChangeQuickRedirect changeQuickRedirect = MidaRioActivity.changeQuickRedirect;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte((byte) booleanValue)},
                        null, MidaRioActivity.changeQuickRedirect, true, 9960,
                        new Class[]{MidaRioActivity.class, boolean.class}, Unit.class);
                Unit unit;
                if (result.isSupported) {
                    unit = (Unit) result.result;
                } else {
                    // Only a true value hides the VIP mask with View.GONE. A false value changes
                    // nothing.
                    if (booleanValue != 0) {
                        activity.getVipMask().setCurrentViewVisibility(8);
                    }
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
            // Every other kind was the custom lettering share's channel click, which that action
            // handles itself; nothing builds it here.
        }
    }
}
