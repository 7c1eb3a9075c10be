/*
 * Captures the current rendering of a web view into a bitmap and saves it to a file, reporting 0
 * on success and -1 on any failure through the callback. run() draws the view on the calling
 * thread and hands the bitmap to TaskExecutor, whose work() writes the file and whose post()
 * delivers the result. Once the body runs, the finally block always destroys the web view. That
 * destroy can come before the save finishes, because by then the pixels are already drawn into the
 * bitmap.
 */
package app.welvatro;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.baidu.homework.common.task.TaskExecutor;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public final class WebViewSnapshotTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HybridWebView webView;
    public final File file;
    public final ResultCallback<Integer> callback;

    public WebViewSnapshotTask(HybridWebView hybridWebView, File file, ResultCallback<Integer> r4) {
        this.webView = hybridWebView;
        this.file = file;
        this.callback = r4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21698, new Class[0], Void.TYPE).isSupported) {
            try {
                try {
                    // Cap the snapshot width at 720px and scale the height to keep the aspect ratio
                    int measuredWidth = this.webView.getMeasuredWidth() > 720 ? 720 : this.webView.getMeasuredWidth();
                    // Example: a 1080x1920 view gives width 720 and height (720/1080)*1920 = 1280,
                    // while a 600px-wide view keeps its size with factor 1. A zero measured width
                    // yields a 0x0 size, so createBitmap throws and the catch reports -1.
                    int measuredHeight = (int) (((float) measuredWidth / this.webView.getMeasuredWidth()) * this.webView.getMeasuredHeight());
                    final Bitmap createBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    float measuredWidth2 = (float) measuredWidth / this.webView.getMeasuredWidth();
                    // Scaling the canvas by the same factor as the bitmap makes the full-width
                    // draw fit the smaller bitmap.
                    canvas.scale(measuredWidth2, measuredWidth2);
                    this.webView.draw(canvas);
                    TaskExecutor.execute(new TaskExecutor.TaskCallback<Boolean>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public Boolean work() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21699, new Class[0], Boolean.class);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            return Boolean.valueOf(BitmapUtils2.saveBitmap(createBitmap, WebViewSnapshotTask.this.file, 70));
                        }

                        @Override
                        public void post(Boolean bool) {
                            if (!PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 21700, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                WebViewSnapshotTask.this.callback.callback(Integer.valueOf(!bool.booleanValue() ? -1 : 0));
                            }
                        }
                    });
                } catch (Throwable th) {
                    this.callback.callback(-1);
                }
            } finally {
                try {
                    WebViewUtils.destroyWebView(this.webView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
