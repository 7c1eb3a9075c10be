/*
 * Transform and 1-based texture frame for the level layer; both setters notify observers, which
 * then read every field.
 */
package com.syronix.view;

public class TouchBallLevelState extends BaseShaderBean {

    public float translateX;
    public float translateY;
    public float scaleX;
    public float scaleY;
    public int frame;

    public TouchBallLevelState() {
        setEnabled(true);
    }

    public void setTransform(float translateX, float translateY, float scaleX, float scaleY, int frame) {
        this.translateX = translateX;
        this.translateY = translateY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.frame = frame;
        setChanged();
        notifyObservers();
    }

    /**
     * Changes only the frame, but observers still re-read the transform fields as they currently
     * stand.
     */
    public void setFrame(int i) {
        this.frame = i;
        setChanged();
        notifyObservers();
    }
}
