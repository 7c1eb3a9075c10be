/*
 * Wraps an OkHttp ResponseBody so that reading it reports download progress. Content length and
 * media type come straight from the wrapped body. source() builds a buffered reader over a
 * ProgressSource that forwards to the wrapped body's source and sends running byte counts to the
 * DownloadCallback. Each method checks PatchProxy first.
 */
package app.cache.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import app.config3.DownloadCallback;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class ProgressResponseBody extends ResponseBody {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built on the first call to source() and reused afterwards, so every caller reads the same
     * stream and the progress count is not restarted.
     */
    public BufferedSource bufferedSource;
    public final ResponseBody delegate;
    /**
     * May be null; ProgressSource checks it before every progress report.
     */
    public final DownloadCallback listener;

    public ProgressResponseBody(ResponseBody responseBody, DownloadCallback downloadCallback) {
        this.delegate = responseBody;
        this.listener = downloadCallback;
    }

    @Override
    public final long contentLength() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41677, new Class[0], Long.TYPE);
        return proxy.isSupported ? ((Number) proxy.result).longValue() : this.delegate.contentLength();
    }

    @Override
    public final MediaType contentType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41676, new Class[0], MediaType.class);
        return !proxy.isSupported ? this.delegate.contentType() : (MediaType) proxy.result;
    }

    @Override
    public final BufferedSource source() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41678, new Class[0], BufferedSource.class);
        if (proxy.isSupported) {
            return (BufferedSource) proxy.result;
        }
        if (bufferedSource == null) {
            BufferedSource source = this.delegate.source();
            PatchProxyResult sourceProxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 41679, new Class[]{Source.class}, Source.class);
            // The ProgressSource keeps a reference to this body so that, during reads, it can
            // reach the listener and the wrapped body's content length.
            bufferedSource = Okio.buffer(sourceProxy.isSupported ? (Source) sourceProxy.result : new ProgressSource(this, source));
        }
        return bufferedSource;
    }
}
