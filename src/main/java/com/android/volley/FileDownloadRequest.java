package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads a URL into a file. The body is written to a temporary file beside the target and moved
 * into place, so a failed download leaves no partial file under the target name. The listener
 * hears of the file, an error, progress and a cancel on the main thread.
 */
public class FileDownloadRequest extends AppRequest<File> {
    private static DownloadProgressDelivery delivery;

    public final String path;
    private final Listener listener;

    public FileDownloadRequest(String path, String url, final Listener listener) {
        super(Method.GET, url, error -> {
            if (listener != null) {
                listener.onError(error instanceof RequestError ? (RequestError) error : new RequestError(error));
            }
        });
        this.path = path;
        this.listener = listener;
        setShouldCache(false);
    }

    private static synchronized DownloadProgressDelivery delivery() {
        if (delivery == null) {
            delivery = new DownloadProgressDelivery(new Handler(Looper.getMainLooper()));
        }
        return delivery;
    }

    @Override
    protected Response<File> parseNetworkResponse(NetworkResponse response) {
        File target = new File(path);
        File temp = new File(path + ".tmp");
        try {
            File dir = target.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            byte[] data = response.data == null ? new byte[0] : response.data;
            try (FileOutputStream out = new FileOutputStream(temp)) {
                out.write(data);
            }
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move download to " + target);
            }
            delivery().d(this, data.length, data.length);
            return Response.success(target, null);
        } catch (IOException e) {
            temp.delete();
            return Response.error(new RequestError(e));
        }
    }

    @Override
    protected void deliverResponse(File response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public void cancel() {
        boolean wasCanceled = isCanceled();
        super.cancel();
        if (!wasCanceled) {
            new Handler(Looper.getMainLooper()).post(new CancelDeliveryRunnable(this));
        }
    }

    @Override
    public void deliverCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void deliverDownloadProgress(long bytesTransferred, long totalSize) {
        if (listener != null) {
            listener.onProgress(bytesTransferred, totalSize);
        }
    }

    /** What a download reports; each callback does nothing unless overridden. */
    public static class Listener {
        public void onResponse(File response) {
        }

        public void onError(RequestError error) {
        }

        public void onCancel() {
        }

        public void onProgress(long progress, long total) {
        }
    }
}
