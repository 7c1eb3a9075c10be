/*
 * Runnable that reports a failed setOptions(Map) call to the player as error -30000, naming the
 * call.
 */
package com.baidu.cyberplayer.sdk.remote;

public final class DialogDismissListener implements Runnable {
    public final RemotePlayerProxy player;

    public DialogDismissListener(RemotePlayerProxy remotePlayer) {
        player = remotePlayer;
    }

    @Override
    public final void run() {
        player.dispatchError(-30000, -30000, "setOptions(Map)");
    }
}
