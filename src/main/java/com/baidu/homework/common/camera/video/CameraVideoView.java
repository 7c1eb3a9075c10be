/*
 * Plays a single video inside this layout, with a tap-to-show control mask, two seek bars, a
 * loading spinner, and overlays for errors, mobile-data warnings and replay. setData picks the
 * cached file or the remote address and calls onStart, which attaches the player callbacks and
 * starts playback; onPrepared then sets the seek bar range, starts the once-a-second progress
 * message and the three-second loading check, and may begin caching the file. The handler, the
 * loading runnable and the flags needStop, isPause, isCompletion and isManualStop are shared by
 * the player callbacks, the click and seek handlers and a connectivity receiver that pauses or
 * resumes on network changes. pause and resume save and restore the position, and destroy
 * unregisters the receiver and clears queued messages.
 */
package com.baidu.homework.common.camera.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.MediaPlayer;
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
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.widget.KeepScreenVideoView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ui.ToastUtil;

/**
 * Acts as its own listener for the player events and for clicks on the control views registered in
 * setListener.
 */
public class CameraVideoView extends RelativeLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener, View.OnClickListener {
    /**
     * Hook checked by each PatchProxy.proxy call below; when the proxy reports a call as
     * supported, the method returns at once, with the proxy's result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Remote address streamed when no cached copy exists; it is also passed to the cache step in
     * onPrepared.
     */
    private static final String VIDEO_URL = "https://video-cdn.example/camera-191532.mp4";

    /**
     * Message code that refreshes the progress views and repeats each second while playing.
     */
    private static final int SHOW_PROGRESS = 2;

    /**
     * Message code that hides the control mask; it is posted with a 2000 ms delay.
     */
    private static final int FADE_OUT = 1;

    /**
     * Message code that switches the player into the paused state.
     */
    private static final int PAUSE = 3;
    /**
     * Same 2000 ms that the calls posting FADE_OUT use as a literal delay.
     */
    private static final int HIDE_TIME = 2000;

