/*
 * A Volley string GET that skips the response cache, sends the configured user agent as its header
 * map, and logs the URL once a response is delivered.
 */
package com.syronix.imp.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import diagnostics.Logger2;
import com.syronix.imp.AdManager;

import java.util.HashMap;
import java.util.Map;

public class PingRequest extends StringRequest {
    public PingRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        // Repeated pings to the same URL are not answered from a cached response.
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // Read from AdManager on each request, so a config change affects later pings.
        params.put("User-Agent", AdManager.getInstance().getConfig().getUserAgent());
        return params;
    }

    @Override
    public void deliverResponse(String s) {
        super.deliverResponse(s);
        Logger2.forTag("").debug("ping success url = " + this.getUrl());
    }
}
