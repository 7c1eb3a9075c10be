package app.cronet;

import com.dradenor.org.chromium.net.WebSocket;

import javax.annotation.Nonnull;

import okio.ByteString;

/**
 * Exposes a Cronet WebSocket through the okhttp3 WebSocket interface.
 */
public final class WebSocketWrapper implements okhttp3.WebSocket {
    @Nonnull
    public final WebSocket socket;

    public WebSocketWrapper(@Nonnull WebSocket socket) {
        this.socket = socket;
    }

    @Override
    public boolean send(String text) {
        return socket.send(text);
    }

    @Override
    public boolean send(ByteString bytes) {
        // Cronet takes a byte array, so the ByteString is copied out first.
        return socket.send(bytes.toByteArray());
    }

    @Override
    public void cancel() {
        socket.cancel();
    }

    @Override
    public boolean close(int code, String reason) {
        return socket.close(code, reason);
    }

    /**
     * Cronet queues nothing on this side, so nothing waits here.
     */
    @Override
    public long queueSize() {
        return 0;
    }

    /**
     * The handshake request stays with the Cronet socket and is not kept here.
     */
    @Override
    public okhttp3.Request request() {
        throw new UnsupportedOperationException("request");
    }
}
