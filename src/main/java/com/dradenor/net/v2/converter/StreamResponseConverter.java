/*
 * Hands the raw response body back as its byte stream without reading it, and keeps an instance
 * flag saying whether the caller should skip closing the body.
 */
package com.dradenor.net.v2.converter;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.net.v2.ResponseConverter;
import com.dradenor.net.v2.ResponseConverterHelper;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class StreamResponseConverter implements ResponseConverter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true, so a successfully returned stream is left open for its consumer; it turns false
     * only after byteStream() has failed, and nothing sets it back.
     */
    private boolean skipClose = true;

    @Override
    public final boolean canHandleResponse(ResponseBody response) {
        return ResponseConverterHelper.canHandle(this, response);
    }

    @Override
    public boolean skipClose() {
        return this.skipClose;
    }

    @Override
    @NonNull
    public Object convert(ResponseBody responseBody) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{responseBody}, this, changeQuickRedirect, false, 46411, new Class[]{ResponseBody.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return convertStream(responseBody);
    }

    @NonNull
    public InputStream convertStream(ResponseBody responseBody) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{responseBody}, this, changeQuickRedirect, false, 46410, new Class[]{ResponseBody.class}, InputStream.class);
        if (result.isSupported) {
            return (InputStream) result.result;
        }
        try {
            return responseBody.byteStream();
        } catch (Throwable e) {
            // Once opening the stream fails there is no stream for anyone to read, so skipClose()
            // now reports false; any Throwable is rethrown as IOException to fit convert's
            // signature.
            this.skipClose = false;
            throw new IOException(e);
        }
    }
}
