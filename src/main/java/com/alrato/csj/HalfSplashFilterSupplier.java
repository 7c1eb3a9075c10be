/*
 * On invoke, returns one of two results. Kind 0 returns a bidding ad slot from
 * CsjHalfSplashAdapter for a CodePos. Any other kind returns a fixed SmartDrop log message naming
 * a code position id and ad type.
 */
package com.alrato.csj;

import com.homework.alrato.model.CodePos;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class HalfSplashFilterSupplier implements Function0 {
    public final int kind;
    public final Object first;
    public final Serializable second;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CsjHalfSplashAdapter.getAdSlotForBidding((CsjHalfSplashAdapter) this.first, (CodePos) this.second);
            default:
                // The message is rebuilt on each invoke, and only codePosId and adType vary.
                return "SmartDrop \u8fc7\u6ee4\u8df3\u8fc7 codePosId=" + (String) this.first + ", adType=" + (Integer) this.second
                        + ", \u653e\u884c\u6982\u7387=100%, \u8fc7\u6ee4\u6982\u7387=0%, \u672c\u6b21=\u76f4\u63a5\u653e\u884c\uff08\u672a\u62bd\u6837\uff09, filterStrategy=0";
        }
    }

    /**
     * The argument order is swapped: obj is stored as first and the Serializable as second, so the
     * message kind needs obj to be the String id and serializable the Integer ad type.
     */
    public HalfSplashFilterSupplier(int i, Serializable serializable, Object obj) {
        this.kind = i;
        this.first = obj;
        this.second = serializable;
    }
}
