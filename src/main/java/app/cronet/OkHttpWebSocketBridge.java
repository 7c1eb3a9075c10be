/*
 * Adapts Cronet WebSocket callbacks to an OkHttp WebSocketListener. The socket field is passed to
 * the listener in place of Cronet's socket, and Cronet responses are turned into OkHttp ones.
 * Every callback does nothing when no listener was supplied. The handshake response from onOpen is
 * kept so that a later failure without its own response can still report one.
 */
package app.cronet;

import com.dradenor.org.chromium.net.WebSocket;
import com.dradenor.org.chromium.net.WebSocketListener;
import com.dradenor.org.chromium.net.WebSocketResponse;

import okio.ByteString;

import okhttp3.Request;

public final class OkHttpWebSocketBridge extends WebSocketListener {
    public final Request request;
    /**
     * Passed as-is to every listener call, so the listener receives null until this is assigned.
     */
    public WebSocketWrapper socket;
    public final okhttp3.WebSocketListener listener;
    public WebSocketResponse response;

    public OkHttpWebSocketBridge(Request request, okhttp3.WebSocketListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onOpen(WebSocket webSocket, WebSocketResponse response) {
        if (listener != null) {
            // Saved for onFailure, which falls back to it.
            this.response = response;
            listener.onOpen(socket, ResponseConverter2.toOkHttpResponse(request, response));
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, byte[] bytes) {
        if (listener != null) {
            new String(bytes);
            // Binary frames reach the listener as a ByteString copy of the received bytes.
            listener.onMessage(socket, ByteString.of(bytes));
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String bytes) {
        if (listener != null) {
            listener.onMessage(socket, bytes);
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String message) {
        if (listener != null) {
            listener.onClosed(socket, code, message);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String message) {
        if (listener != null) {
            listener.onClosing(socket, code, message);
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, String error, WebSocketResponse response) {
        if (listener != null) {
            // With neither response available, ResponseConverter2 builds a placeholder with code
            // 0. The error text becomes the message of a plain Throwable.
            if (response == null) {
                response = this.response;
            }
            listener.onFailure(socket, new Throwable(error), ResponseConverter2.toOkHttpResponse(request, response));
        }
    }
}
