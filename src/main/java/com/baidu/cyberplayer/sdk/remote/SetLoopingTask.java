/*
 * Runnable that reports a failed setLooping(boolean) call to the player as error -30000, naming
 * the call.
 */
package com.baidu.cyberplayer.sdk.remote;

public final class SetLoopingTask implements Runnable {
    public final RemotePlayerProxy player;

    public SetLoopingTask(RemotePlayerProxy remotePlayer) {
        player = remotePlayer;
    }

    @Override
    public final void run() {
        player.dispatchError(-30000, -30000, "setLooping(boolean)");
    }
}
