/*
 * Runnable that reports a failed setVolume(float, float) call to the player as error -30000,
 * naming the call.
 */
package com.baidu.cyberplayer.sdk.remote;

public final class BubbleCallback implements Runnable {
    public final RemotePlayerProxy player;

    public BubbleCallback(RemotePlayerProxy remotePlayer) {
        player = remotePlayer;
    }

    @Override
    public final void run() {
        player.dispatchError(-30000, -30000, "setVolume(float, float)");
    }
}
