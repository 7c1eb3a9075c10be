/*
 * Runs on a background thread to decode image bytes at a reduced size and write the bitmap to
 * outputFile, then finishes the crop activity on the main thread in onPostExecute. The sample size
 * is the smallest integer whose square brings the pixel count down to the limit. Each method has
 * two proxy checks: one for the erased Object signature and one for the Void signature.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;

import com.baidu.homework.common.photo.PhotoCropActivity;
import com.baidu.homework.common.utils.ImageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

import app.article.BitmapUtils2;

/**
 * Downsamples the image to at most 2097152 pixels, saves it to the output file
 * and then finishes the activity.
 */
public final class CropImageSaveTask extends AsyncTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PhotoCropActivity activity;
    public final byte[] imageBytes;
    public final File outputFile;

    public CropImageSaveTask(PhotoCropActivity a, File f, byte[] bytes) {
        activity = a;
        imageBytes = bytes;
        outputFile = f;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Sample size starts at 1, which decodes at full size when the image is already within the
        // limit.
        int i = 1;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 18897,
                new Class[]{Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        PatchProxyResult voidResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                18894, new Class[]{Void[].class}, Void.class);
        if (voidResult.isSupported) {
            return (Void) voidResult.result;
        }
        byte[] bytes = imageBytes;
        Point size = ImageUtils.getImageSize(bytes);
        // Pixel count comes from the image's reported size, for example 4000 x 3000 = 12,000,000.
        long pixelCount = size.x * size.y;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (pixelCount > 2097152) {
            // smallest sample size that brings the image down to the pixel limit
            while (true) {
                // Sampling by i divides each side by i, so pixels fall by i squared; for
                // 12,000,000, i = 2 gives 3,000,000, still over 2097152, and i = 3 gives
                // 1,333,333, so the loop stops at 3.
                if ((pixelCount / (i * i)) <= 2097152) {
                    break;
                }
                ChangeQuickRedirect redirect = PhotoCropActivity.changeQuickRedirect;
                i++;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = i;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        // The bitmap decoded with inSampleSize i is written to outputFile; null is returned as the
        // Void result.
        BitmapUtils2.saveBitmap(bitmap, outputFile);
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18896,
                new Class[]{Object.class}, void.class).isSupported) {
            if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18895,
                    new Class[]{Void.class}, void.class).isSupported) {
                super.onPostExecute(result);
                // Finishing only after doInBackground has returned keeps the activity open until
                // the save call is done.
                activity.finish();
            }
        }
    }
}
