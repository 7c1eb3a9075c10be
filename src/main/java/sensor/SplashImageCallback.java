/*
 * Image-load listener for a splash ad view. It holds the activity, the view, the ad item, the
 * presenter and a start timestamp. A successful load forwards them to SplashAdTracker.reportShow,
 * and a failed load does nothing. A Robust patch can replace the success handler.
 */
package sensor;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.AdxAdExchange.ListItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.AdxSplashPresenter;

public final class SplashImageCallback implements RecyclingImageView.ImageLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final ListItem item;
    /**
     * Timestamp passed through to reportShow, where it is the base of the realdeliver and CTDP
     * timing macros.
     */
    public final long startTime;
    public final AdxSplashPresenter splash;
    /**
     * The report always uses this stored view, not the view argument of the callback.
     */
    public final RecyclingImageView view;

    public SplashImageCallback(long j2, Activity activity, RecyclingImageView recyclingImageView, ListItem item, AdxSplashPresenter adxSplashPresenter) {
        this.activity = activity;
        this.view = recyclingImageView;
        this.item = item;
        this.splash = adxSplashPresenter;
        this.startTime = j2;
    }

    @Override // com.baidu.homework.common.net.RecyclingImageView.ImageLoadListener
    public final void onLoadFailed(RecyclingImageView recyclingImageView) {
    }

    @Override // com.baidu.homework.common.net.RecyclingImageView.ImageLoadListener
    public final void onLoadSuccess(Drawable drawable, RecyclingImageView recyclingImageView) {
        if (PatchProxy.proxy(new Object[]{drawable, recyclingImageView}, this, changeQuickRedirect, false, 39130, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The loaded drawable is not used; a successful load is enough to report the show.
        SplashAdTracker.reportShow(this.startTime, this.activity, this.view, this.item, this.splash);
    }
}
