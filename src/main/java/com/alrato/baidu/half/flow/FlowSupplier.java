/*
 * Packs two zero-argument actions on a flow ad controller into one Function0. Kind 0 runs
 * BaiduFlowExpressTemplateV1.templateAction, and any other kind runs
 * KsInterstitialV2.onOtherViewClosed. Each casts target to its subtype, so a mismatched controller
 * throws ClassCastException.
 */
package com.alrato.baidu.half.flow;

import com.alrato.ks.half.interstitial.KsInterstitialV2;

import app.splash2.BaseFlowAdController;

import kotlin.jvm.functions.Function0;

public final class FlowSupplier implements Function0 {
    public final int kind;
    public final BaseFlowAdController target;

    public FlowSupplier(BaseFlowAdController target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BaiduFlowExpressTemplateV1.templateAction((BaiduFlowExpressTemplateV1) this.target);
            default:
                return KsInterstitialV2.onOtherViewClosed((KsInterstitialV2) this.target);
        }
    }
}
