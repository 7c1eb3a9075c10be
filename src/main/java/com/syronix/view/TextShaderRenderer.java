package com.syronix.view;

import android.content.Context;

import com.syronix.gl.GlComponent;

/**
 * Stand-in for the oral-arithmetic game's text sprites (questions and answers), a GL layer of the
 * sport screen. The renderer is not rebuilt: it follows its bean's enabled flag and draws nothing.
 */
public class TextShaderRenderer extends GlLayer implements GlComponent {

    public TextShaderRenderer(Context context, int zOrder, int inputWidth, int inputHeight, String fontAssetPath) {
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
