/*
 * Runnable that reports a failed reset() call to the player as error -30000, with the call's name
 * as message.
 */
package com.baidu.cyberplayer.sdk.remote;

public final class AdListener implements Runnable {
    public final RemotePlayerProxy player;

    public AdListener(RemotePlayerProxy remotePlayer) {
        player = remotePlayer;
    }

    @Override
    public final void run() {
        player.dispatchError(-30000, -30000, "reset()");
    }
}
