/*
 * Builds one JSON object from a map of category to events and posts it over HttpURLConnection. The
 * result says whether the server answered with a 2xx code. Any failure, from building the body to
 * reading the response, gives false, and an opened connection is disconnected in finally.
 */
package com.homework.lib_datareport.base;

import android.content.Context;

import com.homework.lib_datareport.store.ReportEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Sends loaded events to the reporter's URL: a JSON object of category to its entries, posted once
 * per load, with the send time filling the URL's %s.
 */
public abstract class BaseReporter {
    protected Context context;

    public void init(Context context) {
        // Keeps the application context, or null when given null.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public abstract String getReportUrl();

    /** True when the server took the events, so they leave the store. */
    public boolean uploadEvents(Map<String, List<ReportEvent>> events) {
        String url = getReportUrl();
        // Reports failure without opening a connection.
        if (url == null || url.isEmpty()) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject();
            for (Map.Entry<String, List<ReportEvent>> entry : events.entrySet()) {
                JSONArray list = new JSONArray();
                for (ReportEvent event : entry.getValue()) {
                    // Each event becomes {l: level, m: message, t: time} inside its category's
                    // array.
                    list.put(new JSONObject().put("l", event.level).put("m", event.message).put("t", event.time));
                }
                body.put(entry.getKey(), list);
            }
            // The current time in milliseconds fills %s, so a URL ending in t=%s gets the send
            // time; a URL without %s is used unchanged.
            connection = (HttpURLConnection) new URL(String.format(url, System.currentTimeMillis())).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The body stream is closed before the response code is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only 200 to 299 count as accepted; 3xx, 4xx and 5xx give false.
            return code >= 200 && code < 300;
        } catch (JSONException | java.io.IOException | RuntimeException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
