/*
 * Holds one ball's id, type, state, position and scale; each setBallState call stores all seven
 * values and then notifies observers such as TouchBallRenderer.
 */
package com.syronix.view;

public class BallStateNotifier extends BaseShaderBean {

    public long ballId;
    public int ballType;
    public int ballState;
    public float posX;
    public float posY;
    public float scaleX;
    public float scaleY;

    public BallStateNotifier() {
        setEnabled(true);
    }

    public void setBallState(long ballId, int ballType, int ballState,
                             float posX, float posY, float scaleX, float scaleY) {
        this.ballId = ballId;
        this.ballType = ballType;
        this.ballState = ballState;
        this.posX = posX;
        this.posY = posY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // setChanged must come first, because Observable.notifyObservers does nothing unless the
        // changed flag is set.
        setChanged();
        notifyObservers();
    }
}
