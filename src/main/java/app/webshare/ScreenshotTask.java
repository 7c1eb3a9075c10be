/*
 * Draws a loaded web view into a bitmap scaled to the capture width, saves it to the file, and
 * reports 0 for a saved file or -1 otherwise through the result callback. The finally block tears
 * down the web view and restores the activity's saved requested orientation. This runs whether
 * drawing succeeded or threw, so the orientation lock is released on this path.
 */
package app.webshare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.syronix.widget.CacheHybridWebView;

import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;

public final class ScreenshotTask implements Runnable {
    public final File file;
    public final CacheHybridWebView webView;
    public final Activity activity;
    public final ResultCallback callback;
    public final int orientation;

    public ScreenshotTask(int orientation, Activity activity, ResultCallback<Integer> callback,
                          CacheHybridWebView webView, File file) {
        this.activity = activity;
        this.webView = webView;
        this.file = file;
        this.callback = callback;
        this.orientation = orientation;
    }

    @Override
    public void run() {
        try {
            final int captureWidth = WebViewHelper.getCaptureWidth(activity, webView);
            final int width = captureWidth;
            // Height keeps the view's aspect ratio at the new width: a view measured 1080 by 5400
            // and captured at 720 gives 720 / 1080 * 5400 = 3600 pixels.
            final int height = (int) (width / (float) webView.getMeasuredWidth() * (float) webView.getMeasuredHeight());
            final float scale = width / (float) webView.getMeasuredWidth();
            final Bitmap screenShot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenShot);
            // Scaling the canvas by the same factor, here 720 / 1080 ≈ 0.667, makes the full-size
            // draw fit the smaller bitmap.
            canvas.scale(scale, scale);

            webView.draw(canvas);

            TaskExecutor.execute(new TaskExecutor.TaskCallback<Boolean>() {
                @Override
                public Boolean work() {
                    return BitmapUtils2.saveBitmap(screenShot, file, 70);
                }

                @Override
                public void post(Boolean aBoolean) {
                    if (callback != null) {
                        callback.callback(aBoolean ? 0 : -1);
                    }
                }
            });
        } catch (Throwable e) {
            callback.callback(-1);
        } finally {
            try {
                // Teardown runs right after drawing, possibly before the save task finishes; the
                // bitmap already holds the pixels, so the save does not need the view.
                WebViewHelper.destroyWebView(webView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.setRequestedOrientation(orientation);
        }
    }
}
