// Stand-in for the repackaged copy of Chromium's Cronet network engine, which runs only with its
// native library: no engine is built here (CronetEngine.Builder.build throws UnsatisfiedLinkError,
// which the callers treat as "Cronet unavailable" and fall back to OkHttp). Only the members the
// app calls are declared.
package com.dradenor.org.chromium.net;

public abstract class WebSocketListener {
    public void onOpen(WebSocket webSocket, WebSocketResponse response) {
    }

    public void onMessage(WebSocket webSocket, String text) {
    }

    public void onMessage(WebSocket webSocket, byte[] bytes) {
    }

    public void onClosing(WebSocket webSocket, int code, String reason) {
    }

    public void onClosed(WebSocket webSocket, int code, String reason) {
    }

    public void onFailure(WebSocket webSocket, String error, WebSocketResponse response) {
    }
}
