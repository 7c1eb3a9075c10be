/*
 * Decodes an image file into a bitmap off the UI thread, with its size capped by the screen, and
 * then shows it fit-centred in a TouchImageView. doInBackground stores the bitmap and the view in
 * fields that onPostExecute reads. It returns null, so the result parameter carries nothing.
 */
package app.camera;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.display2.DisplayUtils;
import com.baidu.homework.common.photo.core.TouchImageView;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public final class BitmapDecodeTask extends AsyncTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TouchImageView touchImage;
    public Bitmap bitmap;

    public BitmapDecodeTask() {
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 18823, new Class[]{Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Either proxy check that reports isSupported skips the decode, which leaves bitmap null
        // so onPostExecute shows nothing.
        PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 18820, new Class[]{Object[].class}, Void.class);
        if (typedResult.isSupported) {
            return (Void) typedResult.result;
        }
        // Arguments are the file path, then the target view; BigPictureLoadTask and
        // PictureDownloadSuccessListener both pass them in this order.
        String str = (String) objArr[0];
        this.touchImage = (TouchImageView) objArr[1];
        // For a 1080 by 1920 screen the cap is 1080 * 1920 * 1.5 = 3,110,400, truncated to long.
        // Any exception is printed and leaves bitmap null.
        try {
            // Limit the decoded size to one and a half screens of pixels
            this.bitmap = BitmapUtils2.decodeFile(new File(str), (long) (DisplayUtils.getScreenMetrics().widthPixels * DisplayUtils.getScreenMetrics().heightPixels * 1.5));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        // The image is shown only when decoding produced a bitmap that has not been recycled.
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18822, new Class[]{Object.class}, Void.TYPE).isSupported
                && !PatchProxy.proxy(new Object[]{(Void) obj}, this, changeQuickRedirect, false, 18821, new Class[]{Void.class}, Void.TYPE).isSupported
                && this.bitmap != null && !this.bitmap.isRecycled()) {
            // An OutOfMemoryError while displaying is printed instead of crashing; the view then
            // keeps whatever it showed before.
            try {
                this.touchImage.showBitmapFitCenter(this.bitmap);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }
}
