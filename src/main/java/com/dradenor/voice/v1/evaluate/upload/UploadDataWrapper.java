package com.dradenor.voice.v1.evaluate.upload;

/**
 * One chunk queued for sending: audio bytes (with their sample count for the native engine) or,
 * when textMsg, a text frame such as the request parameters or EOS.
 */
public class UploadDataWrapper {
    private byte[] bytes;
    private int size;
    private boolean textMsg;

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isTextMsg() {
        return textMsg;
    }

    public void setTextMsg(boolean textMsg) {
        this.textMsg = textMsg;
    }
}
