/*
 * Shows a launch splash over an activity, either a still image or a video, and takes itself off
 * screen when it is skipped, tapped, finished, rotated to landscape or fails. The constructor
 * inflates the layout chosen by fileType and flashType and wires click, touch and MediaPlayer
 * callbacks. Video errors, video completion, the dismiss button and link clicks all end through
 * hideSelf, which posts removal from the parent. Attaching to a window forces the keyboard hidden,
 * starts the skip countdown, tells an InitStateListener activity onReady and logs the show.
 * Detaching restores the keyboard mode, stops the countdown and playback, records once-only videos
 * and calls onCancel. The public pause and resume hold and restore the video position.
 */
package com.baidu.homework.activity.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;

import app.stat2.StatisticsLogger;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.ScaleVideoView;
import com.baidu.homework.common.ui.widget.TextureVideoView;
import com.baidu.homework.common.utils.FileUriUtils;
import com.baidu.homework.common.utils.LocationUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.SplashPreference;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the splash data and host activity for its whole life, and acts as the click listener for
 * the video dismiss button.
 */
public class SplashContainer extends FrameLayout implements View.OnClickListener {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    SplashView mSplashView;
    SplashView.SplashAdInfo mSplashData;
    Activity mAttachActivity;
    /**
     * Keyboard mode saved on attach; -1 means nothing was saved, so detach leaves the window mode
     * alone.
     */
    private int mOldInputMode = -1;
    /**
     * Playback position in ms saved by pause; -1 means none, and resume only seeks when the value
     * is positive.
     */
    private int mVideoPos = -1;
    /**
     * True only for a video with flashType 1, which plays once, treats a tap as a click, and ends
     * the splash on any pause.
     */
    boolean isAdVideo;
    TextView mSkipText;
    /**
     * Wall-clock ms when the skip countdown started; mSkipCheckRunnable measures elapsed seconds
     * from it.
     */
    long startTime;
    /**
     * Wall-clock ms when the video was prepared; onClick reports the time elapsed since then as
     * ptime.
     */
    long videoStartTime;

    public SplashContainer(Activity activity, SplashView.SplashAdInfo data) {
        super(activity);
        mAttachActivity = activity;
        mSplashData = data;
        init();
    }

