package app.cronet;

import android.text.TextUtils;

import com.dradenor.org.chromium.net.WebSocketResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import zyb.okhttp3.Headers;
import zyb.okhttp3.Protocol;
import zyb.okhttp3.Request;
import zyb.okhttp3.Response;

public final class ResponseConverter2 {
    public static Response toOkHttpResponse(Request okRequest, WebSocketResponse success) {
        // With no handshake response, this builds a placeholder with code 0, an empty message and
        // HTTP/1.1, so callers always get a non-null Response.
        if (success == null) {
            Response.Builder builder = new Response.Builder();
            builder.request = okRequest;
            builder.protocol = Protocol.HTTP_1_1;
            builder.code = 0;
            builder.message = "";
            return builder.build();
        }

        String protocolRaw = success.getProtocol();
        Protocol protocol = Protocol.HTTP_1_1;
        // An empty protocol string keeps the HTTP/1.1 default. Protocol.get throws IOException for
        // unknown values, which also keeps the default.
        if (!TextUtils.isEmpty(protocolRaw)) {
            try {
                protocol = Protocol.get(protocolRaw);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        List<String> headerStr = new ArrayList<>(20);
        for (int i = 0; i < success.getAllHeadersAsList().size(); i++) {
            Map.Entry<String, String> entry = success.getAllHeadersAsList().get(i);
            String key = entry.getKey();
            String value = entry.getValue();
            // An invalid header name or value throws here and aborts the whole conversion.
            Headers.checkName(key);
            Headers.checkValue(value, key);
            headerStr.add(key);
            headerStr.add(value.trim());
        }
        // The flat array alternates name and value, e.g. ["Upgrade", "websocket"], which is the
        // layout Headers.Builder keeps in namesAndValues.
        String[] headersArray = headerStr.toArray(new String[headerStr.size()]);

        Response.Builder builder = new Response.Builder();
        builder.request = okRequest;
        builder.protocol = protocol;
        builder.code = success.getHttpStatusCode();
        builder.message = success.getHttpStatusText();
        Headers.Builder headers = new Headers.Builder();
        Collections.addAll(headers.namesAndValues, headersArray);
        builder.headers = headers;
        return builder.build();
    }
}
