/*
 * Reads a JSON response body fully into a string and rejects it with ResponseContentErrorCompact
 * when its error number is non-zero; otherwise it hands back the same text as an in-memory stream.
 * canHandleResponse accepts only bodies whose content type is application/json, and convert simply
 * returns the stream from convertStream.
 */
package com.dradenor.net.v2.converter;

import androidx.annotation.NonNull;

import com.baidu.homework.common.net.ErrorCode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.net.v2.ResponseConverter;
import com.dradenor.net.v2.ResponseConverterHelper;
import com.dradenor.net.v2.error.ResponseContentErrorCompact;

import app.network2.ResponseChecker;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class StreamErrorCheckResponseConverter implements ResponseConverter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final MediaType JSON_TYPE;

    static {
        // Parsed once at class load; the result is shared by every instance through JSON_TYPE.
        MediaType mediaType = null;
        try {
            mediaType = MediaType.parse("application/json");
        } catch (IllegalArgumentException e) {
            // leave the JSON type unset
        }
        JSON_TYPE = mediaType;
    }

    private boolean isJsonResponse(MediaType mime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mime}, this, changeQuickRedirect, false, 46406, new Class[]{MediaType.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mime == null) {
            return false;
        }
        // Parameters such as charset are not compared, so application/json; charset=utf-8 still
        // matches.
        String str = mime.type();
        MediaType mediaType = JSON_TYPE;
        // Type and subtype must equal those of JSON_TYPE; a null mime never matches.
        return str.equals(mediaType.type()) && mime.subtype().equals(mediaType.subtype());
    }

    @Override
    public boolean canHandleResponse(ResponseBody response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 46407, new Class[]{ResponseBody.class}, Boolean.TYPE);
        return result.isSupported ? (Boolean) result.result : isJsonResponse(response.contentType());
    }

    @Override
    public final boolean skipClose() {
        return ResponseConverterHelper.shouldSkipClose(this);
    }

    @Override
    @NonNull
    public Object convert(ResponseBody responseBody) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{responseBody}, this, changeQuickRedirect, false, 46409, new Class[]{ResponseBody.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return convertStream(responseBody);
    }

    @NonNull
    public InputStream convertStream(ResponseBody responseBody) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{responseBody}, this, changeQuickRedirect, false, 46408, new Class[]{ResponseBody.class}, InputStream.class);
        if (result.isSupported) {
            return (InputStream) result.result;
        }
        // string() consumes the whole body, so it cannot be read again; the returned stream is
        // built from this copy.
        String string = responseBody.string();
        // If the ResponseChecker redirect is supported, the error check is skipped and the text is
        // returned unchecked.
        if (!PatchProxy.proxy(new Object[]{string}, null, ResponseChecker.changeQuickRedirect, true, 17351, new Class[]{String.class}, Void.TYPE).isSupported) {
            ErrorCode errorCode = null;
            try {
                JSONObject object = new JSONObject(string);
                // The camel-case errNo key is tried first. A result of -1 means the key is absent
                // or literally -1, so lowercase errno is read instead, and getInt throws when that
                // key is missing too.
                int errNo = object.optInt("errNo", -1);
                if (errNo == -1) {
                    errNo = object.getInt("errno");
                }
                // Example: {"errno":5,"errstr":"x"} gives -1 from optInt, then 5 from getInt, so
                // resolve(5, "x") is stored; {"errNo":0} leaves errorCode null.
                if (errNo != 0) {
                    errorCode = ErrorCode.resolve(errNo, object.optString("errstr"));
                }
            } catch (Exception e) {
                // a body without a readable error number is not a content error
            }
            // The throw sits outside the try, so the catch-all above cannot swallow the content
            // error.
            if (errorCode != null) {
                throw new ResponseContentErrorCompact(errorCode);
            }
        }
        // getBytes uses the platform default charset to turn the text back into bytes.
        return new ByteArrayInputStream(string.getBytes());
    }
}
