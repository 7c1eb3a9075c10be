/*
 * Runnable that reports a failed setSpeed(float) call to the player as error -30000, naming the
 * call.
 */
package com.baidu.cyberplayer.sdk.remote;

public final class FeedbackCallbackImpl implements Runnable {
    public final RemotePlayerProxy player;

    public FeedbackCallbackImpl(RemotePlayerProxy remotePlayer) {
        player = remotePlayer;
    }

    @Override
    public final void run() {
        player.dispatchError(-30000, -30000, "setSpeed(float)");
    }
}
