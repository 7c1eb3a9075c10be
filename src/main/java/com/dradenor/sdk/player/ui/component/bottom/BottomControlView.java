/*
 * Drives the bottom control bar of the video player: play/pause, a seek bar with current and total
 * time, full screen, playback speed, the mTvXuanji button and, outside HD mode, an optional web
 * view. A ControlWrapper pushes play state, player state, visibility, lock and progress callbacks
 * into the bar, and the bar answers with commands such as seekTo, togglePlay and startProgress.
 * Seek bar drags and slide gestures set mIsDragging so timer progress does not overwrite the
 * thumb. When a drag or slide ends, MaskViewProxy is consulted before seeking, and SliceVideoView
 * is told about the new position. Video data comes from the PlayerContext, so attach and
 * setPlayerContext must be called before the callbacks that use them.
 */
package com.dradenor.sdk.player.ui.component.bottom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.component.IBaseVideoSizeContainer;
import com.dradenor.sdk.player.ui.component.bottom.speedview.SpeedView;
import com.dradenor.sdk.player.ui.component.mask.MaskViewProxy;
import com.dradenor.sdk.player.ui.component.mask.widget.LifeCycleCacheHybridWebView;
import com.dradenor.sdk.player.ui.component.slice.SliceVideoView;
import com.dradenor.sdk.player.ui.component.util.ComponentLayoutHelper;
import com.dradenor.sdk.player.ui.component.util.WebViewInitHelper;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.preference.PlayerPreferenceUtil;
import com.dradenor.sdk.player.ui.router.PlayerRouterUtils;
import com.dradenor.sdk.player.ui.util.MediaNLogManager;
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerRightPanelData;
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerViewModel;
import com.dradenor.sdk.player.ui.webview.IWebViewWidget;
import com.dradenor.sdk.player.ui.widget.PlayerPopWindow;
import com.dradenor.sdk.player.util.PlayerScreenUtil;
import com.dradenor.sdk.player.util.PlayerUtils;
import com.dradenor.sdk.player.util.ViewUtil;

import org.jetbrains.annotations.NotNull;

import app.stat2.StatisticsLogger;

/**
 * Acts as a control component, a video size container, a speed listener, a click and seek bar
 * listener, and a web view host all at once, so each callback below can be reached from a
 * different collaborator.
 */
