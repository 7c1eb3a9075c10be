/*
 * Base for requests that keep the raw url in a field and normalize it on each getUrl call, and
 * that build form-encoded POST bodies from the post params. addMarker also works as a hook: the
 * cache-refresh marker sets the intermediate flag, and any queue-take marker calls prepareUrl,
 * which subclasses override to rewrite b0 before the url is read. Headers from the superclass are
 * merged into one reused map, and b reads a response body into bytes.
 */
package com.android.volley;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.HttpResponse;
import com.baidu.homework.common.net.UrlUtils;

public abstract class ParamsRequest<T> extends AppRequest<T> {
    //request地址，原始的Url字符串
    public String b0;
    /**
     * Set when the cache dispatcher delivers the cached reply of an entry that wants refreshing
     * (the network reply follows); the subclass clears it when it delivers that reply.
     */
    protected volatile boolean intermediate;

    public ParamsRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
        // The default policy is a SettableTimeoutRetryPolicy, whose timeout starts at 2500 ms and
        // can be changed later through d.
        setRetryPolicy(new SettableTimeoutRetryPolicy());
        this.b0 = url;
        e0 = new HashMap<>();
    }

    @Override
    public final void addMarker(String tag) {
        super.addMarker(tag);
        // The constant is on the left, so a null tag is simply not matched.
        if ("cache-hit-refresh-needed".equals(tag)) {
            intermediate = true;
        }
        // 从队列取出时准备url
        if (tag != null && tag.endsWith("-queue-take")) {
            // This runs once for each marker ending in "-queue-take". If a request is taken from
            // two queues, for example a cache queue and then a network queue, prepareUrl runs
            // twice, so overrides must cope with being called again on an already prepared b0.
            prepareUrl();
        }
    }

    public byte[] b(HttpResponse response) throws IOException {
        // A missing body yields an empty array, not null.
        if (response.getContentBytes() != null) {
            // Bytes that are already buffered are returned first. The stream is read only when no
            // bytes are held.
            return response.getContentBytes();
        }
        if (response.getContent() == null) {
            return new byte[0];
        }
        // Try-with-resources closes the stream both after a full read and when read throws.
        try (java.io.InputStream in = response.getContent()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    //配置url参数拼装, 提供修改的方法
    @Override
    public void prepareUrl() {
    }

    @Override
    public void deliverCancel() {

    }

    @Override
    public void deliverDownloadProgress(long bytesTransferred, long totalSize) {

    }

    //存储每次调用getHeaders的结果，复用同一个HashMap
    public final HashMap<String, String> e0;

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // e0 is never cleared, so keys from earlier calls stay in the map. A header the superclass
        // stops returning is still sent, and the caller receives this shared map rather than a
        // fresh one.
        e0.putAll(headers);
        return e0;
    }

    @Override
    public final byte[] getPostBody() throws AuthFailureError {
        Map<String, String> postParams = getPostParams();
        if (postParams != null && postParams.size() > 0) {
            String paramsEncoding = getPostParamsEncoding();
            StringBuilder encodedParams = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : postParams.entrySet()) {
                    // 跳过被忽略的参数
                    if (UrlUtils.isIgnoredKey(entry.getKey())) {
                        continue;
                    }
                    encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                    // Every pair ends with '&', so {a=1, b=2} encodes as "a=1&b=2&", in the map's
                    // iteration order. If every key is ignored, the result is an empty array, not
                    // null.
                    encodedParams.append('&');
                }
                return encodedParams.toString().getBytes(paramsEncoding);
            } catch (UnsupportedEncodingException uee) {
                throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
            }
        }
        // Null means there is no body, whether the params map is null or empty.
        return null;
    }

    @Override
    final public String getUrl() {
        // setUrl stores the raw string, and normalization happens again on every read.
        return UrlUtils.normalizeUrl(b0);
    }

    @Override
    public void setUrl(String url) throws IllegalStateException {
        this.b0 = url;
    }
}
