/*
 * Wraps two zero-argument actions in one Function0, with kind picking the action and first and
 * second holding its two arguments. Kind 0 hands an adapter and a code position to
 * BDHalfFlowExpressAdapter.codePosMessage. Any other kind builds a bidding log message for a
 * request and an ad position, unless PatchProxy.proxy supplies the result first.
 */
package com.alrato.baidu;

import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.BiddingModel;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.strategy.AlraToBidding;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class DispatchFunction0 implements Function0 {
    /**
     * Only 0 is matched explicitly in invoke; every other value, negative ones included, falls to
     * the bidding-message branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchFunction0(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BDHalfFlowExpressAdapter.codePosMessage((BDHalfFlowExpressAdapter) this.first, (CodePos) this.second);
            default: {
                BiddingModel.Request item = (BiddingModel.Request) this.first;
                AdPos pos = (AdPos) this.second;
                // When the proxy reports isSupported, its result is cast to String and returned.
                // Otherwise the message is built from the request's identity hash code rather than
                // its content, plus pos.adType, so a null pos throws NullPointerException here.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{item, pos}, null,
                        AlraToBidding.changeQuickRedirect, true, 30287,
                        new Class[]{BiddingModel.Request.class, AdPos.class}, String.class);
                return result.isSupported ? (String) result.result
                        : "SmartDrop \u8bf7\u6c42 source=dynamicBid, trace=" + System.identityHashCode(item)
                        + ", adType=" + pos.adType;
            }
        }
    }
}
