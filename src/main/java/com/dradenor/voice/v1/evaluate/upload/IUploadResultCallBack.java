package com.dradenor.voice.v1.evaluate.upload;

/**
 * What an uploader reports of its connection to the evaluation server and of the answers it gets.
 */
public interface IUploadResultCallBack {
    void onSendData();

    void onOpen();

    void onConnecting();

    void onClosing(int code, String reason);

    void onClosed(int code, String reason);

    void onReady(int code, String reason);

    void onReceiveData(UploadResultData resultData);

    void onError(int errorCode, String errorMsg);

    void onEnd(int errorCode, String errorMsg);
}
