package com.syronix.view;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The progress ring of a touch ball, as TouchBallProgressRenderer reads it.
 */
public class BallProgressShaderBean extends BaseShaderBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long ballId;
    public int ballType;
    public int ballState;
    public float posX;
    public float posY;
    public float scaleX;
    public float scaleY;
    public float strokeWidth;
    public float progress;

    public void setState(long ballId, int ballType, int ballState, float posX, float posY, float scaleX, float scaleY,
                         float strokeWidth, float progress) {
        this.ballId = ballId;
        this.ballType = ballType;
        this.ballState = ballState;
        this.posX = posX;
        this.posY = posY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.strokeWidth = strokeWidth;
        this.progress = progress;
        this.enabled = true;
        setChanged();
        notifyObservers();
    }
}
