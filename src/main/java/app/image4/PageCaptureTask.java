/*
 * Renders a measured web view into a bitmap no wider than 720 pixels and saves it to a file. run()
 * draws synchronously, then hands the bitmap to a TaskExecutor task. That task's work() saves the
 * file through BitmapUtils2 and, when a name is given, writes it into the file through
 * ExifCommentWriter. Its post() turns the saved flag into 0 for success or -1 for failure on the
 * ResultCallback. The web view is destroyed in a finally block as soon as drawing and task
 * submission end, whether they succeeded or not.
 */
package app.image4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;

public final class PageCaptureTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HybridWebView webView;
    public final File file;
    public final String fileName;
    public final ResultCallback callback;

    public PageCaptureTask(HybridWebView hybridWebView, File file, String fileName, ResultCallback resultCallback) {
        this.webView = hybridWebView;
        this.file = file;
        this.fileName = fileName;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40088, new Class[0], Void.TYPE).isSupported) {
            try {
                // Scale the page down to at most 720 pixels wide
                int width = this.webView.getMeasuredWidth() > 720 ? 720 : this.webView.getMeasuredWidth();
                // For a view measured at 1080 by 2400, width becomes 720, the factor 720/1080 ≈
                // 0.667 and the height 1600; a view 600 wide keeps factor 1 and its own height.
                float height = (((float) width) / ((float) this.webView.getMeasuredWidth())) * ((float) this.webView.getMeasuredHeight());
                float scale = ((float) width) / ((float) this.webView.getMeasuredWidth());
                // A view measured at width 0 gives 0/0 = NaN, which casts to height 0;
                // createBitmap rejects a zero size, and the catch below reports -1.
                final Bitmap createBitmap = Bitmap.createBitmap(width, (int) height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                // Scaling the canvas by the same factor makes the full-size draw fit the smaller
                // bitmap.
                canvas.scale(scale, scale);
                this.webView.draw(canvas);
                // The task captures the already drawn bitmap, so destroying the web view in the
                // finally block does not change what gets saved.
                TaskExecutor.execute(new TaskExecutor.TaskCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void post(Object obj) {
                        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 40091, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            post((Boolean) obj);
                        }
                    }

                    private void post(Boolean saved) {
                        if (PatchProxy.proxy(new Object[]{saved}, this, changeQuickRedirect, false, 40090, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ResultCallback resultCallback = PageCaptureTask.this.callback;
                        if (resultCallback != null) {
                            // Maps true to 0 and false to -1; with a null callback the result is
                            // dropped.
                            resultCallback.callback(!saved.booleanValue() ? -1 : 0);
                        }
                    }

                    @Override
                    public final Object work() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40092, new Class[0], Object.class);
                        if (result.isSupported) {
                            return result.result;
                        }
                        PageCaptureTask pageCaptureTask = PageCaptureTask.this;
                        File file = pageCaptureTask.file;
                        PatchProxyResult saveResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40089, new Class[0], Boolean.class);
                        if (saveResult.isSupported) {
                            return (Boolean) saveResult.result;
                        }
                        // Only this save result decides the reported outcome; the comment step
                        // below never changes it.
                        boolean saveBitmap = BitmapUtils2.saveBitmap(createBitmap, file, 70);
                        String fileName = pageCaptureTask.fileName;
                        // This check uses ExifCommentWriter's own redirect field; when it reports
                        // supported, the comment step is skipped entirely.
                        if (!PatchProxy.proxy(new Object[]{file, fileName}, null, ExifCommentWriter.changeQuickRedirect, true, 39908, new Class[]{File.class, String.class}, Void.TYPE).isSupported) {
                            try {
                                // The comment is written only for a non-empty name and a file that
                                // exists with content, so a failed save skips it.
                                if (!TextUtils.isEmpty(fileName) && file.exists() && file.length() > 0) {
                                    ExifCommentWriter.writeUserComment(file, fileName);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return Boolean.valueOf(saveBitmap);
                    }
                });
            } catch (Throwable th) {
                // Any Throwable while measuring, drawing or submitting the task is reported as -1
                // right away.
                this.callback.callback(-1);
            } finally {
                try {
                    // Runs after both success and failure; errors from tearing down the view are
                    // only printed.
                    WebImageUtils.destroyWebView(this.webView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
