/*
 * Parses a JSON string and, when its adType field equals 1, sends a plain GET request to each URL
 * in its downloadCompleteUrl array. reportAdDownloads parses on the caller's thread and passes the
 * collected URLs to requestUrls, which starts one background thread that calls them in order and
 * discards the responses. Each method first asks Robust's PatchProxy whether a hot patch replaces
 * it, and returns early if so.
 */
package com.baidu.homework.common.utils;

import android.webkit.URLUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.net.OkHttpClientFactory;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class AdDownloadReporter {
    /**
     * Robust redirect consulted by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据接口返回的JsonStr中的adType来判断是否是广告
     * 如果是广告则请求downloadCompleteUrl上报，否则跳过不上报
     */
    public static void reportAdDownloads(String jsonStr) {
        if (PatchProxy.proxy(new Object[]{jsonStr}, null, changeQuickRedirect, true, 18018, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Invalid JSON or a missing adType throws JSONException, caught below, so nothing is
            // reported.
            int adType = jsonObj.getInt("adType");
            if (adType == 1) {
                // With adType 1 but no such array, the JSONException also ends the call before any
                // request.
                JSONArray array = jsonObj.getJSONArray("downloadCompleteUrl");
                String[] urls = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    urls[i] = array.getString(i);
                }
                // A bad element aborts before this line, so either all URLs are requested or none.
                requestUrls(urls);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void requestUrls(final String... urls) {
        if (PatchProxy.proxy(new Object[]{urls}, null, changeQuickRedirect, true, 18019, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18020, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                for (String url : urls) {
                    try {
                        // Only http and https URLs are called; anything else, such as an empty
                        // entry, is skipped.
                        if (URLUtil.isNetworkUrl(url)) {
                            // A new client is built per URL, and the response is closed unread so
                            // its connection is released.
                            OkHttpClientFactory.getInstance().createClientBuilder().build().newCall(new Request.Builder().url(url).build()).execute().close();
                        }
                    } catch (IOException e) {
                        // A failed request is printed and the loop goes on to the next URL.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
