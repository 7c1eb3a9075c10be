/*
 * Bottom control bar for the video player, with a play/pause button, a seek bar and labels for the
 * current and total time. The view is inflated into this FrameLayout and stays hidden until
 * playback starts. The ControlWrapper given to attach is its only link to the player: clicks,
 * seeks and starting or stopping progress updates all go through it, so attach must run before any
 * state or touch callback. The wrapper pushes play state into onPlayStateChanged and player state
 * into onPlayerStateChanged, and calls setProgress with position updates. mIsDragging suppresses
 * those progress updates during a user drag. Seek bar values are scaled to media time through the
 * bar's max.
 */
package com.dradenor.sdk.player.base.component;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.util.PlayerUtils;

public class BottomView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout mBottomContainer;
    protected ControlWrapper mControlWrapper;
    private TextView mCurrTime;
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch. While it is set, setProgress skips
     * every update, so the thumb is not pulled away from the user's finger.
     */
    private boolean mIsDragging;
    private ImageView mPlayButton;
    private TextView mTotalTime;
    private SeekBar mVideoProgress;

    public BottomView(@NonNull Context context) {
        this(context, null);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts hidden; the view is made visible only when onPlayStateChanged receives
        // STATE_PLAYING.
        setVisibility(View.GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        this.mBottomContainer = findViewById(R.id.bottom_container);
        SeekBar seekBar = findViewById(R.id.seekBar);
        this.mVideoProgress = seekBar;
        seekBar.setOnSeekBarChangeListener(this);
        this.mTotalTime = findViewById(R.id.total_time);
        this.mCurrTime = findViewById(R.id.curr_time);
        ImageView imageView = findViewById(R.id.iv_play);
        this.mPlayButton = imageView;
        imageView.setOnClickListener(this);
        // On API 22 and lower, the seek bar height is switched to wrap content; newer versions
        // keep the height from the layout.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.mVideoProgress.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    private void toggleFullScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Finds the hosting Activity from the context and lets the wrapper switch full-screen mode
        // for it.
        this.mControlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext()));
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.mControlWrapper = controlWrapper;
    }

    /**
     * A subclass can override this to inflate another layout, but that layout must still contain
     * every id looked up in initView, or those lookups return null and setup fails.
     */
    public int getLayoutId() {
        return 2131493946;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 52081, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.iv_play) {
            this.mControlWrapper.togglePlay();
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLocked ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 52080, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Locking hides the inner container and unlocking shows it, in both cases without
        // animation.
        onVisibilityChanged(!isLocked, (Animation) null);
    }

    @Override
    public void onPlayStateChanged(VideoViewState videoViewState) {
        if (PatchProxy.proxy(new Object[]{videoViewState}, this, changeQuickRedirect, false, 52077, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (videoViewState) {
            // Idle and completed both hide the bar and reset both progress tracks to 0, so the
            // next playback starts from an empty bar.
            case STATE_IDLE:
            case STATE_PLAYBACK_COMPLETED:
                setVisibility(View.GONE);
                this.mVideoProgress.setProgress(0);
                this.mVideoProgress.setSecondaryProgress(0);
                return;
            // Before playback and on error, the bar is hidden but its progress is kept.
            case STATE_START_ABORT:
            case STATE_PREPARING:
            case STATE_PREPARED:
            case STATE_ERROR:
                setVisibility(View.GONE);
                return;
            case STATE_PLAYING:
                // Marks the button as playing. The outer view becomes visible while the inner
                // container stays hidden, so the controls themselves appear only when
                // onVisibilityChanged shows them. The wrapper's progress updates start here.
                this.mPlayButton.setSelected(true);
                this.mBottomContainer.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                this.mControlWrapper.startProgress();
                return;
            case STATE_PAUSED:
                this.mPlayButton.setSelected(false);
                return;
            case STATE_BUFFERING:
                // While buffering, the button follows the wrapper's playing flag and progress
                // updates stop; STATE_BUFFERED restarts them.
                this.mPlayButton.setSelected(this.mControlWrapper.isPlaying());
                this.mControlWrapper.stopProgress();
                return;
            case STATE_BUFFERED:
                this.mPlayButton.setSelected(this.mControlWrapper.isPlaying());
                this.mControlWrapper.startProgress();
                return;
            default:
                return;
        }
    }

    @Override
    public void onPlayerStateChanged(VideoViewState videoViewState) {
        if (PatchProxy.proxy(new Object[]{videoViewState}, this, changeQuickRedirect, false, 52078, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity scanForActivity = PlayerUtils.scanForActivity(getContext());
        // Padding is applied only when the context leads to an Activity and the wrapper reports a
        // display cutout.
        if (scanForActivity != null && this.mControlWrapper.hasCutout()) {
            int requestedOrientation = scanForActivity.getRequestedOrientation();
            int cutoutHeight = this.mControlWrapper.getCutoutHeight();
            // The values 1, 0 and 8 are Android's portrait, landscape and reverse-landscape
            // orientations. Portrait clears the padding, landscape pads the left edge by the
            // cutout height, and reverse landscape pads the right edge. Any other orientation
            // leaves the padding unchanged.
            if (requestedOrientation == 1) {
                this.mBottomContainer.setPadding(0, 0, 0, 0);
            } else if (requestedOrientation == 0) {
                this.mBottomContainer.setPadding(cutoutHeight, 0, 0, 0);
            } else if (requestedOrientation == 8) {
                this.mBottomContainer.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only changes made by the user update the time label; progress set from code by
        // setProgress is ignored here.
        if (!PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 52085, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported && fromUser) {
            // Maps bar position to media time using long arithmetic, so the product cannot
            // overflow int before the division. For example, with a duration of 120000, progress
            // 250 and max 1000, the label shows 30000.
            long duration = (this.mControlWrapper.getDuration() * ((long) progress)) / ((long) this.mVideoProgress.getMax());
            TextView textView = this.mCurrTime;
            if (textView != null) {
                textView.setText(PlayerUtils.stringForTime((int) duration));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 52083, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
            return;
        }
        // Periodic progress updates and the fade-out both pause for the length of the drag.
        this.mIsDragging = true;
        this.mControlWrapper.stopProgress();
        this.mControlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 52084, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the same scaling as onProgressChanged, then narrows the result to int for seekTo.
        long duration = (this.mControlWrapper.getDuration() * ((long) seekBar.getProgress())) / ((long) this.mVideoProgress.getMax());
        this.mControlWrapper.seekTo((int) duration);
        // The flag is cleared before progress restarts, so the next setProgress call is applied.
        this.mIsDragging = false;
        this.mControlWrapper.startProgress();
        this.mControlWrapper.startFadeOut();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation animation) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : 0), animation}, this, changeQuickRedirect, false, 52076, new Class[]{Boolean.TYPE, Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the inner container is toggled, because the outer view's visibility follows play
        // state. An animation, if one is given, runs for both showing and hiding.
        if (isVisible) {
            this.mBottomContainer.setVisibility(View.VISIBLE);
            if (animation != null) {
                this.mBottomContainer.startAnimation(animation);
                return;
            }
            return;
        }
        this.mBottomContainer.setVisibility(View.GONE);
        if (animation != null) {
            this.mBottomContainer.startAnimation(animation);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(duration), new Integer(position)}, this, changeQuickRedirect, false, 52079, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every update, labels included, is skipped while the user is dragging.
        if (!this.mIsDragging) {
            SeekBar seekBar = this.mVideoProgress;
            if (seekBar != null) {
                // A duration of zero or less disables seeking and leaves progress unchanged, which
                // also avoids dividing by zero. For example, position 30000 of 120000 on a max of
                // 1000 gives progress 250.
                if (duration > 0) {
                    seekBar.setEnabled(true);
                    this.mVideoProgress.setProgress((int) (((((double) position) * 1.0d) / ((double) duration)) * ((double) this.mVideoProgress.getMax())));
                } else {
                    seekBar.setEnabled(false);
                }
                int bufferedPercentage = this.mControlWrapper.getBufferedPercentage();
                // At 95 percent or more, the secondary track fills to max; below that, the
                // percentage is multiplied by ten, so 40 sets a secondary progress of 400.
                if (bufferedPercentage >= 95) {
                    SeekBar seekBar2 = this.mVideoProgress;
                    seekBar2.setSecondaryProgress(seekBar2.getMax());
                } else {
                    this.mVideoProgress.setSecondaryProgress(bufferedPercentage * 10);
                }
            }
            TextView textView = this.mTotalTime;
            if (textView != null) {
                // The labels are updated even when the seek bar is missing, because each view has
                // its own null check.
                textView.setText(PlayerUtils.stringForTime(duration));
            }
            TextView textView2 = this.mCurrTime;
            if (textView2 != null) {
                textView2.setText(PlayerUtils.stringForTime(position));
            }
        }
    }

    public BottomView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and listeners are wired whichever
     * constructor is used.
     */
    public BottomView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }
}
