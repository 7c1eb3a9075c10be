package com.syronix.view;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The jump rope's footprint effect: where the feet land and which puddle frame shows (-1 none).
 */
public class FootEffectParams extends BaseShaderBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float centerX = 0f;
    public float centerY = 0f;
    public int frameIndex = -1;

    public boolean isActive() {
        return enabled;
    }

    public void setPosition(float centerX, float centerY, int frameIndex) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.frameIndex = frameIndex;
        setChanged();
        notifyObservers();
    }

    public void reset() {
        setPosition(0f, 0f, -1);
    }
}
