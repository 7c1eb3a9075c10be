/*
 * Runnable that reports a failed setScreenOnWhilePlaying(boolean) call to the player as error
 * -30000, naming the call.
 */
package com.baidu.cyberplayer.sdk.remote;

public final class AnimatorEndListener implements Runnable {
    public final RemotePlayerProxy player;

    public AnimatorEndListener(RemotePlayerProxy remotePlayer) {
        player = remotePlayer;
    }

    @Override
    public final void run() {
        player.dispatchError(-30000, -30000, "setScreenOnWhilePlaying(boolean)");
    }
}
