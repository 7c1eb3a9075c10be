/*
 * Runnable that reports a failed prepareAsync() call to the player as error -30000, naming the
 * call.
 */
package com.baidu.cyberplayer.sdk.remote;

public final class BaseBrivaDex implements Runnable {
    public final RemotePlayerProxy player;

    public BaseBrivaDex(RemotePlayerProxy remotePlayer) {
        player = remotePlayer;
    }

    @Override
    public final void run() {
        player.dispatchError(-30000, -30000, "prepareAsync()");
    }
}
