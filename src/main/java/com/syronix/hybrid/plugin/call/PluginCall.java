package com.syronix.hybrid.plugin.call;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

/**
 * One call of a plugin action: its full name ("imp_bindPhone"), its parameters and where the
 * answer goes.
 */
public abstract class PluginCall {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String action;
    private final JSONObject params;

    protected PluginCall(String action, JSONObject params) {
        this.action = action;
        this.params = params == null ? new JSONObject() : params;
    }

    public String getAction() {
        return action;
    }

    public JSONObject getParams() {
        return params;
    }

    /**
     * The activity the call came from, or null.
     */
    public abstract Activity getActivity();

    /**
     * Hands the action's answer back to the caller.
     */
    public abstract void callback(JSONObject result);

    /**
     * Tells the caller that this action is not available, with {"callResult": false}.
     */
    public void onActionNotFound() {
        try {
            callback(new JSONObject().put("callResult", false));
        } catch (org.json.JSONException ignored) {
            // a String key with a boolean value does not throw
        }
    }
}
