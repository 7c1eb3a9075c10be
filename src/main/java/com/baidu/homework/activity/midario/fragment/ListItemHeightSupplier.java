/*
 * Returns a value picked by mode on each invoke: mode 0 gives a 70dp length in pixels boxed as an
 * Integer, and any other mode gives a fixed String, so callers must cast to match the mode.
 */
package com.baidu.homework.activity.midario.fragment;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;
import kotlin.jvm.functions.Function0;

public final class ListItemHeightSupplier implements Function0 {
    public final int mode;

    public ListItemHeightSupplier(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null,
                        MidaRioBookDetailFragment.changeQuickRedirect, true, 10177, new Class[0], int.class);
                // A registered PatchProxy patch overrides the conversion; otherwise at density 3
                // this gives 210.
                return Integer.valueOf(result.isSupported ? ((Integer) result.result).intValue() : DisplayUtils.dpToPx(70.0F));
            }
            default:
                return "无此代码位 策略优化使用记录";
        }
    }
}
