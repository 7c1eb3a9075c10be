/*
 * Runs the player's bottom control bar: play/pause, full-screen and speed buttons, the elapsed and
 * total time labels, a seek bar marked with chapter key points, a horizontal chapter list and,
 * outside HD mode, an embedded web view. Player events arrive through the IControlComponent
 * callbacks, and user actions go back out through mControlWrapper. Chapter data is read once from
 * the bean's cate marks and feeds both the seek bar and the list adapter. mIsDragging blocks
 * periodic progress updates while the user drags the bar or slides horizontally. attach() and
 * setPlayerContext() must run before playback events, because many paths dereference
 * mControlWrapper with !!.
 */
package com.dradenor.sdk.player.ui.component.bottom

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.homework.activity.base.ZybBaseActivity
import com.syronix.knowledge.R
import com.syronix.widget.CacheHybridWebView
import com.dradenor.sdk.player.base.videoview.VideoViewState
import com.dradenor.sdk.player.controller.ControlWrapper
import com.dradenor.sdk.player.controller.IControlComponent
import com.dradenor.sdk.player.ui.PlayerContext
import com.dradenor.sdk.player.ui.component.IBaseVideoSizeContainer
import com.dradenor.sdk.player.ui.component.bottom.point.KeyPointListAdapter
import com.dradenor.sdk.player.ui.component.bottom.point.PointItemDecoration
import com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.CateDataUtil
import com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.FlatCateData
import com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.meta.CateMeta
import com.dradenor.sdk.player.ui.component.bottom.speedview.SpeedView
import com.dradenor.sdk.player.ui.component.bottom.widget.KeyPoint
import com.dradenor.sdk.player.ui.component.bottom.widget.KeyPointSeekBar
import com.dradenor.sdk.player.ui.component.mask.MaskViewProxy
import com.dradenor.sdk.player.ui.component.mask.widget.LifeCycleCacheHybridWebView
import com.dradenor.sdk.player.ui.component.slice.SliceVideoView
import com.dradenor.sdk.player.ui.component.util.ComponentLayoutHelper
import com.dradenor.sdk.player.ui.component.util.WebViewInitHelper
import com.dradenor.sdk.player.ui.model.MultipleVideoBean
import com.dradenor.sdk.player.ui.router.PlayerRouterUtils
import com.dradenor.sdk.player.ui.util.MediaNLogManager
import com.dradenor.sdk.player.ui.webview.IWebViewWidget
import com.dradenor.sdk.player.util.PlayerScreenUtil
import com.dradenor.sdk.player.util.PlayerUtils
import com.dradenor.sdk.player.util.ViewUtil

import java.lang.ref.WeakReference
import java.util.ArrayList

import kotlin.jvm.JvmOverloads

import ui.ToastUtil

/**
 * 底部的进度条
 */
class BottomKeyPointControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent, IBaseVideoSizeContainer,
    SpeedView.SpeedViewListener, KeyPointSeekBar.OnSeekBarChangeListener, View.OnClickListener,
    BottomControlViewProxy.IBottomControl, IWebViewWidget {

    /**
     * 由于底部栏弹出动画和气泡显示存在时间差异，导致可能在动画未结束就显示气泡显示出页面表现异常，所以此处做延后显示bubble
     */
    private var isBottomControlShowing = false
    private var playerContext: PlayerContext? = null
    var mControlWrapper: ControlWrapper? = null
    private var mPlayButton: ImageView? = null
    private var mFullScreenButton: ImageView? = null
    /**
     * Set only on STATE_RENDERING_START. Until then onVisibilityChanged(true) does not show the
     * bar, so no empty bar slides in before the first frame.
     */
    private var isRender = false
    private var mBottomContainer: LinearLayout? = null
    /**
     * Filled from the first flattened chapter's videoTotalTime and used as the seek bar duration.
     */
    private var mVideoTotalTime: Long = 0
    private var mTvTotalTime: TextView? = null
    private var mTvCurrTime: TextView? = null
    private var mVideoSeekBar: KeyPointSeekBar? = null
    private var mLLControlContainer: LinearLayout? = null
    private var mLLControlContainerSeekBar: LinearLayout? = null
    private var mWebViewViewStub: ViewStub? = null
    private var mWebView: LifeCycleCacheHybridWebView? = null
    private var mUrl: String? = null
    /**
     * True while the seek bar is dragged or a horizontal slide gesture runs. setProgress returns
     * early meanwhile so player ticks don't overwrite the dragged position.
     */
    private var mIsDragging = false
    /**
     * -1 means no slide position was reported since onStartSlide, so onStopSlide skips the seek.
     */
    private var mSlidePosition: Long = 0
    /**
     * Player position when a seek-bar drag starts; onStopTrackingTouch compares against it to log
     * the direction.
     */
    private var mIsDraggingStart: Long = 0
    private var mFlatCateDataListProgress: List<FlatCateData>? = ArrayList()
    /**
     * Guards updateSeekBar so key points and adapter data are installed only once, even though
     * STATE_PLAYING can fire many times.
     */
    private var isSeekBarDataInited = false
    private var pointListAdapter: KeyPointListAdapter? = null
    private var mMaskViewProxy: MaskViewProxy? = null
    private var mTvSpeed: TextView? = null
    private var mSpeedView: SpeedView? = null
    private var mLLControl: LinearLayout? = null
    private var rvPoint: RecyclerView? = null
    private var sliceVideoView: SliceVideoView? = null

    /**
     * hideRunnable 通过弱引用访问自身
     */
    private var weakRef: WeakReference<BottomKeyPointControlView> = WeakReference(this)
    /**
     * Key point waiting for a bubble. It is stored only while the bar is not fully shown.
     */
    private var pendingBubbleData: KeyPoint? = null

    /**
     * 对应XML
     */
    val layoutId: Int
        get() = R.layout.player_sdk_v2_control_view_landscape

    /**
     * The bar starts INVISIBLE and is only made visible once rendering starts or visibility is
     * toggled after that.
     */
    private fun initView() {
        visibility = INVISIBLE
        LayoutInflater.from(context).inflate(layoutId, this, true)
        // Full-size params with bottom gravity; the visible strip is then placed by translationY
        // in showView and hideView.
        val layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.BOTTOM
        setLayoutParams(layoutParams)
        mTvSpeed = findViewById(R.id.tv_speed)
        if (mTvSpeed != null)
            mTvSpeed!!.setOnClickListener(this)
        mBottomContainer = findViewById<LinearLayout>(R.id.bottom_container)
        mLLControl = findViewById(R.id.ll_control)
        mLLControlContainer = findViewById(R.id.ll_control_container)
        mLLControlContainerSeekBar = findViewById(R.id.ll_control_container_seekbar)
        mVideoSeekBar = findViewById<View>(R.id.seekBar) as KeyPointSeekBar?
        mVideoSeekBar?.progressListener = this
        mTvTotalTime = findViewById(R.id.time_total)
        mTvCurrTime = findViewById(R.id.time_current)
        mPlayButton = findViewById(R.id.iv_play)
        if (mPlayButton != null)
            mPlayButton!!.setOnClickListener(this)
        mFullScreenButton = findViewById(R.id.iv_full)
        if (mFullScreenButton != null)
            mFullScreenButton!!.setOnClickListener(this)

        rvPoint = findViewById(R.id.rv_point)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvPoint?.setLayoutManager(layoutManager)
        // Chapter click handler: logs, seeks to the chapter's start (0 when the time range is
        // absent) and scrolls the list to keep the item in view; returning true marks the click as
        // handled.
        val adapter: KeyPointListAdapter = KeyPointListAdapter(getContext()) { index, data ->
            MediaNLogManager.videoCommonLog("VIP_ChapterClip_Click", playerContext?.multipleVideoBean)
            mControlWrapper?.let {
                it.seekTo(data?.timeRange?.start ?: 0L)
            }
            switchToChapter(index)
            true
        }
        pointListAdapter = adapter
        rvPoint?.setAdapter(adapter)
        // Adds a 4dp gap between chapter items.
        rvPoint?.let {
            it.addItemDecoration(PointItemDecoration(PlayerScreenUtil.dp2px(getContext(), 4.0f)))
        }

        // Setting the ViewStub visible inflates it, and the web view is then looked up by its
        // inflated id. The cast of context to the base activity type throws ClassCastException for
        // any other context.
        if (!PlayerRouterUtils.isHDMode()) {
            mWebViewViewStub = findViewById<ViewStub>(R.id.webView_view_stub)
            mWebViewViewStub?.setVisibility(View.VISIBLE)
            mWebView = findViewById(R.id.web_view_widget)
            WebViewInitHelper.setWebViewTransparentBackground(mWebView)
            WebViewInitHelper.setWebViewConfig(getContext() as ZybBaseActivity, mWebView)
        }
    }

    /**
     * Runs after the fields declared above it, weakRef included, but before hideRunnable, which is
     * declared further down, so initView must not touch hideRunnable.
     */
    init {
        initView()
    }

    fun setPlayerContext(playerContext: PlayerContext?) {
        this.playerContext = playerContext
    }

    fun setSpeedView(speedView: SpeedView?) {
        mSpeedView = speedView
    }

    override fun setSliceVideoView(sliceVideoView: SliceVideoView?) {
        this.sliceVideoView = sliceVideoView
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    /**
     * Slide gesture updates: the seek bar moves and the position is recorded only while the bar is
     * visible, but the time label is updated either way.
     */
    override fun onSlideChangeProgress(position: Long): Boolean {
        playerContext?.multipleVideoBean?.setMoveMethod("1")
        if (mVideoSeekBar != null && ViewUtil.isVisibleView(mVideoSeekBar as View)) {
            mSlidePosition = position
            mVideoSeekBar!!.setProgress(position)
        }
        if (mTvCurrTime != null) mTvCurrTime!!.setText(PlayerUtils.stringForTime(position))
        return true
    }

    /**
     * Only horizontal slides are seeks; vertical ones leave the drag state alone.
     */
    override fun onStartSlide(isHorizontal: Boolean) {
        if (isHorizontal) {
            mIsDragging = true
            mSlidePosition = -1 // 重置
        }
    }

    /**
     * Unlike a seek-bar drag, a slide always seeks when a position was recorded, even if the mask
     * view opens. For example, a slide ending at 90000 ms tries the mask at 90000, then
     * seekTo(90000) and slideProgressShow(90000).
     */
    override fun onStopSlide(isHorizontal: Boolean) {
        if (isHorizontal) {
            mIsDragging = false
            mControlWrapper!!.startProgress()
            mControlWrapper!!.startFadeOut()
            if (mSlidePosition != -1L) {
                if (mMaskViewProxy != null) {
                    if (!mMaskViewProxy!!.isMaskViewShow) {
                        mMaskViewProxy!!.tryShowMaskView(mSlidePosition.toInt())
                    }
                }
                mControlWrapper!!.seekTo(mSlidePosition)
                sliceVideoView?.slideProgressShow(mSlidePosition.toInt())
            }
        }
    }

    /**
     * Hiding also resets the seek bar's last key point, so key point detection starts fresh the
     * next time the bar appears.
     */
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        if (isVisible) {
            if (isRender) {
                setVisibility(View.VISIBLE)
                showView()
            }
        } else {
            mVideoSeekBar?.resetLastKeyPoint()
            hideView()
        }
    }

    /**
     * mPlayButton is dereferenced with !!, so the layout must contain iv_play. PLAYING installs
     * chapter data and the duration before restarting progress updates.
     */
    override fun onPlayStateChanged(playState: VideoViewState?) {
        when (playState) {
            VideoViewState.STATE_PAUSED -> mPlayButton!!.setSelected(false)
            VideoViewState.STATE_PLAYING -> {
                updateSeekBar()
                mPlayButton!!.setSelected(true)
                mVideoSeekBar?.let {
                    it.setDuration(mControlWrapper!!.getDuration())
                }
                mControlWrapper!!.startProgress()
            }

            VideoViewState.STATE_START_ABORT, VideoViewState.STATE_ERROR -> setVisibility(View.GONE)
            VideoViewState.STATE_BUFFERING -> {
                mPlayButton!!.setSelected(mControlWrapper!!.isPlaying)
                mControlWrapper!!.stopProgress()
            }

            VideoViewState.STATE_BUFFERED -> {
                mPlayButton!!.setSelected(mControlWrapper!!.isPlaying)
                mControlWrapper!!.startProgress()
            }

            // On idle or completion the bar is pinned to the full duration.
            VideoViewState.STATE_IDLE, VideoViewState.STATE_PLAYBACK_COMPLETED -> {
                val duration: Long = mControlWrapper!!.getDuration()
                mVideoSeekBar!!.setProgress(duration)
            }

            // First rendered frame: margins need videoSize, so they are computed here before the
            // bar slides in.
            VideoViewState.STATE_RENDERING_START -> {
                isRender = true
                updateLayoutParamsBaseVideoSize()
                setVisibility(View.VISIBLE)
                showView()
            }

            else -> {}
        }
    }

    /**
     * Horizontal margin is the video-size margin plus 16dp, applied equally to both sides;
     * videoSize must be non-null here.
     */
    override fun updateLayoutParamsBaseVideoSize() {
        val margin = ComponentLayoutHelper.getBaseVideoSizeMarginH(
            context,
            mControlWrapper!!.videoSize!!,
            mControlWrapper!!.hasCutout()
        ) + PlayerScreenUtil.dp2px(context, 16f)
        ComponentLayoutHelper.setMarginHorizontal(
            mLLControl,
            margin,
            margin
        )
    }

    override fun onPlayerStateChanged(playerState: VideoViewState) {
        if (playerState == VideoViewState.PLAYER_NORMAL) { // 竖屏
            ViewUtil.showView(mFullScreenButton)
        } else if (playerState == VideoViewState.PLAYER_FULL_SCREEN) { // 全屏
            ViewUtil.hideView(mFullScreenButton)
        }
    }

    /**
     * Flattens the bean's cate marks against the player duration. A null or empty result returns
     * early, leaving the list and seek bar unchanged. For example, chapters starting at 0, 60000
     * and 120000 ms become three key points labelled by chapter1, and the adapter receives the
     * same list.
     */
    private fun updateSeekBar() {
        if (mVideoSeekBar == null) {
            return
        }

        if (playerContext != null && playerContext!!.multipleVideoBean != null && playerContext!!.multipleVideoBean!!.getCateMark() != null) {
            val cateMark: List<CateMeta>? = playerContext!!.multipleVideoBean!!.getCateMark()
            val flatCateMeta = CateDataUtil.flatCateMeta(cateMark, mControlWrapper!!.getDuration())

            if (flatCateMeta == null || flatCateMeta.first == null) return
            if (flatCateMeta.first!!.isEmpty()) return
            this@BottomKeyPointControlView.mFlatCateDataListProgress = flatCateMeta.first as List<FlatCateData>?
        }
        if (mFlatCateDataListProgress != null && !mFlatCateDataListProgress!!.isEmpty() && !isSeekBarDataInited) {
            mVideoTotalTime = mFlatCateDataListProgress!![0].videoTotalTime
            for (flatCateData in mFlatCateDataListProgress!!) {
                if (mVideoSeekBar != null) mVideoSeekBar?.addKeyPoint(flatCateData.timeRange.start, flatCateData.chapter1)
            }
            pointListAdapter?.setData(this.mFlatCateDataListProgress, rvPoint)
            MediaNLogManager.videoCommonLog("VIP_ChapterClip_RealShow", playerContext?.multipleVideoBean)
            mVideoSeekBar!!.setDuration(mVideoTotalTime)
            isSeekBarDataInited = true
        }
    }

    /**
     * Locking hides the bar. Unlocking shows it, but only after rendering has started.
     */
    override fun onLockStateChanged(isLocked: Boolean) {
        onVisibilityChanged(!isLocked, null)
    }

    /**
     * Ignored while dragging or while the seek bar is hidden. A duration of 0 or less disables the
     * bar but still updates the labels.
     */
    override fun setProgress(duration: Int, position: Int) {
        if (mIsDragging) {
            return
        }
        if (mVideoSeekBar != null && ViewUtil.isVisibleView(mVideoSeekBar as View)) {
            if (duration > 0) {
                mVideoSeekBar!!.setEnabled(true)
                val pos: Int = (1.0 * position / duration * duration).toInt()
                mVideoSeekBar!!.setProgress(pos.toLong())
                var index = 0
                // The adapter maps the position to a chapter index. A result of 0, or a missing
                // adapter, leaves the list unscrolled.
                val newIndex = pointListAdapter?.onProgressChanged(pos) ?: 0
                if (newIndex > 0) {
                    index = newIndex
                    switchToChapter(index)
                }
            } else {
                mVideoSeekBar!!.setEnabled(false)
            }
            if (mTvTotalTime != null) mTvTotalTime!!.setText(PlayerUtils.stringForTime(duration.toLong()))
            if (mTvCurrTime != null) mTvCurrTime!!.setText(PlayerUtils.stringForTime(position.toLong()))
        }
    }

    /**
     * Stopping progress and fade-out keeps ticks from moving the thumb and keeps the bar visible
     * during the drag.
     */
    override fun onStartTrackingTouch() {
        mIsDragging = true
        mIsDraggingStart = mControlWrapper?.currentPosition ?: 0
        mControlWrapper!!.stopProgress()
        mControlWrapper!!.stopFadeOut()

        playerContext?.multipleVideoBean?.setMoveMethod("0")

        MediaNLogManager.videoCommonLog("PlayerSDK_Function_Slide_start", playerContext?.multipleVideoBean, mIsDraggingStart.toString())
    }

    /**
     * When handlePositionChangeEnd opens the mask view it returns false, and the seek, fade-out
     * and slice preview are skipped. A release equal to the start position is logged as
     * "backward".
     */
    override fun onStopTrackingTouch(progress: Long) {
        mIsDragging = false
        mControlWrapper!!.startProgress()
        if (handlePositionChangeEnd(progress, false)) {
            mControlWrapper!!.seekTo(progress)
            mControlWrapper!!.startFadeOut()
            sliceVideoView?.slideProgressShow(progress.toInt())
        }
        MediaNLogManager.videoCommonLog("PlayerSDK_Function_Slide_end", playerContext?.multipleVideoBean, progress.toString(), "direction", if (progress - mIsDraggingStart > 0) "forward" else "backward")
    }


    /**
     * Runs during a drag. The label shows the dragged time, while the log carries the player's
     * current position because no seek has happened yet.
     */
    override fun onProgressChanged(progress: Long) {
        var chapterIndex : Int
        if (mTvCurrTime != null) mTvCurrTime!!.setText(PlayerUtils.stringForTime(progress))
        chapterIndex = mControlWrapper!!.currentPosition.toInt()
        MediaNLogManager.videoCommonLog("PlayerSDK_Function_Slide", playerContext?.multipleVideoBean, "$chapterIndex")
    }

    /**
     * This bar provides no segment bar container.
     */
    override fun getBottomSegmentBarContainer(): View? {
        return null
    }

    override fun isShowBottomSegmentBar(): Boolean {
        return false
    }

    override fun getWebView(): CacheHybridWebView? {
        return mWebView
    }

    override fun getRealBottomControlContainer(): View? {
        return mLLControlContainer
    }

    override fun hideBubble() {
    }

    /**
     * Empty URLs and a missing web view are ignored.
     */
    override fun reloadUrlWhenCrash(url: String?) {
        if (mWebView == null || TextUtils.isEmpty(url)) {
            return
        }
        mWebView!!.loadUrl(url)
    }

    /**
     * Only handles the crash when this bar owns a web view. It swaps in a replacement,
     * reconfigures it with this widget, reloads the last URL that updateUIData loaded, and returns
     * true.
     */
    override fun onRenderCrash(webView: CacheHybridWebView?): Boolean {
        if (mWebView != null) {
            mWebView = WebViewInitHelper.replaceWebView(webView as LifeCycleCacheHybridWebView?)
            WebViewInitHelper.setWebViewTransparentBackground(mWebView)
            WebViewInitHelper.setWebViewConfig(getContext() as ZybBaseActivity, mWebView, this)
            reloadUrlWhenCrash(mUrl)
            return true
        }
        return false
    }

    override fun setMaskViewProxy(maskViewProxy: MaskViewProxy?) {
        mMaskViewProxy = maskViewProxy
    }

    /**
     * Reapplies text sizes, widths, heights and vertical margins from resources for the new
     * configuration, then recomputes the horizontal margins. mLLControlContainerSeekBar must
     * exist.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        PlayerScreenUtil.changeTextSize(mTvCurrTime, getResources().getDimension(com.baidu.homework.common.ui.R.dimen.font_size_level_4))
        PlayerScreenUtil.changeTextSize(mTvTotalTime, resources.getDimension(com.baidu.homework.common.ui.R.dimen.font_size_level_4))
        PlayerScreenUtil.changeTextSize(mTvSpeed, resources.getDimension(com.baidu.homework.common.ui.R.dimen.font_size_level_2))
        PlayerScreenUtil.changeViewWidthSize(mTvCurrTime, R.dimen.bottom_control_text_width)
        PlayerScreenUtil.changeViewWidthSize(mTvTotalTime, R.dimen.bottom_control_text_width)
        PlayerScreenUtil.changeViewWidthSize(mTvSpeed, R.dimen.bottom_control_speed_width)
        PlayerScreenUtil.changeViewHeightSize(mPlayButton, R.dimen.bottom_control_button_size)
        PlayerScreenUtil.changeViewHeightSize(mFullScreenButton, R.dimen.bottom_control_button_size)
        ComponentLayoutHelper.setMarginVertical(mLLControlContainerSeekBar, resources.getDimension(R.dimen.bottom_control_margin_top).toInt(),
            resources.getDimension(R.dimen.bottom_control_margin_bottom).toInt()
            )
        mLLControlContainerSeekBar!!.requestLayout()
        updateLayoutParamsBaseVideoSize()
    }

    /**
     * Normal speed shows the default label; any other speed shows the type plus X, e.g. "1.5"
     * becomes "1.5X".
     */
    override fun onClickPlaySpeed(speedType: String, speed: Float) {
        if (speed == 1f) {
            mTvSpeed!!.setText(R.string.player_sdk_bottom_control_speed)
        } else {
            mTvSpeed!!.text = "${speedType}X"
        }
    }

    override fun onClick(v: View?) {
        var playUseData: MultipleVideoBean?
        if (v == null) {
            return
        }
        // The speed panel opens only when a SpeedView was supplied, and the controls are hidden
        // first.
        if (v.getId() == R.id.tv_speed) {
            if (mSpeedView != null) {
                mControlWrapper!!.hide()
                mSpeedView!!.showSpeedAnim()
            }
        } else if (v.getId() == R.id.iv_play) {
            // The state is read before togglePlay, so the log records the state being left, e.g.
            // "pause" when it was playing.
            var paused : String? = "play"
            if (mControlWrapper != null && mControlWrapper!!.isPlaying) paused = "pause"
            mControlWrapper!!.togglePlay()
            playerContext?.multipleVideoBean?.setStopMethod("0")
            playUseData = playerContext?.multipleVideoBean
            MediaNLogManager.videoCommonLog(
                "PlayerSDK_Function_Pause",
                playUseData,
                mControlWrapper?.currentPosition?.toString() ?: "",
                "button_state",
                paused
            )
        } else if (v.id == R.id.jump_to_next || v.id == R.id.click_to_jump) {
            MediaNLogManager.videoCommonLog("PlayerSDK_Chapter_Click", playerContext?.multipleVideoBean)
        } else if (v.getId() == R.id.iv_full) {
            mControlWrapper!!.startFullScreen()
        }
    }

    /**
     * Seeks to the key point and toasts its formatted time.
     */
    override fun onKeyPointClickShowBubble(keyPoint: KeyPoint) {
        mControlWrapper?.let {
            it.seekTo(keyPoint.position)
        }
        ToastUtil.showToast("已经定位到${PlayerUtils.stringForTime(keyPoint.position)}")
    }

    /**
     * While the bar is showing, any pending bubble is cleared; otherwise the key point is kept for
     * the end of the show animation.
     */
    override fun showFistNearKeyPointBubble(keyPoint: KeyPoint) {
        if(isBottomControlShowing) {
            pendingBubbleData = null
        } else {
            pendingBubbleData = keyPoint
        }
    }

    /**
     * A non-empty left-bottom URL is shown, loaded and remembered in mUrl for crash reloads;
     * otherwise the web view is hidden.
     */
    override fun updateUIData() {
        if (mWebView != null) {
            if (playerContext?.multipleVideoBean != null) {
                if (!TextUtils.isEmpty(playerContext!!.multipleVideoBean!!.getLeftBottomControlViewUrl())) {
                    ViewUtil.showView(mWebView)
                    mUrl = playerContext!!.multipleVideoBean!!.getLeftBottomControlViewUrl()
                    mWebView!!.loadUrl(mUrl)
                    return
                }
            }
            ViewUtil.hideView(mWebView)
        }
    }

    /**
     * Drops a pending hideRunnable so it can't run after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideRunnable)
    }

    /**
     * Goes through the companion and the weak reference instead of calling the view directly.
     */
    private val hideRunnable = Runnable { hideBubbleViaWeakRef(this) }

    /**
     * 显示底部进度条
     */
    private fun showView() {
        // Slides up by the container height. For example, with an available height of 1080 and a
        // container height of 120, translationY moves from 1080 to 960 over 300 ms. A height of 0
        // before layout makes both ends equal.
        val startY = PlayerScreenUtil.getAvailableScreenHeight(context).toFloat()
        val endY = PlayerScreenUtil.getAvailableScreenHeight(context)
            .toFloat() - mBottomContainer!!.height.toFloat()
        val showAnim = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, startY, endY)
        showAnim.setDuration(300)
        showAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // isBottomControlShowing is set first, so the posted showFistNearKeyPointBubble call
            // clears pendingBubbleData, and hideRunnable is scheduled 3000 ms later.
            override fun onAnimationEnd(animation: Animator) {
                isBottomControlShowing = true
                pendingBubbleData?.let {
                    mVideoSeekBar?.let { seekBar ->
                        seekBar.post {
                            showFistNearKeyPointBubble(it)
                            postDelayed(hideRunnable, 3000L)
                        }
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        showAnim.start()
    }

    /**
     * 隐藏底部进度条
     */
    private fun hideView() {
        // Cleared before the animation so bubbles that arrive during the hide are deferred.
        isBottomControlShowing = false
        val startY =
            PlayerScreenUtil.getAvailableScreenHeight(context).toFloat() - mBottomContainer!!.height.toFloat()
        val endY = PlayerScreenUtil.getAvailableScreenHeight(context).toFloat()
        val hideAnim = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, startY, endY)
        hideAnim.setDuration(300)
        hideAnim.start()
    }

    /**
     * Syncs the bar and label to the final position. It returns false only when the mask view was
     * not showing and tryShowMaskView reports that it showed it, which tells the caller not to
     * seek.
     */
    private fun handlePositionChangeEnd(position: Long, isClick: Boolean): Boolean {
        if (mVideoSeekBar != null && ViewUtil.isVisibleView(mVideoSeekBar as View)) {
            mVideoSeekBar!!.setProgress(position)
        }
        if (mTvCurrTime != null) {
            mTvCurrTime!!.setText(PlayerUtils.stringForTime(position))
        }
        if (mMaskViewProxy != null) {
            if (!mMaskViewProxy!!.isMaskViewShow) {
                if (mMaskViewProxy!!.tryShowMaskView(position.toInt())) {
                    return false
                }
            }
        }
        return true
    }


    private fun switchToChapter(playbackPosition: Int) {
        // 1. 获取总数
        val total = rvPoint?.adapter?.itemCount ?: 0
        // Out-of-range indexes, including any index when the list is empty, are ignored.
        if (playbackPosition < 0 || playbackPosition >= total) return

        // 2. 获取 layoutManager
        val layoutManager = (rvPoint?.layoutManager as? LinearLayoutManager) ?: return

        // Posted so the visible range is read after pending layout. For example, with items 2..5
        // visible out of 10: target 8 scrolls to the left edge, target 5 is offset to the
        // second-last slot, target 2 is aligned left, and targets 3 and 4 stay put.
        rvPoint?.post {
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()

            // 情况A：目标不在当前屏幕内 -> 直接显示在最左
            if (playbackPosition !in firstVisible..lastVisible) {
                layoutManager.scrollToPositionWithOffset(playbackPosition, 0)
                return@post
            }

            // 情况B：目标是可见的最后一项且后面还有数据 -> 偏移到倒数第二个位置
            val isSecondLast = (playbackPosition == lastVisible) && (playbackPosition < total - 1)

            if (isSecondLast) {
                val offset = calculateOffsetToSecondLast(playbackPosition)
                layoutManager.scrollToPositionWithOffset(playbackPosition, offset)
                return@post
            }

            // 情况C：目标是【最后一个】或【第一个】 -> 确保完全显示在最左边
            val isAtEdgeToShowLeft = (playbackPosition == total - 1) || (playbackPosition == firstVisible)
            if (isAtEdgeToShowLeft) {
                layoutManager.scrollToPositionWithOffset(playbackPosition, 0)
                return@post
            }

        }
    }

    /**
     * 计算偏移量：让指定位置出现在倒数第二个位置
     */
    private fun calculateOffsetToSecondLast(position: Int): Int {
        // 1. 获取布局管理器 (RecyclerView 必须用线性布局管理器)
        val layoutManager = rvPoint?.layoutManager as? LinearLayoutManager ?: return 0

        // 2. 获取 RecyclerView 的宽度和右侧 Padding
        val recyclerWidth = rvPoint?.width ?: 0
        val paddingRight = rvPoint?.paddingEnd ?: 0
        // 3. 获取当前这个目标 Item 的宽度
        val targetView = layoutManager.findViewByPosition(position)
        val targetWidth = targetView?.width ?: 0

        // 4. 获取它右边那个 Item 的宽度
        val nextItemWidth = pointListAdapter?.getItemWidth(position + 1) ?: 0

        // 添加额外间距，防止太贴边，留出4dp的安全间距
        val spacing = PlayerScreenUtil.dp2px(context, 4f) * 2

        // 偏移 = 宽度 - 右侧Padding - 目标宽度 - 右边Item宽度 - 间距，最小为0
        return Math.max(recyclerWidth - paddingRight - targetWidth - nextItemWidth - spacing, 0)
    }

    companion object {
        /** Hides the bubble through the view's weak reference to itself. */
        @JvmStatic
        fun hideBubbleViaWeakRef(view: BottomKeyPointControlView) {
            // The weak reference yields nothing once the view has been collected, and then nothing
            // is called.
            view.weakRef.get()?.hideBubble()
        }
    }
}
