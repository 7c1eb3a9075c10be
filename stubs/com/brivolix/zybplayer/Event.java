// Stand-in for the native player SDK's event interface (the SDK and its native library are not
// available): the events its native side reports for a player id.
package com.brivolix.zybplayer;

import java.nio.ByteBuffer;

public interface Event {
    void onVideoSizeChange(int playerID, int width, int height);

    void onBufferStart(int playerID);

    void onBufferEnd(int playerID, int ret);

    void onError(int playerID, int error, String msg);

    void onCompleted(int playerID);

    void onPrepared(int playerID);

    void onVideoRender(int playerID, int startTime);

    void onSeekCompleted(int playerID);

    void onInterupted(int playerID, int interuptCode);

    void onParameterGet(int playerID, int videoFrames, int audioFrames, int frameLoss);

    void onSignal(int playerID, long signalPayload, long timestamp, int socket);

    void onFirstVideoOrAudio(int playerId, int pt);

    void onSeiData(int playerID, ByteBuffer data, int length);

    void onCaptureSuccess(int playerID, int retCode, String path);

    void onStopped(int playerID);
}
