/*
 * A gesture overlay for the player that shows a seek preview during horizontal slides and passes
 * gesture events on to the controls. When the play state reaches rendering start, it flattens the
 * video's chapter marks against the duration into a list. onPositionChange then uses that list to
 * label the target time with chapter names. A slide runs as onStartSlide, repeated
 * onPositionChange, then onStopSlide. In that order, the controls are shown with fade-out and
 * progress updates stopped, the preview is updated on each move, and finally the preview fades out
 * and the controls' fade-out restarts. Each step is also relayed to the bottom control behind
 * BottomControlViewProxy when it implements IBottomControl. Double tap shows the controls, and
 * scale gestures log stats from the MultipleVideoBean held by PlayerContext.
 */
package com.dradenor.sdk.player.ui.component;

import com.dradenor.sdk.player.ui.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.controller.IGestureComponent;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.component.bottom.BottomControlViewProxy;
import com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.CateDataUtil;
import com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.FlatCateData;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.util.MediaNLogManager;
import com.dradenor.sdk.player.ui.util.TextViewExtKt;
import com.dradenor.sdk.player.util.PlayerUtils;
import com.dradenor.sdk.player.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.stat2.StatisticsLogger;

/**
 * for video view
 */
public class GestureProgressInfoView extends FrameLayout implements
        IGestureComponent {

    private ImageView mIcon;
    private TextView mCurrentPositionTv;
    private TextView mDurationTv;
    private TextView mChapter1Tv;
    private TextView mChapter2Tv;
    private LinearLayout mCenterContainer;
    /**
     * Set by onLongPressed; while true, onStartSlide skips showing the controls.
     */
    private boolean isLongClickConfirmed;
    /**
     * Set by attach and used without null checks in the gesture callbacks, and in
     * onPlayStateChanged when a video bean exists, so attach must come before any gesture or play
     * state.
     */
    private ControlWrapper mControlWrapper;
    /**
     * Optional; when null, slide events are not relayed and onPositionChange returns true after
     * logging.
     */
    private BottomControlViewProxy mBottomControlViewProxy;
    /**
     * Chapter time ranges built at rendering start; while empty, the chapter labels are hidden.
     */
    private List<FlatCateData> mFlatCateDataList = new ArrayList<>();
    /**
     * Source of the video bean; while null, every stats and chapter-mark step that needs the bean
     * is skipped.
     */
    private PlayerContext mPlayerContext;

    public GestureProgressInfoView(@NonNull Context context) {
        this(context, null);
    }

    public GestureProgressInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureProgressInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setVisibility(GONE);
        // Starts hidden; onPlayStateChanged shows it once a state outside the hidden group listed
        // there arrives.
        LayoutInflater.from(getContext()).inflate(R.layout.fuixir_progress_info, this, true);
        mIcon = findViewById(R.id.progress_icon);
        mCurrentPositionTv = findViewById(R.id.progress_position);
        mDurationTv = findViewById(R.id.progress_duration);
        mChapter1Tv = findViewById(R.id.chapter_1);
        mChapter2Tv = findViewById(R.id.chapter_2);
        mCenterContainer = findViewById(R.id.center_container);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {
    }

    @Override
    public void onPlayStateChanged(VideoViewState playState) {
        // These states hide the overlay, and any other state makes it visible.
        if (playState == VideoViewState.STATE_IDLE
                || playState == VideoViewState.STATE_START_ABORT
                || playState == VideoViewState.STATE_PREPARING
                || playState == VideoViewState.STATE_PREPARED
                || playState == VideoViewState.STATE_ERROR
                || playState == VideoViewState.STATE_PLAYBACK_COMPLETED) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        // Chapter data is rebuilt only here, using the current duration; a null pair or null list
        // keeps the previous list.
        if (playState == VideoViewState.STATE_RENDERING_START) {
            if (getVideoBean() != null) {
                final Pair<?, List<FlatCateData>> pair =
                        CateDataUtil.flatCateMeta(getVideoBean().getCateMark(),
                                mControlWrapper.getDuration());
                if (pair != null && pair.second != null) {
                    mFlatCateDataList = pair.second;
                }
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onLongPressed(boolean isLongClickConfirmed) {
        this.isLongClickConfirmed = isLongClickConfirmed;
    }

    // 单击
    @Override
    public void onSingleTapConfirmed() {

    }

    // 双击
    @Override
    public void onDoubleTap() {
        if (getVideoBean() != null) {
            // Records the stop method on the bean before showing the controls; onScale later
            // reports this field.
            getVideoBean().setStopMethod("1");
        }
        mControlWrapper.show();
        // 显示controller，然后根据播放状态，进行x时间自迁移
        if (mControlWrapper.isPlaying()) {
            mControlWrapper.startFadeOut();
        } else {
            mControlWrapper.stopFadeOut();
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    // 音量
    @Override
    public void onVolumeChange(int volume) {

    }

    // 亮度
    @Override
    public void onBrightnessChange(int brightness) {

    }

    // 定位
    @Override
    public boolean onPositionChange(int position) {
        // The first move of a slide brings the preview back and resets its alpha, because
        // onStopSlide leaves it at alpha 0 and GONE.
        if (!ViewUtil.isVisibleView(mCenterContainer)) {
            mCenterContainer.setVisibility(VISIBLE);
            bringToFront();
            mCenterContainer.setAlpha(1f);
        }

        // The sign picks the icon: a positive offset shows fast forward, while zero or negative
        // shows back.
        if (position > 0) {
            mIcon.setImageResource(R.drawable.bd_video_ic_fast_forward);
        } else {
            mIcon.setImageResource(R.drawable.bd_video_ic_back);
        }
        long duration = mControlWrapper.getDuration();
        // 移动结束时的进度
        final long currentPosition = mControlWrapper.getCurrentPosition();
        // position is a seconds offset from the current time. With current 30000 ms and position
        // -45, the result is -15000 and is clamped to 0. With duration 60000 and position 40, the
        // result is 70000 and is clamped to 60000.
        long cur = currentPosition + position * 1000; // 化为毫秒
        if (cur < 0) {
            cur = 0;
        }
        if (cur > duration) {
            cur = duration;
        }
        mCurrentPositionTv.setText(PlayerUtils.stringForTime(cur));
        mDurationTv.setText(PlayerUtils.stringForTime(duration));

        if (mFlatCateDataList == null || mFlatCateDataList.isEmpty()) {
            ViewUtil.hideView(mChapter1Tv);
            ViewUtil.hideView(mChapter2Tv);
        } else {
            // Looks up the chapter range covering the clamped target time, passed as int
            // milliseconds.
            final FlatCateData catData = CateDataUtil.getCurrentTimeRangeData(mFlatCateDataList, (int) cur);
            final String chapter1 = catData.getChapter1();
            final String chapter2 = catData.getChapter2();
            TextViewExtKt.setRenderText(mChapter1Tv, chapter1);
            TextViewExtKt.setRenderText(mChapter2Tv, chapter2);
            if (getVideoBean() != null) {
                // Stored as chapter1--chapter2, and read back by onScale as the move_charpter
                // field.
                getVideoBean().setMoveCharpter(chapter1 + "--" + chapter2);
            }
        }

        if (mBottomControlViewProxy != null) {
            final IControlComponent component = mBottomControlViewProxy.getRealControlComponent();
            if (component != null && component instanceof BottomControlViewProxy.IBottomControl) {
                final BottomControlViewProxy.IBottomControl iBottomControl =
                        (BottomControlViewProxy.IBottomControl) component;
                // The bottom control can veto the move: on false, the change is reported as
                // unhandled and no slide stat is logged.
                if (!iBottomControl.onSlideChangeProgress(cur)) {
                    return false;
                }
            }
        }
        // Logged once for each position change that is not vetoed.
        MediaNLogManager.videoCommonLog("PlayerSDK_Function_Slide", getVideoBean());
        return true;
    }

    // 缩放
    @Override
    public void onScale(float scale) {
        if (getVideoBean() == null) {
            return;
        }
        // Bean values are turned into strings by concatenation, and the scale factor is sent as
        // magnify_multiple.
        StatisticsLogger.logEvent("PlayerSDK_Function_FingerMagnify", "videoID", "" +
                        getVideoBean().getVideoId(),
                "tid", "" + getVideoBean().getTid(),
                "zhangjie_determine", getVideoBean().getZhangjie(),
                "stop_method", getVideoBean().getStopMethod(),
                "move_method", getVideoBean().getMoveMethod(),
                "move_charpter", getVideoBean().getMoveCharpter(),
                "vip_status", "" + getVideoBean().getVipStatus(),
                "player_type", getVideoBean().getLogPlayerType(),
                "player_app", getVideoBean().getLogPlayerApp(),
                "magnify_multiple", "" + scale);
    }

    // 监听是否开启拖动
    @Override
    public void onStartSlide(boolean isStartSlide) {
        // A confirmed long press suppresses showing the controls, but the bottom control is still
        // told that the slide started.
        if (isStartSlide && !isLongClickConfirmed) {
            mControlWrapper.show();
            mControlWrapper.stopFadeOut();
            mControlWrapper.stopProgress();
        }
        if (mBottomControlViewProxy != null) {
            final IControlComponent component = mBottomControlViewProxy.getRealControlComponent();
            if (component != null && component instanceof BottomControlViewProxy.IBottomControl) {
                final BottomControlViewProxy.IBottomControl iBottomControl =
                        (BottomControlViewProxy.IBottomControl) component;
                iBottomControl.onStartSlide(isStartSlide);
            }
        }
    }

    // 监听操作完毕
    @Override
    public void onStopSlide(boolean isStopSlide) {
        // 操作手势调节完毕之后，需要控制整个面板的显示
        if (isStopSlide) {
            // Restarts the controls' auto-hide that onStartSlide stopped, while progress updates
            // stay stopped.
            mControlWrapper.startFadeOut();
            mControlWrapper.stopProgress();
        }
        if (ViewUtil.isVisibleView(mCenterContainer)) {
            // Fades the preview out over 300 ms, then sets it GONE, which onPositionChange checks
            // to show it again on the next slide.
            mCenterContainer.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mCenterContainer.setVisibility(GONE);
                }
            }).start();
        }
        if (mBottomControlViewProxy != null) {
            final IControlComponent component = mBottomControlViewProxy.getRealControlComponent();
            if (component != null && component instanceof BottomControlViewProxy.IBottomControl) {
                final BottomControlViewProxy.IBottomControl iBottomControl =
                        (BottomControlViewProxy.IBottomControl) component;
                iBottomControl.onStopSlide(isStopSlide);
            }
        }
    }

    public void setBottomControlViewProxy(BottomControlViewProxy bottomControlViewProxy) {
        mBottomControlViewProxy = bottomControlViewProxy;
    }

    public void setPlayerContext(@NotNull PlayerContext playerContext) {
        mPlayerContext = playerContext;
    }

    /**
     * Looked up on each call instead of cached, so it follows whatever bean the PlayerContext
     * currently holds.
     */
    private MultipleVideoBean getVideoBean() {
        if (mPlayerContext == null) {
            return null;
        }
        return mPlayerContext.getMultipleVideoBean();
    }
}
