// Stand-in for a carrier one-key login SDK (com.cmic.gen.sdk, not served by any registry): told of taps
// on the login button of its authorisation page.
package com.cmic.gen.sdk.view;

import android.content.Context;

import org.json.JSONObject;

public interface GenLoginClickListener {
    void onLoginClickStart(Context context, JSONObject json);

    void onLoginClickComplete(Context context, JSONObject json);
}
