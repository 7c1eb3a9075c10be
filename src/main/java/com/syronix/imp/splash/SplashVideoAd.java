/*
 * Plays a cached splash video ad and closes the splash when playback ends, fails or is skipped.
 * bindAd inflates the layout into splashState.container, finds the views and wires up the skip
 * button and the click area. release then logs and pings the impression and starts the cached
 * video, registering this object as the player's listener. onPrepared mutes the player, sizes the
 * view and starts the countdown, and onInfo fades the overlay at the first frame. onCompletion or
 * the skip button freeze the last frame into coverImage before closeSplash posts the close
 * callback, while close and finish stop the player and timer and hide the controls.
 */
package com.syronix.imp.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.syronix.imp.splash.util.FlowPondDataUtil;
import com.syronix.design.widget.RoundRecyclingImageView;
import com.syronix.imp.splash.widget.CenterCropVideoView;
import com.syronix.imp.splash.widget.VideoOutlineProvider;
import app.display2.DisplayUtils;
import app.stat.NlogStat;

import java.io.File;
import java.util.List;

/**
 * 视频开屏
 */
public final class SplashVideoAd
        implements SplashAdView2, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener {
    public Activity activity;
    /**
     * This is the wall-clock time in ms at which release logged the impression, and it stays 0
     * when rdposturl is empty; MaterialPingTask2 derives its deliver and display times from it.
     */
    public long showTime;
    /**
     * This is the shared splash state, supplying the container, startTime and the shown, closed,
     * isBackground and needsRefresh flags read here.
     */
    public AdxSplashView splashState;
    public AdxAdExchange.ListItem adItem;
    /**
     * It must implement SplashCloseListener, since closeSplash casts it; any other type throws
     * ClassCastException inside the posted runnable.
     */
    public Object splashCallback;

    public RoundRecyclingImageView coverImage;
    public TextView countdownView;
    public CenterCropVideoView videoView;
    public View clickAreaView;
    public View adContainer;
    /**
     * Set to true when no video frame could be cropped into coverImage; nothing in this class
     * resets it.
     */
    public boolean coverMissing;

    public String videoUrl;
    /**
     * At most one timer is kept, because startCountdown cancels the old one before replacing it
     * and close cancels the current one.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set here and read by startCountdown, so bindAd must run before onPrepared builds the
     * countdown label.
     */
    public String skipText;

    @Override
    public void bindAd(ADXCacheItem adItem, View.OnClickListener listener) {
        // With a non-null root, View.inflate attaches the layout and returns that root, so
        // adContainer is the container itself; its size later bounds the cover crop.
        adContainer = View.inflate(activity, R.layout.layout_video_ad, splashState.container);
        // The raw list item is unwrapped from the cache item, and every other method reads it
        // through this field.
        this.adItem = adItem.data;
        int adtype = this.adItem.adtype;
        coverImage = adContainer.findViewById(R.id.zyb_sdk_adx_cover_image);
        countdownView = adContainer.findViewById(R.id.zyb_sdk_adx_countdown_text);
        // The skip button logs the removal and freezes the current frame into coverImage so the
        // screen keeps a picture, then closes; closeSplash runs even when no frame was captured.
        countdownView.setOnClickListener(v -> {
            NlogStat.logStatEvent("ADX_ITEM_REMOVE", "from", this.adItem.dspname, "isBackground", splashState.isBackground ? "1" : "0", "psId", this.adItem.psid);
            if (videoView != null) {
                videoView.pause();
                Bitmap bitmap = videoView.getBitmap();
                if (bitmap == null) {
                    coverMissing = true;
                } else {
                    // 裁剪
                    int adWidth = adContainer.getWidth();
                    int adHeight = adContainer.getHeight();
                    // The crop is clamped to the frame's size because createBitmap rejects a
                    // region larger than its source; for example, a 1080x2200 container over a
                    // 1080x1920 frame crops to 1080x1920.
                    if (bitmap.getWidth() < adWidth) {
                        adWidth = bitmap.getWidth();
                    }
                    if (bitmap.getHeight() < adHeight) {
                        adHeight = bitmap.getHeight();
                    }
                    Bitmap cropBitmap = cropBitmap(bitmap, adWidth, adHeight);
                    if (cropBitmap != null) {
                        coverImage.setImageBitmap(cropBitmap);
                        // Playback is stopped only once the frame is on coverImage; when cropping
                        // fails the paused video stays in view.
                        videoView.stopPlayback();
                    } else {
                        coverMissing = true;
                    }
                }
            }
            closeSplash();
        });
        videoView = adContainer.findViewById(R.id.zyb_sdk_adx_center_crop_video);
        videoView.setShouldRequestAudioFocus(false);
        // Kept for release, which looks up the cached file for this URL.
        videoUrl = adItem.data.video;
        // 点击区域
        clickAreaView = adContainer.findViewById(R.id.zyb_sdk_adx_custom_click_view);
        // When canHandleClick is false, the click area is hidden and no view receives the item
        // listener.
        if (SplashAdUtils.canHandleClick(activity, this.adItem)) {
            SplashAdUtils.setViewVisible(clickAreaView, true);
            if (this.adItem.clickarea == 1) {
                // 视频父布局点击
                ViewGroup parent = (ViewGroup) videoView.getParent();
                // Each branch puts the same tag key and value on whichever view receives the
                // listener.
                parent.setTag(R.id.zyb_sdk_adx_center_crop_video, "__CLICK_AREA__");
                parent.setOnClickListener(new ParentClickListener(listener));
            } else if (this.adItem.clickarea == 2) {
                // 扩大点击区域
                SplashProcessorUtils.addClickScreenArea(clickAreaView, activity, 16);
                clickAreaView.setTag(R.id.zyb_sdk_adx_center_crop_video, "__CLICK_AREA__");
                clickAreaView.setOnClickListener(new ScreenAreaClickListener(listener));
            } else {
                // 默认点击区域
                clickAreaView.setTag(R.id.zyb_sdk_adx_center_crop_video, "__CLICK_AREA__");
                // Any clickarea value other than 1 or 2 uses clickAreaView at its laid-out size.
                clickAreaView.setOnClickListener(new DefaultClickListener(listener));
            }
        } else {
            SplashAdUtils.setViewVisible(clickAreaView, false);
        }
        skipText = "跳过";
    }

    /**
     * This method logs the total time since app start, shows main_start_splash, sends the
     * impression, and plays the video only if its cache file exists; adItem must already be set,
     * since the first log reads adItem.adsource.
     */
    @Override
    public void release() {
        // 开屏展示总耗时
        NlogStat.logStatEvent("SPLASH_DISPLAY_TOTALCOST",
                "adType", "1",
                "isCache", "true",
                "adsource", adItem.adsource,
                "totalTime", String.valueOf(System.currentTimeMillis() - AdxModuleHelper.getInstance().getAppStartTime()));
        // 显示主启动页
        View splashView = activity.findViewById(R.id.main_start_splash);
        if (splashView != null) {
            splashView.setVisibility(View.VISIBLE);
        }
        // Only an item with a non-empty rdposturl gets showTime, the ADX_ITEM_SHOW log and the
        // impression ping.
        if (adItem != null && adItem.rdposturl != null && !adItem.rdposturl.isEmpty()) {
            showTime = System.currentTimeMillis();
            // This is the time from splash start to display; for example, startTime 1000 and
            // showTime 1800 give "800", and the same string feeds the log and __DELIVER_TIME__.
            final String deliver_time = String.valueOf(showTime - splashState.startTime);
            NlogStat.logStatEvent("ADX_ITEM_SHOW",
                    "from", adItem.dspname,
                    "psId", adItem.psid,
                    "isBackground", splashState.isBackground ? "1" : "0",
                    "adtitle", adItem.adtitle,
                    "adtitle2", adItem.adtitle2,
                    "img", adItem.img,
                    "adurl", adItem.adurl,
                    "requestDuration", deliver_time,
                    "showDuration", String.valueOf(showTime),
                    "isTimeout", String.valueOf(splashState.needsRefresh));

            // For IMP items the flow-pond log is written first, so its lastfrom value comes from
            // adurl before adurl is rewritten in place with the flow-pond parameters.
            if (DspType.IMP.matchesDspName(adItem.dspname)) {
                //打ZYB_SPLASH_01_SHOW
                NlogStat.logStatEvent("ZYB_SPLASH_01_SHOW", "flowPond", FlowPondDataUtil.getFlowPondData("10011", 0, 1,
                                adItem.creativeid, adItem.customerid, adItem.psid).toString(),
                        "lastfrom", FlowPondDataUtil.getLastFromValue(adItem.adurl),
                        "graID", "" + AdxModuleHelper.getInstance().getGradeId(),
                        "plat", "mjzybKnowledge");

                //对落地页链接拼参
                adItem.adurl = FlowPondDataUtil.attachFlowPondData(adItem.psid, "", adItem.creativeid, adItem.customerid, adItem.adurl);
            }

            // The URL list is passed with placeholder and value pairs, and __CACHE__ and
            // __RIMPAREA__ are always 0 on this path.
            AdxSplashUtils.sendPing(adItem.rdposturl,
                    "__CACHE__", "0",
                    "__IP__", AdxSplashUtils.getInstance().getLocalIpAddress(),
                    "__POST_TIME__", String.valueOf(System.currentTimeMillis()),
                    "__DELIVER_TIME__", deliver_time,
                    "__REALDELIVER_TIME__", String.valueOf(showTime),
                    "__RIMPAREA__", "0");
        }

        if (videoView != null) {
            // 实际使用缓存路径，也就是期望播放的路径
            File cacheFile = ADXCacheItem.getCacheFile(0, true, videoUrl);
            if (cacheFile.exists()) {
                // 埋点上报
                reportRealDelivery();
                videoView.setVideoPath(cacheFile.getPath());
                // All four listeners are registered before start so that prepare, completion,
                // error and info events reach this object.
                videoView.setOnPreparedListener(this);
                videoView.setOnCompletionListener(this);
                videoView.setOnErrorListener(this);
                videoView.setOnInfoListener(this);
                videoView.start();
            }
        }

        if (videoView != null) {
            // The video is clipped to VideoOutlineProvider's outline whether or not playback
            // started.
            ViewOutlineProvider vop = new VideoOutlineProvider();
            videoView.setOutlineProvider(vop);
            videoView.setClipToOutline(true);
        }
    }

    /**
     * Posted, so the material ping runs later on the UI thread and not inside release.
     */
    private void reportRealDelivery() {
        if (videoView != null) {
            videoView.post(new MaterialPingTask2(this));
        }
    }

    /**
     * This stops playback and the countdown; the checks cover the case where bindAd or onPrepared
     * never ran.
     */
    @Override
    public void close() {
        if (videoView != null) {
            videoView.stopPlayback();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * This hides the countdown and the click area, changing visibility only when it differs, and
     * it needs bindAd to have found both views.
     */
    @Override
    public void finish() {
        if (countdownView.getVisibility() != View.GONE) {
            countdownView.setVisibility(View.GONE);
        }
        if (clickAreaView.getVisibility() != View.GONE) {
            clickAreaView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Playback resumes only when focus comes back and the view reports state 0; any
            // exception from resume is printed and swallowed.
            if (videoView != null && videoView.getCurrentState() == 0) {
                try {
                    videoView.resume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public AdxAdExchange.ListItem getData() {
        return adItem;
    }

    /**
     * This logs SDK_FAILED_BY_PRIORITY with the item's psid and dspname whenever an item is bound.
     */
    @Override
    public void show() {
        if (adItem != null) {
            NlogStat.logStatEvent("SDK_FAILED_BY_PRIORITY",
                    "position", adItem.psid,
                    "dspname", adItem.dspname);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Nothing is done once splashState.shown is set, so a late prepare does not restart
        // playback or the countdown.
        if (splashState.shown) {
            return;
        }
        if (videoView == null) {
            return;
        }
        // 静音播放
        mp.setVolume(0, 0);

        // 按屏幕宽度和视频比例计算高度
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        // A negative height means MATCH_PARENT or WRAP_CONTENT, and it is replaced by the screen
        // width scaled by the video's aspect; for example, width 1080 with a 720x1280 video gives
        // 1080*1280/720 = 1920.
        if (layoutParams.height < 0) {
            int w = mp.getVideoWidth();
            int h = mp.getVideoHeight();
            layoutParams.height = (int) (DisplayUtils.getScreenMetrics().widthPixels * 1.0f * h / w);
            videoView.setLayoutParams(layoutParams);
        }

        if (adItem != null) {
            // The spposturl ping is sent just before playback starts, once for each prepare that
            // gets past the checks above.
            AdxSplashUtils.sendPing(adItem.spposturl);
        }
        videoView.start();

        // 视频时长四舍五入到秒
        int playTime = (int) (videoView.getDuration() / 1000.0f + 0.5);
        startCountdown(playTime);
    }

    /**
     * This shows the label, replaces any running timer and counts for the duration plus 500 ms;
     * for example, 5 gives a 5500 ms SplashCountDownTimer and the label skipText + " 5s".
     */
    private void startCountdown(int duration) {
        if (countdownView.getVisibility() != View.VISIBLE) {
            countdownView.setVisibility(View.VISIBLE);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 计时多加500ms
        countDownTimer = new SplashCountDownTimer(this, (duration * 1000) + 500).start();
        countdownView.setText(skipText + " " + duration + "s");
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * This sends the cpposturl ping and freezes the last frame into coverImage with the same clamp
     * and crop as the skip button, then closes; unlike the skip button, it does not call
     * stopPlayback.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (adItem != null) {
            // 发送视频结束播放ping
            AdxSplashUtils.sendPing(adItem.cpposturl);
        }

        // 取封面截图
        if (videoView != null) {
            Bitmap bitmap = videoView.getBitmap();
            if (bitmap == null) {
                coverMissing = true;
            } else {
                // 裁剪
                int adWidth = adContainer.getWidth();
                int adHeight = adContainer.getHeight();
                if (bitmap.getWidth() < adWidth) {
                    adWidth = bitmap.getWidth();
                }
                if (bitmap.getHeight() < adHeight) {
                    adHeight = bitmap.getHeight();
                }
                Bitmap cropBitmap = cropBitmap(bitmap, adWidth, adHeight);
                if (cropBitmap != null) {
                    coverImage.setImageBitmap(cropBitmap);
                } else {
                    coverMissing = true;
                }
            }
        }
        closeSplash();
    }

    /**
     * Any playback error closes the splash at once, and returning false reports the error as not
     * handled.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // 视频播放错误，跳过广告
        closeSplash();
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Only the first-frame rendering event is handled: the alpha overlay fades to 0 over 350
        // ms and FadeOutListener then removes it, while every other event returns false.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // 开始渲染后淡出遮罩
            View alphaView = activity.findViewById(R.id.zyb_sdk_splash_ad_alpha);
            if (alphaView != null) {
                alphaView.animate().alpha(0f).setDuration(350).setListener(new FadeOutListener(alphaView));
            }
            return true;
        }
        return false;
    }

    /**
     * The close is posted so it runs after the current tap or player callback returns; videoView
     * must be non-null, and each call posts its own onSplashClose(false).
     */
    public void closeSplash() {
        videoView.post(new Runnable() {
            @Override
            public void run() {
                ((SplashCloseListener) splashCallback).onSplashClose(false);
            }
        });
    }

    /**
     * This returns null for a non-positive size or a failed createBitmap, which leads callers to
     * set coverMissing; the source bitmap is recycled only after a successful crop.
     */
    public Bitmap cropBitmap(Bitmap bitmap, int adWidth, int adHeight) {
        if (adWidth > 0 && adHeight > 0) {
            Bitmap cropBitmap = null;
            int videoWidth = videoView.getOriginVideoWidth();
            int videoHeight = videoView.getOriginVideoHeight();
            // The larger ratio in scale is the center-crop factor that makes the video cover the
            // area; for example, a 1080x1920 area over a 1280x720 video gives max(0.84, 2.67) =
            // 2.67.
            Matrix matrix = new Matrix();
            // 缩放计算
            float scale = Math.max(adWidth / (float) videoWidth, adHeight / (float) videoHeight);
            // 居中平移
            matrix.preTranslate((adWidth - videoWidth) / 2f, (adHeight - videoHeight) / 2f);
            // 反向还原
            matrix.preScale(videoWidth / (float) adWidth, videoHeight / (float) adHeight);
            // 正向修正
            matrix.postScale(scale, scale, adWidth / 2f, adHeight / 2f);
            // The top-left adWidth by adHeight region is mapped through the matrix, and it must
            // fit inside the bitmap, which both callers ensure by clamping; OutOfMemoryError is
            // caught too, so a large frame only loses the cover.
            try {
                cropBitmap = Bitmap.createBitmap(bitmap, 0, 0, adWidth, adHeight, matrix, false);
                bitmap.recycle();
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
            return cropBitmap;
        }
        return null;
    }
}
