/*
 * Adds one global OkHttp interceptor, only once, that times each request whose URL passes
 * isMonitored and reports its url, method, code or error, and duration to the callback given to
 * init. init replaces the patterns and the callback under the object's lock, which isMonitored
 * also takes. intercept reads the volatile callback once per request, so passing a null callback
 * to init turns timing off for later requests.
 */
package com.syronix.perf;

import com.dradenor.net.interceptors.InterceptorRegisterHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Times the requests of the app's OkHttp clients whose URL matches one of the monitored patterns
 * and none of the excluded ones (whole-URL regular expressions; empty ones are skipped), and hands
 * each finished one to the callback. The timing interceptor goes into the clients built after init.
 */
public class HttpPerfManager {
    private static final HttpPerfManager INSTANCE = new HttpPerfManager();

    private final List<Pattern> includes = new ArrayList<>();
    private final List<Pattern> excludes = new ArrayList<>();
    /**
     * Volatile because interceptor threads read it without the lock that init holds while writing
     * it.
     */
    private volatile HttpPerfCallback callback;
    /**
     * Guards the registration so that calling init again only swaps the patterns and the callback
     * and never adds a second interceptor.
     */
    private boolean registered;

    public static HttpPerfManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String[] urlPatterns, String[] excludePatterns, HttpPerfCallback callback) {
        includes.clear();
        excludes.clear();
        compile(urlPatterns, includes);
        compile(excludePatterns, excludes);
        this.callback = callback;
        if (!registered) {
            registered = true;
            InterceptorRegisterHolder.getInstance().addGlobalInterceptorRegister(interceptors -> interceptors.add(this::intercept));
        }
    }

    private static void compile(String[] patterns, List<Pattern> into) {
        if (patterns == null) {
            return;
        }
        for (String pattern : patterns) {
            if (pattern != null && !pattern.isEmpty()) {
                into.add(Pattern.compile(pattern));
            }
        }
    }

    private synchronized boolean isMonitored(String url) {
        for (Pattern exclude : excludes) {
            if (exclude.matcher(url).matches()) {
                return false;
            }
        }
        for (Pattern include : includes) {
            if (include.matcher(url).matches()) {
                return true;
            }
        }
        return false;
    }

    private Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        // Copied once so that an init running during the request cannot change the listener
        // between the check and the report.
        HttpPerfCallback listener = callback;
        if (listener == null || !isMonitored(url)) {
            return chain.proceed(request);
        }
        HttpPerfData data = new HttpPerfData();
        data.put("url", url);
        data.put("method", request.method());
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            data.put("code", String.valueOf(response.code()));
            // Elapsed nanoseconds become whole milliseconds, so 250,400,000 ns is reported as
            // "250".
            data.put("duration", String.valueOf((System.nanoTime() - start) / 1000000L));
            listener.onRequestFinished(response.isSuccessful(), data);
            return response;
        } catch (IOException e) {
            data.put("duration", String.valueOf((System.nanoTime() - start) / 1000000L));
            data.put("error", e.getClass().getSimpleName());
            listener.onRequestFinished(false, data);
            // Rethrown after the report so that the caller sees the same failure it would see
            // without monitoring.
            throw e;
        }
    }
}
