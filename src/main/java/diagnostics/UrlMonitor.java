/*
 * Probes a list of configured URLs on a background thread and samples each one by its
 * numerator/denominator ratio. It logs one MONITOR event per sampled network URL, with the
 * resolved IP, HTTP status, body size and elapsed time. items must be assigned before start() and
 * is read by index throughout run. For each chosen URL the host is resolved first, and only when
 * that succeeds is a fresh OkHttp client built and a request sent.
 */
package diagnostics;

import android.net.Uri;
import android.os.SystemClock;
import android.webkit.URLUtil;

import com.baidu.homework.common.net.model.v1.AppConfigDelay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.net.OkHttpClientFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.stat2.StatisticsLogger;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class UrlMonitor extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<AppConfigDelay.UrlmonitorItem> items;

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16871, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String[] ip = new String[this.items.size()];
        long[] by = new long[this.items.size()];
        long[] du = new long[this.items.size()];
        int[] cd = new int[this.items.size()];
        // A -1 in a slot means that step never completed: no response for cd, no successful body
        // for by, an exception for du.
        Arrays.fill(du, -1L);
        Arrays.fill(by, -1L);
        Arrays.fill(cd, -1);
        // A single 1 KB buffer is reused for every URL, since only the byte counts are kept.
        byte[] buf = new byte[1024];
        int i = 0;
        while (i < this.items.size()) {
            // Example: numerator 1 and denominator 10 give Math.random()*10 in [0,10), so the URL
            // is probed when that value is at most 1, about one run in ten. Items that are not
            // sampled or are not network URLs produce no event at all.
            String url = this.items.get(i).url;
            // 按 numerator / denominator 的比例抽样
            if (Math.random() * this.items.get(i).denominator > (double) this.items.get(i).numerator) {
            } else if (!URLUtil.isNetworkUrl(url)) {
            } else {
                InputStream is = null;
                InetAddress inetAddress = null;
                try {
                    inetAddress = InetAddress.getByName(Uri.parse(url).getHost());
                    ip[i] = inetAddress == null ? "null" : inetAddress.getHostAddress();
                } catch (Exception e) {
                    e.printStackTrace();
                    ip[i] = "unknown";
                }
                // A failed lookup skips the request, so the event carries ip "unknown" with code,
                // size and duration all -1.
                if (inetAddress != null) {
                    // The timer starts before the client is built and stops after the body is
                    // fully read, so duration covers client setup, connection, redirects and
                    // download.
                    long startTime = SystemClock.elapsedRealtime();
                    try {
                        final OkHttpClient.Builder clientBuilder = OkHttpClientFactory.getInstance().createClientBuilder();
                        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
                        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
                        clientBuilder.followRedirects(true);
                        final OkHttpClient client = clientBuilder.build();
                        final Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        final CacheControl.Builder cacheBuilder = new CacheControl.Builder();
                        // noCache makes the request validate with the server instead of being
                        // answered from a cached copy.
                        cacheBuilder.noCache();
                        requestBuilder.cacheControl(cacheBuilder.build());
                        final Response info = client.newCall(requestBuilder.build()).execute();
                        final int code = info.code();
                        cd[i] = code;
                        // Size is counted only when info.isSuccessful() is true; otherwise it stays -1.
                        if (info.isSuccessful()) {
                            is = info.body().byteStream();
                            by[i] = 0L;
                            int n;
                            while ((n = is.read(buf)) != -1) {
                                by[i] += n;
                            }
                        } else {
                            info.close();
                        }
                        final long endTime = SystemClock.elapsedRealtime();
                        du[i] = endTime - startTime;
                    } catch (IOException iOException) {
                        iOException.printStackTrace();
                    } finally {
                        // A successful body stream is closed here whether or not reading finished;
                        // an unsuccessful response was already closed above.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException iOException2) {
                                iOException2.printStackTrace();
                            }
                        }
                    }
                }
                StatisticsLogger.logEvent("MONITOR", "url" , url , "ip" , ip[i] , "code" , String
                        .valueOf(cd[i]) , "size" , String
                        .valueOf(by[i]) , "duration" , String
                        .valueOf(du[i]));
            }
            ++i;
        }
    }
}