    private OnVideoCompletedListener mVideoCompleted;
    private Context mContext;
    private Uri mVideoUri;
    private Activity activity;
    private KeepScreenVideoView mVideo;
    private RecyclingImageView mInitView;
    private ViewGroup videoContainer;
    private ViewGroup maskContainer;
    private SeekBar mSeekBar;
    private SeekBar mBottomSeekBar;
    /**
     * True while the user drags the seek bar; it blocks progress updates so the thumb isn't pulled
     * back under the finger.
     */
    private boolean mDragging;
    private LinearLayout mProgressBar;
    private TextView mCurrentTime;
    private TextView mEndTime;
    private ViewGroup mControllerLayout;
    private ImageView mPauseButton;
    /**
     * Length from the metadata in milliseconds; it sets the seek bar range until onPrepared
     * replaces it with the player's duration.
     */
    private int mTotalTime;
    /**
     * Position in milliseconds to return to, taken from the metadata, from a drag before
     * preparation, or from pause; resume and fixResume seek to it only when above zero.
     */
    private int currentPos;
    private int duration;
    /**
     * Set in onPrepared and cleared by setData and onError; decides whether a finished drag seeks
     * at once or only stores the position.
     */
    private boolean isPrePared;
    /**
     * Set by resume and fixResume, cleared in onSeekComplete, after a drag and before resume's
     * seek.
     */
    private boolean isSeekPause;
    private boolean isPause;
    private boolean isCompletion;
    /**
     * When true the loading runnable stops rescheduling itself; startHandLoading clears it again.
     */
    private boolean needStop = false;
    private boolean isManualStop = false;
    /**
     * Whether playback over mobile data was allowed; each setData resets it to false.
     */
    private boolean mAllow4GPlay;
    private ViewGroup mReplayContainer;
    private TextView mReplayTv;
    private RelativeLayout mVideoMobileLayout;
    private TextView mVideoMobileDesc;
    private Button mVideoMobileBtn;
    private RelativeLayout mErrorPage;
    private Button mVideoLoadAgainBtn;
    private BroadcastReceiver mNetReceiver;
    /**
     * Size text from the metadata, inserted into the mobile-data warning when not empty.
     */
    private String mVideoSize;
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates
     * this view; every message and runnable below touches views on that thread.
     */
    Handler mHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void handleMessage( Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 16423, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (message.what) {
                case 1:
                    CameraVideoView.this.hideMask();
                    return;
                case 2:
                    CameraVideoView.this.setVideoProgress();
                    // Reschedules itself every 1000 ms only while no drag is active, the view
                    // reports a playing target and the video hasn't finished; otherwise the loop
                    // ends until something sends message 2 again.
                    if (!CameraVideoView.this.mDragging && CameraVideoView.this.getVideoView().isTargetPlaying() && !CameraVideoView.this.isCompletion) {
                        sendEmptyMessageDelayed(2, 1000L);
                        return;
                    }
                    return;
                case 3:
                    CameraVideoView.this.showPause();
                    // Drops any further queued pause requests so one pause is applied only once.
                    removeMessages(3);
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Position seen by the previous loading check, in milliseconds.
     */
    int oldCurrentDuration = 0;
    //播放loading 处理逻辑
    Runnable runnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void run() {
            // Ends the loop once needStop is set; otherwise it samples the position every 3000 ms.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16424, new Class[0], Void.TYPE).isSupported || CameraVideoView.this.isNeedStop()) {
                return;
            }
            int currentDuration = CameraVideoView.this.getVideoView().getCurrentPosition();
            //这个判断，实际上是loading的判断，currentDuration 和oldCurrentDuration 相同时，这就是没有进度增加（即没有播放）
            if (currentDuration != 0 && CameraVideoView.this.oldCurrentDuration == currentDuration && CameraVideoView.this.getVideoView().isPlaying()) {
                CameraVideoView.this.changeLoadingStatus(true, false);
            } else if (CameraVideoView.this.getDuration2() == 0 && CameraVideoView.this.oldCurrentDuration == currentDuration && !CameraVideoView.this.getVideoView().isPlaying()) {
                // Before onPrepared sets duration the position stays put and the player isn't
                // playing, so the spinner also stays on while the source is still opening.
                CameraVideoView.this.changeLoadingStatus(true, false);
            } else {
                // Position moved, for example 4200 then 7200 three seconds later, so the spinner
                // is hidden; a position of 0 while prepared also lands here.
                CameraVideoView.this.changeLoadingStatus(false, false);
            }
            CameraVideoView.this.oldCurrentDuration = currentDuration;
            // Re-posts itself; each startHandLoading call adds another post of this same runnable.
            CameraVideoView.this.mHandler.postDelayed(CameraVideoView.this.runnable, 3000L);
        }
    };
    /**
     * Only the top seek bar gets this listener; its values are milliseconds because its max is set
     * to the duration.
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Last position the user dragged to; reset to 0 after each release.
        public int seekProgress = 0;

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 16426, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || !fromUser || CameraVideoView.this.getVideoView() == null) {
                return;
            }
            // Only user drags are recorded; the setProgress calls from setVideoProgress come with
            // fromUser false and return early above.
            this.seekProgress = progress;
            if (CameraVideoView.this.getCurrentTimeView() != null) {
                CameraVideoView.this.getCurrentTimeView().setText(CameraVideoView.this.stringForTime(this.seekProgress));
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 16425, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                return;
            }
            // Stops the progress ticker and the pending mask hide so neither moves the thumb nor
            // hides the controls in the middle of a drag.
            CameraVideoView.this.mDragging = true;
            CameraVideoView.this.mHandler.removeMessages(2);
            CameraVideoView.this.mHandler.removeMessages(1);
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 16427, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                return;
            }
            CameraVideoView.this.mDragging = false;
            // Releasing short of the end clears the finished and manual-stop states so the ticker
            // runs again; releasing at or past the duration leaves them as they were.
            if (CameraVideoView.this.getVideoView() != null && this.seekProgress < CameraVideoView.this.getVideoView().getDuration()) {
                CameraVideoView.this.isCompletion = false;
                CameraVideoView.this.isManualStop = false;
            }
            // Before preparation no seekTo is issued; the position is kept in currentPos instead.
            if (CameraVideoView.this.isPrePared) {
                CameraVideoView.this.isSeekPause = false;
                CameraVideoView.this.getVideoView().seekTo(this.seekProgress);
            } else {
                CameraVideoView.this.currentPos = this.seekProgress;
            }
            // A release always starts playback, even from a paused state.
            if (!CameraVideoView.this.getVideoView().isPlaying()) {
                CameraVideoView.this.getVideoView().start();
            }
            if (CameraVideoView.this.getCurrentTimeView() != null) {
                CameraVideoView.this.getCurrentTimeView().setText(CameraVideoView.this.stringForTime(this.seekProgress));
            }
            this.seekProgress = 0;
            CameraVideoView.this.updatePauseResumeIcon(CameraVideoView.this.getVideoView().isTargetPlaying());
            // Hide the controls after 2000 ms and restart the progress ticker at once.
            CameraVideoView.this.mHandler.sendEmptyMessageDelayed(1, 2000L);
            CameraVideoView.this.mHandler.sendEmptyMessage(2);
            // Restarts the loading check if a pause, completion or error had stopped it.
            if (CameraVideoView.this.isNeedStop()) {
                CameraVideoView.this.startHandLoading();
            }
        }
    };
    /**
     * Rounded-rectangle clip rebuilt by resetPath on each measure and applied in onDraw when
     * radius is above zero.
     */
    private Path path=new Path();
    private RectF rectF=new RectF();
    private float radius=0;
    public CameraVideoView(Context context) {
        this(context, (AttributeSet) null);
    }

