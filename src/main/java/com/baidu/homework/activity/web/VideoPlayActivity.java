/*
 * Plays one video URI taken from the launching intent in a full-screen VideoView, with a custom
 * overlay for the seek bar, time texts and play button. Static factories build the intent,
 * onCreate reads it and starts playback, and onPrepared wires seek completion and touch gestures,
 * then starts two loops on uiHandler. The first loop is message 2, which refreshes the seek bar
 * each second while the controls show. The second is progressRunnable, which polls every 3 s to
 * show a loading view when the position stalls. wakeupPosition carries the position across pause,
 * resume and recreation, and pendingSeekPostion holds a swipe's target until commitSeek. Most
 * methods first offer the call to PatchProxy and return its result when it is supported.
 */
package com.baidu.homework.activity.web;

import android.view.Gravity;
import app.display2.DisplayUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.camera.video.CameraVideoView;
import diagnostics.Logger2;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.StatusBarUtils;
import com.baidu.homework.common.video.multiple.exo.ScreenHelper;
import com.baidu.homework.timing.DurationTracker;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Formatter;
import java.util.Locale;

public class VideoPlayActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener {
    static final Logger2 log = Logger2.forTag("VideoPlayActivity");
    public static ChangeQuickRedirect changeQuickRedirect;
    private AudioManager audioManager;
    boolean allow4GPlay;
    private boolean canChangeOrientation;
    private boolean hasError;
    VideoView videoView;
    /**
     * Set by onCompletion and cleared when playback starts again. While set, refreshProgress does
     * nothing and the message 2 loop stops rescheduling.
     */
    boolean isCompleted;
    /**
     * True while the seek bar thumb is dragged, so refreshProgress and the message 2 loop do not
     * overwrite the thumb.
     */
    boolean isSeeking;
    private View loadingView;
    long lastSeekTimeMillis;
    private String fromSource;
    private String playType;
    private String tid;
    private String title;
    private float screenWidth;
    private float screenHeight;
    /**
     * Set when togglePlayPause pauses and cleared when it or onResume starts playback. onPrepared
     * reads it to decide whether to send message 3.
     */
    boolean wasPausedByUser;
    private boolean isGameCalculatorVideo;
    private long gameLevelId;
    /**
     * Duration in ms, 0 until onPrepared stores it. onPause, fastForward and onDestroy fill it
     * from the VideoView if it is still 0 or less.
     */
    int videoDuration;
    private View titleBar;
    View controllerView;
    String linkUrl;
    ImageView pauseButton;
    SeekBar seekBar;
    TextView currentTimeText;
    TextView durationText;
    TextView topTimeText;
    TextView topCurrentTimeText;
    StringBuilder formatBuilder;
    DialogUtils dialog;
    private Formatter formatter;
    Toast seekToast;
    private Uri videoUri;
    private TextView titleNameText;
    private int srcType;
    private boolean autoExit;
    private String userType;
    private View topProgressLayout;
    private BroadcastReceiver connectivityReceiver;
    private ImageView topProgressIcon;
    private View maskContainer;
    private View fullScreenButton;
    ImageView fullScreenImage;
    // position saved when the activity is paused or restored from a bundle
    int wakeupPosition;
    /**
     * System touch slop in pixels. It serves both as the gesture threshold and as the pixels per
     * volume step.
     */
    int touchSlop;
    // target position while seeking by a horizontal swipe
    int pendingSeekPostion;
    Handler uiHandler;
    private int startTimeSec;
    private int stopTimeSec;
    /**
     * Stays -1 until the first onResume, so onPause logs watch time only after a resume has
     * stamped it.
     */
    long resumeTimeMillis;
    private View.OnTouchListener touchListener;
    private SeekBar.OnSeekBarChangeListener seekBarListener;
    /**
     * Stop flag for progressRunnable, checked both before it polls and before it reposts itself.
     * Set on pause, completion, user pause and destroy; cleared by startProgressUpdates.
     */
    boolean progressStopped;
    /**
     * Position seen by the previous poll, 3 s earlier, compared with the current one to detect a
     * stall.
     */
    int lastPolledPosition;
    Runnable progressRunnable;

