/*
 * Runs one HTTP attempt through Cronet and hands it back as an OkHttp Response. execute copies the
 * request's method, headers and body into a UrlRequest, starts it on the engine holder's scheduler
 * and blocks until the callback reports the response head, a failure or a cancel. The callback
 * runs on that scheduler and shares state with the caller through the volatile fields and the
 * stream's finished and error fields, opening the two condition variables to wake a thread in
 * execute or in a body read. The returned body reads lazily from streamAllocation, and release
 * cancels an unfinished request and wakes every waiter.
 */
package app.cronet;

import android.os.ConditionVariable;

import com.dradenor.infra.step.StepRecorder;
import com.dradenor.org.chromium.net.CronetEngine;
import com.dradenor.org.chromium.net.CronetException;
import com.dradenor.org.chromium.net.UploadDataProviders;
import com.dradenor.org.chromium.net.UrlRequest;
import com.dradenor.org.chromium.net.UrlResponseInfo;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.Okio;

/**
 * One attempt of a request that RetryInterceptor sends through the Cronet engine: it starts the
 * UrlRequest, waits for the response head, and hands the body on as a CronetInputStream
 * (streamAllocation) that reads from the UrlRequest.
 */
public final class RetryCall {

    /** The timeouts of the attempt, taken from the client. */
    public static final class Config {
        public final long readTimeout;

        public Config(long readTimeout) {
            this.readTimeout = readTimeout;
        }
    }

    public final OkHttpClient client;
    public final Request request;
    public final int attempt;
    public final RetryInterceptor retryInterceptor;
    public final InterceptorAdapter interceptorAdapter;
    public final StepRecorder tracer;
    public final Config config;
    public final CronetInputStream streamAllocation;
    /** Opened by each read callback; closes again once a waiting read has woken. */
    public final ConditionVariable readCondition = new ConditionVariable() {
        @Override
        public boolean block(long timeoutMs) {
            // Closing after every wait, whether woken or timed out, makes the next block wait for
            // a fresh open; the return value still tells which of the two happened.
            boolean opened = super.block(timeoutMs);
            close();
            return opened;
        }
    };
    /**
     * Never closed again: once the head, a failure, success or release has opened it, later waits
     * return at once.
     */
    public final ConditionVariable responseCondition = new ConditionVariable();
    /**
     * Written on the Cronet callback thread and read on the calling thread, hence volatile.
     */
    public volatile UrlRequest urlRequest;
    public volatile UrlResponseInfo responseInfo;
    public volatile IOException failure;

    public RetryCall(OkHttpClient client, Request request, int attempt, RetryInterceptor retryInterceptor,
                     InterceptorAdapter interceptorAdapter, StepRecorder tracer) {
        this.client = client;
        this.request = request;
        this.attempt = attempt;
        this.retryInterceptor = retryInterceptor;
        this.interceptorAdapter = interceptorAdapter;
        this.tracer = tracer;
        // The read timeout is in milliseconds, as the client's readTimeoutMillis gives it.
        this.config = new Config(client.readTimeoutMillis());
        this.streamAllocation = new CronetInputStream(this);
    }

    public Response execute() throws IOException {
        CronetEngine engine = CronetEngineHolder.INSTANCE.engine;
        if (engine == null) {
            throw new IOException("Cronet engine unavailable");
        }
        // execute reads the canceled flag only here, before anything is built.
        if (interceptorAdapter.canceled) {
            throw new IOException("Canceled");
        }
        ScheduledExecutorService executor = CronetEngineHolder.INSTANCE.getScheduler();
        UrlRequest.Builder builder = engine.newUrlRequestBuilder(request.url().toString(), new Callback(), executor);
        builder.setHttpMethod(request.method());
        Headers headers = request.headers();
        // Headers are copied by index, so repeated names keep every value in their order.
        for (int i = 0; i < headers.size(); i++) {
            builder.addHeader(headers.name(i), headers.value(i));
        }
        RequestBody body = request.body();
        if (body != null) {
            MediaType contentType = body.contentType();
            // The body's media type is added only when the request sets no Content-Type of its
            // own.
            if (contentType != null && request.header("Content-Type") == null) {
                builder.addHeader("Content-Type", contentType.toString());
            }
            // The whole body is written into memory and uploaded as one byte array; an IOException
            // from writeTo leaves execute before the request starts.
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            builder.setUploadDataProvider(UploadDataProviders.create(buffer.readByteArray()), executor);
        }
        builder.setRequestFinishedListener(new RequestMetricsListener(this, executor));
        urlRequest = builder.build();
        tracer.step("10.0");
        urlRequest.start();
        // Waits for the response head, at most the call timeout RetryInterceptor derived (0 = none).
        if (!responseCondition.block(retryInterceptor.getCallTimeoutMillis())) {
            // On timeout, release cancels the unfinished request and wakes any reader before the
            // error is thrown.
            release();
            throw new IOException("Cronet call timeout");
        }
        // onFailed and onCanceled also open responseCondition, so failure has to be checked before
        // the head is used.
        if (failure != null) {
            throw failure;
        }
        return buildResponse(responseInfo);
    }

