/*
 * Runnable that reports a failed mute or unmute call to the player as error -30000, naming the
 * requested value and the current binder state.
 */
package com.baidu.cyberplayer.sdk.remote;

public final class ActivityCallback implements Runnable {
    public final boolean muted;
    public final RemotePlayerProxy player;

    public ActivityCallback(RemotePlayerProxy remotePlayer, boolean muted) {
        player = remotePlayer;
        this.muted = muted;
    }

    @Override
    public final void run() {
        RemotePlayerProxy target = player;
        StringBuilder stringBuilder = new StringBuilder("muteOrUnmuteAudio(");
        stringBuilder.append(muted);
        stringBuilder.append(") binderState=");
        AnalysisRepository repository = AnalysisRepository.getInstance();
        int i;
        // The state is read under the repository's lock; for example, muted=true with state -1
        // gives "muteOrUnmuteAudio(true) binderState=-1".
        synchronized (repository) {
            i = repository.binderState;
        }
        stringBuilder.append(i);
        target.dispatchError(-30000, -30000, stringBuilder.toString());
    }
}
