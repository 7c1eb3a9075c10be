/*
 * Warms a video cache by reading the start of a URL through a ProxyCacheServer on an executor
 * thread. executeOn submits the task at most once until run finishes. run skips the download if
 * cancel already took effect. start then reads until a cancel, the end of the stream or the byte
 * limit. The volatile flags mIsExecuted and mIsCanceled are shared between the calling thread and
 * the worker, and run clears both at the end so the task can be submitted again.
 */
package com.syronix.homework.video.clip.player.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

import videocache.ProxyCacheServer;

public class PreloadTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ProxyCacheServer mCacheServer;
    /**
     * This flag is checked before start runs and after every read, so a cancel stops the task
     * between reads.
     */
    private volatile boolean mIsCanceled;
    private volatile boolean mIsExecuted;
    public int mPosition;
    public String mRawUrl;

    private void start() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37506, new Class[0], Void.TYPE).isSupported) {
            HttpURLConnection urlConnection = null;
            try {
                // The connection goes to the URL the cache server returns for mRawUrl, not to
                // mRawUrl itself. Both timeouts are 5000 ms.
                HttpURLConnection urlConnection2 = (HttpURLConnection) new URL(this.mCacheServer.getProxyUrl(this.mRawUrl)).openConnection();
                urlConnection = urlConnection2;
                urlConnection2.setConnectTimeout(5000);
                urlConnection.setReadTimeout(5000);
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                byte[] buffer = new byte[8192];
                // The count starts at -1, so a stream that ends on the first read keeps -1. With
                // full 8192-byte reads, 64 reads leave 524287, so a 65th read is needed before the
                // limit stops the loop.
                int totalRead = -1;
                // Read through the proxy until canceled or about 512 KB have been cached
                while (true) {
                    int readBytes = in.read(buffer);
                    if (readBytes != -1) {
                        totalRead += readBytes;
                        if (this.mIsCanceled) {
                            break;
                        } else if (totalRead >= 524288) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // The count is still -1 only when nothing at all was read, and in that case the
                // cache file for mRawUrl is deleted.
                if (totalRead == -1) {
                    File file = this.mCacheServer.getCacheFile(this.mRawUrl);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } catch (Throwable th) {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                throw th;
            }
        }
    }

    /**
     * The flag is set only while the task is submitted or running. Before executeOn, or after run
     * has reset the flags, the call has no effect.
     */
    public void cancel() {
        if (this.mIsExecuted) {
            this.mIsCanceled = true;
        }
    }

    public void executeOn(ExecutorService executor) {
        // The mIsExecuted guard stops a second submit while the task is still queued or running.
        if (!PatchProxy.proxy(new Object[]{executor}, this, changeQuickRedirect, false, 37507, new Class[]{ExecutorService.class}, Void.TYPE).isSupported && !this.mIsExecuted) {
            this.mIsExecuted = true;
            executor.submit(this);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37505, new Class[0], Void.TYPE).isSupported) {
            if (!this.mIsCanceled) {
                start();
            }
            // Resetting both flags lets executeOn submit the task again. It also keeps an old
            // cancel from stopping the next run.
            this.mIsExecuted = false;
            this.mIsCanceled = false;
        }
    }
}
