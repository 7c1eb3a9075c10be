/*
 * Renders one ad exchange item as a full-screen splash and drives its lifecycle through the
 * SplashAdContract methods. bindAd must run first: it inflates the layout into the presenter's
 * container, keeps the grid container invisible, and wires up the skip button and card area.
 * release then makes the container visible, attaches AdxImageLayoutListener to build the image
 * grid on the next pre-draw, and starts the timeout task, which close cancels. Image loads from
 * the grid call loadImage or reportMaterialShown, and these send material-shown reports only while
 * the presenter's closed flag is set.
 */
package com.syronix.imp.splash.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.ADXCacheItem;
import com.syronix.imp.splash.AdxModuleHelper;
import com.syronix.imp.splash.AdxSplashPresenter;
import com.syronix.imp.splash.AdxSplashPresenter.ItemClickListener;
import com.syronix.imp.splash.AdxSplashUtils;
import com.syronix.imp.splash.DspType;
import com.syronix.imp.splash.SplashAdContract;
import com.syronix.imp.splash.SplashAdUtils;
import com.syronix.imp.splash.SplashCloseListener;
import com.syronix.imp.splash.SplashProcessorUtils;
import com.syronix.imp.splash.SplashTimeoutTask;
import com.syronix.imp.splash.util.FlowPondDataUtil;
import app.stat.NlogStat;
import imageloader.GlideProvider;
import imageloader.ImageRequestManager;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;
import com.syronix.imp.splash.R;

/**
 * 广告流量置换展示，生成Item真实样式
 */
public final class AdxSplashView2 implements SplashAdContract {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Activity activity;
    /**
     * The close listener is kept as Object and cast to SplashCloseListener wherever it is called.
     */
    public final Object callback;
    public final AdxSplashPresenter splashState;
    public FrameLayout container;
    public AdxAdExchange.ListItem adItem;
    /**
     * Set from the listener passed to bindAd; the cast there throws if that listener is not an
     * ItemClickListener.
     */
    public ItemClickListener clickListener;
    public View adArea;
    public TextView skipButton;
    public SplashTimeoutTask timeoutTask;
    /**
     * True when the item's adtype is 1; it adds the ad suffix to the skip button text.
     */
    public boolean isAdType = false;
    /**
     * A main-looper handler that runs the timeout task; close removes the task from it.
     */
    public final Handler handler;
    /**
     * Zero until release runs; the show event and the material reports measure their durations
     * from it.
     */
    public long showStartTime = 0L;
    public ADXCacheItem cacheItem;
    //是否为缓存数据
    public final boolean fromCache;

    public AdxSplashView2(Activity activity, boolean fromCache, SplashCloseListener listener, AdxSplashPresenter splashState) {
        this.activity = activity;
        this.callback = listener;
        this.splashState = splashState;
        this.handler = new Handler(Looper.getMainLooper());
        this.fromCache = fromCache;
    }

