/*
 * Runs one OkHttp request a single time, either synchronously through execute or asynchronously
 * through enqueue. It turns the raw response into a Response<T> through a ResponseConverter. The
 * underlying okhttp3.Call is created lazily under this object's lock and cached. A failure to
 * create it is cached too, so later attempts fail the same way. The executed flag, guarded by the
 * same lock, makes a second execute or enqueue throw. Cancellation sets a volatile flag that is
 * checked once the raw call exists, so a cancel that races with the start still reaches the raw
 * call.
 */
package com.dradenor.net.v2;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;

import java.io.IOException;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import okio.Buffer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public final class OkHttpCall<T> implements Call<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Request request;
    private final OkHttpClient client;
    private final ResponseConverter<T> responseConverter;

    /**
     * Created at most once, and read and written only under the lock.
     */
    private @Nullable okhttp3.Call rawCall;
    /**
     * Set when creating rawCall threw; from then on the same throwable is reported instead of
     * retrying.
     */
    private @Nullable Throwable creationFailure;
    /**
     * Set by the first execute or enqueue under the lock, and never reset.
     */
    private boolean executed;

    /**
     * Volatile so that cancel can set it without the lock, and execute or enqueue see it after
     * creating the raw call.
     */
    private volatile boolean canceled;

    public OkHttpCall(Request request, OkHttpClient client, @NonNull ResponseConverter<T> responseConverter) {
        this.request = request;
        this.client = client;
        this.responseConverter = responseConverter;
    }

    @Override
    public synchronized Request request() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46364, new Class[0], Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }
        // This creates and caches the raw call if needed, but does not mark the call as executed.
        // A cached IOException from creation comes back wrapped in a RuntimeException.
        try {
            return getRawCall().request();
        } catch (IOException e) {
            throw new RuntimeException("Unable to create request.", e);
        }
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 46366, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        Objects.requireNonNull(callback, "callback == null");

        okhttp3.Call call;
        Throwable failure;

        // Marking the call executed and creating the raw call happen in one critical section, so
        // two concurrent starts cannot both send a request.
        synchronized (this) {
            if (executed) throw new IllegalStateException("Already executed.");
            executed = true;

            call = rawCall;
            failure = creationFailure;
            if (call == null && failure == null) {
                try {
                    call = rawCall = createRawCall();
                } catch (Throwable t) {
                    // Any throwable is kept, so later calls to request() rethrow it through
                    // getRawCall.
                    failure = creationFailure = t;
                }
            }
        }

        // Creation failures reach the callback's onFailure rather than being thrown to the caller.
        if (failure != null) {
            callFailure(callback, failure);
            return;
        }

        // This runs after the raw call exists. If cancel ran earlier it found no raw call, so
        // cancelling here is what stops the request.
        if (canceled) {
            call.cancel();
        }

        call.enqueue(new okhttp3.Callback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 46377, new Class[]{okhttp3.Call.class, okhttp3.Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                Response<T> response1;
                // Only parsing is inside the try, so an exception thrown by callback.onResponse
                // propagates to OkHttp instead of reaching onFailure.
                try {
                    response1 = parseResponse(response);
                } catch (Throwable t) {
                    callFailure(callback, t);
                    return;
                }
                    callback.onResponse(OkHttpCall.this, response1);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 46378, new Class[]{okhttp3.Call.class, IOException.class}, Void.TYPE).isSupported) {
                    return;
                }
                callFailure(callback, e);
            }
        });
    }

    private void callFailure(Callback<T> callback, Throwable t) {
        if (PatchProxy.proxy(new Object[]{callback, t}, this, changeQuickRedirect, false, 46367, new Class[]{Callback.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // An exception from the callback's own onFailure is reported and swallowed, so it does not
        // escape to whoever invoked callFailure.
        try {
            callback.onFailure(this, t);
        } catch (Throwable t2) {
            ExceptionReporter.report(t2);
        }
    }

    @Override
    public Response<T> execute() throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46368, new Class[0], Response.class);
        if (result.isSupported) {
            return (Response<T>) result.result;
        }
        okhttp3.Call call;

        synchronized (this) {
            if (executed) throw new IllegalStateException("Already executed.");
            executed = true;

            // Unlike in enqueue, creation errors here are thrown to the caller, and the executed
            // flag stays set.
            call = getRawCall();
        }

        if (canceled) {
            call.cancel();
        }

        // This blocks the calling thread until the response arrives; network errors propagate as
        // IOException.
        return parseResponse(call.execute());
    }

    @GuardedBy("this")
    private okhttp3.Call getRawCall() throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46365, new Class[0], okhttp3.Call.class);
        if (result.isSupported) {
            return (okhttp3.Call) result.result;
        }
        // The checks run in order: the cached call first, then the cached failure rethrown as its
        // own type, then a first creation attempt.
        okhttp3.Call call = rawCall;
        if (call != null) return call;

        Throwable failure = creationFailure;
        if (failure != null) {
            if (failure instanceof IOException) {
                throw (IOException) failure;
            } else if (failure instanceof RuntimeException) {
                throw (RuntimeException) failure;
            } else {
                throw (Error) failure;
            }
        }

        try {
            return rawCall = createRawCall();
        } catch (RuntimeException | Error | IOException e) {
            // Caching the failure makes every later call fail the same way without calling newCall
            // again.
            creationFailure = e;
            throw e;
        }
    }

    private okhttp3.Call createRawCall() throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46369, new Class[0], okhttp3.Call.class);
        if (result.isSupported) {
            return (okhttp3.Call) result.result;
        }
        return client.newCall(request);
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46374, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is set before rawCall is read. Whichever of cancel and enqueue or execute runs
        // first, one of them then cancels the raw call.
        canceled = true;

        okhttp3.Call call;
        synchronized (this) {
            call = rawCall;
        }
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46375, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // The flag alone is enough to answer true. Otherwise the answer comes from the raw call,
        // which can also report being cancelled on its own.
        if (canceled) {
            return true;
        }
        synchronized (this) {
            return rawCall != null && rawCall.isCanceled();
        }
    }

    @Override public synchronized boolean isExecuted() {
        return executed;
    }

    public Response<T> parseResponse(okhttp3.Response rawResponse) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rawResponse}, this, changeQuickRedirect, false, 46371, new Class[]{okhttp3.Response.class}, Response.class);
        if (result.isSupported) {
            return (Response<T>) result.result;
        }
        ResponseBody rawBody = rawResponse.body();

        // copy of the raw response without its body
        okhttp3.Response.Builder rawBuilder = rawResponse.newBuilder();
        // The body is stripped so that the returned Response never holds the raw stream; the body
        // is handled separately below.
        rawBuilder.body(null);
        okhttp3.Response rawForBuild = rawBuilder.build();

        int code = rawForBuild.code();
        // A status outside 2xx has its error body read fully into memory first, so it stays usable
        // after the raw body is closed in finally. For example, a 404 yields Response.error with a
        // buffered body.
        if (code < 200 || code >= 300) {
            try {
                return Response.error(buffer(rawBody), rawForBuild);
            } finally {
                safeClose(rawBody);
            }
        }

        // These two statuses skip the converter and yield a success with a null body.
        if (code == 204 || code == 205) {
            safeClose(rawBody);
            return Response.success(null, rawForBuild);
        }

        try {
            // For any other 2xx status the converter reads the body.
            T body = responseConverter.convert(rawBody);
            return Response.success(body, rawForBuild);
        } finally {
            // When skipClose is true the body is left open, and closing it falls to whoever holds
            // it after conversion.
            if (!responseConverter.skipClose()){
                safeClose(rawBody);
            }
        }
    }

    private void safeClose(ResponseBody body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 46372, new Class[]{ResponseBody.class}, Void.TYPE).isSupported) {
            return;
        }
        // A response without a body is tolerated.
        if (body != null) {
            body.close();
        }
    }

    public static ResponseBody buffer(final ResponseBody body) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{body}, null, changeQuickRedirect, true, 46370, new Class[]{ResponseBody.class}, ResponseBody.class);
        if (result.isSupported) {
            return (ResponseBody) result.result;
        }
        // This reads the whole source, so the entire error body is held in memory. The copy keeps
        // the original content type and length.
        Buffer buffer = new Buffer();
        body.source().readAll(buffer);

        return ResponseBody.create(body.contentType(), body.contentLength(), buffer);
    }

    /**
     * A test hook that only delegates to parseResponse.
     */
    @VisibleForTesting public Response<T> testParseResponse(okhttp3.Response rawResponse) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rawResponse}, this, changeQuickRedirect, false, 46373, new Class[]{okhttp3.Response.class}, Response.class);
        if (result.isSupported) {
            return (Response<T>) result.result;
        }
        return parseResponse(rawResponse);
    }
}
