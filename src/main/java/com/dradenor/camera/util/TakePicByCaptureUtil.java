/*
 * Captures the current frame of a camera preview view into an image file and reports progress
 * through CaptureStatusCallBack. When a takePictureByCapture overload can go ahead, it fires
 * onStartCapture and posts a dispatch runnable on the view 20 ms later, and that runnable calls
 * captureTextureView or captureSurfaceView. TextureView frames are read and saved synchronously.
 * SurfaceView frames go through an asynchronous PixelCopy, whose PixelCopyCallback calls
 * handlePixelCopyResult to save them. Each private body and each takePictureByCapture overload
 * begins with a PatchProxy check and returns at once when that check reports the call as
 * supported.
 */
package com.dradenor.camera.util;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.TextureView;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import diagnostics.Logger2;
import ui.ToastUtil;

public class TakePicByCaptureUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static logger shared by all capture paths, used only for the debug message written after a
     * successful save.
     */
    private static Logger2 log = Logger2.forTag("TakePicByCaptureUtil_");

    /**
     * The bitmap is allocated at the view's current size before the surface is checked. For
     * example, 1080x1920 in ARGB_8888 takes 1080*1920*4 = 8,294,400 bytes.
     */
    private static void captureSurfaceViewBody(final SurfaceView surfaceView, final CaptureStatusCallBack callBack, final String path) {
        if (PatchProxy.proxy(new Object[]{surfaceView, callBack, path}, null, changeQuickRedirect, true, 43709, new Class[]{SurfaceView.class, CaptureStatusCallBack.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        final Bitmap bitmap = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(), Bitmap.Config.ARGB_8888);
        // Without an existing, valid surface, no copy is requested and failure is reported
        // straight away.
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            // The main-looper Handler makes PixelCopyCallback, and so the file save in
            // handlePixelCopyResultBody, run on the main thread.
            PixelCopy.request(surfaceView, bitmap, new PixelCopyCallback(bitmap, path, callBack), new Handler(Looper.getMainLooper()));
        } else if (callBack != null) {
            callBack.onCaptureFailed();
        }
    }

    /**
     * Runs on the UI thread via the View.postDelayed task, so the read and the file write both
     * happen there.
     */
    private static void captureTextureViewBody(TextureView textureView, String path, CaptureStatusCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{textureView, path, callBack}, null, changeQuickRedirect, true, 43711, new Class[]{TextureView.class, String.class, CaptureStatusCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // TextureView.getBitmap returns null when the texture is not yet available, and that case
        // is reported as a failure.
        Bitmap bitmap = textureView.getBitmap();
        if (bitmap != null) {
            // Quality 100 is passed to the save. Success is reported only when saveBitmap returns
            // true.
            if (BitmapUtils2.saveBitmap(bitmap, new File(path), 100)) {
                log.debug("takePictureByCapture TextureView");
                // The toast appears only in debug builds, while the log line above is written
                // every time.
                if (AppContext.isDebug()) {
                    ToastUtil.showToast("Capture TextureView");
                }
                if (callBack != null) {
                    callBack.onCaptureSuccess();
                    return;
                }
                return;
            } else if (callBack != null) {
                callBack.onCaptureFailed();
                return;
            } else {
                return;
            }
        } else if (callBack != null) {
            callBack.onCaptureFailed();
            return;
        } else {
            return;
        }
    }

    /**
     * Public entry point for PixelCopyCallback, which delegates to the patch-checked body.
     */
    public static void handlePixelCopyResult(Bitmap bitmap, String path, CaptureStatusCallBack callBack, int copyResult) {
        handlePixelCopyResultBody(bitmap, path, callBack, copyResult);
    }

    private static void handlePixelCopyResultBody(Bitmap bitmap, String path, CaptureStatusCallBack callBack, int copyResult) {
        if (PatchProxy.proxy(new Object[]{bitmap, path, callBack, new Integer(copyResult)}, null, changeQuickRedirect, true, 43710, new Class[]{Bitmap.class, String.class, CaptureStatusCallBack.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 0 is PixelCopy.SUCCESS
        if (copyResult == 0) {
            // Any result code other than 0 skips the save entirely and goes to onCaptureFailed
            // below.
            if (BitmapUtils2.saveBitmap(bitmap, new File(path), 100)) {
                log.debug("takePictureByCapture SurfaceView");
                if (AppContext.isDebug()) {
                    ToastUtil.showToast("Capture SurfaceView");
                }
                if (callBack != null) {
                    callBack.onCaptureSuccess();
                    return;
                }
                return;
            } else if (callBack != null) {
                callBack.onCaptureFailed();
                return;
            } else {
                return;
            }
        } else if (callBack != null) {
            callBack.onCaptureFailed();
        }
    }

    /**
     * Public entry point called by ViewDispatchRunnable with selector 0.
     */
    public static void captureTextureView(TextureView textureView, String path, CaptureStatusCallBack callBack) {
        captureTextureViewBody(textureView, path, callBack);
    }

    /**
     * Public entry point called by SurfaceDispatchRunnable with selector 0.
     */
    public static void captureSurfaceView(SurfaceView surfaceView, CaptureStatusCallBack callBack, String path) {
        captureSurfaceViewBody(surfaceView, callBack, path);
    }

    public static void takePictureByCapture(TextureView textureView, CaptureStatusCallBack callBack, String path) {
        if (PatchProxy.proxy(new Object[]{textureView, callBack, path}, null, changeQuickRedirect, true, 43707, new Class[]{TextureView.class, CaptureStatusCallBack.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // onStartCapture fires before the null check, so a null view produces onStartCapture
        // followed by onCaptureFailed.
        if (callBack != null) {
            callBack.onStartCapture();
        }
        if (textureView != null) {
            // The dispatch runnable's argument order is view, path, callback, matching
            // captureTextureView's parameters.
            textureView.postDelayed(new ViewDispatchRunnable(0, textureView, path, callBack), 20L);
        } else if (callBack != null) {
            callBack.onCaptureFailed();
        }
    }

    public static void takePictureByCapture(SurfaceView surfaceView, CaptureStatusCallBack callBack, String path) {
        if (PatchProxy.proxy(new Object[]{surfaceView, callBack, path}, null, changeQuickRedirect, true, 43708, new Class[]{SurfaceView.class, CaptureStatusCallBack.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // PixelCopy needs API 24
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (callBack != null) {
                callBack.onStartCapture();
            }
            surfaceView.postDelayed(new SurfaceDispatchRunnable(0, surfaceView, callBack, path), 20L);
        } else if (callBack != null) {
            callBack.onCaptureFailed();
        }
    }

    /**
     * On each shown path, one capture attempt ends with at most one call to onCaptureSuccess or
     * onCaptureFailed, and every call into it is skipped when the callback is null.
     */
    public interface CaptureStatusCallBack {
        void onCaptureFailed();

        void onCaptureSuccess();

        void onStartCapture();
    }

}
