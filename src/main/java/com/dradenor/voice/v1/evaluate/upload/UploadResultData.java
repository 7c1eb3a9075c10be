package com.dradenor.voice.v1.evaluate.upload;

/**
 * One answer of the evaluation server as received: rawMsg is its text, from a WebSocket message
 * or an HTTP response body.
 */
public class UploadResultData {
    public static final int TYPE_SOCKET = 0;
    public static final int TYPE_HTTP = 1;

    public final int type;
    public String rawMsg;

    public UploadResultData(int type, String rawMsg) {
        this.type = type;
        this.rawMsg = rawMsg;
    }

    public static UploadResultData socketMsg(String msg) {
        return new UploadResultData(TYPE_SOCKET, msg);
    }

    public static UploadResultData httpMsg(String msg) {
        return new UploadResultData(TYPE_HTTP, msg);
    }
}