    /**
     * Full variant: the 9-argument factory builds the base intent, and this one adds the
     * orientation-button, 4G and auto-exit flags that onCreate reads.
     */
    public static Intent createIntentCustomStatKey(Context context, String url, String statStringKey,
        String tid, String from, String title, String linkUrl, int srcType, boolean isNeedLandspace,
        boolean canChangeOrientation, boolean allow4GPlay, boolean autoExit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, statStringKey, tid, from, title, linkUrl, new Integer(srcType), new Byte(isNeedLandspace ? (byte) 1 : (byte) 0), new Byte(canChangeOrientation ? (byte) 1 : (byte) 0), new Byte(allow4GPlay ? (byte) 1 : (byte) 0), new Byte(autoExit ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11186, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, String.class, int.class, boolean.class, boolean.class, boolean.class, boolean.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = createIntentCustomStatKey(context, url, statStringKey, tid, from, title, linkUrl, srcType, isNeedLandspace);
        intent.putExtra("INPUT_CAN_ORIENTATION_CHANGE", canChangeOrientation);
        intent.putExtra("INPUT_ALLOW_4G_PLAY", allow4GPlay);
        intent.putExtra("AUTO_EXIT", autoExit);
        return intent;
    }

    /**
     * Builds the intent that onCreate requires. Without INPUT_URL the activity finishes at once.
     */
    public static Intent createIntentCustomStatKey(Context context, String url, String statStringKey,
        String tid, String from, String title, String linkUrl, int srcType, boolean isNeedLandspace) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, statStringKey, tid, from, title, linkUrl, new Integer(srcType), new Byte(isNeedLandspace ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11187, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, String.class, int.class, boolean.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        final Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("INPUT_URL", url);
        intent.putExtra("INPUT_NEED_LANDSCAPE", isNeedLandspace);
        // An empty key is left out. The extra's presence is what makes onDestroy log the
        // play-analysis event.
        if (!TextUtils.isEmpty(statStringKey)) {
            intent.putExtra("INPUT_STAT_STRINGKEY", statStringKey);
        }
        intent.putExtra("INPUT_TID", tid);
        intent.putExtra("INPUT_FROM", from);
        intent.putExtra("INPUT_TITLE", title);
        intent.putExtra("INPUT_LINK_URL", linkUrl);
        intent.putExtra("INPUT_SRC_TYPE", srcType);
        return intent;
    }

    /**
     * Short variant without title, link URL or source type. onCreate then reads srcType as 0, so
     * initLinkButton never shows the link button.
     */
    public static Intent createIntentLandCustomStatKey(Context context, String url, String statStringKey,
        String tid, String from, boolean isNeedLandspace) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, statStringKey, tid, from, new Byte(isNeedLandspace ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11188, new Class[]{Context.class, String.class, String.class, String.class, String.class, boolean.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        final Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("INPUT_URL", url);
        intent.putExtra("INPUT_NEED_LANDSCAPE", isNeedLandspace);
        if (!TextUtils.isEmpty(statStringKey)) {
            intent.putExtra("INPUT_STAT_STRINGKEY", statStringKey);
        }
        intent.putExtra("INPUT_TID", tid);
        intent.putExtra("INPUT_FROM", from);
        return intent;
    }

    public VideoPlayActivity() {
        dialog = new DialogUtils();
        autoExit = false;
        // 1: hide controls, 2: refresh progress, 3: wait until the position moves, then toggle play/pause
        uiHandler = new Handler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 11229, new Class[]{Message.class}, void.class).isSupported) {
                    return;
                }
                switch (message.what) {
                    case 1:
                        VideoPlayActivity.this.hideControls();
                        return;
                    case 2:
                        // Loop of about one second: it reschedules only while not dragging, the
                        // controls are visible, the video plays and playback has not completed.
                        // Otherwise it ends until showControls, onPrepared, togglePlayPause or a
                        // finished seek sends message 2 again.
                        VideoPlayActivity.this.refreshProgress();
                        if (!VideoPlayActivity.this.isSeeking && VideoPlayActivity.this.controllerView.getVisibility() == View.VISIBLE && VideoPlayActivity.this.videoView.isPlaying() && !VideoPlayActivity.this.isCompleted) {
                            sendEmptyMessageDelayed(2, 1000L);
                            return;
                        }
                        return;
                    case 3:
                        // Polls every 20 ms until the position differs from wakeupPosition, then
                        // calls togglePlayPause once. If the video is playing at that moment, that
                        // call pauses it.
                        if (VideoPlayActivity.this.videoView.getCurrentPosition() != VideoPlayActivity.this.wakeupPosition) {
                            VideoPlayActivity.this.togglePlayPause();
                            removeMessages(3);
                            return;
                        }
                        sendEmptyMessageDelayed(3, 20L);
                        return;
                    default:
                        return;
                }
            }
        };
        this.startTimeSec = 0;
        this.stopTimeSec = 0;
        this.resumeTimeMillis = -1;
        // One listener per activity. onPrepared attaches it to the video container, so gestures
        // are ignored until the video is prepared.
        this.touchListener = new GestureTouchListener(this);
        this.seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Seek target in ms computed while dragging. onStopTrackingTouch seeks to it and then
            // resets it to 0.
            long newPosition = 0;

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 11237, new Class[]{SeekBar.class}, void.class).isSupported) {
                    return;
                }
                // Stops the refresh loop and the auto-hide while dragging, so the controls stay up
                // and the thumb is not moved under the finger.
                VideoPlayActivity.this.isSeeking = true;
                VideoPlayActivity.this.uiHandler.removeMessages(2);
                VideoPlayActivity.this.uiHandler.removeMessages(1);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
                if (PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte(fromuser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11238, new Class[]{SeekBar.class, int.class, boolean.class}, void.class).isSupported) {
                    return;
                }
                if (fromuser) {
                    long duration = VideoPlayActivity.this.videoView.getDuration();
                    VideoPlayActivity.log.info("VideoPlayActivity.onProgressChanged duration = [" + duration + "], progress = [" + progress + "], fromuser = [" + fromuser + "]");
                    // Progress runs 0..1000 (seekBar max) and maps to ms as progress * duration /
                    // 1000, multiplied in long first. Example: progress 250 of a 600000 ms video
                    // gives 150000.
                    this.newPosition = ((long) progress) * duration;
                    this.newPosition /= 1000;
                    // Dropping the thumb at the very end backs off 10 s, clamped to 0. For
                    // example, duration 8000 gives -2000, which becomes 0.
                    if (this.newPosition == duration) {
                        this.newPosition = duration - 10000;
                        if (this.newPosition < 0) {
                            this.newPosition = 0L;
                        }
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 11239, new Class[]{SeekBar.class}, void.class).isSupported) {
                    return;
                }
                boolean isPlaying = VideoPlayActivity.this.videoView.isPlaying();
                VideoPlayActivity.log.info("VideoPlayActivity.onStopTrackingTouch isPlaying = [" + isPlaying + "] ,newposition=" + this.newPosition);
                VideoPlayActivity.this.isSeeking = false;
                // Seeks and resumes if paused, then updates both time texts right away, before the
                // player reports the new position.
                VideoPlayActivity.this.videoView.seekTo((int) this.newPosition);
                if (!VideoPlayActivity.this.videoView.isPlaying()) {
                    VideoPlayActivity.this.videoView.start();
                }
                if (VideoPlayActivity.this.currentTimeText != null) {
                    VideoPlayActivity.this.currentTimeText.setText(VideoPlayActivity.this.formatTime((int) this.newPosition));
                }
                if (VideoPlayActivity.this.topCurrentTimeText != null) {
                    VideoPlayActivity.this.topCurrentTimeText.setText(VideoPlayActivity.this.formatTime((int) this.newPosition));
                }
                this.newPosition = 0L;
                VideoPlayActivity.this.refreshProgress();
                VideoPlayActivity.this.updatePausePlay("onStopTrackingTouch");
                // Re-arms the 5 s auto-hide and the refresh loop that onStartTrackingTouch
                // removed.
                VideoPlayActivity.this.uiHandler.sendEmptyMessageDelayed(1, 5000L);
                VideoPlayActivity.this.uiHandler.sendEmptyMessage(2);
                if (VideoPlayActivity.this.progressStopped) {
                    VideoPlayActivity.this.startProgressUpdates();
                }
            }
        };
        this.lastSeekTimeMillis = 0;
        this.progressStopped = false;
        this.lastPolledPosition = 0;
        // shows the loading indicator while the playback position does not move
        this.progressRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11240, new Class[0], void.class).isSupported) {
                    return;
                }
                // Checked first so a runnable already queued when playback stopped does nothing.
                if (VideoPlayActivity.this.progressStopped) {
                    return;
                }
                int currentPosition = VideoPlayActivity.this.videoView.getCurrentPosition();
                // A stall is a non-zero position unchanged for 3 s while the player says it is
                // playing. The second case, duration still 0 with nothing moving and not playing,
                // covers a video that has not started yet. Anything else hides the loading view.
                if (currentPosition != 0 && VideoPlayActivity.this.lastPolledPosition == currentPosition && VideoPlayActivity.this.videoView.isPlaying()) {
                    VideoPlayActivity.this.setLoading(true);
                } else if (VideoPlayActivity.this.videoDuration == 0 && VideoPlayActivity.this.lastPolledPosition == currentPosition && !VideoPlayActivity.this.videoView.isPlaying()) {
                    VideoPlayActivity.this.setLoading(true);
                } else {
                    VideoPlayActivity.this.setLoading(false);
                }
                VideoPlayActivity.this.lastPolledPosition = currentPosition;
                // Reposts itself every 3 s until progressStopped is set.
                if (!VideoPlayActivity.this.progressStopped) {
                    VideoPlayActivity.this.uiHandler.postDelayed(VideoPlayActivity.this.progressRunnable, 3000L);
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11190, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onCreate", true);
        super.onCreate(bundle);
        // An intent without INPUT_URL skips all setup and finishes.
        if (getIntent() != null && getIntent().hasExtra("INPUT_URL")) {
            // The window flags are applied before setContentView inflates the layout.
            getWindow().setFlags(1024, 1024);
            getWindow().addFlags(256);
            getWindow().addFlags(512);
            this.screenWidth = DisplayUtils.getScreenMetrics().widthPixels;
            this.screenHeight = DisplayUtils.getScreenMetrics().heightPixels;
            // Screen width read above scales swipes: a full-width swipe moves one minute in rewind
            // and fastForward.
            this.touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
            this.playType = getIntent().getStringExtra("INPUT_STAT_STRINGKEY");
            this.tid = getIntent().getStringExtra("INPUT_TID");
            this.fromSource = getIntent().getStringExtra("INPUT_FROM");
            this.title = getIntent().getStringExtra("INPUT_TITLE");
            this.linkUrl = getIntent().getStringExtra("INPUT_LINK_URL");
            this.srcType = getIntent().getIntExtra("INPUT_SRC_TYPE", 0);
            this.isGameCalculatorVideo = getIntent().getBooleanExtra("INPUT_GAME_CALCULATOR_VIDEO_TYPE", false);
            this.gameLevelId = getIntent().getLongExtra("INPUT_GAME_CALCULATOR_LEVEL_ID", 0L);
            this.autoExit = getIntent().getBooleanExtra("AUTO_EXIT", false);
            this.userType = getIntent().getStringExtra("userType");
            this.canChangeOrientation = getIntent().getBooleanExtra("INPUT_CAN_ORIENTATION_CHANGE", false);
            this.allow4GPlay = getIntent().getBooleanExtra("INPUT_ALLOW_4G_PLAY", false);
            setContentView(com.syronix.knowledge.R.layout.activity_video_play);
            // A position saved by onSaveInstanceState is restored here and used below and in
            // onResume.
            if (bundle != null) {
                this.wakeupPosition = bundle.getInt("CURRENT_POS");
            }
            registerConnectivityReceiver();
            this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            this.videoUri = Uri.parse(getIntent().getStringExtra("INPUT_URL"));
            initViews();
            setSwapBackEnabled(false);
            log.info("VideoPlayActivity.onCreate uri = [" + this.videoUri + "]");
            // If the VideoView cannot be set up, onError runs with a null player and shows the
            // failure dialog.
            try {
                this.videoView.setVideoURI(this.videoUri);
                this.videoView.requestFocus();
                this.videoView.setOnPreparedListener(this);
                this.videoView.setOnErrorListener(this);
                this.videoView.setOnCompletionListener(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    this.videoView.setOnInfoListener(this);
                }
            } catch (Throwable th) {
                onError(null, 0, 0);
            }
            // videoDuration is still 0 at this point, so updateProgress sets only the time texts
            // and buffer bar and leaves the thumb alone.
            if (this.wakeupPosition > 0) {
                updateProgress(this.wakeupPosition, this.videoDuration);
            }
            if (!this.videoView.isPlaying()) {
                if (this.wakeupPosition > 0) {
                    this.videoView.seekTo(this.wakeupPosition);
                    // The restored time is shown in a toast 1 s after the seek starts.
                    this.uiHandler.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11243, new Class[0], void.class).isSupported) {
                                return;
                            }
                            VideoPlayActivity.this.showSeekToast(VideoPlayActivity.this.formatTime(VideoPlayActivity.this.wakeupPosition));
                        }
                    }, 1000L);
                }
                this.videoView.start();
            }
            // Shows the pause icon and the loading view until onPrepared hides it, and starts with
            // the controls hidden.
            updatePause("oncreate");
            setLoading(true);
            hideControls();
            // Keyed by toString(); onDestroy stops the tracker with the same key and logs the
            // result as the duration.
            DurationTracker.getInstance().start(toString());
            StatsManager.logParamsEvent("ANDROID_VIDEO_PLAY_CREATE", new String[]{"playType", this.playType, "url", this.videoUri.toString(), "tid", this.tid, "from", this.fromSource, "isError", String.valueOf(this.hasError)});
            ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onCreate", false);
            return;
        }
        // The onTrace calls bracket the method: true on entry and false on each exit.
        finish();
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onCreate", false);
    }

    public void registerConnectivityReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11191, new Class[0], void.class).isSupported) {
            return;
        }
        this.connectivityReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        // A failed registration is only printed, so the activity still opens.
        try {
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(this.connectivityReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11192, new Class[0], void.class).isSupported) {
            return;
        }
        this.videoView = findViewById(com.syronix.knowledge.R.id.videoview);
        this.loadingView = findViewById(com.syronix.knowledge.R.id.video_loading_progress);
        this.titleBar = findViewById(com.syronix.knowledge.R.id.video_titlebar);
        ((FrameLayout.LayoutParams) this.titleBar.getLayoutParams()).topMargin = StatusBarUtils.getStatusBarHeight(this);
        this.titleBar.requestLayout();
        this.titleNameText = findViewById(com.syronix.knowledge.R.id.video_titlebar_name);
        this.titleNameText.setText(TextUtils.isEmpty(this.title) ? "" : this.title);
        findViewById(com.syronix.knowledge.R.id.video_titlebar_button).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11244, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                VideoPlayActivity.this.handleBack();
            }
        });
        this.controllerView = findViewById(com.syronix.knowledge.R.id.mediacontroller);
        this.seekBar = findViewById(com.syronix.knowledge.R.id.mediacontroller_seekbar);
        // With max 1000, progress is in thousandths of the duration; refreshProgress, commitSeek
        // and the listener all use this scale.
        this.seekBar.setMax(1000);
        this.seekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.pauseButton = findViewById(com.syronix.knowledge.R.id.pause);
        this.fullScreenButton = findViewById(com.syronix.knowledge.R.id.video_play_full_screen);
        this.fullScreenImage = findViewById(com.syronix.knowledge.R.id.video_play_full_screen_image);
        this.durationText = findViewById(com.kwad.sdk.R.id.time);
        this.currentTimeText = findViewById(com.syronix.knowledge.R.id.time_current);
        this.topTimeText = findViewById(com.syronix.knowledge.R.id.top_time);
        this.topProgressLayout = findViewById(com.syronix.knowledge.R.id.video_top_progress_layout);
        this.topCurrentTimeText = findViewById(com.syronix.knowledge.R.id.top_time_current);
        this.topProgressIcon = findViewById(com.syronix.knowledge.R.id.video_top_progress_icon);
        this.formatBuilder = new StringBuilder();
        this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());
        // The toggle is passed as a callback to doDelayClick rather than run directly in onClick.
        this.pauseButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11245, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                VideoPlayActivity.this.doDelayClick(new ResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void callback(Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11246, new Class[]{Object.class}, void.class).isSupported) {
                            return;
                        }
                        VideoPlayActivity.this.togglePlayPause();
                    }
                });
            }
        });
        this.fullScreenButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11247, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                VideoPlayActivity.this.toggleOrientation();
            }
        });
        // The orientation button shows only when INPUT_CAN_ORIENTATION_CHANGE was true.
        this.fullScreenButton.setVisibility(this.canChangeOrientation ? View.VISIBLE : View.GONE);
        // The initial icon follows INPUT_NEED_LANDSCAPE; toggleOrientation swaps it afterwards.
        this.fullScreenImage.setImageResource(getIntent().getBooleanExtra("INPUT_NEED_LANDSCAPE", false) ? com.syronix.knowledge.R.drawable.video_play_pack_up : com.syronix.knowledge.R.drawable.video_play_full_screen);
        // Consumes every touch on the controller, so touches there are not handled further.
        this.controllerView.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        initLinkButton();
        this.maskContainer = findViewById(com.syronix.knowledge.R.id.mask_container);
    }

    private void toggleOrientation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11193, new Class[0], void.class).isSupported) {
            return;
        }
        // Portrait (1) switches to landscape (0); any other requested value, including
        // unspecified, switches to portrait.
        if (getRequestedOrientation() == 1) {
            this.fullScreenImage.setImageResource(com.syronix.knowledge.R.drawable.video_play_pack_up);
            setRequestedOrientation(0);
        } else {
            this.fullScreenImage.setImageResource(com.syronix.knowledge.R.drawable.video_play_full_screen);
            setRequestedOrientation(1);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 11194, new Class[]{MediaPlayer.class}, void.class).isSupported) {
            return;
        }
        // After any seek, a paused player is restarted and the loading view hidden, so seeking
        // always leaves the video playing.
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer2) {
                if (PatchProxy.proxy(new Object[]{mediaPlayer2}, this, changeQuickRedirect, false, 11248, new Class[]{MediaPlayer.class}, void.class).isSupported) {
                    return;
                }
                if (!VideoPlayActivity.this.videoView.isPlaying()) {
                    VideoPlayActivity.this.setLoading(false);
                    VideoPlayActivity.this.videoView.start();
                    VideoPlayActivity.log.info("VideoPlayActivity.onSeekComplete mVideo.start()");
                }
                VideoPlayActivity.this.updatePause("onSeekComplete");
            }
        });
        setLoading(false);
        // Gestures are attached only now, once the player is prepared.
        findViewById(com.syronix.knowledge.R.id.video_fl_container).setOnTouchListener(this.touchListener);
        showGuideIfNeeded();
        updatePause("onPrepared");
        // Set only when the user had paused; message 3 then waits for the position to move and
        // toggles once.
        if (this.wasPausedByUser) {
            this.uiHandler.sendEmptyMessage(3);
        }
        // The duration becomes known here. Both duration texts are set and the 5 s auto-hide
        // restarts from now.
        this.videoDuration = this.videoView.getDuration();
        this.durationText.setText(formatTime(this.videoDuration));
        this.topTimeText.setText(formatTime(this.videoView.getDuration()));
        this.uiHandler.removeMessages(1);
        this.uiHandler.sendEmptyMessageDelayed(1, 5000L);
        this.uiHandler.sendEmptyMessage(2);
        startProgressUpdates();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 11195, new Class[]{MediaPlayer.class}, void.class).isSupported) {
            return;
        }
        log.info("VideoPlayActivity.onCompletion mp = [" + mediaPlayer + "]");
        // Clears every queued message and runnable, including pending taps and the auto-hide, then
        // resets the bar and texts to zero.
        this.uiHandler.removeCallbacksAndMessages(null);
        this.progressStopped = true;
        setLoading(false);
        this.isCompleted = true;
        updateIconPlay("onCompletion");
        this.uiHandler.removeMessages(2);
        this.currentTimeText.setText("00:00");
        this.topCurrentTimeText.setText("00:00");
        this.seekBar.setProgress(0);
        StatsManager.logParamsEvent("ANDROID_VIDEO_PLAY_COMPLETE", new String[]{"playType", this.playType, "url", this.videoUri.toString(), "tid", this.tid, "from", this.fromSource, "isError", String.valueOf(this.hasError)});
        // Game calculator mode returns result code 15 with the level id before finishing. autoExit
        // finishes the activity as well.
        if (this.isGameCalculatorVideo) {
            setResult(15, createResultIntent());
            finish();
        }
        if (this.autoExit) {
            finish();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11196, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStop();
        this.stopTimeSec = (int) (System.currentTimeMillis() / 1000L);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.videoView != null) {
            // The live position is used only when positive; otherwise the value saved earlier, for
            // example by onPause, is kept.
            int currentPosition = this.videoView.getCurrentPosition();
            if (currentPosition > 0) {
                this.wakeupPosition = currentPosition;
            }
        }
        outState.putInt("CURRENT_POS", this.wakeupPosition);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11197, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        if (this.videoView != null) {
            // Fills the duration now so onDestroy can still compute the play ratio.
            if (this.videoDuration <= 0) {
                this.videoDuration = this.videoView.getDuration();
            }
            int currentPosition = this.videoView.getCurrentPosition();
            if (currentPosition > 0) {
                this.wakeupPosition = currentPosition;
            }
            this.videoView.pause();
            // Removes all handler work, including the refresh loop, the auto-hide, message 3 and
            // pending taps, and stops the polling.
            if (this.progressRunnable != null) {
                this.uiHandler.removeCallbacksAndMessages(null);
                this.progressStopped = true;
            }
        }
        // Logs the milliseconds watched since the last onResume.
        if (this.resumeTimeMillis > 0) {
            StatsManager.logParamsEvent("ANDROID_VIDEO_PLAY_TIME", new String[]{"times", "" + (System.currentTimeMillis() - this.resumeTimeMillis), "url", this.videoUri.toString(), "from", this.fromSource});
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11198, new Class[0], void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onStart", true);
        super.onStart();
        this.startTimeSec = (int) (System.currentTimeMillis() / 1000L);
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onStart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11199, new Class[0], void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onResume", true);
        super.onResume();
        try {
            // Errors from resume() are only printed, so the seek and start below still run.
            this.videoView.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns to the saved position and restarts polling; onSeekComplete then starts playback
        // if it is paused.
        if (this.wakeupPosition > 0) {
            this.videoView.seekTo(this.wakeupPosition);
            startProgressUpdates();
        }
        // Clears the pause and completion flags when playback starts here.
        if (!this.videoView.isPlaying()) {
            this.videoView.start();
            this.wasPausedByUser = false;
            this.isCompleted = false;
        }
        this.resumeTimeMillis = System.currentTimeMillis();
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onResume", false);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mediaPlayer, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 11200, new Class[]{MediaPlayer.class, int.class, int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        setLoading(false);
        // Also reached with a null player from onCreate's catch. The loading view is hidden and
        // hasError is set for the stats events.
        this.hasError = true;
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(this.videoUri, "video/mp4");
        DialogUtils dialogUtils = new DialogUtils();
        // If another app can open the URI as video/mp4, a two-button dialog offers it: the left
        // button finishes, and the right button starts that app and finishes, with a toast if
        // starting fails. Otherwise a one-button dialog finishes on either button.
        if (intent.resolveActivity(getPackageManager()) != null) {
            dialogUtils.showDialog(this, "播放失败", "取消", "尝试", new DialogUtils.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void OnLeftButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11249, new Class[0], void.class).isSupported) {
                        return;
                    }
                    VideoPlayActivity.this.finish();
                }

                @Override
                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11250, new Class[0], void.class).isSupported) {
                        return;
                    }
                    try {
                        VideoPlayActivity.this.startActivity(intent);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        DialogUtils.showToast("系统播放器调起失败！");
                    }
                    VideoPlayActivity.this.finish();
                }
            }, "播放视频失败，是否尝试用您安装的其他播放器播放？", false, false, null, null);
        } else {
            dialogUtils.showDialog(this, "播放失败", "我知道了", null, new DialogUtils.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void OnLeftButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11230, new Class[0], void.class).isSupported) {
                        return;
                    }
                    VideoPlayActivity.this.finish();
                }

                @Override
                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11231, new Class[0], void.class).isSupported) {
                        return;
                    }
                    VideoPlayActivity.this.finish();
                }
            }, "可能是您的手机不支持该视频格式或者网络环境不佳", false, false, null, null);
        }
        // Returning true tells MediaPlayer the error was handled, so onCompletion is not called
        // for it.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
        // Returns false so no info event is treated as handled.
        return false;
    }

    private void showGuideIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11201, new Class[0], void.class).isSupported) {
            return;
        }
        // The guide overlay shows until its first touch. That touch removes it and stores the
        // preference flag, so it does not appear again.
        if (!PreferenceUtils2.getBoolean(WebPreference.VIDEO_PLAY_GUIDE)) {
            View inflate = View.inflate(this, com.syronix.knowledge.R.layout.activity_video_play_guide, null);
            final FrameLayout frameLayout = findViewById(com.syronix.knowledge.R.id.contrainer);
            frameLayout.addView(inflate);
            inflate.setOnTouchListener(new View.OnTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 11232, new Class[]{View.class, MotionEvent.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    frameLayout.removeView(view);
                    PreferenceUtils2.putBoolean(WebPreference.VIDEO_PLAY_GUIDE, true);
                    return true;
                }
            });
        }
    }

    private void initLinkButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11202, new Class[0], void.class).isSupported) {
            return;
        }
        // The link button shows only for source type 6 with a non-empty link, and opens the link
        // in ZybWebActivity.
        if (this.srcType == 6 && !TextUtils.isEmpty(this.linkUrl)) {
            ImageView imageView = findViewById(com.syronix.knowledge.R.id.video_link_button);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11233, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    VideoPlayActivity videoPlayActivity = VideoPlayActivity.this;
                    videoPlayActivity.startActivity(ZybWebActivity.createIntent(videoPlayActivity, videoPlayActivity.linkUrl));
                    StatsManager.logNoParamEvent("ANDROID_VIDEO_PLAY_LINK_CLICK");
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11203, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        long stop = DurationTracker.getInstance().stop(toString());
        // The analysis event is logged only when the intent carried a stat key, and it uses the
        // last saved wakeupPosition rather than the live one.
        if (getIntent() != null && getIntent().hasExtra("INPUT_STAT_STRINGKEY")) {
            this.playType = getIntent().getStringExtra("INPUT_STAT_STRINGKEY");
            if (this.videoDuration <= 0) {
                this.videoDuration = this.videoView.getDuration();
            }
            if (this.videoDuration > 0) {
                // Ratio rounded to two decimals. For example, 45000 of 180000 gives 0.25, and
                // 10000 of 30000 gives 33.33, which rounds to 33 and yields 0.33.
                float round = Math.round((float) this.wakeupPosition / this.videoDuration * 100.0f) / 100.0f;
                StatsManager.logParamsEvent("ANDROID_VIDEO_PLAY_ANALYSE", new String[]{"playType", this.playType, "url", this.videoUri.toString(), "tid", this.tid, "from", this.fromSource, "isError", String.valueOf(this.hasError), "pos", String.valueOf(this.wakeupPosition), "playRatio", String.valueOf(round), "srcType", String.valueOf(this.srcType), "duration", "" + stop, "type", "LIVE_REPLAY_ONLINE".equals(this.playType) ? "online" : "download"});
            } else {
                StatsManager.logParamsEvent("ANDROID_VIDEO_PLAY_ANALYSE", new String[]{"playType", this.playType, "url", this.videoUri.toString(), "tid", this.tid, "from", this.fromSource, "isError", String.valueOf(this.hasError), "pos", String.valueOf(this.wakeupPosition), "srcType", String.valueOf(this.srcType), "duration", "" + stop, "type", "LIVE_REPLAY_ONLINE".equals(this.playType) ? "online" : "download"});
            }
        }
        // Unregistered once, then nulled, so the check prevents a second unregister.
        if (this.connectivityReceiver != null) {
            unregisterReceiver(this.connectivityReceiver);
            this.connectivityReceiver = null;
        }
        this.progressStopped = true;
        this.uiHandler.removeCallbacksAndMessages(null);
    }

    void startProgressUpdates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11204, new Class[0], void.class).isSupported) {
            return;
        }
        // The flag must be cleared before posting, or the runnable would return on its first
        // check.
        this.progressStopped = false;
        this.uiHandler.postDelayed(this.progressRunnable, 0L);
    }

    void toggleControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11205, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.controllerView.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            showControls();
        }
    }

    void showControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11206, new Class[0], void.class).isSupported) {
            return;
        }
        // Acts only when the controls are hidden. It restarts the refresh loop, resets the
        // auto-hide to 5 s and turns ScreenHelper's full-screen mode off while the controls show.
        if (this.controllerView.getVisibility() != View.VISIBLE) {
            this.maskContainer.setVisibility(View.VISIBLE);
            this.titleBar.setVisibility(View.VISIBLE);
            this.controllerView.setVisibility(View.VISIBLE);
            this.uiHandler.sendEmptyMessage(2);
            this.uiHandler.removeMessages(1);
            this.uiHandler.sendEmptyMessageDelayed(1, 5000L);
            ScreenHelper.setFullscreen(this, false);
        }
    }

    void hideControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11207, new Class[0], void.class).isSupported) {
            return;
        }
        // Hiding also stops the refresh loop, since nothing is shown to refresh
        if (this.controllerView.getVisibility() != View.GONE) {
            this.maskContainer.setVisibility(View.GONE);
            this.titleBar.setVisibility(View.GONE);
            this.controllerView.setVisibility(View.GONE);
            ScreenHelper.setFullscreen(this, true);
            this.uiHandler.removeMessages(2);
        }
    }

    void togglePlayPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11208, new Class[0], void.class).isSupported) {
            return;
        }
        // Pausing also stops polling, so no stall is reported while paused, and the play icon
        // shows.
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.progressStopped = true;
            this.wasPausedByUser = true;
            updateIconPlay("doPauseResume");
            return;
        }
        this.videoView.start();
        hideControls();
        this.wasPausedByUser = false;
        this.isCompleted = false;
        startProgressUpdates();
        // The check avoids queueing a second message 2 chain, which would refresh twice per
        // second.
        if (!this.uiHandler.hasMessages(2)) {
            this.uiHandler.sendEmptyMessage(2);
        }
        updatePause("doPauseResume");
    }

    /**
     * Picks the icon from the player's actual state; the string only goes into the log.
     */
    void updatePausePlay(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 11209, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (this.pauseButton != null) {
            if (this.videoView.isPlaying()) {
                log.info("VideoPlayActivity.updatePausePlay pause = [" + str + "]");
                this.pauseButton.setImageResource(com.syronix.knowledge.R.drawable.video_pause_btn);
                return;
            }
            log.info("VideoPlayActivity.updatePausePlay play = [" + str + "]");
            this.pauseButton.setImageResource(com.syronix.knowledge.R.drawable.video_play_btn);
        }
    }

    /**
     * Shows the pause icon, used while playing, without checking the player.
     */
    void updatePause(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 11210, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (this.pauseButton != null) {
            log.info("VideoPlayActivity.updatePause pause = [" + str + "]");
            this.pauseButton.setImageResource(com.syronix.knowledge.R.drawable.video_pause_btn);
        }
    }

    /**
     * Shows the play icon, used while paused or completed, without checking the player.
     */
    void updateIconPlay(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 11211, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (this.pauseButton != null) {
            log.info("VideoPlayActivity.updateIconPlay play = [" + str + "]");
            this.pauseButton.setImageResource(com.syronix.knowledge.R.drawable.video_play_btn);
        }
    }

    String formatTime(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11212, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Milliseconds are truncated to whole seconds before formatting; for example, 61999
        // becomes 61.
        return CameraVideoView.SecondToTime(i / 1000);
    }

    void refreshProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11213, new Class[0], void.class).isSupported) {
            return;
        }
        // Skipped while dragging or after completion, so the thumb and the zero reset are not
        // overwritten.
        if (this.videoView != null && !this.isSeeking && !this.isCompleted) {
            int currentPosition = this.videoView.getCurrentPosition();
            int duration = this.videoView.getDuration();
            if (currentPosition > 0) {
                if (this.seekBar != null) {
                    if (duration > 0) {
                        // Thousandths with a long multiply, to avoid int overflow. For example,
                        // 90000 of 600000 gives 150. A duration of 0 or less leaves the thumb
                        // unchanged.
                        this.seekBar.setProgress((int) (((long) currentPosition) * 1000 / duration));
                    }
                    // The buffer percentage (0..100) times 10 fits the 0..1000 scale.
                    this.seekBar.setSecondaryProgress(this.videoView.getBufferPercentage() * 10);
                }
                if (this.currentTimeText != null) {
                    this.currentTimeText.setText(formatTime(currentPosition));
                }
                if (this.topCurrentTimeText != null) {
                    this.topCurrentTimeText.setText(formatTime(currentPosition));
                }
            } else {
                if (this.seekBar != null) {
                    this.seekBar.setProgress(0);
                }
                if (this.currentTimeText != null) {
                    this.currentTimeText.setText("00:00");
                }
                if (this.topCurrentTimeText != null) {
                    this.topCurrentTimeText.setText("00:00");
                }
            }
        }
    }

    /**
     * Same display logic as refreshProgress but with a given position (first argument) and
     * duration (second), so it works before the player reports them.
     */
    private void updateProgress(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 11214, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (i > 0) {
            if (this.seekBar != null) {
                if (i2 > 0) {
                    this.seekBar.setProgress((int) (((long) i) * 1000 / i2));
                }
                this.seekBar.setSecondaryProgress(this.videoView.getBufferPercentage() * 10);
            }
            if (this.currentTimeText != null) {
                this.currentTimeText.setText(formatTime(i));
            }
            if (this.topCurrentTimeText != null) {
                this.topCurrentTimeText.setText(formatTime(i));
            }
        } else {
            if (this.seekBar != null) {
                this.seekBar.setProgress(0);
            }
            if (this.currentTimeText != null) {
                this.currentTimeText.setText("00:00");
            }
            if (this.topCurrentTimeText != null) {
                this.topCurrentTimeText.setText("00:00");
            }
        }
    }

    void decreaseVolume(float f) {
        if (PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 11215, new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        // Lowers by one step per touchSlop pixels, truncated and clamped at 0, on stream 3 (music)
        // with flag 1 (show the system volume UI). For example, slop 16 and 40 px give 2 steps.
        this.audioManager.getStreamMaxVolume(3);
        this.audioManager.setStreamVolume(3, Math.max(this.audioManager.getStreamVolume(3) - ((int) (f / this.touchSlop)), 0), 1);
    }

    void increaseVolume(float f) {
        if (PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 11216, new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        int streamMaxVolume = this.audioManager.getStreamMaxVolume(3);
        // Raises by one step per touchSlop pixels, clamped to the stream maximum. A step shorter
        // than touchSlop changes nothing.
        this.audioManager.setStreamVolume(3, Math.min(this.audioManager.getStreamVolume(3) + ((int) (f / this.touchSlop)), streamMaxVolume), 1);
    }

    void rewind(float f) {
        if (PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 11217, new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        // Acts only when the player reports a positive duration. It moves only pendingSeekPostion
        // and the top overlay; commitSeek does the actual seek.
        if (this.videoView.getDuration() > 0) {
            hideControls();
            // a swipe across the full screen width moves one minute
            int max = Math.max(this.pendingSeekPostion - ((int) (f / this.screenWidth * 60000.0f)), 0);
            if (this.seekToast != null) {
                this.seekToast.cancel();
            }
            this.topCurrentTimeText.setText(formatTime(max));
            if (this.topProgressLayout.getVisibility() != View.VISIBLE) {
                this.topProgressLayout.setVisibility(View.VISIBLE);
                setLoading(false);
            }
            this.topProgressIcon.setImageResource(com.syronix.knowledge.R.drawable.video_icon_back);
            // Accumulates across MOVE events. For example, with screenWidth 1080 and f 54,
            // 54/1080*60000 = 3000 ms back; from 2000 the result clamps to 0.
            this.pendingSeekPostion = max;
        }
    }

    void commitSeek() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11218, new Class[0], void.class).isSupported) {
            return;
        }
        long duration = this.videoView.getDuration();
        log.info("VideoPlayActivity.seekTo duration=" + duration);
        // The top overlay is visible only if rewind or fastForward ran during this swipe, so a
        // swipe without any seek step does nothing here.
        if (duration > 0 && this.topProgressLayout.getVisibility() != View.GONE) {
            this.topProgressLayout.setVisibility(View.GONE);
            // fastForward clamps to videoDuration; landing exactly on it backs off 10 s. For
            // example, 300000 of 300000 becomes 290000, and values below 0 become 0.
            if (this.pendingSeekPostion == duration) {
                this.pendingSeekPostion -= 10000;
                if (this.pendingSeekPostion < 0) {
                    this.pendingSeekPostion = 0;
                }
            }
            boolean isPlaying = this.videoView.isPlaying();
            log.info("VideoPlayActivity.seekTo mCurrentPosition=" + this.pendingSeekPostion + ",isPlaying=" + isPlaying);
            this.videoView.seekTo(this.pendingSeekPostion);
            if (!this.videoView.isPlaying()) {
                this.videoView.start();
            }
            this.lastSeekTimeMillis = System.currentTimeMillis();
            this.seekBar.setProgress((int) ((((long) this.pendingSeekPostion) * 1000) / duration));
            this.currentTimeText.setText(formatTime(this.pendingSeekPostion));
            this.topCurrentTimeText.setText(formatTime(this.pendingSeekPostion));
            // Removes the auto-hide and refresh; GestureTouchListener sends both again right after
            // this returns.
            this.uiHandler.removeMessages(1);
            this.uiHandler.removeMessages(2);
            // Only the controller is made visible, not the mask or title bar that showControls
            // would also show.
            if (this.controllerView.getVisibility() == View.GONE) {
                this.controllerView.setVisibility(View.VISIBLE);
            }
            if (this.progressStopped) {
                startProgressUpdates();
            }
        }
    }

    void showSeekToast(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 11219, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The toast is kept in seekToast so rewind and fastForward can cancel it.
        View inflate = LayoutInflater.from(this).inflate(com.syronix.knowledge.R.layout.video_seekto_toast_layout, null);
        ((TextView) inflate.findViewById(com.dradenor.jump.R.id.textView)).setText(str);
        this.seekToast = new Toast(this);
        this.seekToast.setGravity(Gravity.CENTER, 0, 0);
        this.seekToast.setDuration(Toast.LENGTH_SHORT);
        this.seekToast.setView(inflate);
        this.seekToast.show();
    }

    void fastForward(float f) {
        if (PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 11220, new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        // Unlike rewind, this uses the cached duration and fills it if it is not yet positive.
        if (this.videoDuration <= 0) {
            this.videoDuration = this.videoView.getDuration();
        }
        if (this.videoDuration > 0) {
            hideControls();
            if (this.seekToast != null) {
                this.seekToast.cancel();
            }
            if (this.topProgressLayout.getVisibility() != View.VISIBLE) {
                this.topProgressLayout.setVisibility(View.VISIBLE);
                setLoading(false);
            }
            this.topProgressIcon.setImageResource(com.syronix.knowledge.R.drawable.video_icon_forward);
            // Clamped to the duration. For example, with screenWidth 1080 and f 108, 6000 ms is
            // added.
            int min = Math.min(this.pendingSeekPostion + ((int) (f / this.screenWidth * 60000.0f)), this.videoDuration);
            this.topCurrentTimeText.setText(formatTime(min));
            this.pendingSeekPostion = min;
        }
    }

    synchronized void setLoading(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11221, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (z) {
            this.loadingView.setVisibility(View.VISIBLE);
        } else {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11222, new Class[0], void.class).isSupported) {
            return;
        }
        handleBack();
    }

    void handleBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11223, new Class[0], void.class).isSupported) {
            return;
        }
        // Outside game calculator mode, back simply finishes.
        if (this.isGameCalculatorVideo) {
            if (hasRemainingTime()) {
                this.dialog.showDialog(this, "", getString(com.syronix.knowledge.R.string.game_video_hint_dialog_cancel), getString(com.syronix.knowledge.R.string.game_video_hint_dialog_ok), new DialogUtils.DialogButtonListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void OnLeftButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11241, new Class[0], void.class).isSupported) {
                            return;
                        }
                        VideoPlayActivity.this.setResult(0, VideoPlayActivity.this.createResultIntent());
                        VideoPlayActivity.this.finish();
                    }

                    @Override
                    public void OnRightButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11242, new Class[0], void.class).isSupported) {
                            return;
                        }
                        // The right button only dismisses the dialog and keeps playing; the left
                        // button finishes with result 0 and the level id.
                        if (VideoPlayActivity.this.dialog != null) {
                            VideoPlayActivity.this.dialog.dismissDialog();
                        }
                    }
                }, getString(com.syronix.knowledge.R.string.game_video_hint_dialog_title));
                return;
            }
            // With little time left, the activity finishes with result 15, or with 0 when the
            // duration is -1.
            setResult(this.videoView.getDuration() != -1 ? 15 : 0, createResultIntent());
            finish();
        } else {
            finish();
        }
    }

    Intent createResultIntent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11224, new Class[0], Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent();
        intent.putExtra("INPUT_GAME_CALCULATOR_LEVEL_ID", this.gameLevelId);
        return intent;
    }

    /**
     * True when the duration is -1 or more than 10 whole seconds remain. A duration of 0 gives
     * false.
     */
    private boolean hasRemainingTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11225, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int duration = this.videoView.getDuration();
        int currentPosition = this.videoView.getCurrentPosition();
        // Integer division truncates. For example, 60000 - 49500 = 10500 gives 10, which is not
        // above 10, so the result is false. At 49000, 11000 gives 11, so the result is true.
        if (duration == -1 || (duration != 0 && (duration - currentPosition) / 1000 > 10)) {
            return true;
        }
        return false;
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11227, new Class[0], void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onRestart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11228, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.web.VideoPlayActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(z);
    }

    @Override
    public boolean translucentStatusBar() {
        return false;
    }
}