    @Override
    public final void bindAd(ADXCacheItem item, View.OnClickListener l) {
        // Each method first asks the patch proxy, and when the proxy reports support the patched
        // code has run and the body here is skipped.
        if (PatchProxy.proxy(new Object[]{item, l}, this, changeQuickRedirect, false, 39220, new Class[]{ADXCacheItem.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.clickListener = (ItemClickListener) l;
        this.cacheItem = item;
        this.adItem = item.data;

        // The layout is inflated straight into the presenter's container. The grid container stays
        // invisible, and release treats that invisibility as the sign that bindAd ran and release
        // has not.
        final View inflate = View.inflate(activity, R.layout.imp_splash_diy, splashState.container);
        container = inflate.findViewById(R.id.splash_diy_container);
        container.setVisibility(View.INVISIBLE);

        this.isAdType = this.adItem.adtype == 1;
        // 跳过按钮
        this.skipButton = inflate.findViewById(R.id.splash_skip);
        // Skipping logs the removal and closes the splash with true, while release's fallback path
        // closes it with false.
        this.skipButton.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39231, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            NlogStat.logStatEvent("ADX_ITEM_REMOVE",
                    "from", adItem.dspname,
                    "isBackground", splashState.isBackground ? "1" : "0",
                    "psId", adItem.psid);
            ((SplashCloseListener) callback).onSplashClose(true);
        });

        // 卡片区域
        this.adArea = inflate.findViewById(R.id.adx_main_tab_item_area);
        if (!PatchProxy.proxy(new Object[]{activity, this.adArea, this.adItem}, null, SplashAdUtils.changeQuickRedirect, true, 39076,
                new Class[]{Activity.class, View.class, AdxAdExchange.ListItem.class}, Void.TYPE).isSupported) {
            // The card area is shown only when SplashAdUtils says the item's click can be handled;
            // otherwise it is gone but still keeps its click listener.
            this.adArea.setVisibility(SplashAdUtils.canHandleClick(activity, this.adItem) ? View.VISIBLE : View.GONE);
        }
        this.adArea.setOnClickListener(this.clickListener);
        // Click area 2 adds an extra screen click area built by SplashProcessorUtils around the
        // card area.
        if (this.adItem.clickarea == 2) {
            SplashProcessorUtils.addClickScreenArea(adArea, activity, 16f);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public final void release() {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf((byte) 1)}, this, changeQuickRedirect, false, 39221, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The total cost is logged on every call, before the visibility check, measured from the
        // app start time.
        NlogStat.logStatEvent("SPLASH_DISPLAY_TOTALCOST",
                "adType", "0",
                "isCache", String.valueOf(splashState.isFinished),
                "adsource", adItem != null ? adItem.adsource : "",
                "totalTime", String.valueOf((System.currentTimeMillis() - AdxModuleHelper.getInstance().getAppStartTime())));
        // A null container means bindAd never ran, and any visibility other than INVISIBLE, such
        // as VISIBLE after an earlier release, means the grid was already shown; either way the
        // splash closes instead.
        if (container == null || container.getVisibility() != View.INVISIBLE) {
            // 不能处理的item，直接执行关闭流程
            ((SplashCloseListener) callback).onSplashClose(false);
            return;
        }

        // Recorded before the grid is built so the show event and later material reports can
        // measure from it.
        this.showStartTime = System.currentTimeMillis();

        // 上报流量池id
        if(DspType.IMP.matchesDspName(this.adItem.dspname)) {
            // For IMP ads, logs the flow pond data and then rewrites adurl with it attached. This
            // must happen before the layout listener reads flowPond and lastfrom from adurl.
            NlogStat.logStatEvent("ZYB_SPLASH_01_SHOW",
                    "flowPond", FlowPondDataUtil.getFlowPondData("10011", 0, 1, this.adItem.creativeid, this.adItem.customerid, this.adItem.psid).toString(),
                    "lastfrom", FlowPondDataUtil.getLastFromValue(this.adItem.adurl),
                    "graID", AdxModuleHelper.getInstance().getGradeId() + "",
                    "plat", "mjzybKnowledge");
            this.adItem.adurl = FlowPondDataUtil.attachFlowPondData(adItem.psid,"",this.adItem.creativeid,this.adItem.customerid,this.adItem.adurl);
        }

        // 绘制区域
        this.container.getViewTreeObserver().addOnPreDrawListener(new AdxImageLayoutListener(this));
        // Making the container visible triggers the measure and draw pass whose pre-draw callback
        // builds the grid with real sizes.
        this.container.setVisibility(View.VISIBLE);

        String skipTxt;
        // The text is the skip word, plus the ad suffix when isAdType is true, prefixed by the ad
        // source and a bar when adsource is not empty.
        if (TextUtils.isEmpty(this.adItem.adsource)) {
            skipTxt = "跳过" + (isAdType ? "广告" : "");
        } else {
            skipTxt = this.adItem.adsource + " | 跳过" + (isAdType ? "广告" : "");
        }
        this.skipButton.setText(skipTxt);

        // 定时关闭Splash
        timeoutTask = new SplashTimeoutTask(SystemClock.elapsedRealtime(), handler, (SplashCloseListener) callback);
        // The task gets the elapsed-realtime start, the handler and the close listener; it is
        // posted on the main handler, and close removes it.
        handler.post(timeoutTask);
    }

    @Override
    public final void show() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39226, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Only logs a priority-failure event for the bound item; nothing is drawn here.
        if(adItem != null){
            NlogStat.logStatEvent("SDK_FAILED_BY_PRIORITY","position",adItem.psid,"dspname",adItem.dspname);
        }
    }

    @Override
    public final void close() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39225, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Only removes the pending timeout callback; views and listeners stay as they are.
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    @Override
    public final AdxAdExchange.ListItem getData() {
        return this.adItem;
    }

    /**
     * Shows a local image file in a grid cell, then reports it as material shown for that cell's
     * zero-based index.
     */
    public final void loadImage(int index, RecyclingImageView imageView, File file) {
        if (PatchProxy.proxy(new Object[]{index, imageView, file}, this, changeQuickRedirect, false, 39224, new Class[]{int.class, RecyclingImageView.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        // Files with the third temp-data suffix go through a Glide gif request. The request
        // manager comes from GlideProvider's patch when it is supported, and from Glide.with on
        // the view otherwise.
        if (file.getName().endsWith(AdxSplashUtils.TMP_DATA_FILE_SUFFIX[2])) {
            // .gif
            PatchProxyResult result = PatchProxy.proxy(new Object[]{imageView}, null, GlideProvider.changeQuickRedirect, true,
                    17404, new Class[]{View.class}, ImageRequestManager.class);
            ImageRequestManager requestManager = result.isSupported
                    ? (ImageRequestManager) result.result
                    : (ImageRequestManager) Glide.with(imageView);
            requestManager
                    .asTypedGif()
                    .load(file)
                    .into(imageView);
        } else {
            // Any other file is set through a URI built from its absolute path.
            imageView.setImageURI(Uri.parse(file.getAbsolutePath()));
        }
        reportMaterialShown(index);
    }

    /**
     * Queues a task on TaskExecutor that reports a loaded image. The index is sent as index+1, so
     * the first cell reports 1.
     */
    public final void reportMaterialShown(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 39227, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskExecutor.execute(new Task() {
            @Override
            public void work() {
                final AdxSplashPresenter state = splashState;
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39235, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                // Nothing is sent if the activity is finishing or no item is bound.
                if (activity.isFinishing() || adItem == null) {
                    return;
                }
                // Reports go out only while the presenter's closed flag is true; otherwise the
                // load goes unreported.
                if (state.closed) {
                    NlogStat.logStatEvent("ADX_ITEM_SHOW_MATERIAL",
                            "from", adItem.dspname,
                            "psId", adItem.psid,
                            "img", adItem.img,
                            "isBackground", state.isBackground ? "1" : "0",
                            "adurl", adItem.adurl);
                    // The CTDP time is the current time minus showStartTime, so an image loaded
                    // 800 ms after release reports 800.
                    AdxSplashUtils.sendPing(adItem.creativedisplayurl,
                            "__DELIVER_TIME__", String.valueOf(state.requestTime - state.startTime),
                            "__REALDELIVER_TIME__", String.valueOf(showStartTime - state.requestTime),
                            "__CTDP_TIME__", String.valueOf(System.currentTimeMillis() - showStartTime),
                            "__IMG_LOAD__", String.valueOf(index + 1));
                }
            }
        });
    }

    /**
     * A cell's place in thirds of the container: column and row run from 0 to 2, and span is how
     * many columns wide the cell is.
     */
    public static final class GridCell {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final int column;
        public final int row;
        public final int span;
        /**
         * Copied from the matching imglist entry; click handling can reach it through the frame's
         * tag.
         */
        public String adUrl;
        //广告所属位置--1开始
        public int position;

        public GridCell(int column, int row, int span) {
            this.column = column;
            this.row = row;
            this.span = span;
        }
    }
}
