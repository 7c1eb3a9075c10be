/*
 * Runs a video splash ad. bindAd inflates the layout into the shared splashState container, wires
 * the skip button and tap target, and labels the skip button. release() then reports the show,
 * posts SplashCloseRunnable with a delay, and plays the video from the local cache or loads it
 * first through VideoCacheCallback. Skip, playback completion, playback errors and download cancel
 * or failure all end in notifySplashClose, which hands the result to closeListener on the video
 * view's queue. bindAd must run before release(), which reads adData, videoView, videoUrl and
 * cacheItem set there.
 */
package com.syronix.imp.splash;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestError;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.util.FlowPondDataUtil;
import com.syronix.imp.splash.widget.ScaleVideoView;
import app.display2.DisplayUtils;
import app.stat.NlogStat;
import sensor.UriQueryUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public final class SplashAdView implements SplashAdContract, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener {

    /**
     * Patch hook passed to the PatchProxy.proxy calls in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ScaleVideoView videoView;
    public View clickAreaView;
    public TextView skipButton;
    /**
     * Shared presenter state. It supplies the container bindAd inflates into, plus the timestamps
     * and the background, paused, timeout and finished flags that the stat events and pings read.
     */
    public AdxSplashPresenter splashState;

    public AdxAdExchange.ListItem adData;
    public Activity activity;
    /**
     * Typed as Object but cast to SplashCloseListener when a close is posted, so it must hold one
     * by then.
     */
    public Object closeListener;
    /**
     * Set only when the video is fetched through NetRequest; close() consults it.
     */
    public com.android.volley.FileDownloadRequest downloadTask;
    public boolean videoStarted;
    public String videoUrl;
    /**
     * True when adData.adtype is 1. It adds a fixed suffix to the skip button label.
     */
    public boolean isAdType;
    /**
     * Wall-clock millis stamped in release() when the show is reported. It keeps its previous
     * value, 0 at first, when rdposturl is empty.
     */
    public long showTime;
    public ADXCacheItem cacheItem;

    /**
     * Static entry used by the skip button and VideoCacheCallback. hasMaterial is true for a user
     * skip and false for a download cancel or error.
     */
    public static void finishSplash(SplashAdView splashAdView, boolean hasMaterial) {
        // In most methods here, a true isSupported from PatchProxy.proxy means a patch ran in
        // place of the body, so the body is skipped.
        if (PatchProxy.proxy(new Object[]{splashAdView, hasMaterial ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 39052, new Class[]{SplashAdView.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        splashAdView.notifySplashClose(hasMaterial);
    }

    @Override
    public final void bindAd(ADXCacheItem cacheItem, View.OnClickListener clickListener) {
        if (PatchProxy.proxy(new Object[]{cacheItem, clickListener}, this, changeQuickRedirect, false, 39039, new Class[]{ADXCacheItem.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Because a root is passed, the layout is attached to splashState.container and the
        // returned view is that container. The skip button, click area and video view are looked
        // up inside it.
        View view = View.inflate(activity, R.layout.splash_tex_container, splashState.container);
        this.cacheItem = cacheItem;
        adData = cacheItem.data;
        isAdType = adData.adtype == 1;
        skipButton = view.findViewById(R.id.splash_skip_button);
        skipButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39054, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AdxAdExchange.ListItem data = adData;
                // The removal stat is logged before the views are hidden.
                NlogStat.logStatEvent("ADX_ITEM_REMOVE", "from", data.dspname, "isBackground", splashState.isBackground ? "1" : "0", "psId", data.psid);

                // Both views are hidden before the close is posted, so no further taps reach them
                // meanwhile.
                skipButton.setVisibility(View.GONE);
                clickAreaView.setVisibility(View.GONE);
                finishSplash(SplashAdView.this, true);
            }

        });
        clickAreaView = view.findViewById(R.id.splash_click_areaview);
        // This result sets both whether the click area is visible and whether any tap target is
        // wired below.
        boolean canHandleClick = SplashAdUtils.canHandleClick(activity, adData);
        SplashAdUtils.setViewVisible(clickAreaView, canHandleClick);
        videoView = view.findViewById(R.id.splash_video_view);
        videoView.setShouldRequestAudioFocus(false);
        videoUrl = cacheItem.data.video;
        // clickarea picks the tap target. With 1, the video's parent is used. With 2, a screen
        // area sized with 16f is added to clickAreaView. With any other value, clickAreaView is
        // used as is. Each target gets the __CLICK_AREA__ tag under the splash_video_view key.
        if (canHandleClick) {
            if (adData.clickarea != 1) {
                if (adData.clickarea == 2) {
                    SplashProcessorUtils.addClickScreenArea(clickAreaView, activity, 16f);
                    clickAreaView.setTag(R.id.splash_video_view, "__CLICK_AREA__");
                    // clickListener must really be an AdxSplashPresenter.ItemClickListener,
                    // because every branch casts it.
                    clickAreaView.setOnClickListener(new ScreenAreaClickListener((AdxSplashPresenter.ItemClickListener) clickListener));
                } else {
                    clickAreaView.setTag(R.id.splash_video_view, "__CLICK_AREA__");
                    clickAreaView.setOnClickListener(new ViewClickListener((AdxSplashPresenter.ItemClickListener) clickListener));
                }
            } else {
                ViewGroup parent = (ViewGroup) videoView.getParent();
                parent.setTag(R.id.splash_video_view, "__CLICK_AREA__");
                parent.setOnClickListener(new ParentClickListener((AdxSplashPresenter.ItemClickListener) clickListener));
            }
        }
        // When adsource is non-empty, the label is adsource, a " | " separator, then the skip
        // text; otherwise it is the skip text alone. isAdType appends the same suffix in both
        // cases.
        StringBuilder sb = new StringBuilder(TextUtils.isEmpty(cacheItem.data.adsource) ? "跳过" + (isAdType ? "广告" : "") :
                cacheItem.data.adsource + " | 跳过" + (isAdType ? "广告" : ""));
        skipButton.setText(sb);
    }

    @Override
    public final AdxAdExchange.ListItem getData() {
        // Null until bindAd has run.
        return adData;
    }

    @Override
    public void show() {
        // Does not display anything. It only logs a priority-failure stat with the placement and
        // DSP name, and returns quietly when no ad is bound.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39045, new Class[0], Void.TYPE).isSupported || adData == null) {
            return;
        }
        NlogStat.logStatEvent("SDK_FAILED_BY_PRIORITY", "position", adData.psid, "dspname", adData.dspname);
    }


    @Override
    public void release() {
        // Reports the show and starts playback. adData must already be bound, because the first
        // event reads adData.adsource.
        AdxSplashPresenter splashObj = splashState;
        if (PatchProxy.proxy(new Object[]{(byte) 1}, this, changeQuickRedirect, false, 39041, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // totalTime is measured from the app start time held by AdxModuleHelper.
        NlogStat.logStatEvent("SPLASH_DISPLAY_TOTALCOST",
                "adType", "1",
                "isCache", String.valueOf(splashObj.isFinished),
                "adsource", adData.adsource,
                "totalTime", String.valueOf(System.currentTimeMillis() - AdxModuleHelper.getInstance().getAppStartTime())
        );
        // Shows the splash_hand_bg view only if the activity layout contains one.
        View splashSpBg = activity.findViewById(R.id.splash_hand_bg);
        if (splashSpBg != null) {
            splashSpBg.setVisibility(View.VISIBLE);
        }
        // The show event and the show-back ping fire only when rdposturl is non-null and
        // non-empty.
        if (adData != null && adData.rdposturl != null && !adData.rdposturl.isEmpty()) {
            String deliverTime = String.valueOf(splashObj.requestTime - splashObj.startTime);
            // Stamped once here, so showDuration, the __REALDELIVER_TIME__ macro and the later
            // MaterialShowTask all measure from the same instant.
            showTime = System.currentTimeMillis();
            // flowPond and lastFrom are read from adurl before the IMP branch below rewrites it.
            String flowPond = UriQueryUtils.getQueryParam(adData.adurl, "flowPond");
            String lastFrom = UriQueryUtils.getQueryParam(adData.adurl, "lastfrom");
            NlogStat.logStatEvent("ADX_ITEM_SHOW", "from", adData.dspname, "psId", adData.psid, "psid",
                    adData.psid, "pvid", adData.pvid, "crtvid", adData.creativeid + "",
                    "flowPond", flowPond,
                    "lastfrom", lastFrom,
                    "plat", "mjzybKnowledge",
                    "cuid", AppContext.getCuid(),
                    "isBackground", splashObj.isBackground ? "1" : "0",
                    "adtitle", adData.adtitle,
                    "adtitle2", adData.adtitle2,
                    "img", adData.img,
                    "adurl", adData.adurl,
                    "requestDuration", deliverTime,
                    "showDuration", String.valueOf(showTime - splashObj.requestTime),
                    "isTimeout", String.valueOf(splashObj.timeout)
            );
            // For the IMP DSP, an extra stat with flow-pond data is logged, and adurl is replaced
            // by a copy with that data attached, so every later reader of adurl sees the new
            // value.
            if (DspType.IMP.matchesDspName(adData.dspname)) {
                NlogStat.logStatEvent("ZYB_SPLASH_01_SHOW", "flowPond", FlowPondDataUtil.getFlowPondData("10011", 0, 1, adData.creativeid, adData.customerid, adData.psid).toString(),
                        "lastfrom", FlowPondDataUtil.getLastFromValue(adData.adurl), "graID", "" + AdxModuleHelper.getInstance().getGradeId(), "plat", "mjzybKnowledge");
                adData.adurl = FlowPondDataUtil.attachFlowPondData(adData.psid, "", adData.creativeid, adData.customerid, adData.adurl);
            }
            // The show-back ping reuses the deliver time computed above and stamps __POST_TIME__
            // separately at send time.
            AdxSplashUtils.sendPing(adData, "ADX_ITEM_SHOW_BACK", AdxSplashUtils.getInstance().appendTimestampMillisecond(adData.rdposturl),
                    "__CACHE__", splashObj.isFinished ? "1" : "0",
                    "__IP__", AdxSplashUtils.getInstance().getLocalIpAddress(),
                    "__POST_TIME__", String.valueOf(System.currentTimeMillis()),
                    "__DELIVER_TIME__", deliverTime,
                    "__REALDELIVER_TIME__", String.valueOf(showTime - splashObj.requestTime));
        }

        // Playback setup runs only when bindAd found a video view.
        if (videoView != null) {
            // Posted before the cache check, so it stays queued whether the video is cached,
            // loading, or the method returns because no ad is bound.
            videoView.postDelayed(new SplashCloseRunnable(this), 3000);
            // On a cache hit the video plays at once. On a miss, the BAP DSP loads through
            // AdxCacheUtils with the cache item. Other DSPs download into the TMP directory under
            // the md5 of the URL plus ".tmp". Both paths report back through the same
            // VideoCacheCallback.
            File loadedCacheFile = ADXCacheItem.getCacheFile(0, true, videoUrl);
            if (loadedCacheFile.exists()) {
                playVideo(loadedCacheFile);
            } else {
                if (adData == null) {
                    return;
                }
                long startTime = System.currentTimeMillis();
                VideoCacheCallback videoCallback = new VideoCacheCallback();
                // A weak reference keeps a slow load from holding this view and its activity. If
                // the object has been collected, the callbacks do nothing.
                videoCallback.presenterRef = new WeakReference<>(SplashAdView.this);
                videoCallback.startTime = startTime;
                videoCallback.videoUrl = videoUrl;
                if (DspType.BAP.matchesDspName(adData.dspname)) {
                    AdxCacheUtils.loadCacheFile(0, cacheItem, videoCallback);
                } else {
                    String loadCacheFile = DirectoryManager.getPath(DirectoryManager.DirectoryType.TMP) + StringUtils.md5(videoUrl) + ".tmp";
                    downloadTask = NetRequest.getInstance().download(loadCacheFile, videoUrl, videoCallback);
                }
            }
        }
    }

    @Override
    public final void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39043, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoView != null) {
            // The stop is posted rather than run directly, so it runs on the view's queue after
            // work already posted there.
            videoView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39060, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    videoView.stopPlayback(false);
                }
            });
        }
        if (downloadTask != null && downloadTask.e == 1) {
            downloadTask.b();
        }
    }

    /**
     * Posts onSplashClose onto the video view's queue, so it runs there whatever thread calls
     * this. Needs videoView from bindAd.
     */
    public final void notifySplashClose(boolean hasMaterial) {
        if (PatchProxy.proxy(new Object[]{hasMaterial ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 39047, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        videoView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39061, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ((SplashCloseListener) closeListener).onSplashClose(hasMaterial);
            }
        });
    }

    /**
     * Marks playback as started, posts MaterialShowTask, then loads the file, registers this
     * object as the prepared, completion, error and info listener, and starts.
     */
    public final void playVideo(File cacheFile) {
        if (PatchProxy.proxy(new Object[]{cacheFile}, this, changeQuickRedirect, false, 39042, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        videoStarted = true;
        // This separate PatchProxy check guards only the MaterialShowTask post, so that step can
        // be replaced on its own while playback still starts.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39040, new Class[0], Void.TYPE).isSupported) {
            if (videoView != null) {
                videoView.post(new MaterialShowTask(this));
            }
        }
        videoView.setVideoPath(cacheFile.getPath());
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.start();
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 39048, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        // While splashState.paused is set, the prepared player is left as is: no mute, resize,
        // start ping or start.
        if (splashState.paused) {
            return;
        }
        if (videoView != null) {
            // Muted, so the splash always plays without sound.
            mp.setVolume(0f, 0f);
            ViewGroup.LayoutParams lp = videoView.getLayoutParams();
            // A negative height is a layout-param constant such as MATCH_PARENT or WRAP_CONTENT.
            // The height is then computed from the screen width and the video's aspect ratio.
            // Example: a 1080 px wide screen and a 1920x1080 video give 1080*1080/1920 = 607.
            if (lp.height < 0) {
                int videoWidth = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();
                lp.height = (int) (1.0f * DisplayUtils.getScreenMetrics().widthPixels * videoHeight / videoWidth);
                videoView.setLayoutParams(lp);
            }
            if (adData != null) {
                // The spposturl ping is sent on each prepare that gets this far.
                AdxSplashUtils.sendPing(adData.spposturl);
            }
            videoView.start();
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 39046, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends the cpposturl ping, then closes with hasMaterial false.
        if (adData != null) {
            AdxSplashUtils.sendPing(adData.cpposturl);
        }
        notifySplashClose(false);
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, what, extra}, this, changeQuickRedirect, false, 39051, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // first video frame rendered: fade out the cover image
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            View view = activity.findViewById(R.id.splash_cover_image);
            if (view != null) {
                view.animate()
                        .alpha(0f)
                        .setDuration(350)
                        .setListener(new FadeOutListener(view));
            }
            // The rendering-start event returns true to mark it handled; every other info code
            // returns false.
            return true;
        }
        return false;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, what, extra}, this, changeQuickRedirect, false, 39049, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any playback error closes the splash with hasMaterial false.
        notifySplashClose(false);
        return false;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 39050, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Restarts playback after a seek.
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Only a gain of focus is handled.
        if (PatchProxy.proxy(new Object[]{hasFocus ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 39044, new Class[]{boolean.class}, Void.TYPE).isSupported || !hasFocus) {
            return;
        }
        // Resume is attempted only when getCurrentState() returns 0. Exceptions are printed and
        // swallowed, so a focus change cannot throw out of here.
        if (videoView != null && videoView.getCurrentState() == 0) {
            try {
                videoView.resume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Listener shared by both load paths in release(). release() sets all three fields before the
     * load starts.
     */
    public static final class VideoCacheCallback extends com.android.volley.FileDownloadRequest.Listener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long startTime;
        public WeakReference<SplashAdView> presenterRef;
        public String videoUrl;

        @Override
        public final void onCancel() {
            // Cancel and error both end the splash with hasMaterial false, but only if the
            // presenter is still reachable.
            SplashAdView presenter = presenterRef == null ? null : presenterRef.get();
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39064, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (presenter == null) {
                return;
            }
            SplashAdView.finishSplash(presenter, false);
        }

        @Override
        public final void onError(RequestError volleyError) {
            SplashAdView presenter = presenterRef == null ? null : presenterRef.get();
            if (PatchProxy.proxy(new Object[]{volleyError}, this, changeQuickRedirect, false, 39065, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                return;
            }
            if (presenter == null) {
                return;
            }
            SplashAdView.finishSplash(presenter, false);
        }

        @Override
        public final void onResponse(File cacheFile) {
            long time = startTime;
            if (PatchProxy.proxy(new Object[]{cacheFile}, this, changeQuickRedirect, false, 39063, new Class[]{File.class}, Void.TYPE).isSupported) {
                return;
            }
            // Load time is logged only for a positive startTime; release() sets it to the current
            // time.
            if (time > 0) {
                NlogStat.logStatEvent("SPLASH_ADX_VIDEO_LOADTIME",
                        "video", videoUrl,
                        "duration", String.valueOf(System.currentTimeMillis() - time)
                );
            }
            SplashAdView presenter = presenterRef == null ? null : presenterRef.get();
            if (presenter == null) {
                return;
            }
            // Nothing plays if the activity is finishing or the video view stopped being visible
            // while the file loaded.
            if (presenter.activity.isFinishing() || presenter.videoView.getVisibility() != View.VISIBLE) {
                return;
            }
            if (PatchProxy.proxy(new Object[]{presenter, cacheFile}, null, SplashAdView.changeQuickRedirect, true, 39053, new Class[]{SplashAdView.class, File.class}, Void.TYPE).isSupported) {
                return;
            }
            presenter.playVideo(cacheFile);
        }
    }


}
