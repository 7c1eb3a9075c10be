package androidx.collection;

import android.util.Log;

import streaming.ActionCallback;

/**
 * Shared string helper: four parts joined. An instance is the request-header callback of
 * StreamRequestCoroutine: it traces each header of a stream request.
 */
public final class StreamHeaderLogger implements ActionCallback {
    @Override
    public void onStep(String key, String value) {
        Log.d("StreamRequestHeader", key + ": " + value);
    }

    public static String a(Object v1, Object v2, Object v3, Object v4) {
        return "" + v1 + v2 + v3 + v4;
    }
}
