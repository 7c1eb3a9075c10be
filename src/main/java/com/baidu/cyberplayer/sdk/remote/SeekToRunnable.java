/*
 * When run, reports an error with codes -30000 and -30000 and the text "seekTo(long)" to the held
 * RemotePlayerClient.
 */
package com.baidu.cyberplayer.sdk.remote;

public final class SeekToRunnable implements Runnable {
    public final RemotePlayerClient player;

    public SeekToRunnable(RemotePlayerClient player) {
        this.player = player;
    }

    @Override
    public final void run() {
        player.onError(-30000, -30000, "seekTo(long)");
    }
}
