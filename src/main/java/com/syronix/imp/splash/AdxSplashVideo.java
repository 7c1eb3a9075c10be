/*
 * Shows a video splash ad and closes the splash when the video ends, fails, is skipped or cannot
 * start in time. showAd must run first: it sets adItem, videoUrl and the views, wires the skip
 * text and the click area, and builds the skip label. showSkipText then logs and pings the show,
 * arms a 3-second fallback close, and plays the video from the cache file or downloads it first
 * through VideoLoadCallback. The MediaPlayer callbacks mute and size the video, send the prepare
 * and completion pings, and fade out the placeholder view once frames render. Every close in this
 * class goes through notifyClose, which calls the listener from the video view's message queue.
 */
package com.syronix.imp.splash;

import app.display2.DisplayUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestError;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.ViewHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.R;
import app.stat2.StatisticsLogger;
import com.syronix.imp.splash.util.FlowPondDataUtil;
import com.syronix.imp.splash.widget.ScaleVideoView;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * One instance serves one ad. playVideo registers it as the prepared, completion, error and info
 * listener, and onPrepared adds it as the seek-complete listener only when a resume position is
 * pending.
 */
public class AdxSplashVideo implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, SplashAdDisplay {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    /**
     * True only when adtype is 1. It appends the "广告" (ad) label to the skip text.
     */
    private boolean showAdLabel = false;
    private AdxAdExchange.ListItem adItem;
    private TextView skipText;
    private ScaleVideoView videoView;
    /**
     * Position handed to seekTo before playback starts. It is used only when positive, so 0 means
     * play from the start.
     */
    private int resumeSeekPosition = 0;
    private String videoUrl;
    private AdxSplashAd splashState;
    private SplashCloseListener closeListener;
    private boolean isInteracted = false;
    /**
     * Stamped in showSkipText only when rdposturl is non-empty. The elapsed-time values in both
     * show pings are measured from it.
     */
    private long showStartTime = 0;
    private View clickButton;
    private ADXCacheItem cacheItem;
    /**
     * Set by playVideo. The 3-second fallback closes the splash only while this is still false.
     */
    private boolean isPlaying = false;
    /**
     * Assigned only on the plain download path, not for BAP items or cached files, so
     * stopCountdown touches a download only in that case.
     */
    private com.android.volley.FileDownloadRequest downloadTask;

    public AdxSplashVideo(Activity activity, SplashCloseListener listener, AdxSplashAd config) {
        this.activity = activity;
        this.closeListener = listener;
        this.splashState = config;
    }

    @Override
    public void showAd(ADXCacheItem data, View.OnClickListener clickListener) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body. The same guard opens the callbacks below.
        if (PatchProxy.proxy(new Object[]{data, clickListener}, this, changeQuickRedirect, false, 27260, new Class[]{ADXCacheItem.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Because a non-null root is passed, inflate attaches the layout to the splash container
        // and returns the container, so the lookups below search inside it.
        View root = View.inflate(activity, R.layout.splash_adx_video, splashState.container);
        cacheItem = data;
        adItem = cacheItem.data;
        showAdLabel = adItem.adtype == 1;
        skipText = root.findViewById(R.id.adx_splash_skip_text);
        skipText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27275, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The skip is logged before the views are hidden, using the ad's DSP name and
                // position id.
                StatisticsLogger.logEvent("ADX_ITEM_REMOVE", "from", adItem.dspname, "isBackground", splashState.inBackground ? "1" : "0",
                        "psId", adItem.psid);
                skipText.setVisibility(View.GONE);
                clickButton.setVisibility(View.GONE);
                // true tells the listener the user skipped; every other close path here passes
                // false.
                notifyClose(true);
            }
        });
        clickButton = root.findViewById(R.id.splash_adx_click_real_btn);
        // The click button is shown only when the ad has a resolvable deep link or a non-empty
        // adurl. Otherwise none of the click wiring below runs.
        boolean clickAble = SplashAdxHelper.hasClickTarget(activity, adItem);
        SplashAdxHelper.setViewVisible(clickButton, clickAble);
        videoView = root.findViewById(R.id.splash_video_view);
        videoView.setShouldRequestAudioFocus(false);
        videoUrl = data.data.video;

