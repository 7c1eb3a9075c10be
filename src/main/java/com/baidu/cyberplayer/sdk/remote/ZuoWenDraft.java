/*
 * Runnable that reports a failed setSurface() call as error -30000, then clears the player's
 * surface reference.
 */
package com.baidu.cyberplayer.sdk.remote;

public final class ZuoWenDraft implements Runnable {
    public final RemotePlayerProxy player;

    public ZuoWenDraft(RemotePlayerProxy remotePlayer) {
        player = remotePlayer;
    }

    @Override
    public final void run() {
        player.dispatchError(-30000, -30000, "setSurface()");
        player.surface = null;
    }
}
