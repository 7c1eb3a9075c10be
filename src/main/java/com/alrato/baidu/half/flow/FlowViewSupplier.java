package com.alrato.baidu.half.flow;

import android.view.View;

import com.alrato.ks.half.open.ShakeGate;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 expects a BaiduFlowExpressTemplateV1 target. Any other kind casts target to View, so a
 * different type throws ClassCastException.
 */
public final class FlowViewSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public FlowViewSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BaiduFlowExpressTemplateV1.templateViewAction((BaiduFlowExpressTemplateV1) this.target);
            default:
                return ShakeGate.describeShakeRemoved((View) this.target);
        }
    }
}
