/*
 * Turns LogHttpClient's outcome into the uploader callback's success or failure. A refused answer
 * also pauses uploads in UploadPolicy.
 */
package app.net;

import java.io.IOException;

/** Hands a log post's outcome to the uploader's callback: success on a 2xx answer, failure otherwise. */
public final class UploadCallbackAdapter implements LogHttpClient.ResponseHandler {
    public final LogUploader uploader;
    public final LogUploader.UploadCallback callback;

    public UploadCallbackAdapter(LogUploader uploader, LogUploader.UploadCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public void onResponse(int code, String body) {
        // For example, 204 counts as success, while 304 or 500 fails and pauses uploads for 60
        // seconds.
        if (code >= 200 && code < 300) {
            callback.onSuccess(body);
        } else {
            UploadPolicy.onUploadRefused();
            callback.onFail("HTTP " + code);
        }
    }

    @Override
    public void onFailure(IOException e) {
        // A network failure doesn't pause uploads. If the exception has no message, the text is
        // "null".
        callback.onFail(String.valueOf(e.getMessage()));
    }
}