    private void init() {
        // Like the other methods and callbacks here, this returns early when the PatchProxy
        // redirect reports the call as supported, and the rest of the body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4028, new Class[0],
                void.class).isSupported) {
            return;
        }
        ViewUtils.setConsumeTouch(this);
        // fileType 0 is an image splash; if its file is missing, the layout is still inflated but
        // no SplashView is bound or clickable. A fileType other than 0 or 1 inflates nothing.
        if (mSplashData.fileType == 0) {
            inflate(getContext(), R.layout.splash_pic_series, this);
            if (new File(mSplashData.filePath).exists()) {
                // mSplashView is assigned only here, so it stays null for video splashes, and the
                // skip handler then skips animRightNow.
                SplashView sv = mSplashView = findViewById(R.id.splash_view);
                sv.setSplashFilePath(mSplashData.filePath);
                sv.setOnClickListener(new OnClickListener() {
                    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4042,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        handleSplashClick();
                    }
                });
            }
        } else if (mSplashData.fileType == 1) {
            // flashType 1 selects the ad video layout; any other flashType selects the once-video
            // layout, which loops and ignores taps.
            isAdVideo = mSplashData.flashType == 1;
            inflate(getContext(), isAdVideo ? R.layout.splash_video_series : R.layout.splash_once_video_series, this);

            // The button is made invisible rather than gone until onPrepared decides, so it keeps
            // its place in the layout.
            final View skipView = findViewById(R.id.splash_ad_video_ignore);
            if (skipView != null) {
                skipView.setOnClickListener(this);
                skipView.setVisibility(View.INVISIBLE);
            }
            mVideoView = findViewById(R.id.splash_video);
            File file = new File(mSplashData.filePath);
            // A missing file, or any throw while wiring or starting playback, ends the splash at
            // once.
            if (file.exists()) {
                try {
                    mVideoView.setOnTouchListener(new OnTouchListener() {
                        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this,
                                    changeQuickRedirect, false, 4043, new Class[]{View.class, MotionEvent.class},
                                    boolean.class);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            // Every event returns true, so the video consumes all touches. Only a
                            // first finger down on the ad video counts as a splash click, so a
                            // drag fires it once.
                            int action = MotionEventCompat.getActionMasked(event);
                            switch (action) {
                                case MotionEvent.ACTION_DOWN:
                                    if (isAdVideo) {
                                        handleSplashClick();
                                    }
                            }
                            return true;
                        }
                    });

                    // The file is passed to the player as a URI built with the activity as
                    // context.
                    mVideoView.setVideoURI(FileUriUtils.getFileUri(mAttachActivity, file));
                    mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, what, extra}, this,
                                    changeQuickRedirect, false, 4044,
                                    new Class[]{MediaPlayer.class, int.class, int.class}, boolean.class);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            // Any playback error ends the splash; returning true marks the error
                            // as handled, so MediaPlayer does not go on to call the completion
                            // listener.
                            SplashContainer.this.hideSelf();
                            return true;
                        }
                    });

                    mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 4045,
                                    new Class[]{MediaPlayer.class}, void.class).isSupported) {
                                return;
                            }
                            // Only the single-play ad video ends the splash here; the other video
                            // is set to loop in onPrepared and so never completes.
                            if (isAdVideo) {
                                SplashContainer.this.hideSelf();
                            }
                        }
                    });

                    mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 4046,
                                    new Class[]{MediaPlayer.class}, void.class).isSupported) {
                                return;
                            }
                            if (isAdVideo) {
                                // This is the same rule as in checkSkipText: the button shows when
                                // skip is 0 or the splash is an ad. The label gets the ad suffix
                                // only when isAd is 1.
                                if (mSplashData.skip == 0 || mSplashData.isAd == 1) {
                                    skipView.setVisibility(View.VISIBLE);
                                } else {
                                    skipView.setVisibility(View.GONE);
                                }
                                ((TextView) skipView).setText("跳过" + (mSplashData.isAd == 1 ? "广告" : ""));
                            } else {
                                // The once-video always shows its dismiss button, whatever skip
                                // holds.
                                skipView.setVisibility(View.VISIBLE);
                            }

                            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                                public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, what, extra}, this,
                                            changeQuickRedirect, false, 4047,
                                            new Class[]{MediaPlayer.class, int.class, int.class}, boolean.class);
                                    if (result.isSupported) {
                                        return (Boolean) result.result;
                                    }
                                    // The cover stays over the video until the first frame
                                    // renders, then fades out over 350 ms, and FadeOutListener
                                    // removes it.
                                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                        // fade out the cover once the first video frame is shown
                                        View coverView = findViewById(R.id.cover_view);
                                        if (coverView != null) {
                                            coverView.animate().alpha(0.0f).setDuration(350).setListener(
                                                    new FadeOutListener(coverView));
                                        }
                                        return true;
                                    }
                                    return false;
                                }
                            });
                            // Non-ad videos loop until dismissed; the ad video plays once so that
                            // onCompletion can end the splash.
                            mp.setLooping(!isAdVideo);
                            videoStartTime = System.currentTimeMillis();
                        }
                    });
                    mVideoView.start();
                    // Marks that playback started, so detach logs the video show. onSizeChanged
                    // clears the flag when it drops the splash in landscape.
                    videoPlayed = true;
                } catch (Throwable e) {
                    hideSelf();
                }
            } else {
                hideSelf();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4030, new Class[0],
                void.class).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        if (mAttachActivity != null) {
            // The window's current keyboard mode is saved before it is forced hidden, so detach
            // can put it back.
            mOldInputMode = mAttachActivity.getWindow().getAttributes().softInputMode;
            mAttachActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // Both steps run on every attach, so re-attaching the same instance restarts the countdown
        // and calls onReady again.
        checkSkipText();
        handleSplashStart();

        // Logs the show with the splash fields and the current province and city from
        // LocationUtils.
        StatisticsLogger.logEvent("SPLASH_SHOW", "bid", String.valueOf(mSplashData.bid), "imageUrl", mSplashData.imageUrl,
                "skip", String.valueOf(mSplashData.skip), "force", String.valueOf(mSplashData.force),
                "splashId", String.valueOf(mSplashData.flashId),
                "splashProvince", LocationUtils.getProvince(), "splashCity", LocationUtils.getCity());

    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4037, new Class[0],
                void.class).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // The mode is restored only if attach saved one; a value of -1 leaves the window
        // untouched.
        if (mAttachActivity != null && mOldInputMode >= 0) {
            mAttachActivity.getWindow().setSoftInputMode(mOldInputMode);
        }
        if (mSkipText != null) {
            // Stops the countdown loop, which would otherwise keep reposting itself on the skip
            // text.
            mSkipText.removeCallbacks(mSkipCheckRunnable);
        }
        if (videoPlayed) {
            StatisticsLogger.logEvent("SPLASH_VIDEO_SHOW", "splashId", String.valueOf(mSplashData.flashId));
            // flashType 2 videos are recorded in a stored string set under the MD5 of their
            // imageUrl, and the set is created if absent. Adding a key that is already there
            // leaves the set unchanged.
            if (mSplashData.flashType == 2) {
                Set<String> hasLoadedVideoSplashes = PreferenceHelper.getStringSet(SplashPreference.KEY_ONCE_VIDEO_SPLASHES);
                if (hasLoadedVideoSplashes == null) {
                    hasLoadedVideoSplashes = new HashSet<>();
                }
                hasLoadedVideoSplashes.add(StringUtils.md5(mSplashData.imageUrl));
                PreferenceHelper.saveStringSet(SplashPreference.KEY_ONCE_VIDEO_SPLASHES, hasLoadedVideoSplashes);
            }
        }
        TextureVideoView videoView = mVideoView;
        if (videoView != null) {
            try {
                // A failure while stopping playback is only printed, so the onCancel call below
                // still runs.
                videoView.stopPlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Tells the host the splash is over, after playback has been stopped.
        handleSplashEnd();
    }

    private ScaleVideoView mVideoView;

    /**
     * For the ad video, pausing ends the splash instead of holding it; otherwise the current
     * position is stored for resume.
     */
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4031, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (isAdVideo) {
            hideSelf();
            return;
        }

        if (mVideoView != null) {
            mVideoPos = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    /**
     * Seeks back only to a positive saved position and then clears it, so a second resume does not
     * seek again. Playback starts even if pause never ran.
     */
    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4032, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (mVideoView != null) {
            if (mVideoPos > 0) {
                mVideoView.seekTo(mVideoPos);
                mVideoPos = -1;
            }
            mVideoView.start();
        }
    }

    public void hideSelf() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4033, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Removal is posted, so it runs on a later pass of the UI queue, after the current click
        // or player callback has returned.
        post(new Runnable() {
            public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4049, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                ViewUtils.removeFromParent(SplashContainer.this);
            }
        });
    }

    private void checkSkipText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4034, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (mSplashData == null) {
            return;
        }
        // If the inflated layout has no splash_series_skip view, no skip button is set up and no
        // countdown runs.
        mSkipText = findViewById(R.id.splash_series_skip);
        if (mSkipText == null) {
            return;
        }
        mSkipText.setText("跳过" + (mSplashData.isAd == 1 ? "广告" : ""));
        // skip == 0 means the splash may be skipped; ads always show the skip button
        if (mSplashData.skip == 0 || mSplashData.isAd == 1) {
            mSkipText.setVisibility(View.VISIBLE);
            startTime = System.currentTimeMillis();
            mSkipText.setOnClickListener(new OnClickListener() {
                public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4050,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    StatisticsLogger.logEvent("SPLASH_SKIP_CLICK", "imageUrl", mSplashData.imageUrl, "force",
                            String.valueOf(mSplashData.force), "splashId", String.valueOf(mSplashData.flashId),
                            "splashProvince", LocationUtils.getProvince(), "splashCity",
                            LocationUtils.getCity());
                    // Hides the button and asks the image SplashView to finish at once; with no
                    // SplashView bound, only the button disappears.
                    v.setVisibility(View.GONE);
                    if (mSplashView != null) {
                        mSplashView.animRightNow();
                    }
                }
            });
            // Starts the countdown loop on the skip text's message queue; startTime was set just
            // above.
            mSkipText.post(mSkipCheckRunnable);
        } else if (mSplashData.skip == 1) {
            // skip 1 on a non-ad hides the button; any other skip value leaves the visibility the
            // layout gave it.
            mSkipText.setVisibility(View.GONE);
        }
    }

    private Runnable mSkipCheckRunnable = new Runnable() {
        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4040, new Class[0],
                    void.class).isSupported) {
                return;
            }
            if (mSkipText != null) {
                // Elapsed time is truncated to whole seconds, and leftTime = 2 - seconds. At 2.9
                // s, seconds is 2 and leftTime is 0, so it checks again in 400 ms. At 3.0 s,
                // leftTime is -1 and the button hides, so it stays up for about three seconds.
                long now = System.currentTimeMillis();
                int timeTaken = (int) ((now - startTime) / 1000);
                final int leftTime = 2 - timeTaken;
                final boolean isAd = mSplashData != null && mSplashData.isAd == 1;
                // The same label is rewritten on each tick; the remaining time is not shown.
                mSkipText.setText("跳过" + (isAd ? "广告" : ""));
                if (leftTime >= 0) {
                    mSkipText.postDelayed(this, 400);
                } else {
                    mSkipText.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Logs the click, then opens clickUrl. Intent-scheme URLs launch through the system and HTTP
     * URLs open according to jumpType. Any other URL opens nothing and leaves the splash on
     * screen.
     */
    public void handleSplashClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4036, new Class[0],
                void.class).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("SPLASH_CLICK", "imageUrl", mSplashData.imageUrl, "skip", String.valueOf(mSplashData.skip),
                "clickUrl", mSplashData.clickUrl, "jumpType", String.valueOf(mSplashData.jumpType), "force",
                String.valueOf(mSplashData.force), "splashId", String.valueOf(mSplashData.flashId),
                "splashProvince", LocationUtils.getProvince(), "splashCity", LocationUtils.getCity());
        if (SchemeIntentUtils.isIntentScheme(mSplashData.clickUrl)) {
            Context context = mAttachActivity;
            String clickUrl = mSplashData.clickUrl;
            // The helper's own PatchProxy gate is checked inline. When no redirect takes the call
            // and the URL is still an intent scheme, it is parsed and launched.
            if (!PatchProxy.proxy(new Object[]{context, clickUrl}, null, SchemeIntentUtils.changeQuickRedirect, true,
                    20961, new Class[]{Context.class, String.class}, void.class).isSupported
                    && SchemeIntentUtils.isIntentScheme(clickUrl)) {
                try {
                    Intent intent = Intent.parseUri(clickUrl, 0);
                    // With CATEGORY_BROWSABLE added and the component and selector cleared, the
                    // system resolves this as an implicit intent, and only activities whose
                    // filters declare that category can match.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // an unparsable or unresolvable intent URI is ignored
                }
            }
            // The transition animation is turned off, and the splash is removed 100 ms later
            // rather than at once.
            mAttachActivity.overridePendingTransition(0, 0);
            postDelayed(new Runnable() {
                public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4051, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    hideSelf();
                }
            }, 100);
        } else if (StringUtils.isHttpUrl(mSplashData.clickUrl)) {
            // jumpType 0 opens the in-app web activity and 1 opens the external browser. Any other
            // value opens nothing but still dismisses the splash.
            if (mSplashData.jumpType == 0) {
                mAttachActivity.startActivity(ZybWebActivity.createIntent(mAttachActivity, mSplashData.clickUrl));
            } else if (mSplashData.jumpType == 1) {
                SchemeIntentUtils.openInBrowser(mAttachActivity, mSplashData.clickUrl);
            }
            mAttachActivity.overridePendingTransition(0, 0);
            postDelayed(new Runnable() {
                public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4041, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    hideSelf();
                }
            }, 100);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4029, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        int id = v.getId();
        // Only the video dismiss button is handled here; ptime is the time in ms since the video
        // was prepared.
        if (id == R.id.splash_ad_video_ignore) {
            hideSelf();
            StatisticsLogger.logEvent("SPLASH_VIDEO_CONFIRM", "splashId", String.valueOf(mSplashData.flashId),
                    "ptime", String.valueOf(System.currentTimeMillis() - videoStartTime));
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 4035,
                new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // landscape layout: drop the splash
        if (w > h) {
            // Clearing videoPlayed keeps detach from logging a video show or recording a once-only
            // video for a splash dropped this way.
            videoPlayed = false;
            hideSelf();
        }
    }

    private boolean videoPlayed;

    /**
     * Only an activity that implements InitStateListener is notified: onReady runs on each attach
     * and onCancel on each detach.
     */
    private void handleSplashStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4038, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (mAttachActivity != null && mAttachActivity instanceof InitStateListener) {
            ((InitStateListener) mAttachActivity).onReady();
        }
    }

    private void handleSplashEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4039, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (mAttachActivity != null && mAttachActivity instanceof InitStateListener) {
            ((InitStateListener) mAttachActivity).onCancel();
        }
    }
}
