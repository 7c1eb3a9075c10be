/*
 * Holds the changing outcome of one download: a status taken from DownloadStatus, an optional
 * error, the OkHttp response and a received byte count. DownloadRequest writes these fields while
 * it runs, and it registers a listener that setStatus calls on every real status change.
 */
package com.dradenor.net.download;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import okhttp3.Response;

public class DownloadResponse {
    public static final int UNKNOWN = -1;
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private DownloadError error;
    private int status;
    private Response realResponse;
    @Nullable
    private DownloadResponse.OnStateChangeListener onStateChangeListener;
    private long receivedByteCount;

    public DownloadResponse() {
        // Starts at IDLE with no error; receivedByteCount is -1, the same value as UNKNOWN, until
        // a count is reported.
        this.status = 0;
        this.error = null;
        this.receivedByteCount = -1L;
    }

    public void close() {
        if (!PatchProxy.proxy(new Object[0], (Object)this, changeQuickRedirect, false, 46266, new Class[0], Void.TYPE).isSupported) {
            // Closes the stored response if one was set; a null response is skipped.
            Utils.closeQuietly(this.realResponse);
        }

    }

    @Nullable
    public DownloadError getError() {
        return this.error;
    }

    public Response getRealResponse() {
        return this.realResponse;
    }

    public long getReceivedByteCount() {
        return this.receivedByteCount;
    }

    public int getStatus() {
        return this.status;
    }

    public boolean isCanceled() {
        // Status 4 is CANCELED and status 2 is SUCCESS in DownloadStatus.
        return this.status == 4;
    }

    public boolean isSuccess() {
        return this.status == 2;
    }

    public void setError(@Nullable DownloadError error) {
        this.error = error;
    }

    public void setOnStateChangeListener(DownloadResponse.OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public void setRealResponse(Response realResponse) {
        this.realResponse = realResponse;
    }

    public void setReceivedByteCount(long receivedByteCount) {
        this.receivedByteCount = receivedByteCount;
    }

    public void setStatus(int status) {
        if (!PatchProxy.proxy(new Object[]{status}, (Object)this, changeQuickRedirect, false, 46265, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Setting the current status again notifies no one; a listener must be set before the
            // first change, and DownloadRequest's constructor does this.
            if (this.status != status) {
                this.status = status;
                this.onStateChangeListener.onStateChange(this);
            }

        }
    }

    public interface OnStateChangeListener {
        void onStateChange(DownloadResponse response);
    }

    /**
     * Source-retention marker for the int status values, which stay plain ints at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadStatus {
        int IDLE = 0;
        int PROGRESS = 1;
        int SUCCESS = 2;
        int FAIL = 3;
        int CANCELED = 4;
    }
}
