/*
 * Converts camera preview frames to image bytes through PreviewImageDataHandleUtil.ConvertToImage,
 * either asynchronously on its own handler thread or synchronously with a 500 ms wait on a shared
 * pool. startHandle posts at most one conversion at a time. The background runnable hands its
 * result to mainHandler, which caches it in mResultBytes and reopens startHandle. A generation
 * counter, bumped by stopOperation, makes results from conversions started before a stop be
 * ignored. Every public method except getResultBytes and clearCache first consults PatchProxy, and
 * it returns the proxy's result instead when the proxy reports support.
 */
package com.dradenor.camera.core;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.util.PreviewImageDataHandleUtil;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * 在后台线程中将相机预览数据转换为图片数据
 */

public class PreviewPicDataManager extends HandlerThread {

    private static final int SUCCESS = 1;

    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile PreviewPicDataManager manager;
    static Logger log = LoggerFactory.getLogger("PreviewPicDataManager_");

    private byte[] mResultBytes;
    private Handler mThreadHandler;
    private volatile boolean isExistExecutiveTask = false;
    private volatile int mGeneration;
    private FutureTask mFutureTask;

    /**
     * The thread is started before mThreadHandler is created, because getLooper needs a started
     * thread. mainHandler, a field initializer, is already bound to the calling thread's Looper by
     * this point, so the first getInstance must come from a thread that has a Looper.
     */
    private PreviewPicDataManager() {
        super("PreviewPicDataManager");
        start();
        mThreadHandler = new Handler(getLooper());
    }

    public static PreviewPicDataManager getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30347, new Class[0], PreviewPicDataManager.class);
        if (patchProxyResult.isSupported) {
            return (PreviewPicDataManager) patchProxyResult.result;
        }
        if (manager == null) {
            synchronized (PreviewPicDataManager.class) {
                if (manager == null) {
                    manager = new PreviewPicDataManager();
                }
            }
        }
        return manager;
    }

    public byte[] getResultBytes() {
        return mResultBytes;
    }

    /**
     * Only the cache is cleared, so a conversion still in flight delivers its result and refills
     * it.
     */
    public void clearCache() {
        mResultBytes = null;
    }

    /**
     * Runs a conversion on the shared AsyncTask pool and blocks the caller for up to 500 ms. On
     * timeout, interruption or a conversion error it returns the last cached result, which may be
     * null. Its own result is never cached, and it ignores isExistExecutiveTask.
     */
    public byte[] getResultBytesByFutureTask(final Camera camera, final byte[] data) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{camera, data}, this, changeQuickRedirect, false, 30348, new Class[]{Camera.class, byte[].class}, byte[].class);
        if (patchProxyResult.isSupported) {
            return (byte[]) patchProxyResult.result;
        }
        log.d("getResultBytes start futureTask");
        // Kept in mFutureTask so stopOperation can cancel it.
        mFutureTask = new FutureTask<>(() -> {
            PatchProxyResult callResult = PatchProxy.proxy(new Object[]{camera, data}, null, changeQuickRedirect, true, 30351, new Class[]{Camera.class, byte[].class}, byte[].class);
            if (callResult.isSupported) {
                return (byte[]) callResult.result;
            }
            return PreviewImageDataHandleUtil.ConvertToImage(camera, data);
        });
        AsyncTask.THREAD_POOL_EXECUTOR.execute(mFutureTask);
        try {
            byte[] resultBytes = (byte[]) mFutureTask.get(500, TimeUnit.MILLISECONDS);

            log.d("getResultBytes futureTask complete");
            return resultBytes;
        } catch (Exception e) {
            e.printStackTrace();
            return mResultBytes;
        }
    }

    public void startHandle(Camera camera, byte[] data) {
        if (PatchProxy.proxy(new Object[]{camera, data}, this, changeQuickRedirect, false, 30349, new Class[]{Camera.class, byte[].class}, Void.TYPE).isSupported) {
            return;
        }

        //如果已经在执行任务了，就不要开始新任务了
        if (isExistExecutiveTask)
            return;

        // Set before posting and cleared in mainHandler or stopOperation, so frames arriving while
        // a conversion is pending are dropped, not queued.
        isExistExecutiveTask = true;

        // The runnable captures the current generation. If stopOperation runs before the
        // runnable's message is handled, mainHandler sees an older arg1 and drops the bytes.
        HandlePicRunnable runnable = new HandlePicRunnable(mainHandler, camera, data);
        runnable.mGeneration = mGeneration;
        mThreadHandler.post(runnable);
    }

    private Handler mainHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 30352, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // Results whose generation predates the last stopOperation are dropped. The busy flag
            // is left alone here because stopOperation already cleared it, and msg.what is never
            // checked.
            if (msg.arg1 != mGeneration)
                return;
            mResultBytes = (byte[]) msg.obj;
            // Besides stopOperation, only this message reopens startHandle for the next frame.
            isExistExecutiveTask = false;
        }
    };

    public void stopOperation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Bumping the generation covers a conversion that is already running, which
        // removeCallbacksAndMessages cannot stop, and any result message already queued on
        // mainHandler.
        mGeneration++;
        mResultBytes = null;
        if (mFutureTask != null)
            mFutureTask.cancel(true);
        if (mThreadHandler != null)
            mThreadHandler.removeCallbacksAndMessages(null);
        isExistExecutiveTask = false;
    }

    public static class HandlePicRunnable implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;
        private byte[] mData;
        private Camera mCamera;
        private Handler mHandler;
        private int mGeneration;

        public HandlePicRunnable(Handler handler, Camera camera, byte[] data) {
            mHandler = handler;
            mCamera = camera;
            mData = data;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30353, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            byte[] imageData = PreviewImageDataHandleUtil.ConvertToImage(mCamera, mData);
            Message message = mHandler.obtainMessage();
            message.obj = imageData;
            message.what = SUCCESS;
            message.arg1 = mGeneration;
            mHandler.sendMessage(message);
        }
    }
}
