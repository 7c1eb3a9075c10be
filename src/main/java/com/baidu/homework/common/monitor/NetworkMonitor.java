/*
 * Probes a configured list of URLs on a background thread and logs one "MONITOR" stats event for
 * each probed URL; it also offers a sampled logger for image load results. monitorUrls starts a
 * NetworkMonitor only for a non-empty list. run then samples each item by its numerator and
 * denominator, resolves the host, and fetches the URL with caching bypassed. It records the IP,
 * HTTP code, body byte count and elapsed milliseconds, and sends them through
 * StatsManager.logParamsEvent. reportImage is separate: it logs only URLs that carry the
 * _zyb_img_monitor_ query parameter and uses that parameter's value as the sampling probability.
 */
package com.baidu.homework.common.monitor;

import android.net.Uri;
import android.os.SystemClock;
import android.webkit.URLUtil;

import com.baidu.homework.common.net.model.v1.AppConfigDelay;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.NumberParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.net.OkHttpClientFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求监测
 */
public class NetworkMonitor extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once at construction and read only by run; each entry is one URL to probe together with
     * its sampling fraction.
     */
    private List<AppConfigDelay.UrlmonitorItem> items;

    private NetworkMonitor(List<AppConfigDelay.UrlmonitorItem> items) {
        this.items = items;
    }

    @Override
    public void run() {
        // When PatchProxy reports the call as supported, that result takes the place of this body.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String[] ips = new String[items.size()];
        int[] codes = new int[items.size()];
        long[] sizes = new long[items.size()];
        long[] durations = new long[items.size()];
        // Results start at -1, so any step that fails is reported as -1. For example, a host
        // lookup that throws leaves code, size and duration at -1 and sets the IP to "unknown".
        Arrays.fill(durations, -1);
        Arrays.fill(sizes, -1);
        Arrays.fill(codes, -1);
        // One 1 KB buffer is reused for every item; the body bytes are only counted, never kept.
        byte[] buf = new byte[1024]; // 1K
        for (int i = 0; i < items.size(); i++) {
            // With numerator 1 and denominator 10, the product lies in [0, 10) and passes about
            // one time in ten. An item that fails this check logs nothing.
            if (Math.random() * items.get(i).denominator <= items.get(i).numerator) {
                String url = items.get(i).url;
                if (URLUtil.isNetworkUrl(url)) {
                    InputStream in = null;
                    InetAddress address = null;
                    try {
                        Uri uri = Uri.parse(url);
                        // Resolving the host first lets the event carry an IP even when the
                        // request fails. A lookup that throws leaves address null, so the request
                        // is skipped.
                        address = InetAddress.getByName(uri.getHost());
                        ips[i] = address == null ? "null" : address.getHostAddress();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ips[i] = "unknown";
                    }
                    if (address != null) {
                        long begin = SystemClock.elapsedRealtime();
                        try {
                            Request request = new Request.Builder().url(url).cacheControl(new CacheControl.Builder().noCache().build()).build();
                            // A new client is built for each item, with 30 second timeouts and
                            // redirects followed. execute() blocks, which is why this work runs on
                            // its own thread.
                            Response response = OkHttpClientFactory.getInstance().createClientBuilder()
                                    .connectTimeout(30L, TimeUnit.SECONDS)
                                    .readTimeout(30L, TimeUnit.SECONDS)
                                    .followRedirects(true)
                                    .build().newCall(request).execute();
                            codes[i] = response.code();
                            if (response.isSuccessful()) {
                                in = response.body().byteStream();
                                // Size is the full body length, counted by draining the stream; it
                                // stays -1 for codes outside 2xx.
                                sizes[i] = 0;
                                int len;
                                while ((len = in.read(buf)) != -1) {
                                    sizes[i] += len;
                                }
                            } else {
                                response.close();
                            }
                            // Duration covers the request and the full body read. An IOException
                            // skips this line, so duration stays -1 while code may already be set.
                            durations[i] = (SystemClock.elapsedRealtime() - begin);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // Sent for every sampled network URL, whether the fetch succeeded or not.
                    StatsManager.logParamsEvent("MONITOR",
                            "url", url,
                            "ip", ips[i],
                            "code", String.valueOf(codes[i]),
                            "size", String.valueOf(sizes[i]),
                            "duration", String.valueOf(durations[i]));
                }
            }
        }
    }

    /**
     * items must be non-null; an empty list starts no thread.
     */
    public static void monitorUrls(List<AppConfigDelay.UrlmonitorItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, null, changeQuickRedirect, true, 14221, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (items.size() > 0) {
            new NetworkMonitor(items).start();
        }
    }

    public static void reportImage(String url, int code, long size, long duration) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(code), new Long(size), new Long(duration)}, null, changeQuickRedirect, true, 14222, new Class[]{String.class, Integer.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (url.contains("_zyb_img_monitor_")) {
            try {
                Uri uri = Uri.parse(url);
                // The parameter value is the report probability: with _zyb_img_monitor_=0.2, about
                // 20% of calls log. Any Throwable from parsing or logging is swallowed so the
                // caller is never disturbed.
                if (Math.random() <= NumberParser.parseFloat(uri.getQueryParameter("_zyb_img_monitor_"))) {
                    StatsManager.logParamsEvent("IMG_MONITOR", "url", url,
                            "code", String.valueOf(code),
                            "size", String.valueOf(size),
                            "duration", String.valueOf(duration));
                }
            } catch (Throwable ignore) {
            }
        }
    }
}
