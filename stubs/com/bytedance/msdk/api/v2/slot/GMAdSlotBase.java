// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): what every ad
// request asks for; kept, never sent.
package com.bytedance.msdk.api.v2.slot;

public abstract class GMAdSlotBase {
    protected int width;
    protected int height;
    protected int adCount = 1;
    protected boolean muted;
    protected boolean bidNotify;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAdCount() {
        return adCount;
    }

    public boolean isMuted() {
        return muted;
    }

    public GMAdSlotGDTOption getGMAdSlotGDTOption() {
        return new GMAdSlotGDTOption();
    }
}
