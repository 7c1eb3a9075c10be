package com.syronix.view;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A score pop-up of the ball games: where it shows, its size and the score.
 */
public class EffectState extends BaseShaderBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float x;
    public float y;
    public float width;
    public float height;
    public int score;

    public void setState(float x, float y, float width, float height, int score) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.score = score;
        this.enabled = true;
        setChanged();
        notifyObservers();
    }
}
