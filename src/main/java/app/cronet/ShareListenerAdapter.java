package app.cronet;

import android.util.Log;

import com.dradenor.org.chromium.net.RequestFinishedInfo;
import com.dradenor.org.chromium.net.UrlResponseInfo;

/**
 * The network log of the Cronet stack: Cronet's own log lines, plain-http requests, and one line
 * for each finished request.
 */
public final class ShareListenerAdapter {
    private static final String TAG = "network";

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void checkUrl(String url) {
        Log.w(TAG, "plain http request: " + url);
    }

    /**
     * The status code comes from the response info of the current attempt, else from the
     * finished info's own response info; -1 when there is none.
     */
    public static void recordRequestFinished(RequestFinishedInfo info, UrlResponseInfo current) {
        if (info == null) {
            return;
        }
        UrlResponseInfo responseInfo = current != null ? current : info.getResponseInfo();
        int code = responseInfo != null ? responseInfo.getHttpStatusCode() : -1;
        Log.d(TAG, "finished " + info.getUrl() + " reason=" + info.getFinishedReason() + " code=" + code);
    }
}