        if (clickAble) {
            // clickarea 1 makes the video's whole parent clickable, 2 widens the click button with
            // addClickScreenArea, and any other value uses the button as is. Each branch tags the
            // clickable view with "__CLICK_AREA__" under the splash_video_view key.
            if (adItem.clickarea == 1) {
                ViewGroup parent = (ViewGroup) videoView.getParent();
                parent.setTag(R.id.splash_video_view, "__CLICK_AREA__");
                parent.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27276, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The caller's listener is checked at click time, so a null one turns taps
                        // into no-ops instead of crashes.
                        if (clickListener != null) {
                            clickListener.onClick(view);
                        }
                    }
                });
            } else if (adItem.clickarea == 2) {
                SplashProcessorUtils.addClickScreenArea(clickButton, activity, 16.0F);
                clickButton.setTag(R.id.splash_video_view, "__CLICK_AREA__");
                clickButton.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27277, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (clickListener != null) {
                            clickListener.onClick(view);
                        }
                    }
                });
            } else {
                clickButton.setTag(R.id.splash_video_view, "__CLICK_AREA__");
                clickButton.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27278, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (clickListener != null) {
                            clickListener.onClick(view);
                        }
                    }
                });
            }
        }
        // Example: adsource "src" with adtype 1 gives "src | 跳过广告", and an empty adsource with
        // adtype 0 gives just "跳过" (skip). The ad label is appended with no separator.
        StringBuilder builder = TextUtils.isEmpty(data.data.adsource) ? new StringBuilder("跳过") :
                new StringBuilder(data.data.adsource).append(" | ").append("跳过");
        builder.append(!showAdLabel ? "" : "广告");
        skipText.setText(builder);
    }

    private void reportMaterialShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The report is posted, so it runs after the current UI work. It is sent only if, at that
        // moment, the activity is still alive and the splash is still visible.
        if (videoView != null) {

            // 视频开始播放后上报素材展示及 deliver 外链
            videoView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27279, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (adItem == null || !splashState.isVisible()) {
                        return;
                    }
                    StatisticsLogger.logEvent("ADX_ITEM_SHOW_MATERIAL", "from", adItem.dspname, "psId", adItem.psid,
                            "img", adItem.video, "isBackground", splashState.inBackground ? "1" : "0", "adurl", adItem.adurl);
                    // Example: startTime 1000, firstShowTime 1400, showStartTime 1500 and a
                    // current time of 1800 give a deliver time of 400, a real deliver time of 100
                    // and a CTDP time of 300.
                    AdxSplashUtils_Impl.sendPing(adItem.creativedisplayurl, "__DELIVER_TIME__", String.valueOf(splashState.firstShowTime - splashState.startTime),
                            "__REALDELIVER_TIME__", String.valueOf(showStartTime - splashState.firstShowTime), "__CTDP_TIME__",
                            String.valueOf(System.currentTimeMillis() - showStartTime));
                }
            });
        }
    }

    @Override
    public void showSkipText(boolean show) {
        if (PatchProxy.proxy(new Object[]{show ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 27262, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Time since app start is logged before the show check, so it is recorded even when show
        // is false.
        String totalTime = String.valueOf(System.currentTimeMillis() - AdxModuleHelper.getInstance().getAppStartTime());
        StatisticsLogger.logEvent("SPLASH_DISPLAY_TOTALCOST", "adType", "1", "isCache",
                String.valueOf(splashState.cacheChecked), "adsource", adItem.adsource, "totalTime", totalTime);

        if (!show) {
            return;
        }
        // Reveals the activity's ad container only when a show is requested. A missing container
        // view is ignored.
        View contianer = activity.findViewById(R.id.adx_contianer);
        if (contianer != null) {
            contianer.setVisibility(View.VISIBLE);
        }

        // The show log, the IMP extras and the rdposturl ping all run only when the ad has a
        // non-empty rdposturl.
        if (adItem != null && adItem.rdposturl != null && !adItem.rdposturl.isEmpty()) {
            String duration = String.valueOf(splashState.firstShowTime - splashState.startTime);
            showStartTime = System.currentTimeMillis();
            StatisticsLogger.logEvent("ADX_ITEM_SHOW", "from", adItem.dspname, "psId", adItem.psid, "isBackground", splashState.inBackground ? "1" : "0",
                    "adtitle", adItem.adtitle, "adtitle2", adItem.adtitle2, "img", adItem.img, "adurl", adItem.adurl,
                    "requestDuration", duration, "showDuration", String.valueOf(showStartTime - splashState.firstShowTime),
                    "isTimeout", String.valueOf(splashState.interactive));

            // IMP 广告：上报流量池数据，并在落地页链接上附加流量池参数
            if (DspType.IMP.matches(adItem.dspname)) {
                StatisticsLogger.logEvent("ZYB_SPLASH_01_SHOW",
                        "flowPond", FlowPondDataUtil.getFlowPondData("10011", 0, 1, adItem.creativeid, adItem.customerid, adItem.psid).toString(),
                        "lastfrom", FlowPondDataUtil.getLastFromValue(adItem.adurl),
                        "graID", AdxModuleHelper.getInstance().getGradeId() + "",
                        "plat", "zybAPP");

                // adurl is replaced in place after the log above has read the original for
                // lastfrom. Anything that reads adItem.adurl later sees the URL with the flow-pond
                // data attached.
                adItem.adurl = FlowPondDataUtil.attachFlowPondData(adItem.psid, "", adItem.creativeid, adItem.customerid, adItem.adurl);
            }

            // Fills the macros with whether the cache was checked (1 or 0), the local IP, the
            // current time and the two delivery durations computed above.
            AdxSplashUtils_Impl.sendPing(adItem.rdposturl, "__CACHE__", splashState.cacheChecked ? "1" : "0", "__IP__",
                    AdxSplashUtils.getInstance().getLocalIpAddress(), "__POST_TIME__", String.valueOf(System.currentTimeMillis()),
                    "__DELIVER_TIME__", duration, "__REALDELIVER_TIME__", String.valueOf(showStartTime - splashState.firstShowTime));
        }

        if (videoView != null) {
            // Fallback: if nothing has called playVideo within 3 seconds, for example a slow
            // download, the splash closes with clickSkip false. A finishing activity skips the
            // close.
            videoView.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27280, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (activity.isFinishing()) {
                        return;
                    }

                    if (!isPlaying) {
                        notifyClose(false);
                    }
                }
            }, 3000L);

            // A cached file plays at once, which sets isPlaying before the fallback can fire.
            File file = ADXCacheItem.getCacheFile(0, true, videoUrl);
            if (file.exists()) {
                playVideo(file);

            } else {
                if (adItem != null) {
                    // The callback holds the request time so its response can log how long the
                    // video took to load.
                    VideoLoadCallback callback = new VideoLoadCallback(this, System.currentTimeMillis());
                    // BAP items go through the ADX cache fetch. Other DSPs download into the TMP
                    // directory under the MD5 of the video URL with a .tmp suffix.
                    if (DspType.BAP.matches(adItem.dspname)) {
                        AdxCacheUtils.fetchCacheFile(0, cacheItem, callback);

                    } else {
                        String localPath = DirectoryManager.getPath(DirectoryManager.DirectoryType.TMP) + StringUtils.md5(videoUrl) + ".tmp";
                        downloadTask = NetRequest.getInstance().download(localPath, videoUrl, callback);
                    }
                }

            }
        }
    }

    private void playVideo(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 27263, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // Set before playback is set up so the pending 3-second fallback sees it and does not
        // close.
        isPlaying = true;
        // The material-show report is posted now, while the view still has to prepare the video.
        reportMaterialShow();
        videoView.setVideoPath(file.getPath());
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        // The listeners are attached before start(), so onPrepared and onInfo can react to this
        // playback.
        videoView.start();

    }

    @Override
    public void stopCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoView != null) {
            videoView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27281, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Stopping is queued on the view so it runs behind work already posted there.
                    videoView.stopPlayback(false);
                }
            });
        }
        if ((downloadTask != null) && downloadTask.b()) {
            downloadTask.c();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (PatchProxy.proxy(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 27265, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (visible && (videoView != null)) {
            // Playback resumes only when the view reports state 0. A failing resume is printed and
            // ignored, and the seek below is still attempted.
            if (videoView.getCurrentState() == 0) {
                try {
                    videoView.resume();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resumeSeekPosition > 0) {
                    videoView.seekTo(resumeSeekPosition);
                }

            }
        }
    }

    @Override
    public void reportFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing is logged if showAd never set the ad item.
        if (adItem != null) {
            StatisticsLogger.logEvent("SDK_FAILED_BY_PRIORITY", "position", adItem.psid, "dspname", adItem.dspname);
        }
    }

    @Override
    public AdxAdExchange.ListItem getAdData() {
        return adItem;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 27267, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        // The completion ping cpposturl is sent only when isInteracted is false. The close happens
        // either way.
        if (!isInteracted) {
            // 播放完成，上报 cpposturl
            if (adItem != null) {
                AdxSplashUtils_Impl.sendPing(adItem.cpposturl);
            }
        }
        notifyClose(false);
    }

    private void notifyClose(final boolean clickSkip) {
        if (PatchProxy.proxy(new Object[]{clickSkip ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 27268, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Requires showAd to have set videoView. Posting makes the listener run from the view's
        // message queue, even when the call comes from a download or player callback.
        videoView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27282, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (closeListener != null) {
                    closeListener.onSplashClose(clickSkip);
                }
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 27269, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        // A splash already finished by another path ignores late preparation, so it neither pings
        // nor starts.
        if (splashState.isFinished()) {
            return;
        }

        if (videoView == null) {
            return;
        }

        // The player is muted, so the splash video plays silently.
        mediaPlayer.setVolume(0, 0);
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        // A negative height means a match or wrap size, which is replaced by a height that keeps
        // the video's aspect ratio at full screen width. Example: screen width 1080 with a
        // 720x1280 video gives 1080 * 1280 / 720 = 1920.
        if (layoutParams.height < 0) {
            int vidoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            layoutParams.height = (int) (1.0f * DisplayUtils.getScreenMetrics().widthPixels * videoHeight / vidoWidth);
            videoView.setLayoutParams(layoutParams);
        }

        if (!isInteracted) {
            // 视频准备完成，上报 spposturl
            if (adItem != null) {
                // The prepare ping spposturl is sent only when isInteracted is false.
                AdxSplashUtils_Impl.sendPing(adItem.spposturl);
            }
        }

        if (resumeSeekPosition > 0) {
            // The listener is registered before seeking, so onSeekComplete starts playback once
            // the seek lands. Without a resume position, playback starts directly.
            mediaPlayer.setOnSeekCompleteListener(this);
            videoView.seekTo(resumeSeekPosition);
        } else {
            videoView.start();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mediaPlayer, new Integer(i), new Integer(i1)}, this, changeQuickRedirect, false, 27270, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Any playback error closes the splash with clickSkip false.
        notifyClose(false);
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        if (PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 27271, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int i1) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mediaPlayer, new Integer(what), new Integer(i1)}, this, changeQuickRedirect, false, 27272, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // When the first frame renders, the placeholder fades out over 350 ms and is then removed.
        // Returning true marks this info event as handled, and all other events return false.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            final View holder = activity.findViewById(R.id.video_view_holder);
            if (holder != null) {
                holder.animate().alpha(0f).setDuration(350).setListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 27283, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animator);
                        // The listener is cleared before removal so the holder's animator does not
                        // keep calling back into this class.
                        holder.animate().setListener(null);
                        ViewHelper.removeFromParent(holder);
                    }
                });
            }
            return true;
        }
        return false;
    }

    /**
     * Holds the controller only weakly, so a pending load does not keep it or its Activity
     * reachable. If the controller is gone, every callback does nothing beyond the load-time log.
     */
    public static class VideoLoadCallback extends com.android.volley.FileDownloadRequest.Listener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<AdxSplashVideo> controllerRef;
        private long startTime;
        private String videoUrl;

        public VideoLoadCallback(AdxSplashVideo controller, long startTime) {
            controllerRef = new WeakReference<AdxSplashVideo>(controller);
            this.startTime = startTime;
            // The URL is copied at construction so the load-time log works even after the
            // controller has been released.
            this.videoUrl = controller.videoUrl;
        }

        @Override
        public void onResponse(File file) {
            if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 27284, new Class[]{File.class}, Void.TYPE).isSupported) {
                return;
            }
            if (startTime > 0) {
                String duration = String.valueOf(System.currentTimeMillis() - startTime);
                StatisticsLogger.logEvent("SPLASH_ADX_VIDEO_LOADTIME", "video", videoUrl, "duration", duration);
            }

            if (controllerRef != null && controllerRef.get() != null) {
                AdxSplashVideo controller = controllerRef.get();
                if (controller.activity.isFinishing()) {
                    return;
                }
                // The downloaded file plays only while the activity is alive and the video view is
                // visible. It can still arrive after the 3-second fallback has already closed the
                // splash.
                if (controller.videoView.getVisibility() == View.VISIBLE) {
                    controller.playVideo(file);
                }
            }
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27285, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (controllerRef != null && controllerRef.get() != null) {
                // A cancelled or failed load closes the splash as a non-skip close.
                controllerRef.get().notifyClose(false);
            }
        }

        @Override
        public void onError(RequestError ex) {
            if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 27286, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                return;
            }
            if (controllerRef != null && controllerRef.get() != null) {
                controllerRef.get().notifyClose(false);
            }
        }
    }
}
