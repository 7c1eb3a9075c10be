package com.alrato.baidu.half.flow;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 expects a BaiduFlowExpressTemplateV1 target.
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
            // The other kind was a log message of the ks shake gate, which ShakeGate now keeps
            // inline as its own lambdas; nothing builds it here.
            default:
                throw new UnsupportedOperationException("kind " + this.kind + " is kept inline in ShakeGate");
        }
    }
}
