/*
 * Runs one cached video splash ad. It inflates the ad layout into the holder's container, wires
 * the skip label and the click area, plays the cached video muted and counts the remaining seconds
 * down on the skip label. showAd must run first, because it binds the views and ad item that every
 * other method reads. showSkipText then logs the show, sends pings and starts playback, and
 * onPrepared starts the countdown. Completion, an error or a skip tap all reach finishSplash,
 * which posts the close callback; on completion or skip the last frame is kept in a round image
 * view.
 */
package com.syronix.imp.splash;

import app.display2.DisplayUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.ViewHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.R;
import app.stat2.StatisticsLogger;
import com.syronix.imp.splash.util.FlowPondDataUtil;
import com.syronix.design.widget.RoundRecyclingImageView;
import com.syronix.imp.splash.widget.CenterCropVideoView;
import com.syronix.imp.splash.widget.RoundOutlineProvider;

import java.io.File;

/**
 * Acts as the MediaPlayer listener for its own video view and as the SplashReadyListener the
 * splash flow calls. All state lives in instance fields that showAd fills.
 */
public class AdxVideoSplashView implements
        MediaPlayer.OnCompletionListener,MediaPlayer.OnErrorListener,MediaPlayer.OnInfoListener,MediaPlayer.OnPreparedListener,MediaPlayer.OnSeekCompleteListener, SplashReadyListener {
    private Activity activity;
    private AdxSplashItem dataHolder;
    private SplashCloseListener callback;
    /**
     * Shared by every method and anonymous class here. Each body first asks PatchProxy, with its
     * own numeric key, whether a replacement exists; if the result is supported, it returns that
     * result (or nothing) without running the code below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ADXCacheItem cacheItem;
    private String videoUrl;
    private String skipFormat;
    private TextView skipText;
    private View clickRealButton;
    private CenterCropVideoView videoView;
    private CountDownTimer countDownTimer;
    /**
     * Set when a skip or completion could not capture or crop the last frame; it is read through
     * needsFallbackImage.
     */
    private boolean useFallbackImage;
    private AdxAdExchange.ListItem adItem;
    private RoundOutlineProvider outlineProvider;
    private boolean isVideoAdType= false;
    private View container;
    /**
     * Playback offset in milliseconds to restore. Only positive values cause a seek, in onPrepared
     * and in onVisibilityChanged.
     */
    private int seekPosition = 0;
    private RoundRecyclingImageView roundImageView;
    /**
     * Gates the prepare and completion pings; they go out only while this is false.
     */
    private boolean pingSent = false;
    /**
     * Wall-clock time at which the show ping was built. It stays 0 unless showSkipText saw a
     * non-empty rdposturl, and it feeds the timing placeholders in reportShowMaterial.
     */
    private long showTime = 0;
    /**
     * Becomes true when playVideo hands a cached file to the player.
     */
    private boolean videoStarted = false;
    /**
     * Only stores the collaborators; no view work happens until showAd.
     */
    public AdxVideoSplashView(Activity activity, SplashCloseListener callback, AdxSplashItem dataHolder) {
        this.activity=activity;
        this.callback=callback;
        this.dataHolder=dataHolder;
    }

    @Override
    public void showAd(final ADXCacheItem item,final View.OnClickListener clickListener) {
        if (PatchProxy.proxy(new Object[]{item,clickListener}, this, changeQuickRedirect, false, 27234, new Class[]{ADXCacheItem.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // With a non-null root, View.inflate attaches the layout and returns that root. So
        // container is the holder's container itself, and later width and height reads measure
        // that container.
        container= View.inflate(activity, R.layout.splash_inner_adx_video, dataHolder.container);
        cacheItem=item;
        adItem=item.data;
        isVideoAdType = adItem.adtype == 1;
        roundImageView= container.findViewById(R.id.round_image_view);
        skipText=container.findViewById(R.id.adx_splash_skip_text);
        skipText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27252, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The skip tap is logged first. Then the current frame is frozen into the round
                // image view, so the screen does not go blank while the splash closes.
                StatisticsLogger.logEvent("ADX_ITEM_REMOVE",
                        "from", adItem.dspname,
                        "isBackground", dataHolder.inBackground?"1":"0",
                        "psId", adItem.psid);
                if (videoView != null) {
                    // Pausing first keeps the captured frame the same as the one on screen.
                    videoView.pause();
                    Bitmap drawBitmap=videoView.getBitmap();
                    if(drawBitmap == null){
                        useFallbackImage = true;
                    }
                    else {
                        // The crop size is the container size clamped to the captured bitmap, so
                        // the source region passed to createBitmap never exceeds the bitmap. For
                        // example, a 1080×2160 container with a 720×1280 capture gives 720×1280.
                        int cw = container.getWidth();
                        int ch = container.getHeight();
                        if (drawBitmap.getWidth() < cw) {
                            cw = drawBitmap.getWidth();
                        }
                        if (drawBitmap.getHeight() < ch) {
                            ch = drawBitmap.getHeight();
                        }
                        Bitmap bitmap = scaleCropBitmap(drawBitmap, cw, ch);
                        if (bitmap != null) {
                            roundImageView.setImageBitmap(bitmap);
                            // Playback stops only once a frame is shown. If capture or crop fails,
                            // the video stays paused and the flag asks the caller for a substitute
                            // image.
                            videoView.stopPlayback();
                        } else {
                            useFallbackImage = true;
                        }
                    }
                }
                // Closes whether or not a frame was captured.
                finishSplash();
            }
        });
        videoView = container.findViewById(R.id.splash_video_view);
        // Audio focus is not requested, so other audio is not interrupted by this muted splash.
        videoView.setShouldRequestAudioFocus(false);
        // videoUrl keys the local cache lookup in showSkipText.
        videoUrl = item.data.video;
        clickRealButton = container.findViewById(R.id.splash_adx_click_real_btn);
        // The click button is shown only when the ad has a usable click target. With no target, no
        // click handler is installed at all.
        boolean hasClick = SplashAdxHelper.hasClickTarget(activity, adItem);
        SplashAdxHelper.setViewVisible(clickRealButton, hasClick);
        if(hasClick) {
            // clickarea picks the tap zone. 1 makes the video's parent view clickable; 2 enlarges
            // the button's touch area through SplashProcessorUtils before wiring it; any other
            // value wires just the button. Each zone gets the same marker tag under the video
            // view's id key and forwards taps to clickListener when it is non-null.
            if (adItem.clickarea == 1) {
                View v = ((ViewGroup) videoView.getParent());
                v.setTag(R.id.splash_video_view, "__CLICK_AREA__");
                v.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27253, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                    }
                });
            }
            else if (adItem.clickarea == 2) {
                SplashProcessorUtils.addClickScreenArea(clickRealButton, activity, 16.0F);
                clickRealButton.setTag(R.id.splash_video_view, "__CLICK_AREA__");
                clickRealButton.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27254, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                    }
                });
            }
            else {
                clickRealButton.setTag(R.id.splash_video_view, "__CLICK_AREA__");
                clickRealButton.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27255, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                    }
                });
            }
        }
        // Label prefix used by startCountdown's format string; with 5 seconds left, the label
        // becomes this prefix followed by " 5s".
        skipFormat = "跳过";
    }
    /**
     * Reports that the video material was displayed. The report is posted to the video view's
     * queue, so it runs after the current UI work.
     */
    private void reportShowMaterial(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27235, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if(videoView!=null){
            videoView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27256, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    // Drops the report if the activity is closing, the ad item is gone or the
                    // splash holder is no longer visible.
                    if(activity.isFinishing()){
                        return;
                    }
                    if(adItem==null||!dataHolder.isVisible()){
                        return;
                    }
                    StatisticsLogger.logEvent("ADX_ITEM_SHOW_MATERIAL",
                            "from", adItem.dspname,
                            "psId", adItem.psid,
                            "img", adItem.video,
                            "isBackground", dataHolder.inBackground?"1":"0",
                            "adurl", adItem.adurl);
                    // The three timing placeholders split the delay: start to display start,
                    // display start to the show, and the show to when this post runs. For example,
                    // startTime 1000, displayStartTime 1400, showTime 1650 and now 1700 give 400,
                    // 250 and 50.
                    AdxSplashUtils_Impl.sendPing(adItem.creativedisplayurl,
                            "__DELIVER_TIME__", String.valueOf(dataHolder.displayStartTime- dataHolder.startTime),
                            "__REALDELIVER_TIME__", String.valueOf(showTime - dataHolder.displayStartTime),
                            "__CTDP_TIME__", String.valueOf(System.currentTimeMillis() - showTime));
                }
            });
        }
    }

    /**
     * Always logs the total display cost since app start. When isShow is true, it also reveals the
     * ad container, reports the show and starts the cached video.
     */
    @Override
    public void showSkipText(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27236, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        StatisticsLogger.logEvent("SPLASH_DISPLAY_TOTALCOST",
                "adType", "1",
                "isCache", "true",
                "adsource", adItem.adsource,
                "totalTime",String.valueOf(System.currentTimeMillis()-AdxModuleHelper.getInstance().getAppStartTime()));
        if(isShow) {
            View contianerView = activity.findViewById(R.id.adx_contianer);
            if(contianerView!=null){
                contianerView.setVisibility(View.VISIBLE);
            }
            // The show event and ping need a non-empty rdposturl. showTime is stamped here and
            // later reused by reportShowMaterial.
            if (this.adItem != null && this.adItem.rdposturl != null && !this.adItem.rdposturl.isEmpty()) {
                String requestTime = String.valueOf(dataHolder.displayStartTime - dataHolder.startTime);
                showTime = System.currentTimeMillis();
                StatisticsLogger.logEvent("ADX_ITEM_SHOW",
                        "from", adItem.dspname,
                        "psId", adItem.psid,
                        "isBackground", dataHolder.inBackground?"1":"0",
                        "adtitle", adItem.adtitle,
                        "adtitle2", adItem.adtitle2,
                        "img", adItem.img,
                        "adurl", adItem.adurl,
                        "requestDuration", requestTime,
                        "showDuration", String.valueOf(showTime - dataHolder.displayStartTime),
                        "isTimeout", String.valueOf(dataHolder.timeout));

                // For the IMP DSP, a second event carries flow pond data. adItem.adurl is also
                // rewritten with that data attached, so anything that reads adurl afterwards sees
                // the augmented URL.
                if (DspType.IMP.matches(adItem.dspname)) {
                    StatisticsLogger.logEvent("ZYB_SPLASH_01_SHOW",
                            "flowPond", FlowPondDataUtil.getFlowPondData("10011", 0, 1, adItem.creativeid, adItem.customerid,adItem.psid).toString(),
                            "lastfrom", FlowPondDataUtil.getLastFromValue(adItem.adurl),
                            "graID", AdxModuleHelper.getInstance().getGradeId() + "",
                            "plat", "zybAPP");
                    adItem.adurl = FlowPondDataUtil.attachFlowPondData(adItem.psid, "", adItem.creativeid, adItem.customerid, adItem.adurl);
                }

                // Placeholders filled here: the cache flag from dataHolder.started, the local IP,
                // the current time, the request duration and the delivery duration.
                AdxSplashUtils_Impl.sendPing(adItem.rdposturl,
                        "__CACHE__", dataHolder.started?"1":"0",
                        "__IP__", AdxSplashUtils.getInstance().getLocalIpAddress(),
                        "__POST_TIME__", String.valueOf(System.currentTimeMillis()),
                        "__DELIVER_TIME__", requestTime,
                        "__REALDELIVER_TIME__", String.valueOf(showTime - dataHolder.displayStartTime),
                        "__RIMPAREA__", "0");
            }
            if (videoView != null) {
                // Plays only if the cached file already exists; nothing is downloaded here. A
                // missing file leaves the video view idle, and no countdown starts because
                // onPrepared never fires.
                File vf = ADXCacheItem.getCacheFile(0, true, videoUrl);
                if (vf.exists()) {
                    this.playVideo(vf);
                }
            }
        }

        // Clips the video view to an outline with radius 0 on API 21 and later, whether or not
        // isShow was true.
        if(videoView!=null&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            outlineProvider = new RoundOutlineProvider(0.0F);
            videoView.setOutlineProvider(outlineProvider);
            videoView.setClipToOutline(true);
        }
    }

    /**
     * Marks playback as started and queues the material report. It then points the view at the
     * local file and registers this object for prepare, completion, error and info callbacks
     * before start. The seek listener is added later, in onPrepared, and only when a seek is
     * needed.
     */
    private void playVideo(File vf) {
        if (PatchProxy.proxy(new Object[]{vf}, this, changeQuickRedirect, false, 27237, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }

        this.videoStarted = true;
        reportShowMaterial();
        videoView.setVideoPath(vf.getPath());
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.start();
    }



    public View getVideoView() {
        return videoView;
    }

    /**
     * Hides the skip label and the click button; each visibility is written only when it differs.
     */
    @Override
    public void hideControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27238, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if(skipText.getVisibility()!=View.GONE){
            skipText.setVisibility(View.GONE);
        }
        if(clickRealButton.getVisibility()!=View.GONE) {
            clickRealButton.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the video and cancels the timer. Both are null-checked because either may not exist
     * yet, for example the timer before onPrepared.
     */
    @Override
    public void stopCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27239, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if(videoView!=null){
            videoView.stopPlayback();
        }
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    /**
     * On becoming visible, and only when the video view reports state 0, it resumes the player
     * (printing any exception) and seeks back to a stored positive offset. Becoming hidden does
     * nothing here.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27240, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (isVisible) {
            if(videoView!=null){
                if(videoView.getCurrentState()==0){
                    try{
                        videoView.resume();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if(seekPosition>0){
                        videoView.seekTo(seekPosition);
                    }
                }
            }
        }
    }

    /**
     * Logs that this ad lost by priority; it is skipped when showAd never set an ad item.
     */
    @Override
    public void reportFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27241, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if(adItem==null){
            return;
        }
        StatisticsLogger.logEvent("SDK_FAILED_BY_PRIORITY",
                "position", adItem.psid,
                "dspname", adItem.dspname);
    }



    @Override
    public AdxAdExchange.ListItem getAdData() {
        return adItem;
    }


    /**
     * At the natural end, sends the completion ping, freezes the last frame into the round image
     * view with the same clamp and crop as the skip path, and closes. Unlike the skip path, it
     * does not call stopPlayback.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 27242, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }

        if(!pingSent){
            if(adItem!=null){
                AdxSplashUtils_Impl.sendPing(adItem.cpposturl);
            }
        }

        if(videoView != null) {
            Bitmap drawBitmap=videoView.getBitmap();
            if(drawBitmap == null){
                useFallbackImage = true;
            }
            else {
                int cw = container.getWidth();
                int ch = container.getHeight();
                if (drawBitmap.getWidth() < cw) {
                    cw = drawBitmap.getWidth();
                }
                if (drawBitmap.getHeight() < ch) {
                    ch = drawBitmap.getHeight();
                }
                Bitmap bitmap = scaleCropBitmap(drawBitmap, cw, ch);
                if (bitmap != null) {
                    roundImageView.setImageBitmap(bitmap);
                } else {
                    useFallbackImage = true;
                }
            }
        }
        finishSplash();
    }

    /**
     * Posts the close callback to the video view's queue instead of calling it directly, so the
     * listener runs outside the current click or player callback. false is passed on every path.
     * This needs videoView, so showAd must have run.
     */
    private void finishSplash() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27243, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        videoView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27257, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                if (callback != null) {
                    callback.onSplashClose(false);
                }
            }
        });

    }

    /**
     * Ignored if the holder was dismissed in the meantime. Otherwise it mutes the player, sizes
     * the view, sends the prepare ping, starts or seeks, and then starts the countdown from the
     * duration rounded to whole seconds.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {

        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 27244, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        if(!dataHolder.isDismissed()){
            if(videoView!=null) {
                // Volume 0 on both channels keeps the splash silent, which matches not requesting
                // audio focus.
                mp.setVolume(0, 0);
                ViewGroup.LayoutParams lp = videoView.getLayoutParams();
                // A negative height is a MATCH_PARENT or WRAP_CONTENT value. It is replaced by a
                // fixed height that keeps the video's aspect ratio at full screen width; a 1080 px
                // screen and a 720×1280 video give 1080×1280/720 = 1920.
                if (lp.height< 0) {
                    int vw = mp.getVideoWidth();
                    int vh = mp.getVideoHeight();
                    lp.height = (int) (DisplayUtils.getScreenMetrics().widthPixels * 1f * vh / vw);
                    videoView.setLayoutParams(lp);
                }
                if(!pingSent){
                    if(adItem!=null){
                        AdxSplashUtils_Impl.sendPing(adItem.spposturl);
                    }
                }
                // With a saved offset, start waits for onSeekComplete; otherwise playback begins
                // at once.
                if(seekPosition>0){
                    mp.setOnSeekCompleteListener(this);
                    videoView.seekTo(seekPosition);
                }
                else{
                    videoView.start();
                }
                // The duration in milliseconds is rounded to the nearest second: 7400 gives (int)
                // 7.9 = 7, and 7600 gives (int) 8.1 = 8.
                startCountdown((int) (videoView.getDuration() / 1000f + 0.5));
            }
        }
    }
    /**
     * Any player error closes the splash. It returns false, so the error is not marked as handled.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{mp, what, extra}, this, changeQuickRedirect, false, 27245, new Class[]{MediaPlayer.class, int.class, int.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }

        finishSplash();

        return false;
    }
    /**
     * Resumes playback once the seek requested in onPrepared lands.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {

        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 27246, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }

        if(videoView!=null){
            videoView.start();
        }
    }
    /**
     * On the first rendered video frame, it fades the activity's placeholder holder out over 350
     * ms, removes it when the fade ends and returns true. Every other info code returns false.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{mp, what, extra}, this, changeQuickRedirect, false, 27247, new Class[]{MediaPlayer.class, int.class, int.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }

        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            final View holder = activity.findViewById(R.id.video_view_holder);
            if (holder != null) {
                holder.animate().alpha(0).setDuration(350).setListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27258, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        super.onAnimationEnd(animation);
                        // Clearing the listener before removal stops it from firing again if the
                        // view's animator is reused.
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
     * Shows the skip label and restarts the timer. Any earlier timer is cancelled first, so
     * repeated prepares never run two timers.
     */
    private void startCountdown(int seconds) {
        if (PatchProxy.proxy(new Object[]{seconds}, this, changeQuickRedirect, false, 27248, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        if(skipText.getVisibility()!= View.VISIBLE){
            skipText.setVisibility(View.VISIBLE);
        }
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        // The extra 500 ms pairs with the rounding in onTick; for example, 5 seconds gives 5500
        // ms. A tick with 4480 ms left shows 4s, and one with 4520 ms left shows 5s.
        countDownTimer = new CountDownTimer(seconds * 1000+500, 1000) {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onTick(long n) {
                if (PatchProxy.proxy(new Object[]{n}, this, changeQuickRedirect, false, 27259, new Class[]{long.class}, Void.TYPE).isSupported) {
                    return;
                }

                skipText.setText(String.format("%s %ss", skipFormat, String.valueOf(Math.round(n/1000.0))));
            }
            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
        // The label is set right away from seconds, so it is correct before the first tick.
        skipText.setText(String.format("%s %ss", skipFormat, seconds));
    }
    // Center-crops the captured video frame to the given size; the source bitmap is recycled on success.
    private Bitmap scaleCropBitmap(final Bitmap bmp, int vw, int vh) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bmp,vw,vh}, this, changeQuickRedirect, false, 27249, new Class[]{Bitmap.class, int.class, int.class}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        // A null bitmap or a non-positive size returns null, which both callers treat as failure
        // by setting useFallbackImage.
        if (bmp == null) {
            return null;
        }
        if (vw <= 0 || vh <= 0) {
            return null;
        }

        // The matrix maps the captured region to the video's original size, then grows it until it
        // covers vw×vh.
        final int videoWidth = videoView.getOriginVideoWidth();
        final int videoHeight = videoView.getOriginVideoHeight();
        final Matrix m = new Matrix();

        // The larger ratio is chosen so the image covers both sides. Trace for vw 1080, vh 1920
        // and a 1920×1080 video: preScale stretches by 1.78×0.56 to 1920×1080. preTranslate by
        // (-420, 420) centres it in the box. postScale by max(0.56, 1.78) = 1.78 around (540, 960)
        // grows it to about 3413×1920.
        float scale = Math.max(vw / (float) videoWidth, vh / (float) videoHeight);
        m.preTranslate((vw - videoWidth) / 2.0f, (vh - videoHeight) / 2.0f);
        m.preScale(videoWidth / (float) vw, videoHeight / (float) vh);
        m.postScale(scale, scale, vw / 2.0f, vh / 2.0f);

        Bitmap bitmap = null;
        try {
            // Only the top-left vw×vh of the capture is used as the source. The capture is
            // recycled only when createBitmap succeeds; on failure it stays valid and null is
            // returned.
            bitmap = Bitmap.createBitmap(bmp, 0, 0, vw, vh, m, false);
            bmp.recycle();
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;

    }

    /**
     * True once a skip or completion failed to put a captured frame on screen, so a caller can
     * supply a substitute image.
     */
    public boolean needsFallbackImage() {
        return this.useFallbackImage;
    }
}
