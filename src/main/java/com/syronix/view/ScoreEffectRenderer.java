package com.syronix.view;

import android.content.Context;

import java.util.Observable;

/**
 * Stand-in for the ball games' score pop-up, a GL layer of the sport screen. The renderer is not
 * rebuilt: it follows its bean's enabled flag and draws nothing.
 */
public class ScoreEffectRenderer extends GlLayer {

    public ScoreEffectRenderer(Context context, int zOrder, int score, int positiveColor, int negativeColor) {
        super(context, zOrder);
    }

    @Override
    public void onSizeChanged(int viewWidth, int viewHeight, int imageWidth, int imageHeight) {
    }

    /** The pop-up plays at once: the layer reports itself finished when its state is set. */
    @Override
    public void update(Observable o, Object arg) {
        setEnabled(((BaseShaderBean) o).enabled);
        if (renderListener != null) {
            renderListener.onRenderFinished(this);
        }
    }

    @Override
    public void draw() {
    }
}
