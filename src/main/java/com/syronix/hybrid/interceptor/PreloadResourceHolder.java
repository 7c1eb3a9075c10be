package com.syronix.hybrid.interceptor;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Resources of a page fetched before the page asks for them: the body and the mime type of each,
 * by url. loadResource fetches one and blocks, so it runs off the main thread.
 */
public final class PreloadResourceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static OkHttpClient client;

    public final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    public final Map<String, String> mimeTypes = new ConcurrentHashMap<>();

    public static void loadResource(PreloadResourceHolder holder, String url, String mimeType) {
        if (holder == null || url == null || holder.bodies.containsKey(url)) {
            return;
        }
        try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                holder.bodies.put(url, response.body().bytes());
                holder.mimeTypes.put(url, mimeType != null ? mimeType : "");
            }
        } catch (IOException | IllegalArgumentException e) {
            // not preloaded: the page fetches it itself
        }
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
