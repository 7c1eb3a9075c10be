package app.player;

/**
 * PlayerStateListener - Player state change listener.
 */
public interface PlayerStateListener {

    /**
     * Player state changed.
     */
    void onPlayStateChanged(int state);

}
