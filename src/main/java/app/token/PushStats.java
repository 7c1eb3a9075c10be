package app.token;

import android.text.TextUtils;
import android.util.Log;

/**
 * Part of the plain stand-in for the push SDK (see PushHelper): the diagnostic trail of one
 * registration (id, stage, state and key/value pairs) goes to the log.
 */
public final class PushStats {
    private PushStats() {
    }

    public static void trackDiag(String id, String stage, String state, String... params) {
        Log.d("PushStats", id + " " + stage + " " + state + " " + TextUtils.join(",", params));
    }
}
