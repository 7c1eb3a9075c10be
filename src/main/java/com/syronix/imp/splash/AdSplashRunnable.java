/*
 * Runs a stored task either at once on the caller's thread or, asynchronously, on the main thread
 * once a wait flag is clear. In async mode a new thread polls the flag every 100 ms and then posts
 * the task to the main looper. Calling setAwait(true) before callRunnable(false) holds the task
 * back until setAwait(false).
 */
package com.syronix.imp.splash;

import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import diagnostics.Logger2;

public class AdSplashRunnable implements INoProguard {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so the polling thread sees the value written by setAwait on another thread.
     */
    private volatile boolean await = false;
    private Runnable mRunnable;

    public AdSplashRunnable(Runnable runnable) {
        this.mRunnable = runnable;
    }

    public void callRunnable(boolean sync) {
        if (!PatchProxy.proxy(new Object[]{new Byte(sync ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 38924, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.mRunnable != null) {
            if (sync) {
                // A synchronous run ignores await entirely.
                this.mRunnable.run();
            } else {
                new Thread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public final void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38925, new Class[0], Void.TYPE).isSupported) {
                            // wait until the await flag is cleared, then post to the main thread
                            while (AdSplashRunnable.this.await) {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    // An interrupt is only logged, and the loop keeps polling
                                    // until the flag clears.
                                    Logger2.forTag("AdSplashRunnable").errorWithCause(e, e.getMessage());
                                }
                            }
                            new Handler(Looper.getMainLooper()).post(AdSplashRunnable.this.mRunnable);
                        }
                    }
                }).start();
            }
        }
    }

    public void setAwait(boolean await) {
        this.await = await;
    }
}
