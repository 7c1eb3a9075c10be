/*
 * Runnable that reports a failed changeProxyDynamic(String, boolean) call to the player as error
 * -30000, naming the call.
 */
package com.baidu.cyberplayer.sdk.remote;

public final class SessionLoginCallback implements Runnable {
    public final RemotePlayerProxy player;

    public SessionLoginCallback(RemotePlayerProxy remotePlayer) {
        player = remotePlayer;
    }

    @Override
    public final void run() {
        player.dispatchError(-30000, -30000, "changeProxyDynamic(String, boolean)");
    }
}
