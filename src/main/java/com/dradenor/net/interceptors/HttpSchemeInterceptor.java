package com.dradenor.net.interceptors;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;

import app.cronet.PageLoadCallback;
import app.cronet.ShareListenerAdapter;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpSchemeInterceptor implements Interceptor {

    /**
     * A handler may return the same request or a rebuilt one, and whatever it returns is what the
     * next handler receives.
     */
    public interface IHttpSchemeHandler {
        Request handleRequest(Request request);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled once in the constructor and only read afterwards, and the order is significant
     * because logging must see the URL before it is rewritten.
     */
    private final ArrayList<IHttpSchemeHandler> mHandlers;

    public HttpSchemeInterceptor(int level, PageLoadCallback stat) {
        mHandlers = createHandlers(level, stat);
    }

    private ArrayList<IHttpSchemeHandler> createHandlers(int level, PageLoadCallback stat) {
        // When PatchProxy.isSupport reports a redirect for this method, the body is skipped and
        // the dispatched result is returned instead; every method here opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{level, stat}, this, changeQuickRedirect, false, 46272, new Class[]{int.class, PageLoadCallback.class}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{level, stat}, this, changeQuickRedirect, false, 46272, new Class[]{int.class, PageLoadCallback.class}, ArrayList.class);
        }
        ArrayList<IHttpSchemeHandler> result = new ArrayList<>();
        // Levels are cumulative, so a level of 0 or below yields an empty list and http requests
        // pass through unchanged.
        if (level >= 1) {
            result.add(new LogHandler(stat, level));
        }
        if (level >= 2) {
            result.add(new SchemeReplaceHandler());
        }
        return result;
    }

    public class LogHandler implements IHttpSchemeHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final PageLoadCallback mStat;
        private final int mLevel;

        public LogHandler(PageLoadCallback stat, int level) {
            mStat = stat;
            mLevel = level;
        }

        @Override
        public Request handleRequest(Request request) {
            if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 46275, new Class[]{Request.class}, Request.class)) {
                return (Request) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 46275, new Class[]{Request.class}, Request.class);
            }
            // The request itself is returned untouched, so this handler only adds side effects.
            stat(request);
            return request;
        }

        private void stat(Request request) {
            if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 46276, new Class[]{Request.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{request}, this, changeQuickRedirect, false, 46276, new Class[]{Request.class}, Void.TYPE);
                return;
            }
            ShareListenerAdapter.checkUrl(request.url().toString());
            String.valueOf(mLevel);
            mStat.report();
        }
    }

    public class SchemeReplaceHandler implements IHttpSchemeHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so only createHandlers can build one.
         */
        private SchemeReplaceHandler() {
        }

        @Override
        public Request handleRequest(Request request) {
            if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 46277, new Class[]{Request.class}, Request.class)) {
                return (Request) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 46277, new Class[]{Request.class}, Request.class);
            }
            // Rebuild the request with its URL switched to https
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            // Only the scheme changes, and host, path and query are carried over by newBuilder.
            urlBuilder.scheme("https");
            HttpUrl httpsUrl = urlBuilder.build();
            // request.newBuilder keeps the method, headers and body, so only the URL differs in
            // the returned request.
            Request.Builder builder = request.newBuilder();
            builder.url(httpsUrl);
            return builder.build();
        }
    }

    private Request handleRequest(Request request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 46274, new Class[]{Request.class}, Request.class)) {
            return (Request) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 46274, new Class[]{Request.class}, Request.class);
        }
        // Handlers run in list order, and each result replaces request before the next call.
        for (int i = 0; i < mHandlers.size(); i++) {
            request = mHandlers.get(i).handleRequest(request);
        }
        return request;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, 46273, new Class[]{Chain.class}, Response.class)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, 46273, new Class[]{Chain.class}, Response.class);
        }
        Request request = chain.request();
        // HttpUrl keeps its scheme as lowercase "http" or "https", so https requests skip the
        // handlers entirely.
        if (request.url().scheme().equals("http")) {
            request = handleRequest(request);
        }
        // The response returned is for the possibly rewritten request, not for the original http
        // one.
        return chain.proceed(request);
    }
}
