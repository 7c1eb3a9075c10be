package com.syronix.hybrid.plugin;

import org.json.JSONObject;

/**
 * Receives the answer of a call, as JSON text or as an object.
 */
public interface IReturnCallback {
    void call(String result);

    void call(JSONObject result);
}
