/*
 * Supplies a Context to the bridge and receives each response as a string.
 */
package com.lanlavo.libprint.ui.hybrid.js.callback;

import android.content.Context;

public interface INativeJsBridgeCallback {

    Context getContext();

    void onResponse(String responseJson);

}
