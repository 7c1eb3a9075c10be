/*
 * Exposes the body of a RetryCall's Cronet UrlRequest as a blocking InputStream. Each refill
 * reuses a 32 KB direct buffer, asks the UrlRequest to read into it, then waits on the request's
 * readCondition for up to the configured read timeout. The finished and error fields decide
 * whether more data can come. Reads copy from the flipped buffer, and close releases the request
 * once.
 */
package app.cronet;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class CronetInputStream extends InputStream {
    public boolean finished;
    public ByteBuffer buffer;
    public IOException error;
    public final RetryCall request;
    public volatile boolean closed = false;

    public CronetInputStream(RetryCall request) {
        this.request = request;
    }

    /**
     * Returns at once while unread bytes remain or after the stream has finished; in the finished
     * case a stored error is rethrown, so a timeout keeps failing on every later read.
     */
    public void fillBuffer() throws IOException {
        if (this.finished || (this.buffer != null && this.buffer.hasRemaining())) {
            if (this.finished && this.error != null) {
                throw this.error;
            }
            return;
        }
        if (this.buffer == null) {
            this.buffer = ByteBuffer.allocateDirect(32768);
        }
        ((Buffer) this.buffer).clear();
        // The buffer has just been cleared, so this read may fill all 32768 bytes.
        this.request.tracer.step("10.1");
        this.request.urlRequest.read(this.buffer);
        // block returns false when the wait times out. An error already stored is kept in
        // preference to a new SocketTimeoutException.
        if (!this.request.readCondition.block(this.request.config.readTimeout)) {
            IOException timeout = this.error != null ? this.error : new SocketTimeoutException("Read timed out");
            this.error = timeout;
            this.finished = true;
            // finished keeps release() from cancelling, so the stalled request is cancelled here.
            this.request.urlRequest.cancel();
            throw timeout;
        }
        if (this.error != null) {
            throw this.error;
        }
        // Flipping turns the written bytes into the readable range from position 0, which read()
        // then consumes.
        if (this.buffer != null) {
            ((Buffer) this.buffer).flip();
        }
    }

    @Override
    public int read() throws IOException {
        fillBuffer();
        if (this.buffer == null || !this.buffer.hasRemaining()) {
            return -1;
        }
        // Masking with 255 maps the byte -1 to 255, which keeps -1 free to mean end of stream.
        return this.buffer.get() & 255;
    }

    @Override
    public int read(byte[] bArr, int i, int i2) throws IOException {
        if (i < 0 || i2 < 0 || i + i2 > bArr.length) {
            throw new IndexOutOfBoundsException();
        }
        if (i2 == 0) {
            return 0;
        }
        fillBuffer();
        if (this.buffer == null || !this.buffer.hasRemaining()) {
            return -1;
        }
        // Copies at most i2 bytes. With 100 bytes buffered and i2 = 4096 it returns 100; with
        // 40000 requested from a full 32768-byte buffer it returns 32768.
        int remaining = Math.min(this.buffer.limit() - this.buffer.position(), i2);
        this.buffer.get(bArr, i, remaining);
        return remaining;
    }

    @Override
    public synchronized void close() throws IOException {
        // The closed flag turns a second close into a no-op, so release runs only once.
        if (this.closed) {
            return;
        }
        this.closed = true;
        this.request.release();
    }

    @Override
    public void finalize() throws Throwable {
        // A stream that was dropped without close gets logged with its request and then released
        // from the finalizer.
        if (!this.closed) {
            Log.e("network", "Cronet not closed! " + this.request.request);
            close();
        }
    }
}
