/*
 * Runnable that reports a failed setWakeMode() call to the player as error -30000, naming the call
 * in the message.
 */
package com.baidu.cyberplayer.sdk.remote;

public final class AnimatorStartListener implements Runnable {
    public final RemotePlayerProxy player;

    public AnimatorStartListener(RemotePlayerProxy remotePlayer) {
        player = remotePlayer;
    }

    @Override
    public final void run() {
        player.dispatchError(-30000, -30000, "setWakeMode()");
    }
}
