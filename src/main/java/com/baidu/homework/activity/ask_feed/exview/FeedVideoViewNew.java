/*
 * Plays one ad video described by a VideoMetaData and draws its own controls around it: a
 * controller mask shown and hidden by taps, a pause/resume button, a draggable seek bar mirrored
 * by a slim bottom bar, a replay panel, a network error page and a prompt for playback on a
 * non-Wi‑Fi connection. setData loads the data and either starts playback through onStart or goes
 * straight to the completed state; after that the MediaPlayer callbacks for prepared, seek
 * complete, completion and error drive the UI. One Handler carries three message kinds: fade out
 * the mask, refresh progress once a second, and poll until the position moves before pausing. A
 * separate Runnable checks every three seconds whether the position has stalled and shows the
 * loading spinner if it has. A connectivity BroadcastReceiver, registered from the constructor,
 * pauses playback and shows the error page or the mobile prompt, and destroy unregisters it and
 * clears the Handler.
 */
package com.baidu.homework.activity.ask_feed.exview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.adx.VideoMetaData;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ad.BaseVideoLandingActivity;
import com.baidu.homework.common.camera.video.CameraVideoView;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.widget.KeepScreenVideoView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.AdxSplashUtils;

public class FeedVideoViewNew extends RelativeLayout
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener, View.OnClickListener {
    /**
     * Passed to the PatchProxy.proxy call at the top of this class's methods. When the result
     * reports isSupported, the method returns at once and its own body is skipped; non-void
     * methods return the proxied result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by setData. The back button and the "cancel" answer of the mobile prompt act on it.
     */
    private Activity activity;
    /**
     * Set by showComplete. While it is true, setVideoProgress does nothing and the SHOW_PROGRESS
     * loop does not reschedule itself. A drag dropped before the end, resume, showResume and the
     * mobile-play button clear it.
     */
    private boolean isCompletion;
    /**
     * True after a pause from the button or after completion. onPrepared only posts the PAUSE poll
     * while this is false.
     */
    private boolean isManualStop;
    /**
     * True from onPrepared until onError or the next setData. Seek drags call seekTo only while it
     * is true; before that they store the target in currentPos.
     */
    private boolean isPrePared;
    /**
     * Seek bar maximum in milliseconds, taken from the metadata before the real duration is known,
     * e.g. videotime 15 gives 15000. onPrepared replaces it with the player's duration when that
     * duration is positive.
     */
    private int mTotalTime;

    private KeepScreenVideoView mVideo;
    private Uri mVideoUri;
    private VideoMetaData mVideoData;
    /**
     * Inserted into the mobile prompt text, but only when it is non-empty.
     */
    private String mVideoSize;
    private LinearLayout mProgressBar;
    private ImageView mPauseButton;
    private ImageView mTitlebtnBack;
    private ViewGroup maskContainer;
    private ViewGroup videoContainer;
    /**
     * Any non-null value is cast to BaseVideoLandingActivity in showComplete and setData, so only
     * such an activity may be passed.
     */
    private PasswordTextWatcher mVideoCompleted;

    private RelativeLayout mErrorPage;
    private TextView mCurrentTime;
    private TextView mEndTime;
    private SeekBar mSeekBar;
    /**
     * True while the user holds the seek thumb, so the periodic refresh does not move the bar
     * under the finger.
     */
    private boolean mDragging;

    private ViewGroup mControllerLayout;
    /**
     * Player duration in milliseconds. It is 0 until onPrepared, or until pause fetches it. The
     * stall check treats 0 as a separate case.
     */
    private int duration;
    /**
     * Position in milliseconds to restore. It starts from the metadata seekTime, pause updates it
     * when the position is positive, and a drag before prepare stores it. resume and fixResume
     * only seek to it when it is above 0.
     */
    private int currentPos;
    private RecyclingImageView mInitView;

    private ViewGroup mReplayContainer;
    private TextView mReplayTv;
    private SeekBar mBottomSeekBar;
    /**
     * Handler what-code for hiding the mask.
     */
    private static final int FADE_OUT = 1;
    /**
     * Delay in milliseconds before a FADE_OUT message hides the mask.
     */
    private static final int HIDE_TIME = 2000;
    /**
     * Handler what-code for the once-a-second progress refresh.
     */
    private static final int SHOW_PROGRESS = 2;
    /**
     * Handler what-code for the poll that pauses once the position has moved away from currentPos.
     */
    private static final int PAUSE = 3;

    /**
     * Whether playback may run on a connection that is not Wi‑Fi. setData seeds it, and the
     * mobile-play button overwrites it.
     */
    private boolean mAllow4GPlay;
    /**
     * Set whenever playback is paused by the receiver, onStart or showPause. onPrepared reads it
     * to decide whether to post the PAUSE poll.
     */
    private boolean isPause;
    /**
     * One-shot guard. When it is true, the next onSeekComplete only clears it and does not restart
     * playback.
     */
    private boolean isSeekPause;

    private TextView mVideoMobileDesc;
    private Button mVideoMobileBtn;
    private Button mVideoLoadAgainBtn;
    private RelativeLayout mVideoMobileLayout;

    private Context mContext;

    private BroadcastReceiver mNetReceiver;
    /**
     * Stops the stall-check runnable on its next run. startHandLoading clears it; pauses,
     * completion and destroy set it.
     */
    private boolean needStop = false;
    /**
     * Whether the start ping has been sent. setData resets it for web landing pages and copies it
     * from the metadata otherwise.
     */
    private boolean isPingStarted = false;
    /**
     * Whether the completion ping has been sent. It is handled like isPingStarted.
     */
    private boolean isPingCompleted = false;
    /**
     * Reports false while mVideo is null; otherwise it returns the manual-stop flag.
     */
    public boolean isManualStop() {
        if (mVideo == null) {
            return false;
        } else {
            return isManualStop;
        }
    }

    /**
     * Reports false while mVideo is null; otherwise it returns whether non-Wi‑Fi playback is
     * allowed.
     */
    public boolean isAllow4GPlay() {
        if (mVideo == null) {
            return false;
        } else {
            return mAllow4GPlay;
        }
    }

    /**
     * Implemented by the host Activity. isWindowFocused gates the automatic starts in resume,
     * showResume and onSeekComplete, and the PAUSE poll in onPrepared.
     */
    public interface AdListener {
        void onBackClicked();
        boolean isWindowFocused();
    }

    /**
     * Empty marker type. Its only use is the cast to BaseVideoLandingActivity in showComplete and
     * setData.
     */
    public interface PasswordTextWatcher {
    }

    /**
     * Non-null only when the Activity given to setData implements AdListener. While it is null,
     * none of the focus-gated starts happen.
     */
    private AdListener adListener;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * this view. Every timed step in the class goes through it, including the stall-check
     * runnable.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[] {msg}, this, changeQuickRedirect, false, 165, new Class[] {Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case FADE_OUT:
                    hideMask();
                    break;
                // The refresh reschedules itself every 1000 ms while no drag is active, the view
                // reports a target to play and playback is not complete. Once the loop stops, it
                // only runs again when some caller sends SHOW_PROGRESS again: onPrepared,
                // showMask, hideMask, showResume, the end of a drag or the mobile-play button.
                case SHOW_PROGRESS:
                    setVideoProgress();
                    if (!mDragging && mVideo.isTargetPlaying() && !isCompletion) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, 1000);
                    }
                    break;
                // Polls every 20 ms until the position differs from currentPos, then pauses and
                // drops any queued PAUSE. For example, with currentPos 5000 a reading of 5000
                // reposts the message, and a reading of 5020 pauses and shows the mask.
                case PAUSE:
                    if (mVideo.getCurrentPosition() != currentPos) {
                        showPause();
                        removeMessages(PAUSE);
                    } else {
                        sendEmptyMessageDelayed(PAUSE, 20);
                    }
                    break;
            }
        }
    };
    /* 视频在播放的过程中，网络突然断开,同时进度条位置不变,显示加载状态 */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 166, new Class[0], Void.TYPE).isSupported || needStop) {
                return;
            }

            int currentDurationTmp = mVideo.getCurrentPosition();
            // A non-zero position that has not moved while the player reports playing means a
            // stall. For example, 12000 followed by 12000 shows the spinner.
            if (currentDurationTmp != 0 && oldCurrentDuration == currentDurationTmp && mVideo.isPlaying() == true) {
                changeLoadingStatus(true, false);
            } else if (duration == 0 && oldCurrentDuration == currentDurationTmp && mVideo.isPlaying() == false) {
                // 当duration=0时，如果视频异常，会一直加载，应该加以区分。
                changeLoadingStatus(true, false);
            } else {
                // Anything else hides the spinner. With bInit false, the cover image then follows
                // the network branch in changeLoadingStatus.
                changeLoadingStatus(false, false);
            }
            oldCurrentDuration = currentDurationTmp;
            // Reposts itself. Only needStop or removeCallbacksAndMessages ends the chain.
            mHandler.postDelayed(runnable, 3000);
        }
    };
    /**
     * Last position sampled by the stall check, in milliseconds.
     */
    int oldCurrentDuration = 0;

    /**
     * Drag handling: the start of a drag freezes the refresh, moves only update the time label,
     * and the drop seeks or stores the target and restarts playback and timers.
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        // Last position chosen by the user. It is reset to 0 after each drop.
        int progress = 0;

        public void onStartTrackingTouch(SeekBar bar) {
            if (PatchProxy.proxy(new Object[] {bar}, this, changeQuickRedirect, false, 167, new Class[] {SeekBar.class}, Void.TYPE).isSupported) {
                return;
            }
            // Stops both the refresh, which would overwrite the thumb, and the pending fade, so
            // the mask stays up during the drag.
            mDragging = true;
            mHandler.removeMessages(SHOW_PROGRESS);
            mHandler.removeMessages(FADE_OUT);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (PatchProxy.proxy(new Object[] {bar, Integer.valueOf(progress), new Byte(fromuser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 168, new Class[] {SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Programmatic setProgress calls from setVideoProgress arrive with fromuser false, so
            // they are ignored here.
            if (!fromuser || mVideo == null) {
                return;
            }
            this.progress = progress;
            if (mCurrentTime != null) {
                mCurrentTime.setText(stringForTime(this.progress));
            }
        }

        public void onStopTrackingTouch(SeekBar bar) {
            if (PatchProxy.proxy(new Object[] {bar}, this, changeQuickRedirect, false, 169, new Class[] {SeekBar.class}, Void.TYPE).isSupported) {
                return;
            }
            mDragging = false;
            // Dropping the thumb anywhere before the end clears the completion and manual-stop
            // flags, so the refresh loop can continue. For example, with duration 30000, a drop at
            // 10000 clears both.
            if (mVideo != null && progress < mVideo.getDuration()) {
                isCompletion = false;
                isManualStop = false;
            }
            // Before onPrepared, seekTo is not called. The target is kept in currentPos for resume
            // or fixResume to use.
            if (isPrePared) {
                isSeekPause = false;
                mVideo.seekTo(progress);
            } else {
                currentPos = progress;
            }
            // Starts playback on any drop while the player is not playing, even if it was paused.
            if (!mVideo.isPlaying()) {
                mVideo.start();
            }
            if (mCurrentTime != null) {
                // 拖动进度条，更新视频时间位置
                mCurrentTime.setText(stringForTime(progress));
            }
            progress = 0;
            updatePauseResumeIcon(mVideo.isTargetPlaying());
            // Re-arms the 2000 ms fade and restarts the refresh loop that onStartTrackingTouch
            // stopped.
            mHandler.sendEmptyMessageDelayed(FADE_OUT, HIDE_TIME);
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
            // 当网络蒙版影藏时，才去显示loading状态,也就是列如，断网时，拖动进度条，显示网络不可用页面。
            if (needStop) {
                startHandLoading();
            }
        }
    };

    /**
     * Builds the connectivity receiver and registers it on mContext for CONNECTIVITY_ACTION. A
     * registration failure is printed and ignored, and mNetReceiver keeps its value, so destroy
     * still calls unregisterReceiver for it.
     */
    public void InitBroadcast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 156, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mNetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[] {context, intent}, this, changeQuickRedirect, false, 170, new Class[] {Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The branches are tested in order. The first applies only while the player is
                // playing and the network is down: it pauses and shows the error page.
                if (mVideo != null && mVideo.isPlaying() && !NetworkUtils.isNetworkConnected2()) {
                    mErrorPage.setVisibility(VISIBLE);
                    mVideoMobileLayout.setVisibility(GONE);
                    mVideo.pause();
                    needStop = true;
                    isPause = true;
                } else if (!mAllow4GPlay && NetworkUtils.isNetworkConnected2() && !NetworkUtils.isWifiConnected2()) {
                    mVideoMobileLayout.setVisibility(VISIBLE);
                    mErrorPage.setVisibility(GONE);
                    mVideo.pause();
                    needStop = true;
                    isPause = true;
                    updatePauseResumeIcon(false);
                    if (!TextUtils.isEmpty(mVideoSize)) {
                        // The size string fills the play_mobile_with_size resource.
                        mVideoMobileDesc.setText(context.getString(R.string.play_mobile_with_size, mVideoSize));
                    }
                } else if (NetworkUtils.isNetworkConnected2() && NetworkUtils.isWifiConnected2()) {
                    if (mVideoMobileLayout.getVisibility() == VISIBLE) {
                        mVideoMobileLayout.setVisibility(GONE);
                    }
                    if (mErrorPage.getVisibility() == VISIBLE) {
                        mErrorPage.setVisibility(GONE);
                    }
                } else if (NetworkUtils.isNetworkConnected2() && mErrorPage.getVisibility() == VISIBLE) {
                    mErrorPage.setVisibility(GONE);
                }
            }
        };
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(mNetReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the two-argument constructor with no attributes.
     */
    public FeedVideoViewNew(Context context) {
        this(context, null);
    }

    /**
     * Builds the whole view, including the receiver registration, during construction.
     */
    public FeedVideoViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // mContext must be set before InitBroadcast, which registers on it. initView must run
        // before setListener, which attaches to the inflated children.
        if (PatchProxy.proxy(new Object[] {context}, this, changeQuickRedirect, false, 133, new Class[] {Context.class}, Void.TYPE).isSupported) {
            return;
        }
        mContext = context;
        InitBroadcast();
        // init view
        initView(context);
        // init listener
        setListener();
    }

    private void initView(Context context) {
        // Inflates with attachToRoot true, so the layout's children belong to this RelativeLayout
        // and are looked up from it.
        if (PatchProxy.proxy(new Object[] {context}, this, changeQuickRedirect, false, 157, new Class[] {Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.feed_video_view_new, this, true);
        videoContainer = layout.findViewById(R.id.video_container);
        mReplayContainer = layout.findViewById(R.id.replay_container);
        mVideo = layout.findViewById(R.id.video_view);
        mProgressBar = layout.findViewById(R.id.progressbar_play_video);
        maskContainer = layout.findViewById(R.id.mask_container);
        mPauseButton = layout.findViewById(R.id.resume);
        mTitlebtnBack = layout.findViewById(R.id.img_video_back);
        mErrorPage = layout.findViewById(R.id.loop_recommend_hint_layout);
        mControllerLayout = layout.findViewById(R.id.controller);
        mCurrentTime = layout.findViewById(R.id.time_current);
        mEndTime = layout.findViewById(R.id.time);
        mSeekBar = layout.findViewById(R.id.mediacontroller_progress);

        mVideoMobileLayout = layout.findViewById(R.id.layout_mobile_hint);
        mVideoMobileDesc = layout.findViewById(R.id.tv_mobile_desc);
        mVideoMobileBtn = layout.findViewById(R.id.btn_video_play);
        mVideoLoadAgainBtn = layout.findViewById(R.id.btn_loadagain);

        mInitView = layout.findViewById(R.id.view_init);
        mReplayTv = layout.findViewById(R.id.replay_tv);
        mBottomSeekBar = layout.findViewById(R.id.bottom_seek_bar);
    }

    public void startHandLoading() {
        // Clears needStop and posts the stall check at once. Each call posts one more run, and
        // runs already pending are not removed here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 150, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        needStop = false;
        mHandler.postDelayed(runnable, 0);
    }

    private void onStart() {
        // Binds the listeners and the URI. Any Throwable while doing so is sent to onError with a
        // null player, and onStart stops there.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            mVideo.requestFocus();
            mVideo.setOnPreparedListener(this);
            mVideo.setOnErrorListener(this);
            mVideo.setOnCompletionListener(this);
            mVideo.setVideoURI(mVideoUri);
            mVideo.setOnInfoListener(this);
        } catch (Throwable ex) {
            onError(null, 0, 0);
            return;
        }
        if (!mVideo.isPlaying()) {
            mVideo.start();
        }
        // With no network, playback is paused right after start and the error page shows, so
        // onPrepared later sees isPause set.
        if (!NetworkUtils.isNetworkConnected2()) {
            changeLoadingStatus(false, false);
            mErrorPage.setVisibility(VISIBLE); /* 网络不可用显示错误页 */
            mVideoMobileLayout.setVisibility(GONE);
            mVideo.pause();
            needStop = true;
            isPause = true;
        } else {
            updatePauseResumeIcon(true);
            // Shows the cover image and the spinner until onPrepared clears them.
            changeLoadingStatus(true, true);
        }
        hideMask();
    }

    private void setListener() {
        // The controller consumes all touches, so taps on its controls do not reach
        // videoContainer's mask toggle underneath.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mSeekBar.setOnSeekBarChangeListener(mSeekListener);
        mPauseButton.setOnClickListener(this);
        // video_container click to show mask layout
        videoContainer.setOnClickListener(this);
        mVideoLoadAgainBtn.setOnClickListener(this);
        // 返回按钮监听
        mTitlebtnBack.setOnClickListener(this);
        mVideoMobileBtn.setOnClickListener(this);
        mReplayTv.setOnClickListener(this);
        mReplayContainer.setOnClickListener(this);
        mControllerLayout.setOnTouchListener(new ConsumeTouchListener());
    }

    public void setVideoCompleted(PasswordTextWatcher passwordTextWatcher) {
        // Stored for showComplete and setData, which cast it to BaseVideoLandingActivity.
        this.mVideoCompleted = passwordTextWatcher;
    }

    //若播放完成，点击重播
    private void showComplete() {
        // Puts the player in its finished state. It removes every Handler message and the
        // stall-check runnable, sets the stop, completion and manual-stop flags, and resets both
        // bars and the label to zero. It marks the metadata complete, so a later setData with the
        // same data comes straight back here. Last, it collapses the landing activity's app bar.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);

        needStop = true;
        isCompletion = true;
        isManualStop = true;
        // With isCompletion already true, this shows the replay panel and not the cover and mask.
        changeLoadingStatus(false, true);
        updatePauseResumeIcon(false);
        mHandler.removeMessages(SHOW_PROGRESS);
        mCurrentTime.setText("00:00");
        mSeekBar.setProgress(0);
        mBottomSeekBar.setProgress(0);
        mVideoData.setComplete(true);

        if (mVideoCompleted != null) {
            // Only collapses the bar when the PatchProxy call on the activity does not report
            // isSupported.
            BaseVideoLandingActivity landingActivity = (BaseVideoLandingActivity) mVideoCompleted;
            if (!PatchProxy.proxy(new Object[0], landingActivity, BaseVideoLandingActivity.changeQuickRedirect, false, 16092, new Class[0], Void.TYPE).isSupported) {
                AppBarLayout appBarLayout = landingActivity.appBarLayout;
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false);
                }
            }
        }
    }

    private void showNoWifiWarming(final ResultCallback callback) {
        // With no network, it shows the error page and never calls back. Otherwise it answers
        // "true" on Wi‑Fi or when non-Wi‑Fi play is already allowed, and "allow" in every other
        // case.
        if (PatchProxy.proxy(new Object[] {callback}, this, changeQuickRedirect, false, 159, new Class[] {ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected2()) {
            mVideoMobileLayout.setVisibility(GONE);
            mErrorPage.setVisibility(VISIBLE);
        } else {
            if (NetworkUtils.isWifiConnected2() || mAllow4GPlay) { //可以播放
                if (callback != null) {
                    callback.callback("true");
                }
            } else {
                if (callback != null) {
                    callback.callback("allow");
                }
            }
        }
    }

    public void setData(Activity act, VideoMetaData videoMetaData) {
        // Defaults to a web landing page, which resets both ping flags.
        if (PatchProxy.proxy(new Object[] {act, videoMetaData}, this, changeQuickRedirect, false, 134, new Class[] {Activity.class, VideoMetaData.class}, Void.TYPE).isSupported) {
            return;
        }
        setData(act, videoMetaData, true);
    }

    /**
     * Chooses which ping URLs statisPingStart and statisPingCompleted use.
     */
    private boolean isWebLandingPage = true;

    /**
     * @param act act
     * @param videoMetaData videoMetaData
     * @param iswebLP 是否为H5落地页
     */
    public void setData(Activity act, VideoMetaData videoMetaData, boolean iswebLP) {
        // Loads new metadata, resets the player flags and either starts playback or shows the
        // completed state.
        if (PatchProxy.proxy(new Object[] {act, videoMetaData, new Byte(iswebLP ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135, new Class[] {Activity.class, VideoMetaData.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        isWebLandingPage = iswebLP;
        // Missing or empty video URL: it returns after storing only the landing-page flag, so the
        // previous video state stays.
        if (videoMetaData == null || TextUtils.isEmpty(videoMetaData.video)) {
            return;
        }
        // Web landing pages always resend both pings. Other pages reuse the flags stored in the
        // metadata, so pings already sent are not sent again.
        if (iswebLP) {
            isPingStarted = false;
            isPingCompleted = false;
        } else {
            isPingStarted = videoMetaData.isPingStartPlay;
            isPingCompleted = videoMetaData.isPingEndPlay;
        }

        isManualStop = false;
        isPrePared = false;
        activity = act;
        if (activity instanceof AdListener) {
            this.adListener = (AdListener) act;
        }
        mVideoData = videoMetaData;
        mVideoUri = Uri.parse(videoMetaData.video);
        // For example, videotime 20 becomes 20000 ms. A value of 0 or less leaves both bar
        // maximums as they were.
        mTotalTime = videoMetaData.videotime * 1000;
        currentPos = videoMetaData.seekTime;
        mVideoSize = videoMetaData.videoSize;
        mAllow4GPlay = videoMetaData.isPlaying();
        if (mTotalTime > 0) {
            mSeekBar.setMax(mTotalTime);
            mBottomSeekBar.setMax(mTotalTime);
        }

        mInitView.bind(videoMetaData.imgUrl, R.drawable.welcome_video_default, R.drawable.welcome_video_default);
        mInitView.setVisibility(VISIBLE);
        // Completed data skips onStart entirely, so no URI is set on the player.
        if (!videoMetaData.isComplete()) {
            onStart();
        } else {
            showComplete();

            if (mVideoCompleted != null) {
                BaseVideoLandingActivity landingActivity = (BaseVideoLandingActivity) mVideoCompleted;
                if (!PatchProxy.proxy(new Object[0], landingActivity, BaseVideoLandingActivity.changeQuickRedirect, false, 16092, new Class[0], Void.TYPE).isSupported) {
                    AppBarLayout appBarLayout = landingActivity.appBarLayout;
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(false);
                    }
                }
            }
        }
    }

    @Override public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Returns false, so info events are reported as not handled.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Shows the completed state first, then sends the completion ping, which is sent once per
        // flag.
        if (PatchProxy.proxy(new Object[] {mediaPlayer}, this, changeQuickRedirect, false, 139, new Class[] {MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        showComplete();
        statisPingCompleted(); //视频播放完成上报
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Clears isPrePared, so later drags store their target in place of seeking. It shows the
        // error page, and changeLoadingStatus(false, true) then shows the cover and mask, or the
        // replay panel after completion.
        PatchProxyResult result = PatchProxy.proxy(new Object[] {mediaPlayer, Integer.valueOf(what), Integer.valueOf(extra)}, this, changeQuickRedirect, false, 141, new Class[] {MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        isPrePared = false;
        mErrorPage.setVisibility(VISIBLE);
        changeLoadingStatus(false, true);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The seek listener is attached here because it needs the MediaPlayer instance, which only
        // arrives in this callback.
        if (PatchProxy.proxy(new Object[] {mediaPlayer}, this, changeQuickRedirect, false, 137, new Class[] {MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        isPrePared = true;
        mediaPlayer.setOnSeekCompleteListener(this);
        changeLoadingStatus(false, false);
        // If playback was paused by a network check rather than by the user, and the window is
        // focused with playback allowed, the PAUSE poll pauses again as soon as the player's
        // position moves.
        if (isPause && !isManualStop && adListener != null && adListener.isWindowFocused()) {
            if (NetworkUtils.isWifiConnected2() || (NetworkUtils.isNetworkConnected2() && !NetworkUtils.isWifiConnected2() && mAllow4GPlay)) {
                mHandler.sendEmptyMessage(PAUSE);
            }
        }

        // Replaces the metadata-based bar maximum with the real duration when that duration is
        // positive. The end label is set even when it is 0.
        duration = mVideo.getDuration();
        if (duration > 0) {
            mSeekBar.setMax(duration);
            mBottomSeekBar.setMax(duration);
        }
        mEndTime.setText(stringForTime(duration));
        // Removes any older fade before arming a new one 2000 ms out, then starts the refresh
        // loop, the stall check and the start ping.
        mHandler.removeMessages(FADE_OUT);
        mHandler.sendEmptyMessageDelayed(FADE_OUT, HIDE_TIME);
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
        startHandLoading();
        statisPingStart();
        mBottomSeekBar.setVisibility(VISIBLE);
    }

    public int getSeekTime() {
        // Current position in milliseconds, or 0 while there is no video view.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 154, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (mVideo == null) {
            return 0;
        }
        return mVideo.getCurrentPosition();
    }

    public boolean isPlaying() {
        // Delegates to the video view, and reports false while it is null.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 155, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mVideo == null) {
            return false;
        }
        return mVideo.isPlaying();
    }

    public void fixResume() {
        // Sets isSeekPause first, so the seek issued here does not auto-start playback in
        // onSeekComplete. It only acts when getCurrentState() returns 0.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isSeekPause = true;
        if (mVideo.getCurrentState() == 0) {
            try {
                mVideo.resume();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (currentPos > 0) {
                mVideo.seekTo(currentPos);
            }
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        // For example, when resume runs without a network, it seeks and then sets isSeekPause.
        // When the seek finishes, the else branch only clears the flag, so playback stays paused.
        if (PatchProxy.proxy(new Object[] {mediaPlayer}, this, changeQuickRedirect, false, 138, new Class[] {MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isSeekPause && adListener != null && adListener.isWindowFocused()) {
            if (!mVideo.isPlaying()) {
                changeLoadingStatus(false, false);
                mVideo.start();
            }
            updatePauseResumeIcon(true);
        } else {
            isSeekPause = false;
        }
    }

    public void pause() {
        // Saves a positive position for a later resume. It then removes every Handler message and
        // the stall-check runnable and sets needStop.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 142, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mVideo != null) {
            if (duration <= 0) {
                duration = mVideo.getDuration();
            }
            int currentPosition = mVideo.getCurrentPosition();
            if (currentPosition > 0) {
                currentPos = currentPosition;
            }
            mVideo.pause();
            if (runnable != null) {
                mHandler.removeCallbacksAndMessages(null);
                needStop = true;
            }
        }
    }

    public void resume() {
        // Errors from resume are printed and ignored. A seek to currentPos runs only when that
        // value is above 0.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            mVideo.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (currentPos > 0) {
            isSeekPause = false;
            mVideo.seekTo(currentPos);
            startHandLoading();
        }
        // Restarts playback only when the window is focused and the connection is Wi‑Fi, or
        // non-Wi‑Fi with permission.
        if (NetworkUtils.isNetworkConnected2() && NetworkUtils.isWifiConnected2() && adListener != null && adListener.isWindowFocused()) {
            if (!mVideo.isPlaying()) {
                mVideo.start();
                isPause = false;
                isCompletion = false;
            }
        } else if (NetworkUtils.isNetworkConnected2() && !NetworkUtils.isWifiConnected2() && mAllow4GPlay && adListener != null && adListener.isWindowFocused()) {
            if (!mVideo.isPlaying()) {
                mVideo.start();
                isPause = false;
                isCompletion = false;
            }
        } else {
            isSeekPause = true;
        }
    }

    public void destroy() {
        // Nulling the receiver after unregistering it stops a second destroy from unregistering it
        // again. Clearing the Handler also ends the stall-check chain.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 144, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mNetReceiver != null) {
            mContext.unregisterReceiver(mNetReceiver);
            mNetReceiver = null;
        }
        needStop = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setVideoProgress() {
        // Skips while dragging or after completion, so neither a held thumb nor the zeroed
        // completed bars get overwritten.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 145, new Class[0], Void.TYPE).isSupported || mVideo == null) {
            return;
        }
        if (mDragging || isCompletion) {
            return;
        }
        int currentTime = mVideo.getCurrentPosition();
        int totalTime = mVideo.getDuration();
        if (currentTime > 0) {
            // The bars only update when the position is within a positive duration. Secondary
            // progress scales each bar's own maximum by the buffer percentage, e.g. max 30000 at
            // 40% gives 12000.
            if (mSeekBar != null && currentTime <= totalTime && totalTime > 0) {
                mSeekBar.setProgress(currentTime);
                mSeekBar.setSecondaryProgress(mSeekBar.getMax() * mVideo.getBufferPercentage() / 100);

                mBottomSeekBar.setProgress(currentTime);
                mBottomSeekBar.setSecondaryProgress(mBottomSeekBar.getMax() * mVideo.getBufferPercentage() / 100);
            }
        } else if (mSeekBar != null) {
            mSeekBar.setProgress(0);
            mBottomSeekBar.setProgress(0);
        }
        if (mCurrentTime != null) {
            if (currentTime > 0) {
                mCurrentTime.setText(stringForTime(currentTime));
            } else {
                mCurrentTime.setText("00:00");
            }
        }
    }

    //隐藏蒙版
    public void hideMask() {
        // Returns early when the controller is already gone, so a FADE_OUT that arrives after a
        // manual hide does nothing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mControllerLayout.getVisibility() == GONE) {
            return;
        }
        maskContainer.setVisibility(GONE);
        mControllerLayout.setVisibility(GONE);
        // The slim bottom bar replaces the controller and keeps the refresh loop running.
        if (!mHandler.hasMessages(SHOW_PROGRESS)) {
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
        mBottomSeekBar.setVisibility(VISIBLE);
    }

    //添加蒙版 mask_container
    public void showMask(boolean isTimerControl) {
        // isTimerControl true arms a 2000 ms fade. false keeps the mask up until it is toggled,
        // which showPause relies on. Either way the bottom bar is hidden while the controller
        // shows.
        if (PatchProxy.proxy(new Object[] {new Byte(isTimerControl ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 153, new Class[] {boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The refresh is sent only when the controller becomes visible, so the time label updates
        // immediately.
        if (mControllerLayout.getVisibility() != VISIBLE) {
            maskContainer.setVisibility(VISIBLE);
            mControllerLayout.setVisibility(VISIBLE);
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
        mHandler.removeMessages(FADE_OUT);
        if (isTimerControl) {
            mHandler.sendEmptyMessageDelayed(FADE_OUT, HIDE_TIME);
        }
        mBottomSeekBar.setVisibility(GONE);
    }

    public void showResume() {
        // The flags are cleared and the mask is hidden even when the window is not focused. Only
        // the start call itself is gated.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 继续播放时，隐藏蒙版。用户可以手动显示。
        if (adListener != null && adListener.isWindowFocused()) {
            isManualStop = false;
            mVideo.start();
        }
        hideMask();
        isPause = false;
        isCompletion = false;
        startHandLoading();
        if (!mHandler.hasMessages(SHOW_PROGRESS)) {
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
        updatePauseResumeIcon(true);
    }

    public void showPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 147, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets needStop, so the stall check ends on its next run. The mask then stays up without a
        // fade timer.
        mVideo.pause();
        needStop = true;
        isPause = true;
        updatePauseResumeIcon(false);
        // 暂停时，显示蒙版。
        showMask(false);
    }

    public void updatePauseResumeIcon(boolean isPlaying) {
        // true shows the video_cancel drawable and false shows video_play.
        if (PatchProxy.proxy(new Object[] {new Byte(isPlaying ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 152, new Class[] {boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isPlaying) {
            if (mPauseButton != null) {
                mPauseButton.setImageResource(R.drawable.video_cancel);
            }
        } else {
            if (mPauseButton != null) {
                mPauseButton.setImageResource(R.drawable.video_play);
            }
        }
    }

    public String stringForTime(int timeMs) {
        // Converts milliseconds to whole seconds by integer division before formatting, e.g. 65999
        // becomes 65.
        PatchProxyResult result = PatchProxy.proxy(new Object[] {Integer.valueOf(timeMs)}, this, changeQuickRedirect, false, 149, new Class[] {int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return CameraVideoView.SecondToTime(timeMs / 1000);
    }

    /**
     * loading,首屏逻辑.
     * @param bPlay 是否正在loading状态
     * @param bInit 是否首屏
     */
    public synchronized void changeLoadingStatus(boolean bPlay, boolean bInit) {
        // bPlay shows the spinner and hides the button, and shows the cover only when bInit is
        // set. Without bPlay, the spinner hides and the button shows. With bInit, it then shows
        // the replay panel after completion, or else the cover and the mask. Without bInit, it
        // shows the cover only on a non-Wi‑Fi connection without permission, and hides it in every
        // other case.
        if (PatchProxy.proxy(new Object[] {new Byte(bPlay ? (byte) 1 : (byte) 0), new Byte(bInit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 151, new Class[] {Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (bPlay) {
            if (bInit) {
                mInitView.setVisibility(VISIBLE);
            }
            mProgressBar.setVisibility(VISIBLE);
            mPauseButton.setVisibility(INVISIBLE);
        } else {
            mProgressBar.setVisibility(GONE);
            mPauseButton.setVisibility(VISIBLE);
            if (bInit) {
                if(isCompletion){
                    mReplayContainer.setVisibility(VISIBLE);
                }else {
                    mInitView.setVisibility(VISIBLE);
                    maskContainer.setVisibility(VISIBLE);
                }
            } else {
                if(NetworkUtils.isNetworkConnected2() && !NetworkUtils.isWifiConnected2() && !mAllow4GPlay){
                    mInitView.setVisibility(VISIBLE);
                } else if(NetworkUtils.isNetworkConnected2() && !NetworkUtils.isWifiConnected2() && mAllow4GPlay){
                    mInitView.setVisibility(GONE);
                } else {
                    // 进度条走
                    mInitView.setVisibility(GONE);
                }
            }
        }
    }

    public void statisPingStart() {
        // Sends once per flag. A web landing page pings spposturl; other pages ping lpposturl with
        // event value "1". Either way it writes the flag back into the metadata.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 160, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mVideoData != null && !isPingStarted) {
            isPingStarted = true;
            if (isWebLandingPage) {
                com.syronix.imp.splash.AdxSplashUtils.sendPing(mVideoData.spposturl);
            } else {
                com.syronix.imp.splash.AdxSplashUtils.sendPing(mVideoData.lpposturl, "__EVENT_TYPE__", "1");
            }
            mVideoData.isPingStartPlay = true;
        }
    }

    public void statisPingCompleted() {
        // It mirrors statisPingStart: cpposturl for web landing pages, or lpposturl with event
        // value "2".
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mVideoData != null && !isPingCompleted) {
            isPingCompleted = true;
            if (isWebLandingPage) {
                com.syronix.imp.splash.AdxSplashUtils.sendPing(mVideoData.cpposturl);
            } else {
                com.syronix.imp.splash.AdxSplashUtils.sendPing(mVideoData.lpposturl, "__EVENT_TYPE__", "2");
            }
            mVideoData.isPingEndPlay = true;
        }
    }

    public boolean isTargetPlaying() {
        // Delegates to the video view without a null check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 162, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mVideo.isTargetPlaying();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id.
        if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 164, new Class[] {View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.resume: {
                // Acts as a toggle. A pause made here sets isManualStop, so onPrepared will not
                // post the PAUSE poll.
                if (mVideo != null && mVideo.isPlaying()) {
                    isManualStop = true;
                    showPause();
                } else {
                    showResume();
                }
            }
            break;
            case R.id.btn_video_play:
                showNoWifiWarming(new ResultCallback() {
                    @Override
                    public void callback(Object obj) {
                        if (PatchProxy.proxy(new Object[] {obj}, this, changeQuickRedirect, false, 171, new Class[] {Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Any answer other than the two strings finishes the host activity.
                        if (obj != null && (obj.equals("true") || obj.equals("allow"))) {
                            // "allow" grants non-Wi‑Fi play. "true" stores false, even on Wi‑Fi.
                            mAllow4GPlay = obj.equals("allow");
                            if (mAllow4GPlay || NetworkUtils.isNetworkConnected2()) {
                                // Drops a pending PAUSE poll so it cannot pause the playback
                                // started just below.
                                if (NetworkUtils.isNetworkConnected2() && mHandler.hasMessages(PAUSE)) {
                                    mHandler.removeMessages(PAUSE);
                                }
                                isPause = false;
                                isCompletion = false;
                                mVideoMobileLayout.setVisibility(GONE);
                                mErrorPage.setVisibility(GONE);
                                mVideo.start();
                                startHandLoading();
                                if (!mHandler.hasMessages(SHOW_PROGRESS)) {
                                    mHandler.sendEmptyMessage(SHOW_PROGRESS);
                                }
                                updatePauseResumeIcon(true);
                            }
                        } else {
                            //当用户点击取消播放视频时，直接关闭activity
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                });
                break;
            case R.id.video_container:
                // Shows the mask with the 2000 ms fade, or hides it at once.
                if (maskContainer.getVisibility() != VISIBLE) {
                    showMask(true);
                } else {
                    hideMask();
                }
                break;
            case R.id.btn_loadagain: {
                // Hides the error page, then tries to resume playback.
                mErrorPage.setVisibility(GONE);
                showResume();
            }
            break;
            case R.id.replay_tv: {
                // Hides the replay panel and resumes through showResume, which clears the
                // completion flag.
                mReplayContainer.setVisibility(GONE);
                showResume();
            }
            break;
            case R.id.img_video_back: {
                // Forwarded to the host only when it implements AdListener.
                if (activity instanceof AdListener) {
                    AdListener listener = (AdListener) activity;
                    listener.onBackClicked();
                }
                break;
            }

            default:
                break;
        }

    }
}
