/*
 * Returns a value chosen by which, which is fixed at construction together with its target. Cases
 * 0 to 2 cast the target and pass it to a static method on BookDetailVipMaskView, BDInterstitialV2
 * or ShakeGate. Any other value builds a log message from a SmartDropData. Each invoke() computes
 * the value again, and nothing is cached.
 */
package com.baidu.homework.activity.midario.widget;

import android.view.View;

import com.alrato.baidu.half.interstitial.BDInterstitialV2;
import com.alrato.ks.half.open.ShakeGate;
import com.homework.alrato.model.local.SmartDropData;
import com.homework.alrato.util.CodePosStateTracker;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ActionSupplier implements Function0 {
    public final int which;
    public final Object target;

    public ActionSupplier(Object target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (which) {
            case 0:
                return BookDetailVipMaskView.supplyValue((BookDetailVipMaskView) target);
            case 1:
                return BDInterstitialV2.createInterstitialView((BDInterstitialV2) target);
            case 2:
                return ShakeGate.evaluateShake((View) target);
            default:
                {
                    SmartDropData data = (SmartDropData) target;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, CodePosStateTracker.changeQuickRedirect, true, 30668,
                            new Class[]{SmartDropData.class}, String.class);
                    String message;
                    // When PatchProxy handles the call, its result is used as the message and the
                    // string below is not built.
                    if (result.isSupported) {
                        message = (String) result.result;
                    } else {
                        String bizDate = data.getBizDate();
                        Map coolStateMap = data.getCoolStateMap();
                        // A null bizDate prints as "null" through string concatenation; for
                        // bizDate d and a map with 3 entries, the text contains "day=d, count=3".
                        message = "SmartDrop SP\u4fdd\u5b58\u63d0\u4ea4 day=" + bizDate + ", count="
                                + (coolStateMap != null ? coolStateMap.size() : 0)
                                + ", \u6ce8\u610f=apply\u5df2\u63d0\u4ea4\u5e76\u975e\u78c1\u76d8\u5b8c\u6210";
                    }
                    return message;
                }
        }
    }
}