    public CameraVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; enabling drawing lets onDraw apply the rounded clip.
        setWillNotDraw(false);
        init(context);
    }

    private void init(Context paramContext) {

        if (PatchProxy.proxy(new Object[]{paramContext}, this, changeQuickRedirect, false, 16391, new Class[]{Context.class}, Void.TYPE).isSupported) {

            return;
        }
        this.mContext = paramContext;
        // The receiver only touches views when a broadcast arrives, so registering it before
        // inflation is harmless; setListener must follow initView because it reads the inflated
        // views.
        InitBroadcast();
        initView(paramContext);
        setListener();
    }

    private void initView(Context paramContext) {
        if (PatchProxy.proxy(new Object[]{paramContext}, this, changeQuickRedirect, false, 16415, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflates into this layout with attachToRoot true, so the returned view is this layout
        // and lookups search the inflated children.
        View localView = LayoutInflater.from(paramContext).inflate(R.layout.common_video_view, this, true);
        this.videoContainer = ((ViewGroup) localView.findViewById(R.id.video_container));
        this.mInitView = ((RecyclingImageView) localView.findViewById(R.id.video_init_image));
        this.mVideo = ((KeepScreenVideoView) localView.findViewById(R.id.video_view));
        this.mProgressBar = ((LinearLayout) localView.findViewById(R.id.video_progress_bar));
        this.mBottomSeekBar = ((SeekBar) localView.findViewById(R.id.bottom_seekBar));
        this.maskContainer = ((ViewGroup) localView.findViewById(R.id.mask_layout));
        this.mPauseButton = ((ImageView) localView.findViewById(R.id.video_play_center_icon));
        this.mControllerLayout = ((ViewGroup) localView.findViewById(R.id.controller_layout));
        this.mCurrentTime = ((TextView) localView.findViewById(R.id.current_time));
        this.mEndTime = ((TextView) localView.findViewById(R.id.end_time));
        this.mSeekBar = ((SeekBar) localView.findViewById(R.id.seekBar));
        this.mReplayContainer = ((ViewGroup) localView.findViewById(R.id.video_complete_replay));
        this.mReplayTv = ((TextView) localView.findViewById(R.id.video_replay));
        this.mVideoMobileLayout = ((RelativeLayout) localView.findViewById(R.id.video_mobile_layout));
        this.mVideoMobileDesc = ((TextView) localView.findViewById(R.id.video_mobile_desc));
        this.mVideoMobileBtn = ((Button) localView.findViewById(R.id.play_at_mobile_btn));
        this.mErrorPage = ((RelativeLayout) localView.findViewById(R.id.video_error_layout));
        this.mVideoLoadAgainBtn = ((Button) localView.findViewById(R.id.video_load_again_btn));
    }

    private void setListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16416, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mSeekBar.setOnSeekBarChangeListener(this.mSeekListener);
        this.mPauseButton.setOnClickListener(this);
        this.videoContainer.setOnClickListener(this);
        this.mVideoLoadAgainBtn.setOnClickListener(this);
        this.mVideoMobileBtn.setOnClickListener(this);
        this.mReplayTv.setOnClickListener(this);
        this.mReplayContainer.setOnClickListener(this);
        // Consumes every touch on the control bar, so touches there go no further.
        this.mControllerLayout.setOnTouchListener(new TouchBlockListener());
    }

    /**
     * Formats whole seconds as minutes and seconds, each part passed through
     * TimeUtils.padTwoDigits; 0 or less gives "00:00". Example: 125 gives 2 and 5; minutes aren't
     * capped at 60, so 3725 gives 62 and 5.
     */
    public static String SecondToTime( int paramInt) {

        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{paramInt}, null, changeQuickRedirect, true, 16407, new Class[]{Integer.TYPE}, String.class);
        if (localPatchProxyResult.isSupported) {
            return (String) localPatchProxyResult.result;
        }
        if (paramInt <= 0) return "00:00";
        int i = paramInt / 60;
        paramInt = paramInt % 60;
        return TimeUtils.padTwoDigits(i) + ":" + TimeUtils.padTwoDigits(paramInt);
    }

    /**
     * Attaches the player listeners and source, starts playback, then shows either the offline
     * error or the full loading state; called from setData and the reload button.
     */
    private void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            this.mVideo.requestFocus();
            this.mVideo.setOnPreparedListener(this);
            this.mVideo.setOnErrorListener(this);
            this.mVideo.setOnCompletionListener(this);
            this.mVideo.setVideoURI(this.mVideoUri);
            this.mVideo.setOnInfoListener(this);
        } catch (Throwable localThrowable) {
            // Any failure while setting up the source goes through the same path as a player
            // error.
            onError(null, 0, 0);
            return;
        }
        if (!this.mVideo.isPlaying()) {
            this.mVideo.start();
        }
        // Offline with no cached copy shows the error page, pauses and stops the loading loop;
        // with a downloaded file playback goes ahead offline.
        if (!NetworkUtils.isNetworkConnected2() && !CameraVideoCache.getInstance().isDownloaded()) {
            changeLoadingStatus(false, true);
            this.mErrorPage.setVisibility(View.VISIBLE);
            this.mVideoMobileLayout.setVisibility(View.GONE);
            this.mVideo.pause();
            this.needStop = true;
            this.isPause = true;
            ToastUtil.showToast("网络连接失败，请检查网络后重试");
        } else {
            // Online or cached: show the pause icon plus the spinner and cover image until
            // onPrepared hides them.
            updatePauseResumeIcon(true);
            changeLoadingStatus(true, true);
        }
        hideMask();
    }

    /**
     * true shows the pause drawable for a playing video, false the play drawable.
     */
    private void updatePauseResumeIcon( boolean paramBoolean) {
        if (PatchProxy.proxy(new Object[]{new Byte(paramBoolean ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16410, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mPauseButton != null) {
            if (paramBoolean) {
                this.mPauseButton.setImageResource(R.drawable.pause);
                return;
            }
            this.mPauseButton.setImageResource(R.drawable.play);
        }
    }

    /**
     * Builds a rounded rectangle over the measured size; when radius is 0 or less the path is left
     * alone and onDraw doesn't clip.
     */
    private void resetPath(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16421, new Class[0], Void.TYPE).isSupported){
            return;
        }
        if(radius>0) {
            rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            path.reset();
            path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        }
    }

    /**
     * Registers on mContext for connectivity changes; destroy unregisters it. A failed
     * registration is only printed and leaves mNetReceiver set.
     */
    public void InitBroadcast() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16414, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mNetReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onReceive( Context paramContext,  Intent paramIntent) {
                // Once the video is cached locally, network changes no longer affect playback.
                if (PatchProxy.proxy(new Object[]{paramContext, paramIntent}, this, changeQuickRedirect, false, 16428, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported || CameraVideoCache.getInstance().isDownloaded()) {
                    return;
                }
                // Network lost while playing: error page and pause. Losing it while already paused
                // changes nothing.
                if (CameraVideoView.this.getVideoView() != null && CameraVideoView.this.getVideoView().isPlaying() && !NetworkUtils.isNetworkConnected2()) {
                    CameraVideoView.this.getErrorPage().setVisibility(View.VISIBLE);
                    CameraVideoView.this.getVideoMobileLayout().setVisibility(View.GONE);
                    CameraVideoView.this.getVideoView().pause();
                    CameraVideoView.this.needStop = true;
                    CameraVideoView.this.isPause = true;
                    return;
                }
                // Connected on mobile data without permission: show the warning with the size
                // text, pause and show the play icon.
                if ((!CameraVideoView.this.isAllow4GPlayFlag()) && (NetworkUtils.isNetworkConnected2()) && (!NetworkUtils.isWifiConnected2())) {
                    CameraVideoView.this.getVideoMobileLayout().setVisibility(View.VISIBLE);
                    CameraVideoView.this.getErrorPage().setVisibility(View.GONE);
                    CameraVideoView.this.getVideoView().pause();
                    CameraVideoView.this.needStop = true;
                    CameraVideoView.this.isPause = true;
                    CameraVideoView.this.updatePauseResumeIcon(false);
                    if (!TextUtils.isEmpty(CameraVideoView.this.getVideoSize()))
                        CameraVideoView.this.getVideoMobileDesc().setText(paramContext.getString(R.string.find_job_item_play_at_mobile, new Object[]{CameraVideoView.this.getVideoSize()}));
                } else if ((NetworkUtils.isNetworkConnected2()) && (NetworkUtils.isWifiConnected2())) {
                    CameraVideoView.this.getVideoMobileLayout().setVisibility(View.GONE);
                    CameraVideoView.this.getErrorPage().setVisibility(View.GONE);
                    CameraVideoView.this.showResume();
                } else if ((NetworkUtils.isNetworkConnected2()) && (CameraVideoView.this.getErrorPage().getVisibility() == View.VISIBLE)) {
                    CameraVideoView.this.getErrorPage().setVisibility(View.GONE);
                }
            }
        };
        try {
            IntentFilter localIntentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            this.mContext.registerReceiver(this.mNetReceiver, localIntentFilter);
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * With loading true the spinner shows, plus the cover image when the second flag is true. With
     * loading false the spinner hides; the second flag then shows the replay view after completion
     * or the cover and mask otherwise, and without it the cover stays only on mobile data without
     * permission and no cached copy.
     */
    public synchronized void changeLoadingStatus(boolean paramBoolean1, boolean paramBoolean2) {
        Object[] arrayOfObject = new Object[2];
        arrayOfObject[0] = new Byte(paramBoolean1 ? (byte) 1 : (byte) 0);
        arrayOfObject[1] = new Byte(paramBoolean2 ? (byte) 1 : (byte) 0);
        if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 16409, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (paramBoolean1) {
            if (paramBoolean2) {
                this.mInitView.setVisibility(View.VISIBLE);
            }
            this.mProgressBar.setVisibility(View.VISIBLE);
            return;
        }
        this.mProgressBar.setVisibility(View.GONE);
        if (paramBoolean2) {
            if (this.isCompletion) {
                this.mReplayContainer.setVisibility(View.VISIBLE);
            } else {
                this.mInitView.setVisibility(View.VISIBLE);
                this.maskContainer.setVisibility(View.VISIBLE);
            }
        } else if ((NetworkUtils.isNetworkConnected2()) && (!NetworkUtils.isWifiConnected2()) && (!this.mAllow4GPlay) && (!CameraVideoCache.getInstance().isDownloaded())) {
            this.mInitView.setVisibility(View.VISIBLE);
        } else {
            this.mInitView.setVisibility(View.GONE);
        }
    }


    /**
     * mNetReceiver is nulled after unregistering, so a second call skips it; the call also stops
     * the loading loop and drops every queued message and runnable.
     */
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16402, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mNetReceiver != null) {
            mContext.unregisterReceiver(this.mNetReceiver);
            this.mNetReceiver = null;
        }
        this.needStop = true;
        this.mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Marks a seek as pending and, only when the view reports state 0, resumes it and seeks back
     * to currentPos if that is above zero.
     */
    public void fixResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16418, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.isSeekPause = true;
        if (this.mVideo.getCurrentState() == 0) {
            try {
                this.mVideo.resume();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (this.currentPos > 0) {
                this.mVideo.seekTo(this.currentPos);
            }
        }
    }

    /**
     * Current playback position in milliseconds, or 0 without a video view.
     */
    public int getSeekTime() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16412, new Class[0], Integer.TYPE);
        if (localPatchProxyResult.isSupported) {
            return ((Integer) localPatchProxyResult.result).intValue();
        }
        if (this.mVideo == null) {
            return 0;
        }
        return this.mVideo.getCurrentPosition();
    }

    /**
     * Shows the thin bottom seek bar in place of the mask and control bar; it returns early when
     * the mask is already gone, so a late FADE_OUT after a manual hide does nothing.
     */
    public void hideMask() {
        if ((PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16394, new Class[0], Void.TYPE).isSupported) || (this.maskContainer.getVisibility() == View.GONE)) {
            return;
        }
        this.maskContainer.setVisibility(View.GONE);
        this.mControllerLayout.setVisibility(View.GONE);
        this.mBottomSeekBar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns false when there is no video view.
     */
    public boolean isAllow4GPlay() {
        if (this.mVideo == null) {
            return false;
        }
        return (this.mAllow4GPlay);
    }

    public boolean isManualStop() {

        if (this.mVideo == null) {
            return false;
        }
        return (this.isManualStop);
    }

    public boolean isPlaying() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16413, new Class[0], Boolean.TYPE);
        if (localPatchProxyResult.isSupported) {
            return ((Boolean) localPatchProxyResult.result).booleanValue();
        }
        if (this.mVideo == null)
            return false;
        return this.mVideo.isPlaying();
    }

    @Override
    public void onClick( View paramView) {
        if (PatchProxy.proxy(new Object[]{paramView}, this, changeQuickRedirect, false, 16419, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (paramView.getId()) {
            case R.id.video_replay:
                mReplayContainer.setVisibility(View.GONE);
                showResume();
                break;
            default:
                break;
            case R.id.video_container:
                // Taps on the video do nothing while the error page or the mobile warning covers
                // it; otherwise they toggle the mask, showing it with a 2000 ms auto-hide.
                if ((this.mErrorPage.getVisibility() == View.VISIBLE) || (this.mVideoMobileLayout.getVisibility() == View.VISIBLE))
                    return;
                if (this.maskContainer.getVisibility() != View.VISIBLE)
                    showMask(true);
                else
                    hideMask();
                break;
            case R.id.video_play_center_icon:
                // Pausing with the icon marks a manual stop; any other state, including finished,
                // resumes.
                if ((this.mVideo != null) &&
                        (this.mVideo.isPlaying())) {
                    this.isManualStop = true;
                    showPause();
                } else {
                    showResume();
                }
                break;
            case R.id.video_load_again_btn:
                this.mErrorPage.setVisibility(View.GONE);
                // Hides the error page and rebuilds the source from the start of onStart.
                onStart();
                break;
            case R.id.play_at_mobile_btn:
                // The callback gets "true" on Wi-Fi or with mobile data already allowed and
                // "allow" on mobile data otherwise; offline the error page shows and it is never
                // called.
                showNoWifiWarming(new ResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void callback( Object paramObject) {
                        if ((PatchProxy.proxy(new Object[]{paramObject}, this, changeQuickRedirect, false, 16429, new Class[]{Object.class}, Void.TYPE).isSupported) || (paramObject == null))
                            return;
                        if ((paramObject.equals("true")) || (paramObject.equals("allow"))) {
                            // The flag ends up true only for "allow"; a "true" answer stores
                            // false.
                            CameraVideoView.this.setAllow4GPlay(paramObject.equals("allow"));
                            if ((!CameraVideoView.this.isAllow4GPlayFlag()) && (!NetworkUtils.isNetworkConnected2()))
                                return;
                            if ((NetworkUtils.isNetworkConnected2()) && (CameraVideoView.this.mHandler.hasMessages(3)))
                                CameraVideoView.this.mHandler.removeMessages(3);
                            CameraVideoView.this.isPause = false;
                            CameraVideoView.this.isCompletion = false;
                            CameraVideoView.this.getVideoMobileLayout().setVisibility(View.GONE);
                            CameraVideoView.this.getErrorPage().setVisibility(View.GONE);
                            CameraVideoView.this.getVideoView().start();
                            CameraVideoView.this.startHandLoading();
                            if (!CameraVideoView.this.mHandler.hasMessages(2))
                                CameraVideoView.this.mHandler.sendEmptyMessage(2);
                            CameraVideoView.this.updatePauseResumeIcon(true);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onCompletion( MediaPlayer paramMediaPlayer) {
        if (PatchProxy.proxy(new Object[]{paramMediaPlayer}, this, changeQuickRedirect, false, 16397, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        showComplete();
    }

    /**
     * Stops every handler message and the loading loop, marks the video finished and manually
     * stopped, shows the replay view and resets the time and both seek bars to zero.
     */
    private void showComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mHandler.removeCallbacksAndMessages(null);
        this.needStop = true;

        // Must be set before changeLoadingStatus below, which shows the replay view instead of the
        // cover only when isCompletion is true.
        this.isCompletion = true;

        this.isManualStop = true;
        changeLoadingStatus(false, true);
        updatePauseResumeIcon(false);
        this.mHandler.removeMessages(2);

        this.mCurrentTime.setText("00:00");
        this.mSeekBar.setProgress(0);
        this.mBottomSeekBar.setProgress(0);
    }

    private void showNoWifiWarming( ResultCallback paramResultCallback) {
        if (PatchProxy.proxy(new Object[]{paramResultCallback}, this, changeQuickRedirect, false, 16417, new Class[]{ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Offline: show the error page and give no answer.
        if (!NetworkUtils.isNetworkConnected2()) {
            this.mVideoMobileLayout.setVisibility(View.GONE);
            this.mErrorPage.setVisibility(View.VISIBLE);
            return;
        }
        if ((NetworkUtils.isWifiConnected2()) || (this.mAllow4GPlay)) {
            if (paramResultCallback != null) {
                paramResultCallback.callback("true");
                return;
            }
            return;
        }
        if (paramResultCallback != null)
            paramResultCallback.callback("allow");
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 16422, new Class[]{Canvas.class}, Void.TYPE).isSupported){
            return;
        }
        if(radius>0){
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onError( MediaPlayer paramMediaPlayer,  int paramInt1,  int paramInt2) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{paramMediaPlayer, new Integer(paramInt1), new Integer(paramInt2)}, this, changeQuickRedirect, false, 16399, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (localPatchProxyResult.isSupported) {
            return ((Boolean) localPatchProxyResult.result).booleanValue();
        }
        this.isPrePared = false;
        this.needStop = true;
        this.mErrorPage.setVisibility(View.VISIBLE);
        changeLoadingStatus(false, true);
        hideMask();
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec),new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 16420, new Class[]{Integer.TYPE,Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        resetPath();
    }

    @Override
    public boolean onInfo( MediaPlayer paramMediaPlayer,  int paramInt1,  int paramInt2) {
        return false;
    }

    @Override
    public void onPrepared( MediaPlayer paramMediaPlayer) {
        if (PatchProxy.proxy(new Object[]{paramMediaPlayer}, this, changeQuickRedirect, false, 16395, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        this.isPrePared = true;
        paramMediaPlayer.setOnSeekCompleteListener(this);
        changeLoadingStatus(false, false);
        if (this.isPause && !this.isManualStop) {
            ChangeQuickRedirect cacheRedirect = CameraVideoCache.changeQuickRedirect;
        }
        // The player's duration replaces the metadata length as the seek bar range when above
        // zero; the end label shows it even when 0.
        this.duration = this.mVideo.getDuration();
        if (this.duration > 0) {
            this.mSeekBar.setMax(this.duration);
            this.mBottomSeekBar.setMax(this.duration);
        }
        this.mEndTime.setText(stringForTime(this.duration));
        this.mHandler.removeMessages(1);
        this.mHandler.sendEmptyMessageDelayed(1, 2000L);
        this.mHandler.sendEmptyMessage(2);
        startHandLoading();
        this.mBottomSeekBar.setVisibility(View.VISIBLE);
        // Downloads a local copy only when none exists and the device is online: on Wi-Fi always,
        // on mobile data only after permission. The PatchProxy call on the cache can take over
        // this step.
        if (!CameraVideoCache.getInstance().isDownloaded()) {
            CameraVideoCache cache = CameraVideoCache.getInstance();
            boolean allow4GPlay = this.mAllow4GPlay;
            // cache the video over wifi, or over mobile data once the user allowed it
            if (!PatchProxy.proxy(new Object[]{VIDEO_URL, new Byte(allow4GPlay ? (byte) 1 : (byte) 0)}, cache, CameraVideoCache.changeQuickRedirect, false, 16377, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported && NetworkUtils.isNetworkConnected2()) {
                if (NetworkUtils.isWifiConnected2()) {
                    cache.download();
                    return;
                }
                if (allow4GPlay) {
                    cache.download();
                }
            }
        }
    }

    @Override
    public void onSeekComplete( MediaPlayer paramMediaPlayer) {
        if (PatchProxy.proxy(new Object[]{paramMediaPlayer}, this, changeQuickRedirect, false, 16396, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!this.isSeekPause) {
            ChangeQuickRedirect cacheRedirect = CameraVideoCache.changeQuickRedirect;
        }
        this.isSeekPause = false;
    }

    /**
     * Saves the position only when above zero, so a reset player doesn't erase an earlier saved
     * spot, then pauses and stops the handler and the loading loop.
     */
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16400, new Class[0], Void.TYPE).isSupported)
            return;
        if (this.mVideo == null)
            return;
        if (this.duration <= 0)
            this.duration = this.mVideo.getDuration();
        int i = this.mVideo.getCurrentPosition();
        if (i > 0)
            this.currentPos = i;
        this.mVideo.pause();
        if (this.runnable != null) {
            this.mHandler.removeCallbacksAndMessages(null);
            this.needStop = true;
        }
    }

    /**
     * Resumes the view and, when a position was saved, seeks back to it and restarts the loading
     * check; a failing resume is only printed.
     */
    public void resume() {
        if ((PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16401, new Class[0], Void.TYPE).isSupported)) {
            return;
        }
        try {
            this.mVideo.resume();
        } catch (Exception local2) {
            local2.printStackTrace();
        }
        if (this.currentPos > 0) {
            this.isSeekPause = false;
            this.mVideo.seekTo(this.currentPos);
            startHandLoading();
        }
        if ((NetworkUtils.isNetworkConnected2()) && (NetworkUtils.isWifiConnected2())) {
            ChangeQuickRedirect cacheRedirect = CameraVideoCache.changeQuickRedirect;
        }
        if ((NetworkUtils.isNetworkConnected2()) && (!NetworkUtils.isWifiConnected2()) && (this.mAllow4GPlay)) {
            ChangeQuickRedirect cacheRedirect = CameraVideoCache.changeQuickRedirect;
        }
        this.isSeekPause = true;
    }

    /**
     * Null metadata is ignored; otherwise the flags are reset, the source and start position
     * chosen, and onStart begins playback.
     */
    public void setData( Activity paramActivity,  VideoMetaData data) {
        if (PatchProxy.proxy(new Object[]{paramActivity, data}, this, changeQuickRedirect, false, 16392, new Class[]{Activity.class, VideoMetaData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null)
            return;
        this.isManualStop = false;
        this.isPrePared = false;
        this.activity = paramActivity;
        // Plays the cached file when it has been downloaded, otherwise streams VIDEO_URL.
        if (!CameraVideoCache.getInstance().isDownloaded()) {
            this.mVideoUri = Uri.parse(VIDEO_URL);
        } else {
            this.mVideoUri = Uri.parse(CameraVideoCache.videoFile.getAbsolutePath());
        }
        // videotime is in seconds; for example 95 becomes 95000 ms, matching the millisecond seek
        // bars.
        this.mTotalTime = (data.videotime * 1000);
        this.currentPos = data.seekTime;
        this.mVideoSize = data.videoSize;
        this.mAllow4GPlay = false;

        if(this.mTotalTime>0){
            this.mSeekBar.setMax(mTotalTime);
            this.mBottomSeekBar.setMax(mTotalTime);
        }
        // Binds the cover image from the metadata, with bg_stem given for both fallback drawables.
        this.mInitView.bind(data.imgUrl, R.drawable.bg_stem, R.drawable.bg_stem);
        onStart();
    }

    /**
     * Takes effect at the next measure, when resetPath rebuilds the path.
     */
    public void setRadius(int paramRadius) {

        this.radius=paramRadius;
    }

    public void setVideoCompleted( OnVideoCompletedListener paramOnVideoCompletedListener) {
    }

    /**
     * Skipped during a drag or after completion. Secondary progress scales the buffer percentage
     * to the bar range, e.g. 40 percent of a 90000 ms max gives 36000. A position of 0 resets the
     * bars and time; one past the duration updates only the label.
     */
    public void setVideoProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16403, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if ((this.mVideo == null) || (this.mDragging) || (this.isCompletion)) {
            return;
        }
        int i = this.mVideo.getCurrentPosition();
        int j = this.mVideo.getDuration();
        if (i > 0) {
            if ((this.mSeekBar != null) && (i <= j)) {
                this.mSeekBar.setProgress(i);
                this.mSeekBar.setSecondaryProgress(this.mVideo.getBufferPercentage() * this.mSeekBar.getMax() / 100);
                this.mBottomSeekBar.setProgress(i);
                this.mBottomSeekBar.setSecondaryProgress(this.mVideo.getBufferPercentage() * this.mBottomSeekBar.getMax() / 100);
            }
            if (this.mCurrentTime != null)
                this.mCurrentTime.setText(stringForTime(i));

            return;
        }
        if (this.mSeekBar != null) {
            this.mSeekBar.setProgress(0);
            this.mBottomSeekBar.setProgress(0);
        }
        if (this.mCurrentTime != null) {
            this.mCurrentTime.setText("00:00");
        }
    }

    /**
     * Shows the mask and control bar in place of the bottom bar; any pending hide is cancelled and
     * rescheduled for 2000 ms only when the flag is true.
     */
    public void showMask( boolean paramBoolean) {
        if ((PatchProxy.proxy(new Object[]{new Byte(paramBoolean ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16411, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported))
            return;
        if (this.maskContainer.getVisibility() != View.VISIBLE) {
            this.maskContainer.setVisibility(View.VISIBLE);
            this.mControllerLayout.setVisibility(View.VISIBLE);
        }
        this.mHandler.removeMessages(1);
        if (paramBoolean)
            this.mHandler.sendEmptyMessageDelayed(1, 2000L);
        this.mBottomSeekBar.setVisibility(View.GONE);
    }

    /**
     * showMask(false) keeps the controls up with no auto-hide while paused.
     */
    public void showPause() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mVideo.pause();
        this.needStop = true;
        this.isPause = true;
        updatePauseResumeIcon(false);
        showMask(false);
    }

    /**
     * Clears paused and finished states, starts playback, restarts the loading check, starts the
     * ticker if not queued and shows the pause icon.
     */
    public void showResume() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16405, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ChangeQuickRedirect cacheRedirect = CameraVideoCache.changeQuickRedirect;
        hideMask();
        this.isPause = false;
        this.isCompletion = false;
        this.mVideo.start();
        startHandLoading();
        if (!this.mHandler.hasMessages(2))
            this.mHandler.sendEmptyMessage(2);
        updatePauseResumeIcon(true);
    }

    /**
     * Clears needStop and posts the loading runnable to run at once.
     */
    public void startHandLoading() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16408, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.needStop = false;
        this.mHandler.postDelayed(this.runnable, 0L);
    }

    /**
     * Milliseconds to minutes and seconds through SecondToTime; e.g. 65400 gives 65 s, so 1 and 5,
     * with the leftover 400 ms dropped.
     */
    public String stringForTime(int paramInt) {

        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{new Integer(paramInt)}, this, changeQuickRedirect, false, 16406, new Class[]{Integer.TYPE}, String.class);
        if (localPatchProxyResult.isSupported) {
            return (String) localPatchProxyResult.result;
        }
        return SecondToTime(paramInt / 1000);
    }

    /**
     * Accessors below let the anonymous handler, runnable, seek listener and receiver read and
     * change this view's state.
     */
    private int getDuration2() {
        return this.duration;
    }

    private boolean isAllow4GPlayFlag(){
        return  mAllow4GPlay;
    }

    private TextView getCurrentTimeView() {
        return this.mCurrentTime;
    }

    private boolean isNeedStop() {
        return this.needStop;
    }

    private KeepScreenVideoView getVideoView() {
        return this.mVideo;
    }


    private RelativeLayout getVideoMobileLayout() {
        return this.mVideoMobileLayout;
    }


    private RelativeLayout getErrorPage() {
        return this.mErrorPage;
    }

    private TextView getVideoMobileDesc() {
        return this.mVideoMobileDesc;
    }


    private String getVideoSize() {
        return this.mVideoSize;
    }

    private void setAllow4GPlay(boolean mAllow4GPlay) {
        this.mAllow4GPlay = mAllow4GPlay;
    }

    public interface OnVideoCompletedListener {
    }
}
