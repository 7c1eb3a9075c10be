// Stand-in for a carrier one-key login SDK (com.cmic.gen.sdk, not served by any registry): told the
// outcome of a token request.
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
