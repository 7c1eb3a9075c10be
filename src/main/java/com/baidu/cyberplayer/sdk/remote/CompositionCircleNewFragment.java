/*
 * Runnable that reports a failed setOption(String, String) call to the player as error -30000,
 * naming the call.
 */
package com.baidu.cyberplayer.sdk.remote;

public final class CompositionCircleNewFragment implements Runnable {
    public final RemotePlayerProxy player;

    public CompositionCircleNewFragment(RemotePlayerProxy remotePlayer) {
        player = remotePlayer;
    }

    @Override
    public final void run() {
        player.dispatchError(-30000, -30000, "setOption(String, String)");
    }
}
