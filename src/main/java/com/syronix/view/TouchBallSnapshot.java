/*
 * Carries one observable set of touch-ball values: setValues replaces the nine values at once and
 * notifies observers without an argument, and equals compares each value plus the enabled flag.
 */
package com.syronix.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TouchBallSnapshot extends BaseShaderBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long startTime;
    public int ballType;
    public int state;
    public float positionX;
    public float positionY;
    public float size;
    public float sizeRatio;
    public float strokeWidth;
    public float progress;

    /**
     * Starts enabled, with every value at zero.
     */
    public TouchBallSnapshot() {
        this.setEnabled(true);
    }

    /**
     * Copies every value as given, enabled included, and notifies no one.
     */
    public TouchBallSnapshot(boolean enabled, long startTime, int ballType, int state, float positionX, float positionY, float size, float sizeRatio, float strokeWidth, float progress) {
        this.enabled = enabled;
        this.startTime = startTime;
        this.ballType = ballType;
        this.state = state;
        this.positionX = positionX;
        this.positionY = positionY;
        this.size = size;
        this.sizeRatio = sizeRatio;
        this.strokeWidth = strokeWidth;
        this.progress = progress;
    }

    /**
     * All fields are written before the notification, so an observer sees a complete set; enabled
     * is left unchanged.
     */
    public void setValues(long startTime, int ballType, int state, float positionX, float positionY, float size, float sizeRatio, float strokeWidth, float progress) {
        if (!PatchProxy.proxy(new Object[]{Long.valueOf(startTime), Integer.valueOf(ballType), Integer.valueOf(state), Float.valueOf(positionX), Float.valueOf(positionY), Float.valueOf(size), Float.valueOf(sizeRatio), Float.valueOf(strokeWidth), Float.valueOf(progress)}, this, changeQuickRedirect, false, 29873, new Class[]{Long.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            this.startTime = startTime;
            this.ballType = ballType;
            this.state = state;
            this.positionX = positionX;
            this.positionY = positionY;
            this.size = size;
            this.sizeRatio = sizeRatio;
            this.strokeWidth = strokeWidth;
            this.progress = progress;
            this.setChanged();
            this.notifyObservers();
        }
    }

    /**
     * Floats are compared with ==, so a NaN field never matches and 0.0 matches -0.0; super.equals
     * must also agree before any field is compared.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29874, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this == o) {
            return true;
        } else if (!(o instanceof TouchBallSnapshot)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            TouchBallSnapshot that = (TouchBallSnapshot) o;
            return this.startTime == that.startTime && this.ballType == that.ballType && this.state == that.state && this.positionX == that.positionX && this.positionY == that.positionY && this.size == that.size && this.sizeRatio == that.sizeRatio && this.strokeWidth == that.strokeWidth && this.progress == that.progress && this.enabled == that.enabled;
        }
    }
}
