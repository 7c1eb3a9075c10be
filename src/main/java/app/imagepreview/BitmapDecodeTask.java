/*
 * Decodes an image file into a bitmap on a background thread and shows it in a TouchImageView on
 * the UI thread. doInBackground always returns null and keeps the view and the decoded bitmap in
 * fields instead. onPostExecute reads the bitmap field and shows it only when it is non-null and
 * not recycled, resetting the zoom to 1.
 */
package app.imagepreview;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.baidu.homework.activity.img.preview.TouchImageView;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

import app.display2.DisplayUtils;

public final class BitmapDecodeTask extends AsyncTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TouchImageView imageView;
    public Bitmap bitmap;

    @Override
    public final Object doInBackground(Object[] params) {
        Object[] objArr = params;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 3214, new Class[]{Object[].class}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        patchProxyResult = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 3211, new Class[]{Object[].class}, Void.class);
        if (patchProxyResult.isSupported) {
            return (Void) patchProxyResult.result;
        }
        // Params order is the file path, then the TouchImageView.
        String path = (String) objArr[0];
        this.imageView = (TouchImageView) objArr[1];
        // Any decode exception is logged and leaves bitmap null, so nothing is shown. On a
        // 1080x1920 screen the bound is 2,073,600 pixels times 1.5, which is 3,110,400.
        try {
            // Limit the decoded size to 1.5 times the screen's pixel count
            this.bitmap = BitmapUtils2.decodeFile(new File(path), (long) ((DisplayUtils.getScreenMetrics().widthPixels * DisplayUtils.getScreenMetrics().heightPixels) * 1.5d));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        Object[] objArr = new Object[]{result};
        ChangeQuickRedirect changeQuickRedirect = BitmapDecodeTask.changeQuickRedirect;
        Class[] clsArr = new Class[]{Object.class};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 3213, clsArr, cls).isSupported) {
            Void aVoid = (Void) result;
            // Nothing is shown when decoding failed or the bitmap was recycled. An
            // OutOfMemoryError while setting the bitmap is caught and only logged.
            if (!PatchProxy.proxy(new Object[]{aVoid}, this, BitmapDecodeTask.changeQuickRedirect, false, 3212, new Class[]{Void.class}, cls).isSupported && this.bitmap != null && !this.bitmap.isRecycled()) {
                try {
                    this.imageView.setImageBitmap(this.bitmap);
                    this.imageView.setZoom(1.0f);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
