/*
 * Download listener for a splash ad image. When the file arrives it decodes it into a bitmap and
 * puts it on the stored view, then reports the ad as shown through SplashAdTracker. If decoding
 * fails, the image is not shown and no show is reported. A Robust patch can replace the handler.
 */
package sensor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.FileDownloadRequest;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.AdxAdExchange.ListItem;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.AdxSplashPresenter;

import java.io.File;

public final class SplashImageResponse extends FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final ListItem item;
    /**
     * Start timestamp that reportShow uses for its timing macros.
     */
    public final long startTime;
    public final AdxSplashPresenter splash;
    public final RecyclingImageView view;

    public SplashImageResponse(long j2, Activity activity, RecyclingImageView recyclingImageView, ListItem item, AdxSplashPresenter adxSplashPresenter) {
        this.view = recyclingImageView;
        this.activity = activity;
        this.item = item;
        this.splash = adxSplashPresenter;
        this.startTime = j2;
    }

    @Override
    public final void onResponse(File file) {
        Bitmap bitmap;
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 39131, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the file at full resolution, with no downscaling.
        options.inSampleSize = 1;
        try {
            // Any exception from decoding is caught and turned into a null bitmap, so a bad file
            // cannot escape this listener.
            bitmap = BitmapUtils2.decodeFile(file.getAbsolutePath(), options, 8);
        } catch (Exception e2) {
            e2.printStackTrace();
            bitmap = null;
        }
        // The show is reported only after the bitmap is on the view; a null bitmap skips both
        // steps.
        if (bitmap != null) {
            this.view.setImageBitmap(bitmap);
            SplashAdTracker.reportShow(this.startTime, this.activity, this.view, this.item, this.splash);
        }
    }
}
