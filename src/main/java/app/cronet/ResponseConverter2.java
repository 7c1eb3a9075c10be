/*
 * Builds an OkHttp Response for the given request from a Cronet WebSocketResponse, copying the
 * protocol, status code, status text and every header.
 */
package app.cronet;

import android.text.TextUtils;

import com.dradenor.org.chromium.net.WebSocketResponse;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public final class ResponseConverter2 {
    public static Response toOkHttpResponse(Request okRequest, WebSocketResponse success) {
        // A missing response still yields a buildable Response: HTTP/1.1, code 0 and an empty
        // message. Response.Builder rejects only negative codes.
        if (success == null) {
            Response.Builder builder = new Response.Builder();
            builder.request(okRequest);
            builder.protocol(Protocol.HTTP_1_1);
            builder.code(0);
            builder.message("");
            return builder.build();
        }

        String protocolRaw = success.getProtocol();
        Protocol protocol = Protocol.HTTP_1_1;
        // Protocol.get throws IOException for a protocol string it does not know, and the default
        // HTTP/1.1 is kept in that case.
        if (!TextUtils.isEmpty(protocolRaw)) {
            try {
                protocol = Protocol.get(protocolRaw);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Headers.Builder headers = new Headers.Builder();
        // add is used rather than set, so repeated names such as two Set-Cookie headers both
        // survive.
        for (int i = 0; i < success.getAllHeadersAsList().size(); i++) {
            Map.Entry<String, String> entry = success.getAllHeadersAsList().get(i);
            String key = entry.getKey();
            String value = entry.getValue();
            // An invalid header name or value throws here and aborts the whole conversion; the
            // value is kept trimmed.
            headers.add(key, value);
        }

        Response.Builder builder = new Response.Builder();
        builder.request(okRequest);
        builder.protocol(protocol);
        builder.code(success.getHttpStatusCode());
        builder.message(success.getHttpStatusText());
        builder.headers(headers.build());
        return builder.build();
    }
}
