/*
 * Builds the player's bottom control bar: play/pause, fullscreen and speed controls, current and
 * total time text, a draggable chapter seek bar, a thin bottom segment bar, and, outside HD mode,
 * an embedded web view. The player drives it through callbacks. attach supplies the ControlWrapper
 * that most handlers dereference without a null check, so it has to come before playback events.
 * onPlayStateChanged reveals the bar once rendering starts and fills both bars with chapter
 * segments on first play, and setProgress keeps them moving while no drag is active. Drag, tap and
 * gesture-slide callbacks update both bars and the time text, let the mask proxy intercept, then
 * seek.
 */
package com.dradenor.sdk.player.ui.component.bottom;

import com.dradenor.sdk.player.ui.R;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.component.IBaseVideoSizeContainer;
import com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.CateDataUtil;
import com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.FlatCateData;
import com.dradenor.sdk.player.ui.component.bottom.segment.widget.SeekBarSegment;
import com.dradenor.sdk.player.ui.component.bottom.segment.widget.SegmentSeekBarView;
import com.dradenor.sdk.player.ui.component.bottom.speedview.SpeedView;
import com.dradenor.sdk.player.ui.component.bottom.utils.SegmentABUtils;
import com.dradenor.sdk.player.ui.component.mask.MaskViewProxy;
import com.dradenor.sdk.player.ui.component.mask.widget.LifeCycleCacheHybridWebView;
import com.dradenor.sdk.player.ui.component.slice.SliceVideoView;
import com.dradenor.sdk.player.ui.component.util.ComponentLayoutHelper;
import com.dradenor.sdk.player.ui.component.util.WebViewInitHelper;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.router.PlayerRouterUtils;
import com.dradenor.sdk.player.ui.util.MediaNLogManager;
import com.dradenor.sdk.player.ui.webview.IWebViewWidget;
import com.dradenor.sdk.player.util.PlayerScreenUtil;
import com.dradenor.sdk.player.util.PlayerUtils;
import com.dradenor.sdk.player.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BottomSegmentControlView extends FrameLayout implements IControlComponent, IBaseVideoSizeContainer, SpeedView.SpeedViewListener, View.OnClickListener,
        SegmentSeekBarView.OnSeekBarChangeListener, SegmentSeekBarView.OnSeekBarClickListener, BottomControlViewProxy.IBottomControl, IWebViewWidget {

    /**
     * Set only by attach; play state, click and seek callbacks call into it directly, so they fail
     * if it arrives after them.
     */
    protected ControlWrapper mControlWrapper;

    private LinearLayout mBottomContainer;
    private SpeedView mSpeedView;

    private LinearLayout mLLControl;
    private LinearLayout mLLControlContainer;
    private LinearLayout mLLControlContainerSeekBar;
    private SegmentSeekBarView mVideoSeekBar;
    private SegmentSeekBarView mBottomSeekBar;
    private FrameLayout mBottomSeekBarContainer;
    private TextView mTvTotalTime;
    private TextView mTvCurrTime;
    private TextView mTvSpeed;
    private ImageView mPlayButton;
    private ImageView mFullScreenButton;
    private LifeCycleCacheHybridWebView mWebView;
    private ViewStub mWebViewViewStub;

    /**
     * True from drag or slide start until its stop callback; while set, setProgress returns early
     * so player ticks don't fight the user's thumb.
     */
    private boolean mIsDragging;
    private boolean mLastVisible;
    /**
     * -1 means "not yet measured": showView captures the container pivot Y on first show and
     * onConfigurationChanged refreshes it; it sets the slide distance of the show/hide animation.
     */
    private float startY = -1;

    private MaskViewProxy mMaskViewProxy;
    private SliceVideoView mSliceVideoView;

    private String mUrl;
    /**
     * Becomes true at STATE_RENDERING_START and is never reset here; onVisibilityChanged only
     * shows the bar after it is true.
     */
    private boolean isRender;
    private PlayerContext mPlayerContext;
    private long mVideoTotalTime;
    /**
     * -1 means no slide position was recorded, so onStopSlide then skips the seek.
     */
    private long mSlidePosition;//滑动的位置
    /**
     * Chapter segments from the last successful flatten of the bean's cate mark; updateSeekBar,
     * onClick(float) and chapter lookups read it.
     */
    private List<FlatCateData> mFlatCateDataListProgress = new ArrayList<>();//原始进度条数据
    /**
     * Keeps segments from being added twice, since updateSeekBar runs on every STATE_PLAYING.
     */
    private boolean isSeekBarDataInited;//是否已经初始化读条数据

    public BottomSegmentControlView(@NonNull Context context) {
        this(context, null);
    }

    public BottomSegmentControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each constructor ends here, so every view reference is looked up once, at construction,
     * before any callback.
     */
    public BottomSegmentControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setPlayerContext(@NotNull PlayerContext playerContext) {
        this.mPlayerContext = playerContext;
    }

    /**
     * Null when no PlayerContext was set; callers check it before writing to the bean, but the log
     * calls receive it as is.
     */
    private MultipleVideoBean getVideoBean() {
        return mPlayerContext == null ? null : mPlayerContext.getMultipleVideoBean();
    }

    public int getLayoutId() {
        // The value returned here is inflated into this view by initView.
        return 2131493922;
    }

    private void initView() {
        // Stays invisible until rendering starts or the bar is shown again, so no controls appear
        // over an unrendered video.
        setVisibility(INVISIBLE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.BOTTOM;
        setLayoutParams(lp);

        mTvSpeed = findViewById(R.id.mTvSpeed);
        mTvSpeed.setOnClickListener(this);

        mBottomContainer = findViewById(R.id.bottom_container);

        mLLControl = findViewById(R.id.ll_control);
        mLLControlContainer = findViewById(R.id.ll_control_container);
        mLLControlContainerSeekBar = findViewById(R.id.ll_control_container_seek_bar);

        mVideoSeekBar = findViewById(R.id.seek_bar);
        mVideoSeekBar.setOnSeekListener(this);
        mVideoSeekBar.setOnClickListener(this);

        mBottomSeekBar = findViewById(R.id.bottom_seekbar);//底部进度条
        mBottomSeekBar.setOnSeekBarClickListener(this);
        mBottomSeekBar.setOnClickListener(this);
        mBottomSeekBarContainer = findViewById(R.id.ll_control_container_even);

        mTvTotalTime = findViewById(R.id.tv_total_time);
        mTvCurrTime = findViewById(R.id.tv_curr_time);

        mPlayButton = findViewById(R.id.iv_play);
        mPlayButton.setOnClickListener(this);
        mFullScreenButton = findViewById(R.id.fullscreen);
        mFullScreenButton.setOnClickListener(this);

        // Outside HD mode, making the ViewStub visible inflates it, and only after that can the
        // web view be found by id; in HD mode mWebView stays null, so the web view methods return
        // early or report false.
        if (!PlayerRouterUtils.isHDMode()) {
            mWebViewViewStub = findViewById(R.id.new_bottom_control_stub);
            mWebViewViewStub.setVisibility(VISIBLE);
            mWebView = findViewById(R.id.new_bottom_control_view);
            WebViewInitHelper.setWebViewTransparentBackground(mWebView);
            // The context is cast to the activity type the config helper needs; a view built with
            // any other context throws here.
            WebViewInitHelper.setWebViewConfig((ZybBaseActivity) getContext(), mWebView);
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Hiding always runs; showing only happens once rendering has started, so a visibility or
     * unlock event before the first frame leaves the bar hidden.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        mLastVisible = isVisible;
        if (!isVisible) {
            hideView();
        } else if (isRender) {
            setVisibility(VISIBLE);
            showView();
        }
    }

    @Override
    public View getRealBottomControlContainer() {
        return mLLControlContainer;
    }

    @Override
    public View getBottomSegmentBarContainer() {
        return mBottomSeekBarContainer;
    }

    @Override
    public void onPlayStateChanged(VideoViewState playState) {
        // IDLE and COMPLETED move both bars to zero, and START_ABORT and ERROR remove the whole
        // bar. PLAYING builds the segments and restarts progress polling. Buffering pauses polling
        // and BUFFERED resumes it, with the play icon following isPlaying in both.
        switch (playState) {
            case STATE_IDLE:
            case STATE_PLAYBACK_COMPLETED:
                long total = mControlWrapper.getDuration();
                // Progress is set as (max, current), so (total, 0) puts the thumb back at the
                // start.
                mVideoSeekBar.setProgress(total, 0);
                mBottomSeekBar.setProgress(total, 0);
                break;
            case STATE_START_ABORT:
            case STATE_ERROR:
                setVisibility(GONE);
                break;
            case STATE_PLAYING:
                updateSeekBar();
                mPlayButton.setSelected(true);
                mControlWrapper.startProgress();
                break;
            case STATE_PAUSED:
                mPlayButton.setSelected(false);
                break;
            case STATE_BUFFERING:
                mPlayButton.setSelected(mControlWrapper.isPlaying());
                mControlWrapper.stopProgress();
                break;
            case STATE_BUFFERED:
                mPlayButton.setSelected(mControlWrapper.isPlaying());
                mControlWrapper.startProgress();
                break;
            // Margins are fixed before the bar becomes visible, so it first appears already inset
            // for the video size.
            case STATE_RENDERING_START:
                isRender = true;
                updateLayoutParamsBaseVideoSize();
                setVisibility(VISIBLE);
                showView();
                break;
            default:
                break;
        }
    }

    /**
     * 更新Seek Bar
     */
    private void updateSeekBar() {
        if (mVideoSeekBar == null || mBottomSeekBar == null)
            return;

        // When the bean has a cate mark it is flattened against the current duration; an empty or
        // null result aborts without touching the existing segments. Without a cate mark the
        // previously stored list is used, which starts out empty.
        if (getVideoBean() != null && getVideoBean().getCateMark() != null) {
            Pair<List<FlatCateData>, ?> pairs = CateDataUtil.flatCateMeta(getVideoBean().getCateMark(),
                    mControlWrapper.getDuration());

            if (pairs == null) {
                return;
            }
            if (pairs.first == null || pairs.first.isEmpty()) {
                return;
            }
            //原始进度条数据
            mFlatCateDataListProgress = pairs.first;
        }
        // Each FlatCateData becomes one SeekBarSegment spanning its time range; the same segment
        // object is added to both bars. The max value comes from the first item's video total
        // time, so every item is expected to carry the same total.
        if (mFlatCateDataListProgress != null && !mFlatCateDataListProgress.isEmpty()) {
            //读条数据已经初始化过，就不需要多次初始化
            if (isSeekBarDataInited)
                return;
            //拖动条Seek Bar
            SegmentSeekBarView trackSeekBarBottom = ((SegmentSeekBarView) mVideoSeekBar.getSeekView());
            //底部进度条
            SegmentSeekBarView bottomSeekBar = ((SegmentSeekBarView) mBottomSeekBar.getSeekView());
            //总时长
            mVideoTotalTime = mFlatCateDataListProgress.get(0).getVideoTotalTime();
            for (int i = 0; i < mFlatCateDataListProgress.size(); i++) {
                FlatCateData data = mFlatCateDataListProgress.get(i);
                SeekBarSegment seekBarSegment = new SeekBarSegment(data.getChapter1(), -1,
                        data.getTimeRange().getStart(), data.getTimeRange().getEnd());

                //填充Seek Bar进度条
                trackSeekBarBottom.addProgressSegment(seekBarSegment);
                //底部进度条
                bottomSeekBar.addProgressSegment(seekBarSegment);
            }
            mVideoSeekBar.setMaxValue(mVideoTotalTime);
            mBottomSeekBar.setMaxValue(mVideoTotalTime);
            //将数据初始化过标识置为true
            isSeekBarDataInited = true;
        }
    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {
        // Other player states leave the fullscreen button as it is.
        if (playerState == VideoViewState.PLAYER_NORMAL) {
            ViewUtil.showView(mFullScreenButton);
        } else if (playerState == VideoViewState.PLAYER_FULL_SCREEN) {
            ViewUtil.hideView(mFullScreenButton);
        }
    }

    @Override
    public void setProgress(int position, int bufferedPercent) {
        // Player ticks are ignored during a drag, so the thumb stays where the user holds it.
        if (mIsDragging) {
            return;
        }
        //更新拖动条
        if (mVideoSeekBar != null && ViewUtil.isVisibleView(mVideoSeekBar)) {
            if (position > 0) {
                mVideoSeekBar.setEnabled(true);
                double pos = 1.0 * bufferedPercent / position * position;
                mVideoSeekBar.setProgress(position, (int) (pos));
            } else {
                mVideoSeekBar.setEnabled(false);
            }
            if (mTvTotalTime != null) {
                mTvTotalTime.setText(PlayerUtils.stringForTime(position));
            }
            if (mTvCurrTime != null) {
                mTvCurrTime.setText(PlayerUtils.stringForTime(bufferedPercent));
            }
        }
        //更新底部拖动进度条
        if (mBottomSeekBar != null && ViewUtil.isVisibleView(mBottomSeekBarContainer)) {
            if (position > 0) {
                mBottomSeekBar.setEnabled(true);
                double pos = 1.0 * bufferedPercent / position * position;
                mBottomSeekBar.setProgress(position, (int) (pos));
            } else {
                mBottomSeekBar.setEnabled(false);
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar, and unlocking shows it again if rendering has started.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onClickPlaySpeed(String title, float speed) {
        // Any speed other than exactly 1 shows the title with an "X" suffix; 1 shows a fixed
        // string resource.
        if (speed != 1) {
            mTvSpeed.setText(title + "X");
        } else {
            mTvSpeed.setText(2131821588);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Text sizes, widths, seek bar metrics and margins are reloaded from dimension resources,
        // so values that differ by orientation or screen take effect. startY is then re-read so
        // later slide animations use the new layout.
        super.onConfigurationChanged(newConfig);
        PlayerScreenUtil.changeTextSize(mTvCurrTime, getResources().getDimension(2131165816));
        PlayerScreenUtil.changeTextSize(mTvTotalTime, getResources().getDimension(2131165816));
        PlayerScreenUtil.changeTextSize(mTvSpeed, getResources().getDimension(2131165791));

        PlayerScreenUtil.changeViewWidthSize(mTvCurrTime, 2131165787);
        PlayerScreenUtil.changeViewWidthSize(mTvTotalTime, 2131165787);
        PlayerScreenUtil.changeViewWidthSize(mTvSpeed, 2131165786);
        PlayerScreenUtil.changeViewHeightSize(mPlayButton, 2131165784);
        PlayerScreenUtil.changeViewHeightSize(mFullScreenButton, 2131165784);

        updateSegmentSeekBarAttributes(mVideoSeekBar);
        ComponentLayoutHelper.setMarginVertical(mLLControlContainerSeekBar, (int) getResources().getDimension(2131165789), (int) getResources().getDimension(2131165788));
        mLLControlContainerSeekBar.requestLayout();

        ComponentLayoutHelper.setMarginVertical(mBottomSeekBar, (int) getResources().getDimension(2131165805), (int) getResources().getDimension(2131165804));
        updateSegmentSeekBarAttributes(mBottomSeekBar);

        updateLayoutParamsBaseVideoSize();

        startY = mBottomContainer.getPivotY();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // The speed panel is shown only if one was set through setSpeedView; the controls are
        // hidden first so the panel does not overlap them.
        if (id == R.id.mTvSpeed) {
            if (mSpeedView != null) {
                mControlWrapper.hide();
                mSpeedView.showSpeedAnim();
            }
        } else if (id == R.id.iv_play) {
            // The logged state is taken before togglePlay: "pause" when the tap pauses playback
            // and "play" when it starts it.
            String play = "play";
            if (mControlWrapper.isPlaying()) {
                play = "pause";
            }
            mControlWrapper.togglePlay();
            if (getVideoBean() != null) {
                getVideoBean().setStopMethod("0");
            }
            MediaNLogManager.videoCommonLog("PlayerSDK_Function_Pause", getVideoBean(), mControlWrapper.getCurrentPosition() + "", "button_state", play);
        } else if (id == R.id.seek_bar) {//拖动面板点击
            MediaNLogManager.videoCommonLog("PlayerSDK_Chapter_Click", getVideoBean());
        } else if (id == R.id.fullscreen) {
            mControlWrapper.startFullScreen();
        } else if (id == R.id.bottom_seekbar) {//底部进度条面板点击
            MediaNLogManager.videoCommonLog("PlayerSDK_Chapter_Click", getVideoBean());
        }
    }

    @Override
    public void onStartSlide(boolean isStart) {
        if (isStart) {
            mIsDragging = true;
            mSlidePosition = -1;
        }
    }

    //开始拖动时的播放位置
    private long mIsDraggingStart;

    @Override
    public void onStartTrackingTouch() {
        mIsDragging = true;
        mIsDraggingStart = mControlWrapper.getCurrentPosition();
        // Progress polling and auto-hide are paused so neither overwrites or hides the bar
        // mid-drag.
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
        if (getVideoBean() != null) {
            getVideoBean().setMoveMethod("0");
        }
        MediaNLogManager.videoCommonLog("PlayerSDK_Function_Slide_start", getVideoBean(), mIsDraggingStart + "");
    }

    @Override
    public void onClick(float slidePercent) {
        long duration = mControlWrapper.getDuration();
        long newPosition = (long) (duration * slidePercent);
        long startTime = CateDataUtil.getChapterStartTime(mFlatCateDataListProgress,
                mControlWrapper.getCurrentPosition(), newPosition);

        if (startTime != -1 && handlePositionChangeEnd(startTime, true)) {
            mControlWrapper.seekTo(startTime);
            mControlWrapper.startProgress();
            mControlWrapper.startFadeOut();
        }
    }

    /**
     * 拖动条(滑动)
     *
     * @param slidePercent 进度
     */
    @Override
    public void onProgressChanged(float slidePercent) {
        long duration = mControlWrapper.getDuration();
        long newPosition = (long) (duration * slidePercent);
        if (mTvCurrTime != null)
            mTvCurrTime.setText(PlayerUtils.stringForTime(newPosition));
        long currentPosition = mControlWrapper.getCurrentPosition();
        // The logged position is the player's current one, not the dragged one, and is cut to int.
        MediaNLogManager.videoCommonLog("PlayerSDK_Function_Slide", getVideoBean(), (int) currentPosition + "");
    }

    //滑动中的进度回调
    @Override
    public boolean onSlideChangeProgress(long currentPosition) {
        if (getVideoBean() != null) {
            getVideoBean().setMoveMethod("1");
        }
        if (mBottomSeekBar != null && ViewUtil.isVisibleView(mBottomSeekBarContainer)) {
            mSlidePosition = currentPosition;
            mBottomSeekBar.setProgress(mVideoTotalTime, currentPosition);
        }
        if (mVideoSeekBar != null && ViewUtil.isVisibleView(mVideoSeekBar)) {
            mSlidePosition = currentPosition;
            mVideoSeekBar.setProgress(mVideoTotalTime, currentPosition);
        }
        if (mTvCurrTime != null)
            mTvCurrTime.setText(PlayerUtils.stringForTime(currentPosition));
        return true;
    }

    /**
     * 处理位置改变, 滑动、点击播放拖动条
     *
     * @param newPosition 新位置
     */
    private boolean handlePositionChangeEnd(long newPosition, boolean isClick) {
        if (mBottomSeekBar != null && ViewUtil.isVisibleView(mBottomSeekBarContainer)) {
            mBottomSeekBar.setProgress(mVideoTotalTime, newPosition);
        }
        if (mVideoSeekBar != null && ViewUtil.isVisibleView(mVideoSeekBar)) {
            mVideoSeekBar.setProgress(mVideoTotalTime, newPosition);
        }
        if (mTvCurrTime != null)
            mTvCurrTime.setText(PlayerUtils.stringForTime(newPosition));
        //蒙层滑动拖动处理
        if (mMaskViewProxy != null && !mMaskViewProxy.isMaskViewShow() && mMaskViewProxy.tryShowMaskView((int) newPosition)) {
            return false;
        }

        return true;
    }

    /**
     * 结束滑动，跳转到用户滑动到的进度
     */
    @Override
    public void onStopSlide(boolean stopSlide) {
        // A false stopSlide changes nothing, so a drag stays active until a true stop arrives.
        // Unlike handlePositionChangeEnd, this path seeks even if the mask proxy shows a mask.
        if (stopSlide) {
            mIsDragging = false;
            mControlWrapper.startProgress();
            mControlWrapper.startFadeOut();
            if (mSlidePosition != -1) {
                //滑动拖动处理
                if (mMaskViewProxy != null && !mMaskViewProxy.isMaskViewShow()) {
                    mMaskViewProxy.tryShowMaskView((int) (mSlidePosition));
                }
                // The slice view is told about the new position after the seek.
                mControlWrapper.seekTo(mSlidePosition);
                if (mSliceVideoView != null) {
                    mSliceVideoView.slideProgressShow((int) mSlidePosition);
                }
            }
        }
    }

    @Override
    public void onStopTrackingTouch(float slidePercent) {
        mIsDragging = false;
        mControlWrapper.startProgress();
        long duration = mControlWrapper.getDuration();
        long newPosition = (long) (duration * slidePercent);
        // A finger drag seeks only when the mask did not take over, but polling restarts either
        // way.
        if (handlePositionChangeEnd(newPosition, false)) {
            mControlWrapper.seekTo(newPosition);
            mControlWrapper.startFadeOut();
            if (mSliceVideoView != null) {
                mSliceVideoView.slideProgressShow((int) (newPosition));
            }
        }
        // Direction compares the drop point with the position at drag start; equal positions count
        // as backward, e.g. 120000 vs 120000 logs "backward".
        long mIsStopDragging = newPosition - mIsDraggingStart > 0 ? 1 : 0;
        MediaNLogManager.videoCommonLog("PlayerSDK_Function_Slide_end", getVideoBean(), newPosition + "", "direction",
                mIsStopDragging > 0 ? "forward" : "backward");
    }

    /**
     * Applies the same dimension resources to either bar; the thumb is 2 dp taller than the track,
     * and requestLayout makes the new sizes take effect.
     */
    private void updateSegmentSeekBarAttributes(SegmentSeekBarView seekBar) {
        if (seekBar == null) {
            return;
        }
        seekBar.setTrackSize((int) getResources().getDimension(2131165810));
        seekBar.setSecondTrackSize((int) getResources().getDimension(2131165810));
        seekBar.setTrackRoundRadius((int) getResources().getDimension(2131165809));
        seekBar.setSegmentTextSize((int) getResources().getDimension(2131165811));
        seekBar.setGapWidth((int) getResources().getDimension(2131165807));
        seekBar.setThumbHeight((int) getResources().getDimension(2131165810) + PlayerScreenUtil.dp2px(getContext(), 2));
        seekBar.setThumbWidth((int) getResources().getDimension(2131165871));
        PlayerScreenUtil.changeViewHeightSize(seekBar, 2131165808);
        seekBar.requestLayout();
    }

    /**
     * 设置倍速面板
     */
    public void setSpeedView(SpeedView speedView) {
        mSpeedView = speedView;
    }

    /**
     * 显示底部控制器
     */
    private void showView() {
        // When the flag is set, the thin bottom bar container is hidden 300 ms after the full bar
        // appears; hideView does the reverse, so only one of the two bars shows at a time.
        if (SegmentABUtils.isShowBottomSeekBarContainer()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtil.hideView(mBottomSeekBarContainer);
                }
            }, 300);
        }
        mBottomContainer.setVisibility(VISIBLE);
        if (startY == -1) {
            startY = mBottomContainer.getPivotY();
        }
        // The container slides up from (available screen height - startY) to 0 in 300 ms; with a
        // height of 1080 and startY 60 it starts 1020 below its place.
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(mBottomContainer, "translationY", PlayerScreenUtil.getAvailableScreenHeight(getContext()) - startY, 0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.start();
    }

    /**
     * 隐藏底部控制器
     */
    private void hideView() {
        if (SegmentABUtils.isShowBottomSeekBarContainer()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtil.showView(mBottomSeekBarContainer);
                }
            }, 300);
        }
        // Hiding only slides the container off-screen and does not change its visibility, so
        // isVisibleView checks on the container stay as they were.
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(mBottomContainer, "translationY", 0f, PlayerScreenUtil.getAvailableScreenHeight(getContext()) - startY);
        alphaAnimation.setDuration(300);
        alphaAnimation.start();
    }

    @Override
    public boolean isShowBottomSegmentBar() {
        return ViewUtil.isVisibleView(mBottomSeekBarContainer);
    }

    @Override
    public void updateUIData() {
        // No web view exists in HD mode; otherwise the web view is shown and loaded only when the
        // bean gives a non-empty URL, and the URL is kept for crash reloads.
        if (mWebView == null) {
            return;
        }
        if (getVideoBean() == null || TextUtils.isEmpty(getVideoBean().getLeftBottomControlViewUrl())) {
            ViewUtil.hideView(mWebView);
            return;
        }

        ViewUtil.showView(mWebView);
        mUrl = getVideoBean().getLeftBottomControlViewUrl();
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void updateLayoutParamsBaseVideoSize() {
        // The horizontal inset from the video size and cutout, plus 16 dp, is applied to both
        // sides of the control row and the bottom bar container. It reads the ControlWrapper, so
        // attach must come first.
        int margin = ComponentLayoutHelper.getBaseVideoSizeMarginH(getContext(), mControlWrapper.getVideoSize(), mControlWrapper.hasCutout()) + PlayerScreenUtil.dp2px(getContext(), 16);
        ComponentLayoutHelper.setMarginHorizontal(mLLControl, margin, margin);
        ComponentLayoutHelper.setMarginHorizontal(mBottomSeekBarContainer, margin, margin);
    }

    @Override
    public void setSliceVideoView(SliceVideoView sliceVideoView) {
        mSliceVideoView = sliceVideoView;
    }

    @Override
    public void setMaskViewProxy(MaskViewProxy maskViewProxy) {
        mMaskViewProxy = maskViewProxy;
    }

    @Override
    public boolean onRenderCrash(CacheHybridWebView webView) {
        // Handled only when a web view exists: the crashed view is swapped for a new one, set up
        // again with this view as listener, and reloaded with the last URL. Returning false tells
        // the caller the crash was not handled here.
        if (mWebView != null) {
            mWebView = WebViewInitHelper.replaceWebView((LifeCycleCacheHybridWebView) webView);
            WebViewInitHelper.setWebViewTransparentBackground(mWebView);
            WebViewInitHelper.setWebViewConfig((ZybBaseActivity) getContext(), mWebView, this);
            reloadUrlWhenCrash(mUrl);
            return true;
        }
        return false;
    }

    @Override
    public void reloadUrlWhenCrash(String url) {
        // Skipped when there is no web view or no URL, e.g. when updateUIData never loaded one.
        if (mWebView == null || TextUtils.isEmpty(url)) {
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public CacheHybridWebView getWebView() {
        return mWebView;
    }
}
