/*
 * Public transform values for the foreground layer, enabled from construction; setTransform writes
 * all four values and notifies observers.
 */
package com.syronix.view;

public class TouchBallForeState extends BaseShaderBean {

    public float translateX;
    public float translateY;
    public float scaleX;
    public float scaleY;

    public TouchBallForeState() {
        setEnabled(true);
    }

    public void setTransform(float translateX, float translateY, float scaleX, float scaleY) {
        this.translateX = translateX;
        this.translateY = translateY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // notifyObservers calls observers only after setChanged.
        setChanged();
        notifyObservers();
    }
}
