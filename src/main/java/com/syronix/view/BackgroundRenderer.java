package com.syronix.view;

import android.content.Context;

import com.syronix.gl.GlComponent;

/**
 * Stand-in for the oral-arithmetic game's question background, a GL layer of the sport screen. The
 * renderer is not rebuilt: it follows its bean's enabled flag and draws nothing.
 */
public class BackgroundRenderer extends GlLayer implements GlComponent {

    public BackgroundRenderer(Context context, int zOrder) {
        super(context, zOrder);
    }

    @Override
    public void onSizeChanged(int viewWidth, int viewHeight, int imageWidth, int imageHeight) {
    }

    @Override
    public void onUpdate(Object oldValue, Object newValue) {
        setEnabled(((BaseShaderBean) newValue).enabled);
    }

    @Override
    public void draw() {
    }
}
