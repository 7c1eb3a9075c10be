// Stand-in for the customer service SDK (com.qiyukf.unicorn, not served by any registry): its behaviour
// tracker; the stand-in records nothing.
package com.qiyukf.unicorn.api;

import android.app.Activity;

import org.json.JSONObject;

public final class QiyuTracker {
    private QiyuTracker() {
    }

    public static void onBehavior(Activity activity, String label, JSONObject eventInfo) {
    }
}
