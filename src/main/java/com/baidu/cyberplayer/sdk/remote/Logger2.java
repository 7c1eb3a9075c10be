/*
 * Runnable that reports a failed setEnableDumediaUA(boolean) call to the player as error -30000,
 * naming the call.
 */
package com.baidu.cyberplayer.sdk.remote;

public final class Logger2 implements Runnable {
    public final RemotePlayerProxy player;

    public Logger2(RemotePlayerProxy remotePlayer) {
        player = remotePlayer;
    }

    @Override
    public final void run() {
        player.dispatchError(-30000, -30000, "setEnableDumediaUA(boolean)");
    }
}