public class BottomControlView extends FrameLayout implements IControlComponent, IBaseVideoSizeContainer,
        SpeedView.SpeedViewListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        BottomControlViewProxy.IBottomControl, IWebViewWidget {

    /**
     * Read by every PatchProxy.proxy call in this class; when PatchProxy reports a call as
     * supported, the method returns at once or hands back the proxied result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected ControlWrapper mControlWrapper;

    private ImageView mPlayButton;
    private SeekBar mVideoProgress;
    private TextView mTvCurrTime;
    private TextView mTvTotalTime;
    private ImageView mFullScreenButton;
    private LinearLayout mLLControl;
    private LinearLayout mLLControlContainer;
    private LinearLayout mBottomContainer;
    private LinearLayout mLLControlContainerSeekbar;

    /**
     * True while the user drags the seek bar or a slide gesture is active; setProgress returns
     * early while it is set, so the progress timer cannot move the thumb away from the user's
     * finger.
     */
    private boolean mIsDragging;

    private TextView mTvSpeed, mTvXuanji;
    private SpeedView mSpeedView;
    private PlayerPopWindow mXuanjiPopWindow;
    private ViewStub mWebViewViewStub;
    private LifeCycleCacheHybridWebView mWebView;
    /**
     * The last URL that refreshBottomWebview loaded; onRenderCrash reloads it into the replacement
     * web view.
     */
    private String mUrl;
    // 视频是否已开始渲染
    private boolean isRender;
    private MaskViewProxy mMaskViewProxy;
    private SliceVideoView mSliceVideoView;
    private PlayerContext mPlayerContext;

    /**
     * mIsDraggingStart is the playback position when a seek bar drag began and is used to log the
     * drag direction; mSlidePosition is the latest slide target, with -1 meaning no move has been
     * reported since onStartSlide.
     */
    private long mIsDraggingStart, mSlidePosition;

    public BottomControlView(@NonNull Context context) {
        this(context, null);
    }

    public BottomControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors forward here, so initView runs exactly once for each instance.
     */
    public BottomControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflated into this view by initView; the layout must contain every id that initView looks
     * up, because the listeners are set on the found views without null checks.
     */
    public int getLayoutId() {
        return R.layout.bottom_control_view;
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53037, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts INVISIBLE, so nothing is drawn until STATE_RENDERING_START makes the view
        // VISIBLE.
        setVisibility(View.INVISIBLE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        // Fills the parent and is anchored to the bottom; hideView and showView position the bar
        // with translationY measured against the available screen height.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        setLayoutParams(params);
        mTvSpeed = findViewById(R.id.tv_speed);
        mTvSpeed.setOnClickListener(this);
        mTvXuanji = findViewById(R.id.tv_xuanji);
        mTvXuanji.setOnClickListener(this);
        mBottomContainer = findViewById(R.id.bottom_container);
        mLLControl = findViewById(R.id.control_container);
        mLLControlContainer = findViewById(R.id.ll_control_container);
        mLLControlContainerSeekbar = findViewById(R.id.ll_control_container_seekbar);

        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mTvTotalTime = findViewById(R.id.tv_total_time);
        mTvCurrTime = findViewById(R.id.tv_curr_time);
        mPlayButton = findViewById(R.id.iv_play);
        mPlayButton.setOnClickListener(this);
        mFullScreenButton = findViewById(R.id.iv_fullscreen);
        mFullScreenButton.setOnClickListener(this);

        // bottom 左侧
        if (!PlayerRouterUtils.isHDMode()) {
            mWebViewViewStub = this.findViewById(R.id.video_player_webview_vs);
            // Making the ViewStub visible inflates it, and this must happen before the web view
            // can be found by id; the context must be a ZybBaseActivity for the cast on the config
            // call to succeed.
            mWebViewViewStub.setVisibility(View.VISIBLE);
            mWebView = findViewById(R.id.video_player_webview);
            WebViewInitHelper.setWebViewTransparentBackground(mWebView);
            WebViewInitHelper.setWebViewConfig((ZybBaseActivity) this.getContext(), mWebView, this);
        }

        // On API 22 and below, the seek bar's existing params object is changed in place with no
        // setLayoutParams call, which works here because the view has not been laid out yet.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewGroup.LayoutParams layoutParams = mVideoProgress.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Slides the bar from its resting offset to just below the screen over 300 ms; for example,
     * with an available height of 1920 and a container height of 120, translationY runs from 1800
     * to 1920. Visibility is left unchanged, so the view is only moved out of sight.
     */
    private void hideView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY",
                PlayerScreenUtil.getAvailableScreenHeight(getContext()) - mBottomContainer.getHeight(), PlayerScreenUtil.getAvailableScreenHeight(getContext()));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Reverse of hideView: slides from the screen height up to the height minus the container
     * height. It then refreshes the mTvXuanji button, and if that button is visible, waits 300 ms
     * (the animation length) before possibly showing the popup.
     */
    private void showView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53041, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY",
                PlayerScreenUtil.getAvailableScreenHeight(getContext()), PlayerScreenUtil.getAvailableScreenHeight(getContext()) - mBottomContainer.getHeight());
        animator.setDuration(300);
        animator.start();
        refreshXuanjiView();
        //显示选集pop
        if (ViewUtil.isVisibleView(mTvXuanji)) {
            mTvXuanji.postDelayed(new Runnable() {

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53065, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The preference gates the popup; the show time is stored right after it
                    // appears, and a second delayed task dismisses it after 3 seconds.
                    if (PlayerPreferenceUtil.isShouldShowXuanjiPop()) {
                        View popView = LayoutInflater.from(getContext())
                                .inflate(R.layout.video_player_bottom_xuanji_pop, null);
                        mXuanjiPopWindow = new PlayerPopWindow.PopupWindowBuilder(getContext())
                                .setView(popView)
                                .create();
                        // An x offset of minus the popup width plus the button width lines up the
                        // right edges (popup 200, button 60 gives -140); the y offset of minus the
                        // button height minus the popup height places the popup above the button.
                        mXuanjiPopWindow.showAsDropDown(mTvXuanji, -mXuanjiPopWindow.getWidth() + mTvXuanji.getMeasuredWidth(), -mTvXuanji.getMeasuredHeight() - mXuanjiPopWindow.getHeight());
                        PlayerPreferenceUtil.updateXuanjiPopShowTime(System.currentTimeMillis());
                        mTvXuanji.postDelayed(new Runnable() {

                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53066, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                if (mXuanjiPopWindow != null) {
                                    mXuanjiPopWindow.dissmiss();
                                }
                            }
                        }, 3000);
                    }
                }
            }, 300);
        }
    }

    /**
     * Hides the web view when there is no video bean or its URL is empty; otherwise shows the
     * view, remembers the URL in mUrl for crash reloads and loads it. It runs on
     * PLAYER_RELOAD_VIDEO and from updateUIData.
     */
    private void refreshBottomWebview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53057, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mWebView == null) {
            return;
        }
        if (getVideoBean() == null || TextUtils.isEmpty(getVideoBean().getLeftBottomControlViewUrl())) {
            ViewUtil.hideView(mWebView);
        } else {
            ViewUtil.showView(mWebView);
            mUrl = getVideoBean().getLeftBottomControlViewUrl();
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * Shows the button only when the bean has a non-empty mTvXuanji URL; the exposure event is
     * logged only on the change from hidden to visible, so repeated showView calls do not log it
     * again.
     */
    private void refreshXuanjiView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53056, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getVideoBean() == null || TextUtils.isEmpty(getVideoBean().getXuanjiUrl())) {
            ViewUtil.hideView(mTvXuanji);
        } else {
            if (!ViewUtil.isVisibleView(mTvXuanji)) {
                ViewUtil.showView(mTvXuanji);
                if (getVideoBean() != null) {
                    StatisticsLogger.logEvent("F1Q_086", "issvip", getVideoBean().getLogPlayerType(), "videoid", getVideoBean().getVideoId());
                }
            }
        }
    }

    /**
     * Returns null until setPlayerContext is called, which is why every caller null-checks the
     * result, often by calling this method again.
     */
    private MultipleVideoBean getVideoBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53054, new Class[0], MultipleVideoBean.class);
        if (result.isSupported) {
            return (MultipleVideoBean) result.result;
        }
        if (mPlayerContext == null) {
            return null;
        }
        return mPlayerContext.getMultipleVideoBean();
    }

    /**
     * attach ControlWrapper
     */
    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // Must run before any callback that dereferences mControlWrapper, such as STATE_PLAYING,
        // STATE_BUFFERING, onClick or updateLayoutParamsBaseVideoSize.
        mControlWrapper = controlWrapper;
    }

    /**
     * return ControlComponent's View
     */
    @Override
    public View getView() {
        return this;
    }

    /**
     * VideoView's State Change
     */
    @Override
    public void onPlayStateChanged(VideoViewState playState) {
        // The PatchProxy check is inverted here: the switch runs only when the proxy does not
        // handle the call.
        if (!PatchProxy.proxy(new Object[]{playState}, this, changeQuickRedirect, false, 53043, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            switch (playState) {
                // Idle and completed states reset both the played and the buffered progress to 0,
                // while abort and error only hide the bar and keep the progress.
                case STATE_IDLE:
                case STATE_PLAYBACK_COMPLETED:
                    hideView();
                    mVideoProgress.setProgress(0);
                    mVideoProgress.setSecondaryProgress(0);
                    break;
                case STATE_START_ABORT:
                case STATE_ERROR:
                    hideView();
                    break;
                // Rendering start is the only state that makes the bar visible; margins are
                // applied before showView so the slide-in uses the final layout.
                case STATE_RENDERING_START:
                    isRender = true;
                    updateLayoutParamsBaseVideoSize();
                    setVisibility(VISIBLE);
                    showView();
                    break;
                // A selected play button shows the playing look; the seek bar max is set to the
                // wrapper's duration, in the same units that setProgress later receives as
                // position.
                case STATE_PLAYING:
                    mPlayButton.setSelected(true);
                    mVideoProgress.setMax((int) mControlWrapper.getDuration());
                    mControlWrapper.startProgress();
                    break;
                case STATE_PAUSED:
                    mPlayButton.setSelected(false);
                    break;
                // The progress timer is stopped during buffering and restarted on STATE_BUFFERED,
                // and the button follows the wrapper's real playing flag in both states.
                case STATE_BUFFERING:
                    mPlayButton.setSelected(mControlWrapper.isPlaying());
                    mControlWrapper.stopProgress();
                    break;
                case STATE_BUFFERED:
                    mPlayButton.setSelected(mControlWrapper.isPlaying());
                    mControlWrapper.startProgress();
                    break;
                case PLAYER_RELOAD_VIDEO:
                    refreshBottomWebview();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * VideoPlayer's State Change
     */
    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {
        // Only PLAYER_NORMAL and PLAYER_FULL_SCREEN change the full-screen button; other player
        // states leave it as it is.
        if (PatchProxy.proxy(new Object[]{playerState}, this, changeQuickRedirect, false, 53046, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        if (playerState == VideoViewState.PLAYER_NORMAL) {
            ViewUtil.showView(mFullScreenButton);
        } else if (playerState == VideoViewState.PLAYER_FULL_SCREEN) {
            ViewUtil.hideView(mFullScreenButton);
        }
    }

    /**
     * 在ControlWrapper隐藏和显示时会被调用，在屏幕锁定时参数为false
     */
    @Override
    public void onVisibilityChanged(boolean visibility, Animation anim) {
        if (PatchProxy.proxy(new Object[]{new Byte(visibility ? (byte) 1 : (byte) 0), anim}, this, changeQuickRedirect, false, 53040, new Class[]{boolean.class, Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        // Showing requires isRender, but hiding does not; both animations are posted to the view's
        // message queue, so they run after the current callback returns.
        if (visibility) {
            if (isRender) {
                setVisibility(VISIBLE);
                post(new Runnable() {

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53063, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        showView();
                    }
                });
            }
        } else {
            post(new Runnable() {

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53064, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    hideView();
                }
            });
            //关闭选集pop
            if (mXuanjiPopWindow != null) {
                mXuanjiPopWindow.dissmiss();
            }
        }
    }

    /**
     * 锁定状态改变
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLocked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 53048, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Locking hides the bar through the same path as onVisibilityChanged; unlocking shows it
        // again, still only after rendering has started.
        onVisibilityChanged(!isLocked, null);
    }

    /**
     * 设置控制栏进度
     */
    @Override
    public void setProgress(int duration, int position) {
        if (PatchProxy.proxy(new Object[]{duration, position}, this, changeQuickRedirect, false, 53047, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // 如果正在拖动控制栏，则不更新控制栏状态
        if (mIsDragging) {
            return;
        }

        if (mVideoProgress != null) {
            // A duration of 0 or less disables the seek bar so it cannot be dragged.
            if (duration > 0) {
                mVideoProgress.setEnabled(true);
                int pos = (int) position;
                mVideoProgress.setProgress(pos);
            } else {
                mVideoProgress.setEnabled(false);
            }
            // With no wrapper, the buffered percentage defaults to 1; at 95 or above, the
            // secondary bar is filled to the full duration.
            int percent = mControlWrapper == null ? 1 : mControlWrapper.getBufferedPercentage();
            if (percent >= 95) {
                //解决缓冲进度不能100%问题
                mVideoProgress.setSecondaryProgress(duration);
            } else {
                // Computed in long so a large duration times the percent cannot overflow int; for
                // example, duration 600000 at 40 percent gives 240000.
                mVideoProgress.setSecondaryProgress((int) ((long) duration * percent / 100));
            }
        }

        if (mTvTotalTime != null) {
            mTvTotalTime.setText(PlayerUtils.stringForTime(duration));
        }
        if (mTvCurrTime != null) {
            mTvCurrTime.setText(PlayerUtils.stringForTime(position));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; a null view is ignored.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 53049, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == null) {
            return;
        }
        int i = v.getId();
        if (i == R.id.tv_speed) {
            // The speed button does nothing until setSpeedView is called; the controls are hidden
            // first so the speed panel appears on its own.
            if (mSpeedView != null) {
                mControlWrapper.hide();
                mSpeedView.showSpeedAnim();
            }
        } else if (i == R.id.tv_xuanji) {
            //隐藏选集pop
            if (mXuanjiPopWindow != null) {
                mXuanjiPopWindow.dissmiss();
            }
            // After logging, the mTvXuanji URL is posted to the activity's VideoPlayerViewModel as
            // right panel data, so the context must be a FragmentActivity.
            if (getVideoBean() == null || TextUtils.isEmpty(getVideoBean().getXuanjiUrl())) {
                return;
            }
            if (getVideoBean() != null) {
                StatisticsLogger.logEvent("F1Q_087", "issvip", getVideoBean().getLogPlayerType(), "videoid", getVideoBean().getVideoId());
            }
            VideoPlayerViewModel.get((FragmentActivity) getContext()).getVideoPlayerRightPanelData().setValue(new VideoPlayerRightPanelData(1, getVideoBean().getXuanjiUrl(), false));
        } else if (i == R.id.iv_play) {
            //播放/暂停
            String actionState = mControlWrapper.isPlaying() ? "pause" : "play";
            mControlWrapper.togglePlay();
            if (getVideoBean() != null) {
                getVideoBean().setStopMethod("0");
            }
            MediaNLogManager.videoCommonLog("PlayerSDK_Function_Pause", getVideoBean(), mControlWrapper.getCurrentPosition() + "", "button_state", actionState);
        } else if (i == R.id.iv_fullscreen) {
            mControlWrapper.startFullScreen();
        }
    }

    /**
     * 配置横竖屏时播放器内view尺寸相关逻辑
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Text sizes and widths are read again from dimens, which resolve against the new
        // configuration; the mTvXuanji button is resized only while visible, and the margins are
        // recomputed last.
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 53045, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        PlayerScreenUtil.changeTextSize(mTvCurrTime, this.getResources().getDimension(R.dimen.custombottomPlayerText_size));
        PlayerScreenUtil.changeTextSize(mTvTotalTime, this.getResources().getDimension(R.dimen.custombottomPlayerText_size));
        PlayerScreenUtil.changeTextSize(mTvSpeed, this.getResources().getDimension(R.dimen.custombottomPlayerBtn_text_size));
        PlayerScreenUtil.changeViewWidthSize(mTvCurrTime, R.dimen.custombottomTvTime_size);
        PlayerScreenUtil.changeViewWidthSize(mTvTotalTime, R.dimen.custombottomTvTime_size);
        PlayerScreenUtil.changeViewWidthSize(mTvSpeed, R.dimen.custombottomTvSpeed_size);
        PlayerScreenUtil.changeViewHeightSize(mPlayButton, R.dimen.custombottomImgBtn_size);
        PlayerScreenUtil.changeViewHeightSize(mFullScreenButton, R.dimen.custombottomImgBtn_size);
        if (ViewUtil.isVisibleView(mTvXuanji)) {
            PlayerScreenUtil.changeTextSize(mTvXuanji, this.getResources().getDimension(R.dimen.custombottomPlayerBtn_text_size));
            PlayerScreenUtil.changeViewWidthSize(mTvXuanji, R.dimen.custombottomTvSpeed_size);
        }
        updateLayoutParamsBaseVideoSize();
    }

    @Override
    public void onStartSlide(boolean slide) {
        if (slide) {
            mIsDragging = true;
            mSlidePosition = -1;
        }
    }

    @Override
    public void onStopSlide(boolean slide) {
        if (PatchProxy.proxy(new Object[]{new Byte(slide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 53059, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clears dragging and restarts the timer and fade-out; a seek happens only if
        // onSlideChangeProgress stored a position. The mask is tried before seeking, but the seek
        // runs whether or not the mask appears.
        if (slide) {
            mIsDragging = false;
            mControlWrapper.startProgress();
            mControlWrapper.startFadeOut();
            if (mSlidePosition != -1) {
                // 滑动结束位置若需遮罩则尝试显示遮罩
                if (mMaskViewProxy != null && !mMaskViewProxy.isMaskViewShow()) {
                    mMaskViewProxy.tryShowMaskView((int) mSlidePosition);
                }
                mControlWrapper.seekTo((int) mSlidePosition);
                if (mSliceVideoView != null) {
                    mSliceVideoView.slideProgressShow((int) mSlidePosition);
                }
            }
        }
    }

    @Override
    public boolean onSlideChangeProgress(long position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 53058, new Class[]{long.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (getVideoBean() != null) {
            getVideoBean().setMoveMethod("1");
        }
        if (mVideoProgress != null && mControlWrapper != null) {
            mSlidePosition = position;
            mVideoProgress.setProgress((int) mSlidePosition);
        }
        if (mTvCurrTime != null) {
            mTvCurrTime.setText(PlayerUtils.stringForTime(position));
        }
        return true;
    }

    @Override
    public View getRealBottomControlContainer() {
        return mLLControlContainer;
    }

    @Override
    public View getBottomSegmentBarContainer() {
        return null;
    }

    @Override
    public boolean isShowBottomSegmentBar() {
        return false;
    }

    @Override
    public void onClickPlaySpeed(String text, float speed) {
        if (PatchProxy.proxy(new Object[]{text, new Float(speed)}, this, changeQuickRedirect, false, 53053, new Class[]{String.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (speed != 1.0f) {
            mTvSpeed.setText(text + "X");
        } else {
            mTvSpeed.setText("\u500d\u901f");
        }
    }

    /**
     * 处理进度条移动动作
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic changes from setProgress are ignored; for user drags, the dragged time is
        // shown, but the logged position is the current playback position, not the thumb's.
        if (PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 53052, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!fromUser) {
            return;
        }
        if (mTvCurrTime != null) {
            mTvCurrTime.setText(PlayerUtils.stringForTime(progress));
        }
        String position = (int) mControlWrapper.getCurrentPosition() + "";
        MediaNLogManager.videoCommonLog("PlayerSDK_Function_Slide", getVideoBean(), position);
    }

    // 开始拖动进度条
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops fade-out so the bar stays up during the drag, and records the start position for
        // the direction log in onStopTrackingTouch.
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 53050, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
            return;
        }
        mIsDragging = true;
        mIsDraggingStart = mControlWrapper.getCurrentPosition();
        mControlWrapper.stopFadeOut();
        if (getVideoBean() != null) {
            getVideoBean().setMoveMethod("0");
        }

        // 遮罩显示时拦截进度条的触摸事件
        seekBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 53067, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (mMaskViewProxy != null) {
                    return mMaskViewProxy.isMaskViewShow();
                }
                return false;
            }
        });
        MultipleVideoBean videoBean = getVideoBean();
        MediaNLogManager.videoCommonLog("PlayerSDK_Function_Slide_start", videoBean, mIsDraggingStart + "");
    }

    /**
     * 处理移动结束进度
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 53051, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
            return;
        }
        // The seek bar value is taken as the seek target; the seek and the fade-out restart happen
        // only when handlePositionChangeEnd allows them.
        long progress = seekBar.getProgress();
        mIsDragging = false;
        if (handlePositionChangeEnd(progress, false)) {
            mControlWrapper.seekTo(progress);
            mControlWrapper.startFadeOut();
            if (mSliceVideoView != null) {
                mSliceVideoView.slideProgressShow((int) progress);
            }
        }
        // The direction is "forward" only when the end is past the start; an unchanged position
        // such as 30000 to 30000 logs "backward".
        MediaNLogManager.videoCommonLog("PlayerSDK_Function_Slide_end", getVideoBean(), progress + "", "direction", (progress - mIsDraggingStart > 0) ? "forward" : "backward");
    }

    /**
     * Moves the progress bar (if visible) and the time label to the new position. It returns true,
     * meaning seek, when there is no mask proxy or the mask is already showing. Otherwise it
     * returns false only when tryShowMaskView shows a mask at that position.
     */
    private boolean handlePositionChangeEnd(long newPosition, boolean fromTimer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(newPosition), new Byte(fromTimer ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 53060, new Class[]{Long.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mVideoProgress != null && ViewUtil.isVisibleView(mVideoProgress)) {
            mVideoProgress.setProgress((int) newPosition);
        }
        if (mTvCurrTime != null) {
            mTvCurrTime.setText(PlayerUtils.stringForTime(newPosition));
        }

        // 进度落入需显示遮罩的区域时不执行seek
        if (mMaskViewProxy == null || mMaskViewProxy.isMaskViewShow()) {
            return true;
        }
        return !mMaskViewProxy.tryShowMaskView((int) newPosition);
    }

    @Override
    public void reloadUrlWhenCrash(String urlWithParams) {
        if (PatchProxy.proxy(new Object[]{urlWithParams}, this, changeQuickRedirect, false, 53039, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mWebView == null) {
            return;
        }
        if (!TextUtils.isEmpty(urlWithParams)) {
            mWebView.loadUrl(urlWithParams);
        }
    }

    @Override
    public boolean onRenderCrash(CacheHybridWebView webView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 53038, new Class[]{CacheHybridWebView.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mWebView != null) {
            mWebView = WebViewInitHelper.replaceWebView((LifeCycleCacheHybridWebView) webView);
            WebViewInitHelper.setWebViewTransparentBackground(mWebView);
            WebViewInitHelper.setWebViewConfig((ZybBaseActivity) getContext(), mWebView, this);
            reloadUrlWhenCrash(mUrl);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public CacheHybridWebView getWebView() {
        return mWebView;
    }

    @Override
    public void updateUIData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53055, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshBottomWebview();
        refreshXuanjiView();
    }

    @Override
    public void updateLayoutParamsBaseVideoSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53044, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int marginH = ComponentLayoutHelper.getBaseVideoSizeMarginH(getContext(),
                mControlWrapper.getVideoSize(), mControlWrapper.hasCutout());
        int margin16H = PlayerScreenUtil.dp2px(getContext(), 16) + marginH;
        ComponentLayoutHelper.setMarginHorizontal(mLLControl, margin16H, margin16H);
    }

    /**
     * Without a speed view, the speed button click is ignored.
     */
    public void setSpeedView(SpeedView speedView) {
        mSpeedView = speedView;
    }

    /**
     * The only source of the video bean; until it is set, URL-driven views stay hidden and logs
     * receive a null bean.
     */
    public void setPlayerContext(@NotNull PlayerContext playerContext) {
        this.mPlayerContext = playerContext;
    }

    @Override
    public void setMaskViewProxy(MaskViewProxy maskViewProxy) {
        this.mMaskViewProxy = maskViewProxy;
    }

    @Override
    public void setSliceVideoView(SliceVideoView sliceVideoView) {
        this.mSliceVideoView = sliceVideoView;
    }
}
