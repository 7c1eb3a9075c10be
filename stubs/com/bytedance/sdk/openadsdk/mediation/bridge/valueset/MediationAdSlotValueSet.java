// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): what a mediated
// request asks an adapter for.
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

public class MediationAdSlotValueSet {
    private final String codeId;
    private final int width;
    private final int height;
    private final float expressWidth;
    private final float expressHeight;
    private final int originType;
    private final int renderControl;

    public MediationAdSlotValueSet(String codeId, int width, int height, float expressWidth, float expressHeight,
                                   int originType, int renderControl) {
        this.codeId = codeId;
        this.width = width;
        this.height = height;
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
        this.originType = originType;
        this.renderControl = renderControl;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getExpressWidth() {
        return expressWidth;
    }

    public float getExpressHeight() {
        return expressHeight;
    }

    /** 1: template (express) ads, 2: self-rendered ads. */
    public int getOriginType() {
        return originType;
    }

    public int getRenderControl() {
        return renderControl;
    }
}
