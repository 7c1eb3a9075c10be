// Stand-in for the native player SDK's listener (the SDK and its native library are not
// available): what a player id reports to the app.
package com.brivolix.zybplayer;

public interface ZybPlayerEventListener {
    void onVideoSizeChange(int playerID, int width, int height);

    void onBufferStart(int playerID);

    void onBufferEnd(int playerID, int ret);

    void onError(int playerID, int error, String msg);

    void onCompleted(int playerID);

    void onPrepared(int playerID);

    void onVideoRender(int playerID, int startTime);

    void onSeekCompleted(int playerID);

    void onInterupted(int playerID, int interuptCode);

    void onSignal(int playerID, long signalPayload, long timestamp, int socket);

    void onFirstVideoOrAudio(int playerId, int pt);

    void onCaptureComplete(int playerID, int retCode, String path);

    void onStopped(int playerID);
}
