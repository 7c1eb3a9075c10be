/*
 * Requests each URL of the array in turn, blocking the thread that runs it, and closes each
 * response without reading it.
 */
package com.baidu.homework.common.utils;

import android.webkit.URLUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.net.OkHttpClientFactory;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class UrlPrefetchTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String[] urls;

    public UrlPrefetchTask(String[] strArr) {
        this.urls = strArr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (String url : this.urls) {
            try {
                // Only http and https URLs are fetched and other entries are skipped; a new client
                // is built for each URL from OkHttpClientFactory's builder.
                if (URLUtil.isNetworkUrl(url)) {
                    OkHttpClient.Builder builder = OkHttpClientFactory.getInstance().createClientBuilder();
                    OkHttpClient client = builder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(url);
                    client.newCall(requestBuilder.build()).execute().close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }
}
