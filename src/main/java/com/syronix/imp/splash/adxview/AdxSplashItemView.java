/*
 * Shows an ADX splash ad as five images tiled over a 3x3 grid, reporting its display through log
 * events and URL pings. showAd must run first: it inflates the layout into splashState.container,
 * keeps the ad container invisible, and wires the skip and click handlers. showSkipText then makes
 * the container visible, logs the show, starts the countdown on mainHandler and registers a
 * one-time pre-draw listener. That listener calls layoutImageGrid once measured sizes exist. There
 * each cell's image is loaded from a cache file, a cache download or the network, and each shown
 * image leads to reportMaterialShown.
 */
package com.syronix.imp.splash.adxview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.FileDownloadRequest;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.img.ImageLoader;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.task.AsyncRunner;
import com.baidu.homework.common.task.Task;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.R;
import app.stat2.StatisticsLogger;
import com.syronix.imp.splash.ADXCacheItem;
import com.syronix.imp.splash.AdxCacheUtils;
import com.syronix.imp.splash.AdxModuleHelper;
import com.syronix.imp.splash.AdxSplashAd;
import com.syronix.imp.splash.AdxSplashUtils;
import com.syronix.imp.splash.AdxSplashUtils_Impl;
import com.syronix.imp.splash.DspType;
import com.syronix.imp.splash.SplashAdDisplay;
import com.syronix.imp.splash.SplashAdxHelper;
import com.syronix.imp.splash.SplashCloseListener;
import com.syronix.imp.splash.SplashCountdown;
import com.syronix.imp.splash.SplashProcessorUtils;
import com.syronix.imp.splash.util.FlowPondDataUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdxSplashItemView implements SplashAdDisplay {
    /**
     * PatchProxy.proxy checks this hook at the start of every method. When it reports isSupported,
     * the method returns at once, with the proxy's result where there is one, and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in showAd when adtype is 1. It appends 广告 to the skip label.
     */
    private boolean showAdLabel = false;
    /**
     * Wall-clock milliseconds when showSkipText made the ad visible, and 0 before that. It is the
     * base for showDuration, __REALDELIVER_TIME__ and __CTDP_TIME__.
     */
    private long showTime = 0;

    /**
     * Created anew in showSkipText and posted to mainHandler. stopCountdown removes it.
     */
    private SplashCountdown countDown;

    private ADXCacheItem cacheItem;

    /**
     * A slot on the 3x3 grid, in grid units, plus the image bound to it. Each cell is set as the
     * tag of its frame, so a listener given that frame view can read the cell back.
     */
    public static class GridCell {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int row, col, rowSpan, colSpan;
        public String imgUrl;
        public String clickUrl;
        public int index;

        /**
         * The parameter order is col, row, which is the reverse of the field declaration order.
         */
        GridCell(int col, int row, int colSpan, int rowSpan) {
            this.col = col;
            this.row = row;
            this.colSpan = colSpan;
            this.rowSpan = rowSpan;
        }

        /**
         * The index received here is 1-based, because layoutImageGrid passes i + 1.
         */
        public void bindItem(AdxAdExchange.ListItem.ImglistItem item, int index) {
            this.imgUrl = item.img;
            this.clickUrl = item.adurl;
            this.index = index;
        }
    }

    private Activity activity;
    private AdxAdExchange.ListItem adItem;
    private FrameLayout adContainer;
    private TextView skipText;
    private View clickView;
    /**
     * In loadImage, this picks a download into the cache file over a direct network bind. It also
     * makes layoutImageGrid save cacheItem again.
     */
    private boolean isCached;
    private AdxSplashAd splashState;
    private SplashCloseListener closeListener;
    private View.OnClickListener clickListener;

    /**
     * Bound to the main looper, so the countdown runs on the UI thread whichever thread built this
     * object.
     */
    private final Handler mainHandler;

    public AdxSplashItemView(Activity activity, boolean isCached, SplashCloseListener closeListener, AdxSplashAd splashState) {
        this.activity = activity;
        this.closeListener = closeListener;
        this.splashState = splashState;
        mainHandler = new Handler(Looper.getMainLooper());
        this.isCached = isCached;
    }

    /**
     * Must run before showSkipText, which reads adItem, adContainer and skipText set here.
     * getAdData returns null until this has run.
     */
    @Override
    public void showAd(final ADXCacheItem item, View.OnClickListener clickListener) {
        if (PatchProxy.proxy(new Object[]{item, clickListener}, this, changeQuickRedirect, false, 27440, new Class[]{ADXCacheItem.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.clickListener = clickListener;
        this.cacheItem = item;
        adItem = item.data;

        // inflate Layout
        View v = View.inflate(activity, R.layout.splash_adx_tab, splashState.container);
        adContainer = v.findViewById(R.id.frame_layout);
        // INVISIBLE marks the ad as not yet shown. showSkipText only displays the ad while the
        // container is still in this state.
        adContainer.setVisibility(View.INVISIBLE);
        showAdLabel = adItem.adtype == 1;
        skipText = v.findViewById(R.id.adx_splash_skip_text);
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27451, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsLogger.logEvent("ADX_ITEM_REMOVE", "from", adItem.dspname, "isBackground", splashState.inBackground ? "1" : "0", "psId", adItem.psid);
                // A skip tap closes the splash with true, after logging ADX_ITEM_REMOVE.
                if (closeListener != null) {
                    closeListener.onSplashClose(true);
                }
            }
        });

        // clickable
        clickView = v.findViewById(R.id.splash_adx_click_real_btn);
        SplashAdxHelper.setAdViewVisibility(activity, clickView, adItem);
        clickView.setOnClickListener(this.clickListener);
        // Only when clickarea is 2 does addClickScreenArea change the click view's tappable area.
        // Other values keep the view as set by setAdViewVisibility.
        if (adItem.clickarea == 2) {
            SplashProcessorUtils.addClickScreenArea(clickView, activity, 16.0F);
        }
    }

    /**
     * The first call after showAd reveals the ad. Any later call finds the container already
     * VISIBLE and closes the splash with false instead.
     */
    @Override
    public void showSkipText(boolean enteredForeground) {
        if (PatchProxy.proxy(new Object[]{new Byte(enteredForeground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27441, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("SPLASH_DISPLAY_TOTALCOST",
                "adType", "0",
                "isCache", String.valueOf(splashState.cacheChecked),
                "adsource", adItem.adsource, "totalTime", String.valueOf(System
                        .currentTimeMillis() - AdxModuleHelper.getInstance().getAppStartTime()));
        // show the splash
        if (adContainer != null && adContainer.getVisibility() == View.INVISIBLE) {
            // Recorded before logging, so showDuration in ADX_ITEM_SHOW is showTime minus
            // firstShowTime.
            showTime = System.currentTimeMillis();
            StatisticsLogger.logEvent("ADX_ITEM_SHOW", "from", adItem.dspname, "psId", adItem.psid, "isBackground", splashState.inBackground ? "1" : "0"
                    , "adtitle", adItem.adtitle, "adtitle2", adItem.adtitle2, "img", adItem.img, "adurl", adItem.adurl
                    , "requestDuration", String.valueOf(splashState.firstShowTime - splashState.startTime)
                    , "showDuration", String.valueOf(showTime - splashState.firstShowTime)
                    , "isTimeout", String.valueOf(splashState.interactive));
            // For IMP ads, adurl is rewritten with flow-pond data after ADX_ITEM_SHOW logged the
            // original. Every later log and ping sees the rewritten URL.
            if (DspType.IMP.matches(adItem.dspname)) {
                StatisticsLogger.logEvent("ZYB_SPLASH_01_SHOW"
                        , "flowPond", FlowPondDataUtil.getFlowPondData("10011", 0, 1, adItem.creativeid, adItem.customerid, adItem.psid).toString()
                        , "lastfrom", FlowPondDataUtil.getLastFromValue(adItem.adurl), "graID", AdxModuleHelper.getInstance().getGradeId() + "", "plat", "zybAPP");
                adItem.adurl = FlowPondDataUtil.attachFlowPondData(adItem.psid, "", adItem.creativeid, adItem.customerid, adItem.adurl);
            }
            // Measured width and height are only valid once the now-visible container has been
            // laid out. The listener removes itself first so the grid is built once, and returning
            // true lets this frame draw.
            adContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27452, new Class[0], Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (boolean) proxyResult.result;
                    }
                    adContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                    layoutImageGrid();

                    return true;
                }
            });
            adContainer.setVisibility(View.VISIBLE);
            StringBuilder builder = null;
            // Example: adsource "X" with adtype 1 gives "X | 跳过广告". An empty adsource with adtype
            // 0 gives just "跳过".
            if (TextUtils.isEmpty(adItem.adsource)) {
                builder = new StringBuilder("跳过" + (showAdLabel ? "广告" : ""));
            } else {
                builder = new StringBuilder(adItem.adsource).append(" | ").append("跳过" + (showAdLabel ? "广告" : ""));
            }
            skipText.setText(builder);
            // The countdown gets the skip text, the elapsed-realtime start and closeListener, so
            // it can update the label and end the splash itself.
            countDown = new SplashCountdown(skipText, SystemClock.elapsedRealtime(), mainHandler, closeListener);
            mainHandler.post(countDown);
        } else {
            if (closeListener != null) {
                closeListener.onSplashClose(false);
            }
        }
    }

    // Lays out five image cells on a 3x3 grid of the measured container
    private void layoutImageGrid() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Integer division, for example 1080x1920, gives slots of 360x640. The cell at col 1
        // spanning 2 is then 720x640 with a left margin of 360. A width of 1081 leaves 1 px
        // uncovered on the right.
        int width = adContainer.getMeasuredWidth();
        int height = adContainer.getMeasuredHeight();
        int singleWidth = width / 3;
        int singleHeight = height / 3;
        List<GridCell> layoutList = new ArrayList<GridCell>();
        // The five cells fill all nine slots: row 0 is 1+2 columns, row 1 spans all 3, row 2 is
        // 2+1.
        layoutList.add(new GridCell(0, 0, 1, 1));
        layoutList.add(new GridCell(1, 0, 2, 1));
        layoutList.add(new GridCell(0, 1, 3, 1));
        layoutList.add(new GridCell(0, 2, 2, 1));
        layoutList.add(new GridCell(2, 2, 1, 1));
        // The loop runs five times and reads imglist.get(i), so imglist needs at least five
        // entries. Any entries beyond five are not shown.
        for (int i = 0; i < layoutList.size(); i++) {
            AdxAdExchange.ListItem.ImglistItem imgItem = adItem.imglist.get(i);
            GridCell cell = layoutList.get(i);
            cell.bindItem(imgItem, i + 1);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cell.colSpan * singleWidth, cell.rowSpan * singleHeight);
            params.setMargins(cell.col * singleWidth, cell.row * singleHeight, 0, 0);
            FrameLayout frameLayout = new FrameLayout(adContainer.getContext());
            final RecyclingImageView iv = new RecyclingImageView(adContainer.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frameLayout.addView(iv);
            // The cache-file index is 0-based, while the cell's bound index is 1-based.
            final int index = i;
            frameLayout.setTag(cell);
            adContainer.addView(frameLayout, params);
            frameLayout.setOnClickListener(clickListener);
            loadImage(isCached, index, iv, imgItem.img, cacheItem);
            if (isCached) {
                AdxCacheUtils.saveCacheItems(Arrays.asList(cacheItem));
            }
        }
        // The array alternates macro names and values. Deliver time is firstShowTime minus
        // startTime, and real-deliver time is showTime minus firstShowTime. The ping is sent once
        // all cells are added, whether or not their images have loaded.
        String pingParams[] = new String[]{"__CACHE__", splashState.cacheChecked ? "1" : "0", "__IP__",
                AdxSplashUtils.getInstance().getLocalIpAddress(), "__POST_TIME__", String.valueOf(System.currentTimeMillis()),
                "__DELIVER_TIME__", String.valueOf(splashState.firstShowTime - splashState.startTime),
                "__REALDELIVER_TIME__", String.valueOf(showTime - splashState.firstShowTime)};
        AdxSplashUtils_Impl.sendPing(adItem.rdposturl, pingParams);
    }

    /**
     * Has three routes. An existing cache file for this index is shown at once. With isCached, the
     * file is downloaded and shown only if the weakly held view still exists. Otherwise the URL is
     * bound straight to the view, and only a successful load reports. A failed load reports
     * nothing.
     */
    private void loadImage(boolean isCached, final int index, final RecyclingImageView iv, String img_url, final ADXCacheItem cacheItem) {
        if (PatchProxy.proxy(new Object[]{new Byte(isCached ? (byte) 1 : (byte) 0), new Integer(index), iv, img_url, cacheItem}, this, changeQuickRedirect, false, 27443, new Class[]{Boolean.TYPE, Integer.TYPE, RecyclingImageView.class, String.class, ADXCacheItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The async download callback holds the view only weakly, so a pending download does not
        // keep a discarded view alive.
        final WeakReference<RecyclingImageView> reference = new WeakReference<>(iv);
        File file = ADXCacheItem.getCacheFile(index, false, img_url);
        if (file.exists()) {
            showCachedImage(index, reference.get(), file);
        } else { // 是否已经去实时下载
            if (isCached) {
                AdxCacheUtils.fetchCacheFile(index, cacheItem, new FileDownloadRequest.Listener() {
                    @Override
                    public void onResponse(File file) {
                        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 27454, new Class[]{File.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (reference.get() != null) {
                            showCachedImage(index, reference.get(), file);
                        }
                    }
                });
            } else {
                iv.bind(img_url, 0, 0, null, new RecyclingImageView.BitmapLoadListener() {

                    @Override
                    public void onBitmapFailed(RecyclingImageView iv) {

                    }

                    @Override
                    public void onBitmapLoaded(Drawable d, RecyclingImageView iv) {
                        if (PatchProxy.proxy(new Object[]{d, iv}, this, changeQuickRedirect, false, 27453, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        reportMaterialShown(index);
                    }
                });
            }
        }
    }

    private void showCachedImage(int index, RecyclingImageView iv, File file) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), iv, file}, this, changeQuickRedirect, false, 27444, new Class[]{Integer.TYPE, RecyclingImageView.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        // A name ending in the suffix at position 2 of TMP_DATA_FILE_SUFFIX is loaded through
        // ImageLoader's asGif. Other files are set by URI.
        if (file.getName().endsWith(AdxSplashUtils.TMP_DATA_FILE_SUFFIX[2])) {
            ImageLoader.with(iv).asGif().load(file).into(iv);
        } else {
            iv.setImageURI(Uri.parse(file.getAbsolutePath()));
        }
        // Runs once per displayed image, so an ad can report up to five times.
        reportMaterialShown(index);
    }

    @Override
    public void stopCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // countDown is null until showSkipText runs. Only a pending post is removed, not one
        // already running.
        if (countDown != null) {
            mainHandler.removeCallbacks(countDown);
        }
    }

    @Override
    public void reportFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // adItem is null before showAd, in which case nothing is logged.
        if (adItem != null) {
            StatisticsLogger.logEvent("SDK_FAILED_BY_PRIORITY", "position",
                    adItem.psid, "dspname", adItem.dspname);
        }
    }

    /**
     * Visibility changes are ignored by this display.
     */
    @Override
    public void onVisibilityChanged(boolean isVisibleForeground) {

    }

    @Override
    public AdxAdExchange.ListItem getAdData() {
        return adItem;
    }

    private void reportMaterialShown(final int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 27447, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Logs and pings on a background task. It bails out if the activity is finishing, adItem
        // is null or the splash is no longer visible, so images that arrive after dismissal are
        // not reported.
        AsyncRunner.execute(new Task() {
            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27455, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (activity.isFinishing() || adItem == null || !splashState.isVisible()) {
                    return;
                }
                StatisticsLogger.logEvent("ADX_ITEM_SHOW_MATERIAL", "from", adItem.dspname, "psId", adItem.psid, "img", adItem.img,
                        "isBackground", splashState.inBackground ? "1" : "0", "adurl", adItem.adurl);
                // __CTDP_TIME__ is the milliseconds since the ad became visible. __IMG_LOAD__ is
                // the 1-based cell number, so index 0 sends 1.
                String pingParams[] = new String[]{"__DELIVER_TIME__", String.valueOf(splashState.firstShowTime - splashState.startTime),
                        "__REALDELIVER_TIME__", String.valueOf(showTime - splashState.firstShowTime),
                        "__CTDP_TIME__", String.valueOf(System.currentTimeMillis() - showTime),
                        "__IMG_LOAD__", String.valueOf(index + 1)};
                AdxSplashUtils_Impl.sendPing(adItem.creativedisplayurl, pingParams);
            }
        });
    }

}
