/*
 * Loads an image for Glide over a Volley RequestQueue. loadData asks the PopType for a byte-array
 * request and then queues it. It passes the URL string, Glide's callback, the priority mapped onto
 * Volley's and the GlideUrl's headers. The request itself reports success or failure to that
 * callback. cancel reaches the same request through a volatile field, so a cancel made on another
 * thread sees the request that loadData stored.
 */
package com.baidu.homework.common.net.img.glide;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * Glide's fetcher of an image URL through the Volley queue: the request that its PopType makes is
 * added to the queue, and its bytes reach Glide as a stream.
 */
public class UrlFetcher implements DataFetcher<InputStream> {

    /** Makes a plain GET of the URL with the given headers and priority. */
    public static final PopType DEFAULT_POP_TYPE = new PopType() {
        @Override
        public Request<byte[]> fetch(String url, final DataFetcher.DataCallback<? super InputStream> callback, final Request.Priority pop, final Map<String, String> headers) {
            // Volley's error listener is wired to onLoadFailed, so a failed load reaches Glide
            // with the Volley error as its exception.
            return new Request<byte[]>(Request.Method.GET, url, error -> callback.onLoadFailed(error)) {
                @Override
                protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                    // Keeps the raw body and takes cache rules from the response's own headers; no
                    // image decoding happens here.
                    return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                }

                @Override
                protected void deliverResponse(byte[] response) {
                    // Hands Glide the whole body at once as an in-memory stream.
                    callback.onDataReady(new ByteArrayInputStream(response));
                }

                @Override
                public Map<String, String> getHeaders() {
                    // Returns the map given to fetch, which loadData takes from the GlideUrl.
                    return headers;
                }

                @Override
                public Priority getPriority() {
                    return pop;
                }
            };
        }
    };

    private final RequestQueue requestQueue;
    private final GlideUrl url;
    private final PopType popType;
    /**
     * Null until loadData runs; it is volatile because cancel reads it separately from the write.
     */
    private volatile Request<byte[]> request;

    public UrlFetcher(RequestQueue requestQueue, GlideUrl url, PopType popType) {
        this.requestQueue = requestQueue;
        this.url = url;
        this.popType = popType;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        // Each call builds a new request and overwrites the field, so cancel reaches only the most
        // recent one.
        request = popType.fetch(url.toStringUrl(), callback, toVolleyPriority(priority), url.getHeaders());
        requestQueue.add(request);
    }

    private static Request.Priority toVolleyPriority(Priority priority) {
        switch (priority) {
            case IMMEDIATE:
                return Request.Priority.IMMEDIATE;
            case HIGH:
                return Request.Priority.HIGH;
            case LOW:
                return Request.Priority.LOW;
            // Glide's NORMAL, and any value not listed above, maps to Volley's NORMAL.
            default:
                return Request.Priority.NORMAL;
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
        // The field is read into a local once, so the null check and the cancel act on the same
        // request. Before loadData it is null, and cancel then does nothing.
        Request<byte[]> current = request;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
