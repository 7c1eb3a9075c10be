/*
 * Reports that a splash ad was shown. A show report is posted to the image view's message queue
 * and runs later on the UI thread. If the activity is still alive, the item exists and the
 * presenter is closed, it logs a material-show event and sends the ad's display ping URLs. The
 * timing macros are computed from the presenter's timestamps and the caller's start time.
 */
package sensor;

import android.app.Activity;

import app.stat.NlogStat;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.AdxAdExchange.ListItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.AdxSplashPresenter;
import com.syronix.imp.splash.AdxSplashUtils;

import java.util.List;

public final class SplashAdTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Entry point used by both image listeners; it only forwards to postShowPing unless a Robust
     * patch intercepts it.
     */
    public static void reportShow(long j2, Activity activity, RecyclingImageView recyclingImageView, ListItem item, AdxSplashPresenter adxSplashPresenter) {
        if (PatchProxy.proxy(new Object[]{activity, recyclingImageView, item, adxSplashPresenter, new Long(j2)}, null, changeQuickRedirect, true, 39129, new Class[]{Activity.class, RecyclingImageView.class, ListItem.class, AdxSplashPresenter.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        postShowPing(j2, activity, recyclingImageView, item, adxSplashPresenter);
    }

    /**
     * j2 is the caller's timestamp, the same value used as the CTDP base below. A null view means
     * there is no queue to post to, so nothing is reported.
     */
    public static void postShowPing(final long j2, final Activity activity, final RecyclingImageView recyclingImageView, final ListItem item, final AdxSplashPresenter adxSplashPresenter) {
        if (PatchProxy.proxy(new Object[]{activity, recyclingImageView, item, adxSplashPresenter, new Long(j2)}, null, changeQuickRedirect, true, 39128, new Class[]{Activity.class, RecyclingImageView.class, ListItem.class, AdxSplashPresenter.class, Long.TYPE}, Void.TYPE).isSupported || recyclingImageView == null) {
            return;
        }
        recyclingImageView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public final void run() {
                // The runnable runs later, so the activity may have finished by then; a finishing
                // activity suppresses the report.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39132, new Class[0], Void.TYPE).isSupported || activity.isFinishing()) {
                    return;
                }
                ListItem listItem = item;
                // The report goes out only when the item is non-null and the presenter's closed
                // flag is true.
                if (listItem == null || !adxSplashPresenter.closed) {
                    return;
                }
                // isBackground is sent as "1" or "0".
                NlogStat.logStatEvent("ADX_ITEM_SHOW_MATERIAL", "from", listItem.dspname, "psId", listItem.psid, "img", listItem.img, "isBackground", adxSplashPresenter.isBackground ? "1" : "0", "adurl", listItem.adurl);
                List<String> list = item.creativedisplayurl;
                // With startTime 1000, requestTime 1300, j2 1800 and a current time of 2000, the
                // three macros become 300, 500 and 200.
                AdxSplashPresenter adxSplashPresenter2 = adxSplashPresenter;
                // Fill the timing macros of the display tracking urls
                AdxSplashUtils.sendPing(list, "__DELIVER_TIME__", String.valueOf(adxSplashPresenter2.requestTime - adxSplashPresenter2.startTime), "__REALDELIVER_TIME__", String.valueOf(j2 - adxSplashPresenter.requestTime), "__CTDP_TIME__", String.valueOf(System.currentTimeMillis() - j2));
            }
        });
    }
}
