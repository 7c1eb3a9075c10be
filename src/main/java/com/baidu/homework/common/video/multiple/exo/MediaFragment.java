/*
 * Runs one video in a player screen. It wraps a PlayerController with playback controls, drag and
 * gesture seeking, a speed picker, a transparent web panel and a one-time rating prompt, and caps
 * playback at a free-trial limit for videos not bought. newInstance puts the arguments in place,
 * onCreateView reads them and builds the views, and onActivityCreated creates the controller, so
 * the controller exists only from then on. onResume and onPause start, pause and save playback
 * across the lifecycle, and onDestroy reports analytics and releases everything. The controller
 * reports back through onPlayerStateChanged and onTimeUpdate, which drive the status overlay, the
 * progress views, the trial cut-off and event logging.
 */
package com.baidu.homework.common.video.multiple.exo;

import android.content.Context;
import app.display2.DisplayUtils;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.Callback;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatHelper;
import com.baidu.homework.common.ui.dialog.CommonDialog;
import com.baidu.homework.common.ui.dialog.DialogManager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.NumberParser;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.video.multiple.GestureHandler;
import com.baidu.homework.common.video.multiple.MediaErrorListener;
import com.baidu.homework.common.video.multiple.MediaListener;
import com.baidu.homework.common.video.multiple.MNPlaybackSeekView;
import com.baidu.homework.common.video.multiple.MNPlayerSurfaceStatusLayout;
import com.baidu.homework.common.video.multiple.SpeedSelectAdapter;
import com.baidu.homework.common.video.multiple.analytics.VideoEventLogger;
import com.baidu.homework.common.video.multiple.VideoLayoutUtil;
import com.baidu.homework.common.video.multiple.VideoPlayerActivity;
import com.baidu.homework.common.video.multiple.db.MultiSpeedPlayerPreference;
import com.baidu.homework.common.video.multiple.model.MultipleVideoBean;
import com.baidu.homework.common.video.multiple.model.VideoInfo;
import com.baidu.homework.common.video.multiple.util.LoadingAnimationHelper;
import com.baidu.homework.common.video.multiple.util.PlayTimeHelper;
import com.baidu.homework.common.video.multiple.util.RateGuideView;
import com.baidu.homework.common.video.multiple.util.ScreenMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebView;
import com.syronix.knowledge.R;
import com.dradenor.sdk.player.ui.preference.PlayerPreference;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaFragment extends BaseFragment
        implements View.OnClickListener, PlayerCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView playPauseButton;
    private RelativeLayout replayLayout;
    private ImageView replayIcon;
    private TextView replayText;
    private LinearLayout completeReportLayout;
    private ImageView backButton;
    private View touchProgressLayout;
    private TextView touchCurrentTime;
    private TextView touchTotalTime;
    private ImageView touchProgressIcon;
    private TextView totalTimeText;
    private TextView currentTimeText;
    private MNPlaybackSeekView seekView;
    private SeekBar seekBar;
    private TextView speedButton;
    private LinearLayout reportLayout;
    private HybridWebView webView;
    private LinearLayout leftBottomLayout;
    private FrameLayout mediaContainer;
    private MNPlayerSurfaceStatusLayout statusLayout;
    private GestureHandler gestureHandler;
    private PlayTimeHelper timeHelper;
    private ScreenMonitor screenMonitor;
    private MediaListener playbackListener;
    private DialogManager dialogManager;
    /**
     * Resume position loaded once in initViews through getSavedPosition. Only the first
     * loadAndPlay uses it, and only when it is above zero, as the start offset for play.
     */
    public long savedPosition;
    /**
     * Sum of timeHelper segment times, added by pausePlayback only when it actually pauses a
     * playing controller. onDestroy reports it as its own play-time event, separate from
     * getPlayTimeText.
     */
    private long watchedTime;
    private SpeedSelectAdapter speedAdapter;
    private FrameLayout speedLayout;
    private ListView speedList;
    private LoadingAnimationHelper viewAnimator;
    private String leftBottomUrl;
    private int leftBottomUrlType;
    private MediaErrorListener mediaListener;
    private RateGuideView rateGuide;
    /**
     * Video length from the bean's getVideoTime. It is one input to guideThreshold in
     * updateDurationInfo, together with lastDuration and maxDuration.
     */
    private int videoDuration;
    private int maxDuration;
    private int lastDuration;
    /**
     * Denominator of the watched ratio in showRateGuide. updateDurationInfo recomputes it before
     * each use.
     */
    private int guideThreshold;
    public VideoInfo videoInfo;
    /**
     * Becomes true only when the user confirms the Wi-Fi dialog. While it is false, the play,
     * replay and drag-seek paths on a mobile connection without Wi-Fi or trial show the warning
     * instead of proceeding.
     */
    protected boolean userAllowsMobileData;
    private PlayerController playerController;
    private MultipleVideoBean videoBean;
    private String tid;
    /**
     * Purchase flag from the bean, later changeable through setHasBuy. Code compares it with 0 in
     * startPlayback and state 3, and with 1 in setHasBuy and onDestroy.
     */
    private int hasBuy;
    /**
     * Time of the last interaction in System.currentTimeMillis. updateProgress2 hides the controls
     * once more than 5000 ms have passed. hideControls parks it at Long.MAX_VALUE so that test
     * stays false until the next interaction.
     */
    private long lastTouchTime;
    private float videoWidth;
    private float videoHeight;
    /**
     * Trial limit in the controller's position units. Above zero, playback and seeks stop at it
     * with onFreeTimeEnd, and no progress is saved or restored. State 3 rescales it by rateRatio,
     * and a bought video sets it to 0.
     */
    private int freeTime;
    /**
     * Fraction of the real duration allowed as trial. It is applied in state 3 only when freeTime
     * is already positive and the duration is known.
     */
    private double rateRatio;
    /**
     * Makes sure onFreeTime reaches the listener at most once for this fragment, although state 3
     * can be entered several times.
     */
    private boolean guideShown;
    private String videoId;
    private String videoCategory;
    private String searchType;
    private String usedScenes;
    private String activeIndex;
    private String logExt;
    private String feedbackUrl;
    private View rootView;
    private View controlsContainer;
    private View videoContainer;
    private boolean loading = false;
    /**
     * Tells onResume whether to start playback. onPause sets it from whether the controller was
     * playing, seekTo sets it, and completion or a stop for an unbought video without trial clears
     * it.
     */
    private boolean shouldResume = true;
    /**
     * Set when state 5 arrives. onDestroy sends it as 1 or 0 in the play-time status event.
     */
    private boolean completed = false;
    /**
     * Result of refreshFeedbackState. It is false once this user has already sent feedback for
     * this video and tid.
     */
    private boolean feedbackAllowed = true;
    private int speedIndex = 1;
    private boolean audioFocus = true;
    /**
     * Set by the first loadAndPlay after it calls play. Later calls only resume a controller in
     * state 4. State -1 clears it, so the next load plays the URL again.
     */
    private boolean loadedOnce = false;
    /**
     * Set in state 3 for an unbought video with no trial. startPlayback then does nothing while
     * hasBuy is still 0, and setHasBuy(1) is the way back to playback.
     */
    private boolean finishedOnce = false;
    /**
     * Last state passed to onPlayerStateChanged, -1 before any report. onResume and loadAndPlay
     * give state 4 special handling.
     */
    private int playerState = -1;
    /**
     * Latest playback position or seek target. showRateGuide receives it on completion and after
     * gesture seeks.
     */
    private int progressPosition = 0;
    /**
     * Makes sure the bean's played time is sought only on the first onResume that sees a positive
     * value.
     */
    private boolean playedTimeSought = false;

    public static MediaFragment newInstance(VideoInfo videoInfo, MultipleVideoBean videoData) {
        // PatchProxy is asked first. When result.isSupported, its result replaces this method's
        // body. The same guard, keyed by a different number, opens most methods in this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoInfo, videoData}, null, changeQuickRedirect, true, 18771, new Class[]{VideoInfo.class, MultipleVideoBean.class}, MediaFragment.class);
        if (result.isSupported) {
            return (MediaFragment) result.result;
        }
        // Both objects go into the fragment arguments under the keys readArguments reads back, so
        // a recreated fragment finds them again.
        MediaFragment fragment = new MediaFragment();
        Bundle args = new Bundle();
        args.putSerializable("NORMAL_VIDEO_INFO", videoInfo);
        args.putSerializable("NORMAL_VIDEO_BEAN", videoData);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public void setRateRatio(double rateRatio) {
        this.rateRatio = rateRatio;
    }

    public void setLeftBottomUrl(String leftBottomUrl, int leftBottomUrlType) {
        this.leftBottomUrl = leftBottomUrl;
        this.leftBottomUrlType = leftBottomUrlType;
    }

    public void setPlaybackListener(MediaListener playbackListener) {
        // A null argument is ignored, so an existing listener cannot be cleared through this
        // setter.
        if (playbackListener != null) {
            this.playbackListener = playbackListener;
        }
    }

    public void setHasBuy(int hasBuy) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(hasBuy)}, this, changeQuickRedirect, false, 18772, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.hasBuy = hasBuy;
        // Both branches hide the web panel, because setWebViewVisible treats 0 as hidden. Only a
        // value of 1 also lifts the trial limit and starts playback, which clears the finishedOnce
        // block in startPlayback.
        if (hasBuy == 1) {
            setWebViewVisible(0);
            this.freeTime = 0;
            startPlayback();
            return;
        }
        setWebViewVisible(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18773, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The speed adapter is built before initViews, because initControls installs it as the
        // list adapter of the speed picker.
        this.rootView = inflater.inflate(R.layout.media_video_frag, container, false);
        this.dialogManager = new DialogManager();
        this.viewAnimator = new LoadingAnimationHelper();
        this.speedAdapter = new SpeedSelectAdapter(getContext());
        this.speedAdapter.setOnSpeedChangeListener(new SpeedSelectAdapter.OnSpeedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSpeedSelected() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18822, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Picking a speed shows a toast naming it, slides the picker out and hides the
                // controls. updateSpeedText then applies the speed to the controller.
                DialogManager.showToast("已切换至" + MediaFragment.this.speedAdapter.getSelectedSpeedText() + "倍速播放");
                MediaFragment.this.viewAnimator.slideOutToRight(MediaFragment.this.speedLayout);
                MediaFragment.this.updateSpeedText();
                MediaFragment.this.hideControls();
            }
        });
        // readArguments must run before initViews. initViews reads videoInfo for the title, and
        // getSavedPosition checks freeTime, which the bean supplies.
        readArguments();
        initViews();
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18774, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The controller exists only from here on, after onCreateView. Its view, when it has one,
        // is added to mediaContainer. Any method that touches playerController relies on this step
        // having run.
        this.playerController = new PlayerController(getActivity(), this);
        if (this.playerController.getView() != null) {
            this.mediaContainer.addView(this.playerController.getView());
        }
    }

    public PlayerController getPlayer() {
        return this.playerController;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18775, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Requests focus on stream 3 with gain type 1, which are AudioManager's STREAM_MUSIC and
        // AUDIOFOCUS_GAIN, with no listener. onDestroy abandons the focus under the same
        // audioFocus flag.
        if (this.audioFocus) {
            ((AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(null, 3, 1);
        }
        // A played time carried in the bean takes precedence and is sought on the first resume.
        if (!this.playedTimeSought && this.videoBean.getPlayedTime() > 0) {
            this.playedTimeSought = true;
            seekTo(this.videoBean.getPlayedTime());
        }
        // If the controller last reported state 4, the restart is posted to the root view's
        // message queue. Otherwise it runs inline. Nothing restarts when onPause found playback
        // stopped, or after completion or a no-trial stop.
        if (this.shouldResume) {
            if (this.playerState == 4) {
                this.rootView.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18827, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        MediaFragment.this.startPlayback();
                    }
                });
            } else {
                startPlayback();
            }
        }
        // Half a second after resuming, the screen monitor is refreshed. The null check covers a
        // fragment destroyed in the meantime, since onDestroy clears screenMonitor.
        this.rootView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18828, new Class[0], Void.TYPE).isSupported || MediaFragment.this.screenMonitor == null) {
                    return;
                }
                MediaFragment.this.screenMonitor.refresh();
            }
        }, 500L);
    }

    private void setWebViewVisible(int visiable) {
        // Does nothing before initControls has found the web view, or after onDestroy released and
        // cleared it.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(visiable)}, this, changeQuickRedirect, false, 18776, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || this.webView == null) {
            return;
        }
        // Only the value 1 shows the panel. Any other value sets it GONE.
        if (visiable == 1) {
            this.webView.setVisibility(View.VISIBLE);
        } else {
            this.webView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18777, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Records whether playback was running, so onResume restarts only what this pause
        // interrupted.
        if (this.playerController.isPlaying()) {
            this.shouldResume = true;
            pausePlayback();
        } else {
            this.shouldResume = false;
        }
        int duration = (int) this.playerController.getDuration();
        int position = (int) this.playerController.getPosition();
        // The position is saved only when both values are positive, so a zero duration or position
        // never overwrites the stored one. saveProgress itself also skips trial videos.
        if (duration > 0 && position > 0) {
            saveProgress(position);
        }
        if (this.screenMonitor != null) {
            // The screen monitor is paused and reset here. onResume refreshes it again after 500
            // ms.
            this.screenMonitor.pause();
            this.screenMonitor.reset();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
    }

    public String getPlayTimeText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18779, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns an empty string once onDestroy has cleared timeHelper. Otherwise it returns the
        // helper's play time as decimal text.
        if (this.timeHelper == null) {
            return "";
        }
        return "" + this.timeHelper.getPlayTime();
    }

    public String getDurationText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18780, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The duration as text. updateProgressViews parses it back with NumberParser to cap the
        // displayed time.
        return "" + this.playerController.getDuration();
    }

    public String getPositionText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18781, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "" + this.playerController.getPosition();
    }

    @Override
    public void onDestroy() {
        long duration;
        long position;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Play-time status is reported only for a bought video or one with a trial. Otherwise
        // duration and position stay 0, which also skips the progress-percent event below.
        if (this.hasBuy != 1 && this.freeTime <= 0) {
            duration = 0L;
            position = 0L;
        } else {
            duration = this.playerController != null ? this.playerController.getDuration() : 0L;
            position = this.playerController != null ? this.playerController.getPosition() : 0L;
            VideoEventLogger.reportVideoStatus("VIDEO_PLAY_TIME", "" + this.videoInfo.productLine, "" + this.videoInfo.type, this.videoInfo.courseId, this.tid, this.videoInfo.subId, this.videoId, getPlayTimeText(), (int) this.playerController.getDuration(), this.completed ? 1 : 0, this.logExt);
        }
        // Two play-time events go out on every destroy. The first carries watchedTime, summed by
        // pausePlayback. The second carries timeHelper's play time.
        VideoEventLogger.reportVideoPlaytime("VIP_N6_0_7", this.videoId, this.tid, this.searchType, this.usedScenes, this.activeIndex, this.videoCategory, "" + this.watchedTime, this.logExt);
        VideoEventLogger.reportVideoPlaytime("VIP_N6_3_7", this.videoId, this.tid, this.searchType, this.usedScenes, this.activeIndex, this.videoCategory, getPlayTimeText(), this.logExt);
        // Percent uses long integer math. Position 45000 of duration 90000 gives 100*45000/90000 =
        // 50, sent as "50%". Checking for zero first keeps the division from failing.
        if (duration != 0L) {
            VideoEventLogger.reportVideoProgressPercent("VIDEO_PROGRESS", this.videoId, this.tid, this.searchType, this.usedScenes, this.activeIndex, this.videoCategory, getPlayTimeText(), this.logExt, 100L * position / duration + "%");
        }
        // Everything is released only after the events above, because they still read the
        // controller's position and duration and timeHelper's play time.
        if (this.playerController != null) {
            this.playerController.release();
        }
        // screenMonitor and timeHelper are set to null so the delayed refresh from onResume and
        // getPlayTimeText see them as gone.
        if (this.screenMonitor != null) {
            this.screenMonitor.refresh();
            this.screenMonitor = null;
        }
        this.timeHelper = null;
        if (this.gestureHandler != null) {
            this.gestureHandler.release();
            this.gestureHandler = null;
        }
        // The touch listener is removed from the video container so the released gesture handler
        // gets no more events.
        if (this.videoContainer != null) {
            this.videoContainer.setOnTouchListener(null);
        }
        if (this.seekView != null) {
            this.seekView.clearResource();
        }
        this.viewAnimator = null;
        if (this.webView != null) {
            this.webView.release();
            this.webView = null;
        }
        // Mirrors the request in onResume and uses the same flag.
        if (this.audioFocus) {
            ((AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        }
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18783, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Expects the Bundle built by newInstance. It copies the bean's purchase flag, trial time,
        // ids, duration and logging fields into fields that the rest of the class reads.
        Bundle args = getArguments();
        this.videoInfo = (VideoInfo) args.getSerializable("NORMAL_VIDEO_INFO");
        this.videoBean = (MultipleVideoBean) args.getSerializable("NORMAL_VIDEO_BEAN");
        this.hasBuy = this.videoBean.getHasBuy();
        this.freeTime = this.videoBean.getFreeTime();
        this.tid = this.videoBean.getTid();
        this.videoId = this.videoBean.getVideoId();
        this.videoDuration = this.videoBean.getVideoTime();
        this.videoCategory = this.videoBean.getVideoCategory();
        this.searchType = this.videoBean.getSearchType();
        this.usedScenes = this.videoBean.getUsedScenes();
        this.activeIndex = this.videoBean.getActiceIndex();
        this.logExt = this.videoBean.getLogExt();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18784, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Read first, so that the first loadAndPlay can resume from it. It depends on freeTime,
        // which readArguments has already set.
        this.savedPosition = getSavedPosition();
        this.mediaContainer = this.rootView.findViewById(R.id.media_container);
        this.controlsContainer = this.rootView.findViewById(R.id.fl_playback_play_control_container);
        this.videoContainer = this.rootView.findViewById(R.id.nf_playback_video_view_container);
        // Order matters: initControls creates seekView and finds speedLayout, and initGesture
        // attaches listeners to them.
        initHelpers();
        initStatusLayout();
        initControls();
        initGesture();
        // Below API 17 a toast warns that playback may fail. The status overlay starts in the
        // loading state until the controller reports otherwise.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DialogManager.showToast("系统版本较老，可能无法播放哦");
        }
        this.statusLayout.showPlayStatus(MNPlayerSurfaceStatusLayout.SurfaceStatus.STATUS_LOADING);
        refreshFeedbackState();
    }

    public void refreshFeedbackState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stored tag is searched for the text uid_videoId_tid. For example, uid 7, video abc
        // and tid t1 look for "7_abc_t1". A match disables feedback, and an empty tag or no match
        // allows it.
        String new_tag = PreferenceUtils.getString(PlayerPreference.KEY_FEEDBACK_NEW_TAG);
        if (!TextUtils.isEmpty(new_tag)) {
            if (new_tag.contains(LoginManager.getInstance().getUid() + "_" + this.videoId + "_" + this.tid)) {
                this.feedbackAllowed = false;
                return;
            } else {
                this.feedbackAllowed = true;
                return;
            }
        }
        this.feedbackAllowed = true;
    }

    public boolean isFeedbackAllowed() {
        return this.feedbackAllowed;
    }

    private void initHelpers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.timeHelper = new PlayTimeHelper(getActivity());
        this.screenMonitor = new ScreenMonitor(getActivity());
    }

    private void initStatusLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18787, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.statusLayout = this.rootView.findViewById(R.id.nf_playback_video_status);
        // Clicking the status layout retries playback through startPlayback. Its status changes
        // are forwarded to onStatusChanged.
        this.statusLayout.setListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18829, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                MediaFragment.this.startPlayback();
            }
        }, new MNPlayerSurfaceStatusLayout.StatusListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStatusChanged(MNPlayerSurfaceStatusLayout.SurfaceStatus status) {
                if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 18830, new Class[]{MNPlayerSurfaceStatusLayout.SurfaceStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                MediaFragment.this.onStatusChanged(status);
            }
        });
    }

    public void onStatusChanged(MNPlayerSurfaceStatusLayout.SurfaceStatus status) {
        // Returns at once when no playback listener is set.
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 18788, new Class[]{MNPlayerSurfaceStatusLayout.SurfaceStatus.class}, Void.TYPE).isSupported || this.playbackListener == null) {
            return;
        }
        // Only STATUS_HIDE and STATUS_NO_NET reach the listener, as hideNetworkTip and
        // onNoNetwork. Loading and every other status are ignored.
        switch (status) {
            case STATUS_HIDE:
                this.playbackListener.hideNetworkTip();
                return;
            case STATUS_LOADING:
            default:
                return;
            case STATUS_NO_NET:
                this.playbackListener.onNoNetwork();
                return;
        }
    }

    private void initControls() {
        // Visibility for the web panel: 0 (VISIBLE) by default, changed to 8 (GONE) below when no
        // left-bottom URL is set.
        int i = 0;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((TextView) this.rootView.findViewById(R.id.tv_playback_play_control_course_name)).setText(this.videoInfo.videoName);
        // The quit and back buttons share onClick, which prefers the listener's onBackClick.
        this.rootView.findViewById(R.id.iv_playback_play_control_quit).setOnClickListener(this);
        initCompleteControls();
        this.playPauseButton = this.rootView.findViewById(R.id.iv_playback_play_control_status);
        // The button starts with the pause icon. pausePlayback switches it to play, and state 3
        // switches it back.
        this.playPauseButton.setImageResource(R.drawable.video_middle_pause);
        this.playPauseButton.setOnClickListener(this);
        this.replayLayout = this.rootView.findViewById(R.id.rl_playback_play_control_replay);
        this.replayIcon = this.rootView.findViewById(R.id.iv_playback_play_control_replay);
        this.replayText = this.rootView.findViewById(R.id.tv_playback_play_control_replay);
        this.backButton = this.rootView.findViewById(R.id.iv_playback_play_control_back);
        this.backButton.setOnClickListener(this);
        this.replayIcon.setOnClickListener(this);
        this.touchProgressLayout = this.rootView.findViewById(R.id.ll_playback_touch_progress_container);
        this.touchCurrentTime = this.rootView.findViewById(R.id.tv_playback_touch_progress_current_time);
        this.touchTotalTime = this.rootView.findViewById(R.id.tv_playback_touch_progress_total_time);
        this.touchProgressIcon = this.rootView.findViewById(R.id.iv_playback_touch_progress_icon);
        this.totalTimeText = this.rootView.findViewById(R.id.tv_playback_play_control_total_time);
        this.currentTimeText = this.rootView.findViewById(R.id.tv_playback_play_control_current_time);
        this.seekView = this.rootView.findViewById(R.id.psv_playback_play_control_seek_view);
        this.seekBar = this.rootView.findViewById(R.id.sb_playback_play_control_seek_view);
        this.speedButton = this.rootView.findViewById(R.id.btn_playback_play_control_change_speed);
        this.speedButton.setOnClickListener(this);
        this.reportLayout = this.rootView.findViewById(R.id.mn_top_right_report);
        // The report entry shows only for a logged-in user with a feedback URL. setFeedbackUrl
        // must therefore be called before onCreateView for this check to see the URL.
        boolean es = LoginManager.getInstance().isLogin() && !TextUtils.isEmpty(this.feedbackUrl);
        this.reportLayout.setVisibility(es ? View.VISIBLE : View.GONE);
        this.reportLayout.setOnClickListener(this);
        this.leftBottomLayout = this.rootView.findViewById(R.id.ll_left_bottom_view);
        this.webView = this.rootView.findViewById(R.id.mn_left_bottom_web_view);
        // A transparent background and zero alpha let the video show through the panel.
        this.webView.setBackgroundColor(0);
        this.webView.getBackground().setAlpha(0);
        boolean hasUrl = !TextUtils.isEmpty(this.leftBottomUrl);
        HybridWebView hybridWebView = this.webView;
        if (!hasUrl) {
            i = 8;
        }
        hybridWebView.setVisibility(i);
        // The URL is loaded only when present. The page-status listener below then shows the panel
        // when the page finishes and hides it on a load error.
        if (hasUrl) {
            this.webView.loadUrl(this.leftBottomUrl);
        }
        this.webView.setPageStatusListener(new HybridWebView.PageStatusListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 18831, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(view, url);
                MediaFragment.this.setWebViewVisible(1);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 18832, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                MediaFragment.this.setWebViewVisible(0);
            }
        });
        this.webView.addActionListener(new HybridWebView.ActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(String action, JSONObject param, HybridWebView.JsCallback callback) {
                if (PatchProxy.proxy(new Object[]{action, param, callback}, this, changeQuickRedirect, false, 18833, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The action the page names is looked up and run against the activity. Actions
                // that need activity results are queued for onActivityResult. If the action throws
                // JSONException, it is removed from that queue again.
                WebAction webAction = HybridActionManager.getInstance().getWebAction(null, action);
                try {
                    if (webAction.isNeedOnActiviyResult) {
                        MediaFragment.this.webView.addActivityResultAction(webAction);
                    }
                    webAction.onAction(MediaFragment.this.getActivity(), param, callback);
                } catch (JSONException e) {
                    MediaFragment.this.webView.allActivityResultActions().remove(webAction);
                    e.printStackTrace();
                }
            }
        });
        this.speedLayout = this.rootView.findViewById(R.id.mn_play_base_speed_layout);
        this.speedList = this.rootView.findViewById(R.id.mn_play_base_speed_list);
        this.speedList.setAdapter(this.speedAdapter);
        // The rating prompt wraps a view stub. showRateGuide shows it at most once.
        this.rateGuide = new RateGuideView((ViewStub) this.rootView.findViewById(R.id.rate_guide_stub));
    }

    private void initCompleteControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18790, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.completeReportLayout = this.rootView.findViewById(R.id.ll_playback_play_control_complete_top_right_report);
        // Same visibility rule as the report entry in initControls, applied to the copy on the
        // completion screen.
        boolean es = LoginManager.getInstance().isLogin() && !TextUtils.isEmpty(this.feedbackUrl);
        this.completeReportLayout.setVisibility(es ? View.VISIBLE : View.GONE);
        this.completeReportLayout.setOnClickListener(this);
        View content = this.rootView.findViewById(R.id.ll_playback_play_control_content);
        View bottom = this.rootView.findViewById(R.id.ll_playback_play_control_bottom);
        View progressLayout = this.rootView.findViewById(R.id.ll_playback_play_control_bottom_progress);
        View funcLayout = this.rootView.findViewById(R.id.ll_playback_play_control_bottom_function);
        View webViewContainer = this.rootView.findViewById(R.id.ll_left_bottom_view);
        // Tablets only. When the requested orientation is 0, Android's
        // SCREEN_ORIENTATION_LANDSCAPE, five views get a right side margin. Otherwise only the
        // bottom bar gets a bottom margin.
        if (VideoLayoutUtil.isTablet(getActivity())) {
            int margin = VideoLayoutUtil.getSideMargin(getContext());
            LinearLayout.LayoutParams progressP = (LinearLayout.LayoutParams) progressLayout.getLayoutParams();
            LinearLayout.LayoutParams controlP = (LinearLayout.LayoutParams) funcLayout.getLayoutParams();
            FrameLayout.LayoutParams contentP = (FrameLayout.LayoutParams) bottom.getLayoutParams();
            FrameLayout.LayoutParams webViewContainerP = (FrameLayout.LayoutParams) webViewContainer.getLayoutParams();
            LinearLayout.LayoutParams topRightP = (LinearLayout.LayoutParams) content.getLayoutParams();
            RelativeLayout.LayoutParams pageFLP = (RelativeLayout.LayoutParams) this.completeReportLayout.getLayoutParams();
            if (getActivity().getRequestedOrientation() == 0) {
                progressP.rightMargin = margin;
                controlP.rightMargin = margin;
                topRightP.rightMargin = margin;
                pageFLP.rightMargin = margin;
                webViewContainerP.rightMargin = margin;
                return;
            }
            contentP.bottomMargin = margin;
        }
    }

    public void startPlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18791, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing once finishedOnce is set for an unbought video. Every other path calls
        // loadAndPlay. Only a bought video on mobile data without Wi-Fi, consent or trial also
        // gets the warning, which pauses it again.
        if (!this.finishedOnce || this.hasBuy != 0) {
            if (this.hasBuy == 0) {
                loadAndPlay();
            } else if (NetworkUtils.isWifiConnected()) {
                loadAndPlay();
            } else if (this.userAllowsMobileData || this.freeTime > 0) {
                loadAndPlay();
            } else {
                loadAndPlay();
                if (NetworkUtils.isMobileConnected()) {
                    showMobileDataWarning();
                }
            }
        }
    }

    private void showMobileDataWarning() {
        // Skipped while a dialog is already showing, so repeated triggers never stack prompts.
        // Otherwise it pauses any playback and then asks.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18792, new Class[0], Void.TYPE).isSupported || this.dialogManager.isShowing()) {
            return;
        }
        if (this.playerController.isPlaying()) {
            pausePlayback();
        }
        showWifiDialog();
    }

    public void showWifiDialog() {
        // Needs an attached activity. The left button only dismisses the dialog. The right button
        // records consent in userAllowsMobileData and calls startPlayback again, after which the
        // mobile-data checks let playback pass.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18793, new Class[0], Void.TYPE).isSupported || getActivity() == null) {
            return;
        }
        ((CommonDialog) this.dialogManager.create(getActivity())
                .setMessage("您用的不是Wi-Fi~\n继续播放会使用手机流量哦")
                .setTitle("温馨提示").setRightButtonText("继续播放").setLeftButtonText("稍后再说")
                .setButtonListener(new DialogManager.DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18834, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                MediaFragment.this.dialogManager.dismissDialog();
            }

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18835, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                MediaFragment.this.dialogManager.dismissDialog();
                MediaFragment.this.userAllowsMobileData = true;
                MediaFragment.this.startPlayback();
            }
        })).show();
    }

    private void loadAndPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18794, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes any open dialog first, for example the Wi-Fi prompt, because playback is about to
        // go ahead.
        if (this.dialogManager != null) {
            this.dialogManager.dismissDialog();
        }
        // A finishing or detached activity gets nothing: no event, no load and no timer restart.
        if (getActivity() != null && !getActivity().isFinishing()) {
            VideoEventLogger.reportVideoProgress("VIP_N6_3_1", this.videoId, this.tid, this.searchType, this.usedScenes, this.activeIndex, this.videoCategory, "", this.logExt);
            // The URL is loaded only on the first call, from savedPosition when it is positive.
            // Later calls resume only a controller whose last state was 4, and leave it alone in
            // any other state.
            if (!this.loadedOnce) {
                if (this.savedPosition > 0) {
                    this.playerController.play(this.videoInfo.videoUrl, (int) this.savedPosition);
                } else {
                    this.playerController.play(this.videoInfo.videoUrl);
                }
                this.loadedOnce = true;
            } else if (this.playerState == 4) {
                this.playerController.resume();
            }
            // The play-time segment timer restarts on every call that passes the activity check,
            // even when nothing was loaded or resumed.
            this.timeHelper.reset();
            this.timeHelper.start();
            updateLastActiveTime();
        }
    }

    private void initGesture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18795, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.gestureHandler = new GestureHandler(getActivity(), new GestureHandler.GestureListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSingleTap(boolean startPlay) {
                if (PatchProxy.proxy(new Object[]{new Byte(startPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18838, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // When startPlay is true, the controls toggle. When it is false, the controls show
                // and the play/pause button is clicked, so onClick decides between pausing and
                // starting. Any tap also closes an open speed picker.
                if (startPlay) {
                    MediaFragment.this.toggleControls();
                } else {
                    MediaFragment.this.showControls();
                    MediaFragment.this.playPauseButton.performClick();
                }
                if (MediaFragment.this.speedLayout.getVisibility() == View.VISIBLE) {
                    MediaFragment.this.viewAnimator.slideOutToRight(MediaFragment.this.speedLayout);
                    MediaFragment.this.updateSpeedText();
                }
            }

            @Override
            public void onSeek(int times) {
                if (PatchProxy.proxy(new Object[]{new Integer(times)}, this, changeQuickRedirect, false, 18836, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                VideoEventLogger.reportVideoProgress("VIP_N6_1_4", MediaFragment.this.videoId, MediaFragment.this.tid, MediaFragment.this.searchType, MediaFragment.this.usedScenes, MediaFragment.this.activeIndex, MediaFragment.this.videoCategory, times > 0 ? "1" : "-1", MediaFragment.this.logExt);
                // Preview only: the clamped target, current position plus times, is shown in the
                // touch overlay and seek bar. The real seek waits for onSeekEnd.
                int seekPosition = (int) MediaFragment.this.playerController.clampPosition(MediaFragment.this.playerController.getPosition() + times);
                MediaFragment.this.touchCurrentTime.setText(PlayTimeHelper.formatTime(seekPosition));
                MediaFragment.this.seekBar.setMax((int) MediaFragment.this.playerController.getDuration());
                MediaFragment.this.seekBar.setProgress(seekPosition);
                MediaFragment.this.touchProgressLayout.setVisibility(View.VISIBLE);
                MediaFragment.this.touchProgressIcon.setImageResource(times > 0 ? R.drawable.video_control_icon_forward_new : R.drawable.video_control_icon_back_new);
            }

            @Override
            public void onSeekEnd(int times) {
                if (PatchProxy.proxy(new Object[]{new Integer(times)}, this, changeQuickRedirect, false, 18837, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                MediaFragment.this.touchProgressLayout.setVisibility(View.GONE);
                // The target is position plus times, floored at 0. For example, position 5000 and
                // times -8000 give 0. With a trial set, reaching freeTime pauses and reports
                // onFreeTimeEnd instead of seeking. Without a listener it does neither.
                int seekPosition = (int) (MediaFragment.this.playerController.getPosition() + times);
                int totalSeekPosition = seekPosition >= 0 ? seekPosition : 0;
                if (MediaFragment.this.freeTime > 0 && totalSeekPosition >= MediaFragment.this.freeTime) {
                    if (MediaFragment.this.playbackListener != null) {
                        MediaFragment.this.pausePlayback();
                        MediaFragment.this.playbackListener.onFreeTimeEnd();
                        return;
                    }
                    return;
                }
                MediaFragment.this.progressPosition = totalSeekPosition;
                MediaFragment.this.showRateGuide(MediaFragment.this.progressPosition);
                MediaFragment.this.seekTo((int) MediaFragment.this.playerController.clampPosition((long) totalSeekPosition));
            }
        });
        this.videoContainer.setOnTouchListener(this.gestureHandler);
        this.seekView.setOnSeekListener(new MNPlaybackSeekView.OnSeekListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgressChanged2(float progress) {
                if (PatchProxy.proxy(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 18823, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // progress is a fraction of the duration. Duration 200000 at 0.25 shows the
                // formatted time of 50000 while dragging.
                MediaFragment.this.currentTimeText.setText(PlayTimeHelper.formatTime((int) (MediaFragment.this.playerController.getDuration() * progress)));
                MediaFragment.this.updateLastActiveTime();
            }

            @Override
            public void onSeekFinished(float progress) {
                if (PatchProxy.proxy(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 18824, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The direction is logged as 1 or -1 by comparing the dropped fraction with the
                // current one. The target is duration times progress, for example 200000 × 0.25 =
                // 50000.
                float current = ((float) MediaFragment.this.playerController.getPosition()) / ((float) MediaFragment.this.playerController.getDuration());
                VideoEventLogger.reportVideoProgress("VIP_N6_1_4", MediaFragment.this.videoId, MediaFragment.this.tid, MediaFragment.this.searchType, MediaFragment.this.usedScenes, MediaFragment.this.activeIndex, MediaFragment.this.videoCategory, progress - current > 0.0f ? "1" : "-1", MediaFragment.this.logExt);
                int totalSeekPosition = (int) (MediaFragment.this.playerController.getDuration() * progress);
                MediaFragment.this.showRateGuide(totalSeekPosition);
                // Same trial cut-off as onSeekEnd. Past it, no seek happens.
                if (MediaFragment.this.freeTime > 0 && totalSeekPosition >= MediaFragment.this.freeTime) {
                    if (MediaFragment.this.playbackListener != null) {
                        MediaFragment.this.pausePlayback();
                        MediaFragment.this.playbackListener.onFreeTimeEnd();
                        return;
                    }
                    return;
                }
                // Seeks unless the device is on mobile data without Wi-Fi, consent or trial. In
                // that case the warning is shown and the drag is not applied.
                if (MediaFragment.this.userAllowsMobileData || !NetworkUtils.isMobileConnected() || NetworkUtils.isWifiConnected() || MediaFragment.this.freeTime > 0) {
                    MediaFragment.this.updateProgressViews(totalSeekPosition);
                    MediaFragment.this.seekTo(totalSeekPosition);
                    return;
                }
                MediaFragment.this.showMobileDataWarning();
            }
        });
    }

    private void updateSpeedText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18796, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Exactly 1.0 shows the default label. Any other speed shows the speed text followed by X.
        if (this.speedAdapter.getSelectedSpeed().floatValue() != 1.0f) {
            this.speedButton.setText(this.speedAdapter.getSelectedSpeedText() + "X");
        } else {
            this.speedButton.setText("倍速");
        }
        // Picker choices reach the controller here. State 3 applies the selected speed again each
        // time playback begins.
        this.playerController.setSpeed(this.speedAdapter.getSelectedSpeed().floatValue());
        updateLastActiveTime();
    }

    private void seekTo(final int totalSeekPosition) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(totalSeekPosition)}, this, changeQuickRedirect, false, 18797, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The controls hide, shouldResume is set and the controller seeks only when
        // FullScreenHelper.onReady invokes this callback, not directly in seekTo.
        FullScreenHelper.onReady(new Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object p) {
                if (PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 18825, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                MediaFragment.this.hideControls();
                MediaFragment.this.shouldResume = true;
                MediaFragment.this.playerController.seekTo(totalSeekPosition);
            }
        });
    }

    public void toggleControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18798, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Flips between the two methods below based on the container's visibility.
        if (this.controlsContainer.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            showControls();
        }
    }

    @Override
    public void onPlayerStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(state)}, this, changeQuickRedirect, false, 18799, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // playerState is recorded before the switch, so onResume and loadAndPlay see the latest
        // state even when a branch returns early.
        this.playerState = state;
        switch (state) {
            case -1:
                // For state -1, playback pauses and the hosting VideoPlayerActivity is told once,
                // guarded by its playbackEndHandled flag. loadedOnce is cleared so the next load
                // plays the URL again. The cast requires that activity type.
                hideControls();
                pausePlayback();
                VideoPlayerActivity activity = (VideoPlayerActivity) getActivity();
                if (!activity.playbackEndHandled) {
                    activity.onPlaybackEnded();
                }
                this.loadedOnce = false;
                break;
            case 1:
                // State 1 hides the network tip and shows the loading overlay. State 2 hides the
                // overlay.
                if (this.playbackListener != null) {
                    this.playbackListener.hideNetworkTip();
                }
                this.statusLayout.showPlayStatus(MNPlayerSurfaceStatusLayout.SurfaceStatus.STATUS_LOADING);
                break;
            case 2:
                this.statusLayout.showPlayStatus(MNPlayerSurfaceStatusLayout.SurfaceStatus.STATUS_HIDE);
                break;
            case 3:
                // State 3 is ignored once the activity is gone. Otherwise it starts the
                // controller, fills both total-time views, recomputes guideThreshold and applies
                // the selected speed again before the trial rules below.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                this.playerController.start();
                if (this.playPauseButton != null) {
                    this.playPauseButton.setImageResource(R.drawable.video_middle_pause);
                }
                ((VideoPlayerActivity) getActivity()).onPlaybackStarted();
                int duration = (int) this.playerController.getDuration();
                this.touchTotalTime.setText(PlayTimeHelper.formatTime(duration));
                this.totalTimeText.setText(PlayTimeHelper.formatTime(duration));
                onPrepared();
                this.loading = false;
                updateDurationInfo();
                this.playerController.setSpeed(this.speedAdapter.getSelectedSpeed().floatValue());
                this.statusLayout.showPlayStatus(MNPlayerSurfaceStatusLayout.SurfaceStatus.STATUS_HIDE);
                int watched = (int) this.playerController.getPosition();
                showRateGuide(watched);
                if (this.hasBuy == 0) {
                    // The trial is rescaled from the real duration. Duration 600000 with rateRatio
                    // 0.1 gives freeTime 60000. This happens only when a trial was already
                    // positive.
                    if (this.freeTime > 0 && this.rateRatio > 0.0d && duration > 0) {
                        this.freeTime = (int) (duration * this.rateRatio);
                    }
                    if (this.playbackListener != null && this.freeTime > 0 && !this.guideShown) {
                        this.guideShown = true;
                        this.playbackListener.onFreeTime(this.freeTime);
                    }
                    // If the starting position already reaches the trial limit, playback pauses at
                    // once and onFreeTimeEnd fires, but only when a listener is set.
                    if (this.freeTime > 0 && watched >= this.freeTime) {
                        if (this.playbackListener != null) {
                            pausePlayback();
                            this.playbackListener.onFreeTimeEnd();
                        }
                    } else if (this.freeTime <= 0) {
                        // Not bought and no free trial time: stop and never restart.
                        this.shouldResume = false;
                        this.finishedOnce = true;
                        pausePlayback();
                    }
                } else {
                    // A bought video never has a trial cap from here on.
                    this.freeTime = 0;
                }
                // Final mobile-data check: without consent or trial, on mobile without Wi-Fi, the
                // playback just started is paused.
                if (!this.userAllowsMobileData && NetworkUtils.isMobileConnected() && !NetworkUtils.isWifiConnected() && this.freeTime <= 0) {
                    pausePlayback();
                }
                break;
            case 4:
                // State 4 stops the controller. onResume and loadAndPlay handle this last state
                // specially.
                this.playerController.stop();
                break;
            case 5:
                // State 5 marks completion, saves position 0, shows the replay overlay and rewinds
                // with restart(0). Clearing shouldResume keeps onResume from playing the video
                // again.
                this.completed = true;
                saveProgress(0);
                this.loading = true;
                updateProgressViews(0);
                hideControls();
                this.replayLayout.setVisibility(View.VISIBLE);
                this.replayLayout.setClickable(true);
                this.seekView.setProgress(0);
                this.shouldResume = false;
                this.playerController.restart(0);
                showRateGuide(this.progressPosition);
                if (this.playbackListener != null) {
                    this.playbackListener.onPlayComplete();
                }
                break;
            case 101:
                // State 101 is forwarded as onRenderStart to the error listener, when one is set.
                if (this.mediaListener != null) {
                    this.mediaListener.onRenderStart();
                }
                break;
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // Stored only; no other code in this class reads these values.
        this.videoWidth = width;
        this.videoHeight = height;
    }

    @Override
    public void onPlayerMessage(int what, String extra) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(what), extra}, this, changeQuickRedirect, false, 18800, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every controller message is passed to the error listener as onError, when one is set.
        if (this.mediaListener != null) {
            this.mediaListener.onError(what, extra);
        }
    }

    @Override
    public void onTimeUpdate(int totalTime, int currentTime) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(totalTime), Integer.valueOf(currentTime)}, this, changeQuickRedirect, false, 18801, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The argument order flips here: updateProgress2 takes the current time first.
        updateProgress2(currentTime, totalTime);
    }

    public void pausePlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18802, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // watchedTime grows only when a playing controller is actually paused, so repeated calls
        // do not count twice. The icon switches to play either way.
        if (this.playerController.isPlaying()) {
            this.playerController.pause();
            this.watchedTime += this.timeHelper.getSegmentTime();
        }
        if (this.playPauseButton != null) {
            this.playPauseButton.setImageResource(R.drawable.video_middle_play);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18803, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_playback_play_control_change_speed:
                VideoEventLogger.reportVideoProgress("VIP_N6_4_2", this.videoId, this.tid, this.searchType, this.usedScenes, this.activeIndex, this.videoCategory, "", this.logExt);
                // Opens the speed picker, refreshes its list so the current choice shows, and
                // hides the controls.
                this.viewAnimator.slideInFromRight(this.speedLayout);
                this.speedAdapter.notifyDataSetChanged();
                hideControls();
                return;
            case R.id.iv_playback_play_control_quit:
            case R.id.iv_playback_play_control_back:
                if (this.playbackListener != null) {
                    this.playbackListener.onBackClick();
                } else {
                    getActivity().onBackPressed();
                }
                return;
            case R.id.iv_playback_play_control_status:
                // A playing video pauses. Otherwise the same mobile-data rule as drag seeking
                // decides between startPlayback and the warning.
                if (this.playerController.isPlaying()) {
                    VideoEventLogger.reportVideoProgress("VIP_N6_0_2", this.videoId, this.tid, this.searchType, this.usedScenes, this.activeIndex, this.videoCategory, "", this.logExt);
                    pausePlayback();
                } else if (this.userAllowsMobileData || !NetworkUtils.isMobileConnected() || NetworkUtils.isWifiConnected() || this.freeTime > 0) {
                    startPlayback();
                } else {
                    showMobileDataWarning();
                }
                updateLastActiveTime();
                return;
            case R.id.iv_playback_play_control_replay:
                // The replay overlay is hidden before the network check, so declining the
                // mobile-data prompt still leaves it hidden.
                this.replayLayout.setVisibility(View.GONE);
                this.replayLayout.setClickable(false);
                if (this.userAllowsMobileData || !NetworkUtils.isMobileConnected() || NetworkUtils.isWifiConnected() || this.freeTime > 0) {
                    startPlayback();
                    return;
                } else {
                    showMobileDataWarning();
                    return;
                }
            case R.id.mn_top_right_report:
            case R.id.ll_playback_play_control_complete_top_right_report:
            case R.id.guide_layout:
                StatHelper.logEvent("ASK_VIDEO_FEEDBACK_CLICK", new String[]{"type", "" + this.videoBean.getType(), "isExo", "1"});
                VideoEventLogger.reportVideoProgress("VIP_N6_2_2", this.videoId, this.tid, this.searchType, this.usedScenes, this.activeIndex, this.videoCategory, "", this.logExt);
                // Pauses and re-reads the feedback tag. Then it either opens the feedback URL with
                // feedback_trigger=0 in the hosting VideoPlayerActivity or shows a toast that
                // feedback was already sent.
                pausePlayback();
                refreshFeedbackState();
                if (this.feedbackAllowed) {
                    this.feedbackUrl = VideoLayoutUtil.appendParam(this.feedbackUrl, "feedback_trigger", "0");
                    ((VideoPlayerActivity) getActivity()).loadUrl(this.feedbackUrl);
                    return;
                }
                DialogManager.showToast("该视频已提交反馈");
                return;
            default:
                return;
        }
    }

    private void updateLastActiveTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18804, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restarts the five-second auto-hide window checked in updateProgress2.
        this.lastTouchTime = System.currentTimeMillis();
    }

    void showControls() {
        // Nothing is shown while the status layout reports no network.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18805, new Class[0], Void.TYPE).isSupported || this.statusLayout.getStatus() == MNPlayerSurfaceStatusLayout.SurfaceStatus.STATUS_NO_NET) {
            return;
        }
        this.controlsContainer.setVisibility(View.VISIBLE);
        // Exposure events are logged each time the controls appear: one only when the report entry
        // is visible, one on API 17 and above.
        if (this.reportLayout.getVisibility() == View.VISIBLE) {
            VideoEventLogger.reportVideoProgress("VIP_N6_2_3", this.videoId, this.tid, this.searchType, this.usedScenes, this.activeIndex, this.videoCategory, "", this.logExt);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            VideoEventLogger.reportVideoProgress("VIP_N6_4_1", this.videoId, this.tid, this.searchType, this.usedScenes, this.activeIndex, this.videoCategory, "", this.logExt);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.leftBottomLayout.getLayoutParams();
        // Lifts the left-bottom panel to 84 dp so it clears the visible controls. hideControls
        // puts it back at 20 dp.
        params.bottomMargin = DisplayUtils.dpToPx(84.0f);
        this.leftBottomLayout.setLayoutParams(params);
        FullScreenHelper.setFullScreen(getActivity(), true);
        updateLastActiveTime();
    }

    public void hideControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18806, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Acts only when the controls are not already GONE, so repeated calls leave lastTouchTime
        // alone.
        if (this.controlsContainer.getVisibility() != View.GONE) {
            this.controlsContainer.setVisibility(View.GONE);
            FullScreenHelper.setFullScreen(getActivity(), true);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.leftBottomLayout.getLayoutParams();
            params.bottomMargin = DisplayUtils.dpToPx(20.0f);
            this.leftBottomLayout.setLayoutParams(params);
            this.lastTouchTime = Long.MAX_VALUE;
        }
    }

    private void updateProgressViews(int currentTime) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(currentTime)}, this, changeQuickRedirect, false, 18807, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The text is capped at the duration. Current time 95000 with duration 90000 shows the
        // formatted time of 90000. The touch overlay and seek bar get the raw value.
        if (currentTime > NumberParser.parseInt(getDurationText())) {
            this.currentTimeText.setText(PlayTimeHelper.formatTime(NumberParser.parseInt(getDurationText())));
        } else {
            this.currentTimeText.setText(PlayTimeHelper.formatTime(currentTime));
        }
        this.touchCurrentTime.setText(PlayTimeHelper.formatTime(currentTime));
        this.seekBar.setProgress(currentTime);
    }

    private void updateProgress2(int currentTime, int totalTime) {
        // Ignored when totalTime is not positive. That also protects the division used for the
        // seek view below.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(currentTime), Integer.valueOf(totalTime)}, this, changeQuickRedirect, false, 18808, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || totalTime <= 0) {
            return;
        }
        this.progressPosition = currentTime;
        JSONObject json = new JSONObject();
        try {
            json.put("currentTime", currentTime);
            json.put("duration", totalTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only after the panel has loaded a page: {currentTime, duration} is pushed to the page's
        // updateProgress function as JSON.
        if (this.webView != null && !TextUtils.isEmpty(this.webView.getFirstUrl())) {
            Log.d("MNormalFragment", "onProgressChange: " + json.toString());
            this.webView.loadUrl("javascript:if(window){updateProgress(" + json.toString() + ")}");
        }
        // While the user drags or gesture-seeks, the bar is not moved under them. Progress is in
        // thousandths: 30000 of 120000 gives 250.
        if (!this.seekView.isDragging() && !this.gestureHandler.isSeeking()) {
            this.seekView.setProgress((int) ((currentTime * 1000L) / totalTime));
            updateProgressViews(currentTime);
        }
        // Auto-hide the controls after five seconds without interaction.
        if (System.currentTimeMillis() - this.lastTouchTime > 5000L) {
            hideControls();
        }
        showRateGuide(this.progressPosition);
        // Trial cut-off during normal playback. Each update at or past freeTime pauses again and
        // reports again, as long as a listener is set.
        if (this.freeTime > 0 && currentTime >= this.freeTime && this.playbackListener != null) {
            pausePlayback();
            this.playbackListener.onFreeTimeEnd();
        }
    }

    public void saveProgress(int currentTime) {
        // Trial videos never store a position. Other videos store it under videoInfo.videoId, and
        // completion stores 0.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(currentTime)}, this, changeQuickRedirect, false, 18809, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || this.freeTime > 0) {
            return;
        }
        PlayTimeHelper.saveTime(this.videoInfo.videoId, currentTime);
    }

    public long getSavedPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18810, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Matches saveProgress: a trial video always starts from 0 instead of a stored position.
        if (this.freeTime > 0) {
            return 0L;
        }
        return PlayTimeHelper.loadTime(this.videoInfo.videoId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 18811, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        HybridWebView webView = this.webView;
        // Each queued web action gets the result once, then the queue is cleared so it cannot run
        // twice.
        if (webView != null && !webView.allActivityResultActions().isEmpty()) {
            for (WebAction action : webView.allActivityResultActions()) {
                action.onActivityResult(getActivity(), webView, requestCode, resultCode, data);
            }
            webView.allActivityResultActions().clear();
        }
    }

    private void updateDurationInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18812, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The threshold is the last controller duration when videoDuration and maxDuration are
        // both 0. Otherwise it is the largest of the three. For example, videoDuration 95000,
        // lastDuration 90000 and maxDuration 0 give 95000.
        this.lastDuration = (int) this.playerController.getDuration();
        if (this.videoDuration == 0 && this.maxDuration == 0) {
            this.guideThreshold = this.lastDuration;
        } else {
            this.guideThreshold = Math.max(Math.max(this.videoDuration, this.lastDuration), this.maxDuration);
        }
    }

    public boolean isReplayShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18813, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reports whether the replay overlay that state 5 shows is visible.
        return this.replayLayout.getVisibility() == View.VISIBLE;
    }

    private void showRateGuide(int watchTime) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(watchTime)}, this, changeQuickRedirect, false, 18814, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || this.rateGuide == null) {
            return;
        }
        // Only for a bean with vipStatus 1 and a feedback URL. Once the stored preference flag is
        // set, the guide never shows again.
        if (this.videoBean.getVipStatus() == 1 && !TextUtils.isEmpty(this.feedbackUrl)) {
            if (PreferenceUtils.getBoolean(MultiSpeedPlayerPreference.KEY_USER_RATE_GUIDE_SHOW)) {
                return;
            }
            updateDurationInfo();
            // rate is watchTime divided by guideThreshold. 45000 of 90000 gives 0.5, which shows
            // the guide when the bean's configured rate is 0.3. The flag is written only when the
            // guide is shown.
            float rate = (watchTime * 1.0f) / this.guideThreshold;
            float configuredRate = NumberParser.parseFloat(this.videoBean.getVideoRate());
            if (rate > configuredRate) {
                this.rateGuide.show();
                final View guideView = this.rateGuide.getView().findViewById(R.id.guide_layout);
                if (guideView != null) {
                    // After five seconds the guide fades to transparent over 200 ms. Tapping it
                    // goes to onClick's feedback case, because the listener set below is this
                    // fragment.
                    guideView.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18826, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(guideView, "alpha", 1.0f, 0.0f);
                            objectAnimator.setDuration(200L);
                            objectAnimator.start();
                        }
                    }, 5000L);
                    guideView.findViewById(R.id.guide_layout).setOnClickListener(this);
                }
                PreferenceUtils.putBoolean(MultiSpeedPlayerPreference.KEY_USER_RATE_GUIDE_SHOW, true);
            }
        }
    }

    public void setMediaErrorListener(MediaErrorListener mediaListener) {
        // This listener receives every controller message as onError and state 101 as
        // onRenderStart.
        this.mediaListener = mediaListener;
    }

    @Override
    public void onControlsToggled(boolean visible) {
    }

    @Override
    public void onSecondaryProgress(int position) {
    }

    /**
     * Hook called in state 3 after the total-time views are filled. It does nothing here.
     */
    public void onPrepared() {
    }
}
