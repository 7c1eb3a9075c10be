package com.syronix.view;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The face effect: its mode (the effect id), the preview bitmap it is cut from with the layout
 * size, and the face's place and size of the last frame.
 */
public class EffectParams extends BaseShaderBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int effectId;
    public Bitmap bitmap;
    public int layoutWidth;
    public int layoutHeight;
    public float centerX;
    public float centerY;
    public float size;
    public int originWidth;
    public int originHeight;

    public void setBitmap(int effectId, Bitmap bitmap, int layoutWidth, int layoutHeight) {
        this.effectId = effectId;
        this.bitmap = bitmap;
        this.layoutWidth = layoutWidth;
        this.layoutHeight = layoutHeight;
        this.enabled = bitmap != null;
        setChanged();
        notifyObservers();
    }

    public boolean hasBitmap() {
        return bitmap != null;
    }

    public int getEffectId() {
        return effectId;
    }

    public void updateParams(float centerX, float centerY, float size, int originWidth, int originHeight) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.size = size;
        this.originWidth = originWidth;
        this.originHeight = originHeight;
        setChanged();
        notifyObservers();
    }

    /** Clears the face's place; the bitmap and mode stay. */
    public void reset() {
        updateParams(0f, 0f, 0f, 0, 0);
    }
}
