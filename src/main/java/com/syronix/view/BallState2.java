/*
 * Holds one ball's latest type, state, position, scale, rotation, alpha and timestamp, and pushes
 * each new set of values to its observers such as BallRenderer.update.
 */
package com.syronix.view;

public class BallState2 extends BaseShaderBean {

    public int ballType;
    public int ballStateType;
    public float posX;
    public float posY;
    public float scale;
    public float rotation;
    public float alpha;
    public long timestamp;

    public BallState2() {
        setEnabled(true);
    }

    public void setState(long timestamp, int ballType, int ballStateType, float posX, float posY, float scale, float rotation, float alpha) {
        this.timestamp = timestamp;
        this.ballType = ballType;
        this.ballStateType = ballStateType;
        this.posX = posX;
        this.posY = posY;
        this.scale = scale;
        this.rotation = rotation;
        this.alpha = alpha;
        // setChanged must come first, since Observable.notifyObservers does nothing unless the
        // object is marked changed.
        setChanged();
        notifyObservers();
    }

}
