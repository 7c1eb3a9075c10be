package com.dradenor.voice.v1.evaluate.upload;

import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;

/**
 * Sends a request's audio to the evaluation server (WebSocket: WsUploader, HTTP:
 * HttpAudioRecogUploader) and reports through its IUploadResultCallBack.
 */
public interface IDataUploader {
    void setConfig(RequestConfig config);

    void setResultCallBack(IUploadResultCallBack callBack);

    void connect();

    void addDataWrapper(byte[] data);

    void end();

    void cancel();

    void destroy();

    boolean isConnected();

    boolean connectCheck();

    /** Starts the upload again after an error; false when no retry is left. */
    boolean errorRetryUpload();
}
