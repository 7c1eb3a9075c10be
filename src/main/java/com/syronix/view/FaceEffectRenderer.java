package com.syronix.view;

import android.content.Context;

import java.util.Observable;

/**
 * Stand-in for the jump rope's face effect, a GL layer of the sport screen. The renderer is not
 * rebuilt: it follows its bean's enabled flag and draws nothing.
 */
public class FaceEffectRenderer extends GlLayer {

    public FaceEffectRenderer(Context context, int zOrder) {
        super(context, zOrder);
    }

    @Override
    public void onSizeChanged(int viewWidth, int viewHeight, int imageWidth, int imageHeight) {
    }

    @Override
    public void update(Observable o, Object arg) {
        setEnabled(((BaseShaderBean) o).enabled);
    }

    @Override
    public void draw() {
    }
}