    private Response buildResponse(UrlResponseInfo info) {
        Headers.Builder headers = new Headers.Builder();
        List<Map.Entry<String, String>> list = info.getAllHeadersAsList();
        for (Map.Entry<String, String> entry : list) {
            // addUnsafeNonAscii lets header values with non-ASCII characters through instead of
            // throwing.
            headers.addUnsafeNonAscii(entry.getKey(), entry.getValue());
        }
        Headers responseHeaders = headers.build();
        Protocol protocol = Protocol.HTTP_1_1;
        String negotiated = info.getNegotiatedProtocol();
        // A negotiated name such as "h2" maps to HTTP_2; a null or empty one keeps HTTP/1.1.
        if (negotiated != null && !negotiated.isEmpty()) {
            try {
                protocol = Protocol.get(negotiated);
            } catch (IOException e) {
                // Cronet names QUIC versions Protocol does not know; they stay HTTP/1.1 here.
            }
        }
        String type = responseHeaders.get("Content-Type");
        String length = responseHeaders.get("Content-Length");
        long contentLength = -1;
        // A missing or unparsable Content-Length gives -1, an unknown length; a value of " 512 "
        // is trimmed and read as 512.
        if (length != null) {
            try {
                contentLength = Long.parseLong(length.trim());
            } catch (NumberFormatException e) {
                contentLength = -1;
            }
        }
        // The body wraps streamAllocation without reading it, so bytes are pulled from the
        // UrlRequest only as the caller reads.
        ResponseBody responseBody = ResponseBody.create(type != null ? MediaType.parse(type) : null,
                contentLength, Okio.buffer(Okio.source(streamAllocation)));
        return new Response.Builder()
                .request(request)
                .protocol(protocol)
                .code(info.getHttpStatusCode())
                .message(info.getHttpStatusText() != null ? info.getHttpStatusText() : "")
                .headers(responseHeaders)
                .body(responseBody)
                .build();
    }

    /** Ends the attempt: cancels the UrlRequest unless it already finished, and wakes any waiter. */
    public void release() {
        UrlRequest current = urlRequest;
        // A request that already succeeded or failed is not canceled again; onSucceeded and fail
        // set the finished flag.
        if (current != null && !streamAllocation.finished) {
            current.cancel();
        }
        // Both conditions open, so a thread waiting in execute or in a body read returns.
        responseCondition.open();
        readCondition.open();
    }

    private void fail(IOException error) {
        // The error is stored on the stream and finished is set before waking, so a woken reader
        // or execute sees the failure rather than a partial result.
        failure = error;
        streamAllocation.error = error;
        streamAllocation.finished = true;
        responseCondition.open();
        readCondition.open();
    }

    private final class Callback extends UrlRequest.Callback {
        @Override
        public void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) {
            // Every redirect is followed, with no limit checked here.
            request.followRedirect();
        }

        @Override
        public void onResponseStarted(UrlRequest request, UrlResponseInfo info) {
            // responseInfo is set before the condition opens, so execute can read it once woken.
            responseInfo = info;
            tracer.step("10.2");
            responseCondition.open();
        }

        @Override
        public void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) {
            // Only wakes the reader; this callback does nothing with the buffer itself.
            readCondition.open();
        }

        @Override
        public void onSucceeded(UrlRequest request, UrlResponseInfo info) {
            // finished is set before waking, so a woken reader sees the end of the body;
            // responseCondition opens as well in case execute still waits.
            streamAllocation.finished = true;
            responseCondition.open();
            readCondition.open();
        }

        @Override
        public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
            fail(error);
        }

        @Override
        public void onCanceled(UrlRequest request, UrlResponseInfo info) {
            // A cancel, including one made by release, reaches the caller as an IOException with
            // the message Canceled.
            fail(new IOException("Canceled"));
        }
    }
}
