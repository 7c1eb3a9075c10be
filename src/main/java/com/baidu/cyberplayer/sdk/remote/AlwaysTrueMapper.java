/*
 * Runnable that reports a failed sendCommand to the player as error -30000, with the command code,
 * both arguments and the current binder state in the message.
 */
package com.baidu.cyberplayer.sdk.remote;

public final class AlwaysTrueMapper implements Runnable {
    public final long arg2;
    public final int arg1;
    public final int what;
    public final RemotePlayerProxy player;

    public AlwaysTrueMapper(RemotePlayerProxy remotePlayer, int what, int arg1, long arg2) {
        player = remotePlayer;
        this.what = what;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        RemotePlayerProxy target = player;
        StringBuilder stringBuilder = new StringBuilder("sendCommand what=");
        stringBuilder.append(what);
        stringBuilder.append(" arg1=");
        stringBuilder.append(arg1);
        stringBuilder.append(" arg2=");
        stringBuilder.append(arg2);
        stringBuilder.append(" binderState=");
        AnalysisRepository repository = AnalysisRepository.getInstance();
        int i;
        // The state is read under the repository lock; what=5, arg1=1, arg2=100 and state 0 give
        // "sendCommand what=5 arg1=1 arg2=100 binderState=0".
        synchronized (repository) {
            i = repository.binderState;
        }
        stringBuilder.append(i);
        target.dispatchError(-30000, -30000, stringBuilder.toString());
    }
}
