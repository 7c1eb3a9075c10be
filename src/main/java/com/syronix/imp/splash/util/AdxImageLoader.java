/*
 * Shows a splash ad image in a RecyclingImageView, then logs a show event and sends a display ping
 * with timing values. loadSplashImage picks one of two paths. When isOffline is set, it decodes
 * the locally cached file, or binds the image URL if that file yields no bitmap. Otherwise it
 * fetches the file through AdxCacheUtils and decodes it in the listener. Every successful path
 * ends in reportShowAndPing, which checks activity and ad state on the view's message queue before
 * reporting.
 */
package com.syronix.imp.splash.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.android.volley.FileDownloadRequest;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.stat2.StatisticsLogger;
import com.syronix.imp.splash.ADXCacheItem;
import com.syronix.imp.splash.AdxCacheUtils;
import com.syronix.imp.splash.AdxSplashAd;
import com.syronix.imp.splash.AdxSplashUtils_Impl;

import java.io.File;
import java.util.Arrays;

public class AdxImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void loadSplashImage(final Activity activity, final RecyclingImageView imageView, final AdxAdExchange.ListItem item, ADXCacheItem i, boolean isOffline, final AdxSplashAd splashAd, final long loaddedTime) {
        // When PatchProxy reports the call as supported, the method returns at once and none of
        // the loading below runs.
        if (PatchProxy.proxy(new Object[]{activity, imageView, item, i, new Byte(isOffline ? (byte) 1 : (byte) 0), splashAd, new Long(loaddedTime)}, null, changeQuickRedirect, true, 27348, new Class[]{Activity.class, RecyclingImageView.class, AdxAdExchange.ListItem.class, ADXCacheItem.class, Boolean.TYPE, AdxSplashAd.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 本地加载文件
        if (isOffline) {
            File file = ADXCacheItem.getCacheFile(0, false, item.img);
            Bitmap bitmap = null;
            // A missing cache file leaves bitmap null, so the URL binding below takes over.
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                try {
                    // Decode errors are caught and printed, so a corrupt cached file also falls
                    // through to the URL binding instead of throwing.
                    bitmap = BitmapUtils2.decodeFile(file.getAbsolutePath(), options, 8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    reportShowAndPing(activity, imageView, item, splashAd, loaddedTime);
                }
            }
            // This also runs when the file existed but decoding failed, so an offline load still
            // tries the network image once.
            if (bitmap == null) {
                imageView.bind(item.img, 0, 0, null, new RecyclingImageView.BitmapLoadListener() { // from class: com.syronix.imp.splash.util.AdxImageLoader.1
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.baidu.homework.common.net.RecyclingImageView.BitmapLoadListener
                    public void onError(RecyclingImageView imageView2) {
                    }

                    @Override // com.baidu.homework.common.net.RecyclingImageView.BitmapLoadListener
                    public void onSuccess(Drawable drawable, RecyclingImageView imageView2) {
                        if (PatchProxy.proxy(new Object[]{drawable, imageView2}, this, changeQuickRedirect, false, 27351, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Reporting waits until the bound image has loaded.
                        reportShowAndPing(activity, imageView, item, splashAd, loaddedTime);
                    }
                });
            }
        } else {
            // On this path a failed decode shows nothing and reports nothing, because there is no
            // URL fallback.
            AdxCacheUtils.fetchCacheFile(0, i, new FileDownloadRequest.Listener() { // from class: com.syronix.imp.splash.util.AdxImageLoader.2
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(File file2) {
                    if (PatchProxy.proxy(new Object[]{file2}, this, changeQuickRedirect, false, 27352, new Class[]{File.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Bitmap bitmap2 = null;
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = 1;
                    try {
                        bitmap2 = BitmapUtils2.decodeFile(file2.getAbsolutePath(), options2, 8);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (bitmap2 != null) {
                        imageView.setImageBitmap(bitmap2);
                        reportShowAndPing(activity, imageView, item, splashAd, loaddedTime);
                    }
                }
            });
            // The item is saved to the cache list right after the fetch call, whether or not its
            // image later decodes.
            AdxCacheUtils.saveCacheItems(Arrays.asList(i));
        }
    }

    /**
     * Posting to the view defers the checks and the report to the view's queue. A null view means
     * nothing is reported.
     */
    private static void reportShowAndPing(final Activity activity, final RecyclingImageView imageView, final AdxAdExchange.ListItem item, final AdxSplashAd splashAd, final long loaddedTime) {
        if (PatchProxy.proxy(new Object[]{activity, imageView, item, splashAd, new Long(loaddedTime)}, null, changeQuickRedirect, true, 27349, new Class[]{Activity.class, RecyclingImageView.class, AdxAdExchange.ListItem.class, AdxSplashAd.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (imageView != null) {
            imageView.post(new Runnable() { // from class: com.syronix.imp.splash.util.AdxImageLoader.3
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    // The report is dropped if the activity is finishing, the item is null or the
                    // ad is no longer visible when the runnable runs.
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27353, new Class[0], Void.TYPE).isSupported || activity.isFinishing() || item == null || !splashAd.isVisible()) {
                        return;
                    }
                    StatisticsLogger.logEvent("ADX_ITEM_SHOW_MATERIAL", "from", item.dspname, "psId", item.psid, "img", item.img, "isBackground", splashAd.inBackground ? "1" : "0", "adurl", item.adurl);
                    // The three macros split the time since start. For startTime 1000,
                    // firstShowTime 1300, loaddedTime 1500 and a current time of 1600, they send
                    // 300, 200 and 100.
                    AdxSplashUtils_Impl.sendPing(item.creativedisplayurl, "__DELIVER_TIME__", String.valueOf(splashAd.firstShowTime - splashAd.startTime), "__REALDELIVER_TIME__", String.valueOf(loaddedTime - splashAd.firstShowTime), "__CTDP_TIME__", String.valueOf(System.currentTimeMillis() - loaddedTime));
                }
            });
        }
    }
}
