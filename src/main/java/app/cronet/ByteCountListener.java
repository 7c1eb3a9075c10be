/*
 * Receives a request's received byte count, or -1 when none is reported.
 */
package app.cronet;

public interface ByteCountListener {
    void onBytesReceived(long count);
}
