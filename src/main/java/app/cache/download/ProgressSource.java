/*
 * Counts the bytes read through a forwarding okio source and, after every read, reports the
 * running total together with the response body's content length. The total is held in this
 * object, so one instance follows one body from its first read to its end.
 */
package app.cache.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

import org.jetbrains.annotations.NotNull;

import app.config3.DownloadCallback;

public final class ProgressSource extends ForwardingSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProgressResponseBody responseBody;
    /**
     * This is the sum of bytes returned by all reads so far; for example, reads of 8192 and then
     * 3000 bytes leave 11192.
     */
    public long bytesRead = 0L;

    public ProgressSource(ProgressResponseBody responseBody, BufferedSource source) {
        super(source);
        this.responseBody = responseBody;
    }

    @Override
    public final long read(@NotNull Buffer sink, long byteCount) throws IOException {
        Object[] objArr = new Object[]{sink, new Long(byteCount)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Long.TYPE;
        Class[] clsArr = new Class[]{Buffer.class, cls};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 41680, clsArr, cls);
        if (proxy.isSupported) {
            return ((Number) proxy.result).longValue();
        }
        long read = super.read(sink, byteCount);
        // end of stream (-1) adds nothing to the running total
        this.bytesRead += read != -1 ? read : 0;
        DownloadCallback downloadCallback = this.responseBody.listener;
        if (downloadCallback != null) {
            // Progress is reported after every call, including the final end-of-stream read, which
            // repeats the last total. OkHttp's contentLength returns -1 when the size is unknown,
            // so that value can appear as the total.
            downloadCallback.onProgress(this.bytesRead, this.responseBody.delegate.contentLength());
        }
        return read;
    }
}
