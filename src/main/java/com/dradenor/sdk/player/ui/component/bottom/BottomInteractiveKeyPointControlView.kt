/*
 * Bottom player control bar that also stops playback at interactive key points and asks a side
 * panel to open. The player drives it through onPlayStateChanged and setProgress, seek-bar drags
 * arrive through the KeyPointSeekBar callbacks, and screen slide gestures arrive through
 * onStartSlide and onStopSlide. Key-point timestamps are in seconds and player positions in
 * milliseconds, so each comparison multiplies a timestamp by 1000. The shared state is the
 * timestamp list plus a set of list indices already fired or skipped. The set is filled on the
 * first progress tick, on reaching a point and after each seek, and is emptied by setPlayerContext
 * when the video changes.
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
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.activity.base.ZybBaseActivity
import com.syronix.knowledge.R
import com.syronix.widget.CacheHybridWebView
import com.dradenor.sdk.player.base.videoview.VideoViewState
import com.dradenor.sdk.player.controller.ControlWrapper
import com.dradenor.sdk.player.controller.IControlComponent
import com.dradenor.sdk.player.ui.PlayerContext
import com.dradenor.sdk.player.ui.component.IBaseVideoSizeContainer
import com.dradenor.sdk.player.ui.component.bottom.speedview.SpeedView
import com.dradenor.sdk.player.ui.component.bottom.widget.KeyPoint
import com.dradenor.sdk.player.ui.component.bottom.widget.KeyPointSeekBar
import com.dradenor.sdk.player.ui.component.interactive.InteractiveItem
import com.dradenor.sdk.player.ui.component.mask.MaskViewProxy
import com.dradenor.sdk.player.ui.component.mask.widget.LifeCycleCacheHybridWebView
import com.dradenor.sdk.player.ui.component.slice.SliceVideoView
import com.dradenor.sdk.player.ui.component.util.ComponentLayoutHelper
import com.dradenor.sdk.player.ui.component.util.WebViewInitHelper
import com.dradenor.sdk.player.ui.model.InteractiveDataConvertUtils
import com.dradenor.sdk.player.ui.router.PlayerRouterUtils
import com.dradenor.sdk.player.ui.util.MediaNLogManager
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerRightPanelData
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerViewModel
import com.dradenor.sdk.player.ui.webview.IWebViewWidget
import com.dradenor.sdk.player.util.PlayerScreenUtil
import com.dradenor.sdk.player.util.PlayerUtils
import com.dradenor.sdk.player.util.ViewUtil
import java.lang.ref.WeakReference

/**
 * 底部控制区域-互动关键点版本
 * 1、Webview自定义渲染区域
 * 2、底部关键点控制布局
 * 3、关键点时间戳触发暂停，拉起弹层
 * 4、刷新播放进度
 */
class BottomInteractiveKeyPointControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent, IBaseVideoSizeContainer,
    SpeedView.SpeedViewListener, KeyPointSeekBar.OnSeekBarChangeListener, View.OnClickListener,
    BottomControlViewProxy.IBottomControl, IWebViewWidget {
    private var mControlWrapper: ControlWrapper? = null
    /**
     * Set on STATE_RENDERING_START; until then onVisibilityChanged(true) leaves the bar hidden, so
     * it never appears before the first frame.
     */
    private var isRender = false
    private var mBottomContainer: LinearLayout? = null
    private var mTvTotalTime: TextView? = null
    private var mTvCurrTime: TextView? = null
    private var mPlayButton: ImageView? = null
    private var mTvSpeed: TextView? = null
    private var mLLControl: LinearLayout? = null
    private var mLLControlContainer: LinearLayout? = null
    private var mLLControlContainerSeekBar: LinearLayout? = null
    private var mFullScreenButton: ImageView? = null
    /**
     * True while the seek bar or a horizontal gesture is dragging; setProgress then stops moving
     * the bar and key points do not fire.
     */
    private var mIsDragging = false
    /**
     * Position when seek-bar dragging began, used only to log the drag direction as forward or
     * backward.
     */
    private var mIsDraggingStart: Long = 0

    private var mUrl: String? = null
    private var mWebViewViewStub: ViewStub? = null
    private var mWebView: LifeCycleCacheHybridWebView? = null
    private var mSpeedView: SpeedView? = null
    private var mMaskViewProxy: MaskViewProxy? = null
    private var sliceVideoView: SliceVideoView? = null

    private var mVideoSeekBar: KeyPointSeekBar? = null //底部关键点进度条
    /**
     * Target of a horizontal screen slide in ms; -1 means no progress was reported during the
     * slide, so onStopSlide does not seek.
     */
    private var mSlidePosition: Long = 0
    private var playerContext: PlayerContext? = null

    // region 互动关键点数据（底部关键点控制条）

    /** 关键点时间戳列表（单位：秒） */
    private var mInteractiveKeyPointTsList: List<Int> = emptyList()

    /** 已触发过 WebView 的关键点索引集合（防重复触发） */
    private val keyPointTriggeredIndices: MutableSet<Int> = mutableSetOf()

    /** 标记本轮播放是否已完成初始关键点跳过处理 */
    private var hasMarkedInitialKeyPoints = false

    /**
     * Length in ms taken from the bean's videoTime, at least 1.
     */
    private var mVideoTotalTime: Long = 0

    /**
     * Guards updateSeekBar so key points are added to the bar once per video.
     */
    private var isSeekBarDataInited = false

    /**
     * True from the end of the show animation until hideViewAnim starts.
     */
    private var isBottomControlShowing = false
    /**
     * Key point held back because the bar was hidden; it is used once the show animation ends.
     */
    private var pendingBubbleData: KeyPoint? = null

    /**
     * weakRef is read only when the runnable runs, after construction has finished, so its later
     * declaration does not matter.
     */
    private val hideRunnable = Runnable {
        hideRunnableAction(weakRef)
    }

    /**
     * Lets the posted hide task reach the view without holding a strong reference to it.
     */
    private val weakRef = WeakReference(this)

    companion object {
        // Does nothing once the view has been collected.
        private fun hideRunnableAction(proxyView:WeakReference<BottomInteractiveKeyPointControlView>) {
            val view = proxyView.get()
             view?.hideBubble()
        }

        /** The bubble hiding that a posted task runs for the view. */
        @JvmStatic
        fun invokeHideBubble(view: BottomInteractiveKeyPointControlView) {
            view.hideBubble()
        }
    }


    init {
        // Runs on every constructor overload that @JvmOverloads generates.
        initView()
    }

    /**
     * 初始化布局与控件
     */
    private fun initView() {
        //初始不可见，渲染开始后再显示
        visibility = View.INVISIBLE
        //初始化配置
        LayoutInflater.from(context).inflate(R.layout.player_sdk_bottom_interactive_keypoint_control_view, this, true)
        // Fills the parent and sits at the bottom, so the show and hide animations only need to
        // move it along Y.
        val flContainerParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.BOTTOM
        }
        layoutParams = flContainerParams
        mTvSpeed = findViewById(R.id.speed_ctrl)
        mTvSpeed?.setOnClickListener(this)
        mBottomContainer = findViewById(R.id.bottom_container)
        mLLControl = findViewById(R.id.layout_control)
        mLLControlContainer = findViewById(R.id.layout_control_container)
        mLLControlContainerSeekBar = findViewById(R.id.layout_control_container_seekBar)
        mVideoSeekBar = findViewById(R.id.seekBar)
        // This view handles the bar's tracking, slide and progress callbacks.
        mVideoSeekBar?.progressListener = this
        mTvTotalTime = findViewById(R.id.position_time_total)
        mTvCurrTime = findViewById(R.id.position_time_curr)
        mPlayButton = findViewById(R.id.iv_play)
        mPlayButton?.setOnClickListener(this)
        mFullScreenButton = findViewById(R.id.iv_fullscreen)
        mFullScreenButton?.setOnClickListener(this)

        // 非高清模式下初始化自定义区域WebView
        if (!PlayerRouterUtils.isHDMode()) {
            // Making a ViewStub visible inflates its layout, which is why the WebView can be found
            // right after.
            mWebViewViewStub = findViewById(R.id.widget_bottom_left_view_stub)
            mWebViewViewStub?.visibility = VISIBLE
            mWebView = findViewById(R.id.widget_bottom_left_webview)
            WebViewInitHelper.setWebViewTransparentBackground(mWebView) //设置透明
            // The context must be a ZybBaseActivity here; the cast throws for any other context.
            WebViewInitHelper.setWebViewConfig(context as ZybBaseActivity, mWebView)
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun getWebView(): CacheHybridWebView? {
        return mWebView
    }

    /**
     * Showing only happens after the first frame has rendered. Hiding also clears the seek bar's
     * last key point and slides the bar out.
     */
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        if (isVisible) {
            if (isRender) {
                visibility = VISIBLE
                showViewAnim()
            }
        } else {
            mVideoSeekBar?.resetLastKeyPoint()
            hideViewAnim()
        }
    }

    /**
     * Maps player states to seek-bar and play-button UI and to starting or stopping the progress
     * updates.
     */
    override fun onPlayStateChanged(playState: VideoViewState?) {
        when (playState) {
            VideoViewState.STATE_IDLE -> {
                //进度回滚到最后
                val duration = mControlWrapper!!.getDuration().toLong()
                // With the player idle, the bar is moved to the full duration.
                mVideoSeekBar!!.setProgress(duration)
            }

            VideoViewState.STATE_PLAYBACK_COMPLETED -> {
                //进度设置到最后
                val duration = mControlWrapper!!.getDuration().toLong()
                mVideoSeekBar!!.setProgress(duration)
            }

            // ERROR and START_ABORT use GONE, and only a later RENDERING_START shows the bar
            // again.
            VideoViewState.STATE_ERROR, VideoViewState.STATE_START_ABORT -> visibility = GONE
            VideoViewState.STATE_PLAYING -> {
                //初始化seekBar数据
                updateSeekBar()
                mPlayButton!!.isSelected = true
                mVideoSeekBar?.setDuration(mControlWrapper!!.getDuration().toLong())
                mControlWrapper!!.startProgress()
            }
            VideoViewState.STATE_PAUSED -> {
                mPlayButton!!.isSelected = false
            }

            VideoViewState.STATE_BUFFERING -> {
                // While buffering, the button shows whether the player still reports playing, and
                // progress ticks stop until BUFFERED.
                mPlayButton!!.isSelected = mControlWrapper!!.isPlaying
                mControlWrapper!!.stopProgress()
            }
            VideoViewState.STATE_BUFFERED -> {
                mPlayButton!!.isSelected = mControlWrapper!!.isPlaying
                mControlWrapper!!.startProgress()
            }
            VideoViewState.STATE_RENDERING_START -> {
                // First frame: margins are computed from the video size before the bar becomes
                // visible and slides in.
                isRender = true
                updateLayoutParamsBaseVideoSize()
                visibility = VISIBLE
                showViewAnim()
            }
            else -> {
            }
        }
    }

    /**
     * Called on each progress tick with duration and position in ms. Key-point work runs first, so
     * a tick during a drag still does the initial marking.
     */
    override fun setProgress(duration: Int, position: Int) {
        // 1、关键点联动
        // 初始化标记：已播放位置之前的关键点标记为已触发
        if (!hasMarkedInitialKeyPoints && mInteractiveKeyPointTsList.isNotEmpty()) {
            // Happens once per video. For example, with points [10, 30] s and a first tick at
            // 25000 ms, index 0 is marked, so resuming mid-video does not pause for points already
            // passed.
            hasMarkedInitialKeyPoints = true
            markKeyPointsBeforeAsSkipped(position.toLong())
        }
        //时间戳触发弹层
        checkKeyPointAndOpenWebView(duration, position)

        if (mIsDragging) {
            return
        }
        // Labels and bar refresh only while the bar is visible. A duration of 0 or less disables
        // the bar instead of setting progress.
        if (mVideoSeekBar != null && ViewUtil.isVisibleView(mVideoSeekBar)) {
            if (duration > 0) {
                mVideoSeekBar!!.setEnabled(true)
                mVideoSeekBar!!.setProgress(position.toDouble().div(duration.toDouble()).times(duration.toDouble()).toLong())
            } else {
                mVideoSeekBar!!.setEnabled(false)
            }

            mTvTotalTime?.text = PlayerUtils.stringForTime(duration.toLong())
            mTvCurrTime?.text = PlayerUtils.stringForTime(position.toLong())
        }
    }

    override fun onPlayerStateChanged(playerState: VideoViewState) {
        when (playerState) {
            VideoViewState.PLAYER_NORMAL -> ViewUtil.showView(mFullScreenButton)
            VideoViewState.PLAYER_FULL_SCREEN -> ViewUtil.hideView(mFullScreenButton)
            else -> {
            }
        }
    }

    /**
     * A lock hides the bar and an unlock shows it again, through the same visibility path.
     */
    override fun onLockStateChanged(isLocked: Boolean) {
        onVisibilityChanged(!isLocked, null)
    }

    override fun onClick(v: View?) {
        v ?: return
        val id = v.id
        // The speed panel opens only if setSpeedView supplied one, and the control layer is hidden
        // first.
        if (id == R.id.speed_ctrl) {
            if (mSpeedView != null) {
                mControlWrapper!!.hide()
                mSpeedView!!.showSpeedAnim()
            }
        } else if (id == R.id.iv_play) {
            // Read before togglePlay, so the log records the action the tap performs.
            val playOrPause = if (mControlWrapper?.isPlaying == true) {
                "pause"
            } else {
                "play"
            }
            mControlWrapper!!.togglePlay()
            playerContext?.multipleVideoBean?.stopMethod = "0"
            MediaNLogManager.videoCommonLog("PlayerSDK_Function_Pause", playerContext?.multipleVideoBean, mControlWrapper?.currentPosition?.toString().orEmpty(), "button_state", playOrPause)
        } else if (id == R.id.tv_like || id == R.id.tv_follow) {
            MediaNLogManager.videoCommonLog("PlayerSDK_Chapter_Click", playerContext?.multipleVideoBean )
        } else if (id == R.id.iv_fullscreen) {
            mControlWrapper!!.startFullScreen()
        }
    }

    /**
     * 返回真实的底部控制容器
     */
    override fun getRealBottomControlContainer(): View? {
        return mLLControlContainer
    }

    override fun updateLayoutParamsBaseVideoSize() {
        // Interactive videos get a fixed 16dp side margin. Other videos add 16dp to a margin
        // derived from the video size and the display cutout, so the controls line up with the
        // picture.
        val marginLR = if (InteractiveDataConvertUtils.isInteractiveVideo(playerContext?.multipleVideoBean)) {
            PlayerScreenUtil.dp2px(context, 16f)
        } else {
            ComponentLayoutHelper.getBaseVideoSizeMarginH(
                    context,
                    mControlWrapper!!.videoSize!!,
                    mControlWrapper!!.hasCutout()) + PlayerScreenUtil.dp2px(context, 16f)
        }
        ComponentLayoutHelper.setMarginHorizontal(mLLControl, marginLR, marginLR)
    }

    override fun reloadUrlWhenCrash(url: String?) {
        // Does nothing without a WebView (HD mode) or with an empty URL.
        if (mWebView != null && !TextUtils.isEmpty(url)) {
            mWebView!!.loadUrl(url!!)
        }
    }

    /**
     * WebView渲染错误
     *
     * @param hybridWebView
     * @return true: 重新创建WebView
     */
    override fun onRenderCrash(hybridWebView: CacheHybridWebView?): Boolean {
        // Swaps in a new WebView, configures it again with this view as the widget, and reloads
        // the last URL loaded by updateUIData. It returns false when no WebView exists, as in HD
        // mode.
        return if (mWebView != null) {
            mWebView = WebViewInitHelper.replaceWebView(hybridWebView as LifeCycleCacheHybridWebView?)
            WebViewInitHelper.setWebViewTransparentBackground(mWebView)
            WebViewInitHelper.setWebViewConfig(context as ZybBaseActivity, mWebView, this)
            reloadUrlWhenCrash(mUrl)
            true
        } else {
            false
        }
    }

    override fun updateUIData() {
        // Loads the bean's left-bottom URL and remembers it in mUrl for crash reloads. The return
        // inside let exits the whole method, so the WebView is hidden only when there is no bean
        // or the URL is empty.
        if (mWebView != null) {
            playerContext?.multipleVideoBean?.let { bean ->
                if (!TextUtils.isEmpty(bean.getLeftBottomControlViewUrl())) {
                    ViewUtil.showView(mWebView)
                    mUrl = bean.getLeftBottomControlViewUrl()
                    mWebView!!.loadUrl(mUrl!!)
                    return
                }
            }
            ViewUtil.hideView(mWebView)
        }
    }

    override fun setMaskViewProxy(maskViewProxy: MaskViewProxy?) {
        mMaskViewProxy = maskViewProxy
    }

    override fun setSliceVideoView(sliceVideoView: SliceVideoView?) {
        this.sliceVideoView = sliceVideoView
    }

    override fun onStartSlide(isHorizontal: Boolean) {
        // Vertical gestures are left to other components.
        if (isHorizontal) {
            //横向手势才操作进度
            mIsDragging = true
            mSlidePosition = -1
        }
    }

    override fun onStopSlide(isHorizontal: Boolean) {
        if (!isHorizontal) {
            return
        }
        mIsDragging = false
        mControlWrapper!!.startProgress()
        mControlWrapper!!.startFadeOut()
        // Same order as onStopTrackingTouch: key-point state is updated before seeking. Here the
        // seek happens whatever tryShowMaskView returns.
        if (mSlidePosition != -1L) {
            // 拖拽结束后标记之前的关键点
            markKeyPointsBeforeAsSkipped(mSlidePosition)
            // 清理拖拽位置之后的 keyPointTriggeredIndices，允许重新播放时触发
            resetTriggeredKeyPointsAfter(mSlidePosition)

            //处理遮挡
            if (mMaskViewProxy != null && !mMaskViewProxy!!.isMaskViewShow()) {
                mMaskViewProxy!!.tryShowMaskView(mSlidePosition.toInt())
            }
            mControlWrapper!!.seekTo(mSlidePosition)

            //具体操作留给外层回调处理
            sliceVideoView?.slideProgressShow(mSlidePosition.toInt())
        }
    }

    override fun onStartTrackingTouch() {
        mIsDragging = true
        // 开始拖动
        mIsDraggingStart = if (mControlWrapper != null) mControlWrapper!!.currentPosition else 0
        mControlWrapper!!.stopProgress()
        mControlWrapper!!.stopFadeOut()
        playerContext?.multipleVideoBean?.moveMethod = "0"
        MediaNLogManager.videoCommonLog("PlayerSDK_Function_Slide_start", playerContext?.multipleVideoBean, mIsDraggingStart.toString())
    }

    /**
     * Stores the slide target only while the bar is visible. If the bar is hidden, mSlidePosition
     * stays -1 and the slide ends without a seek. Returns true unconditionally.
     */
    override fun onSlideChangeProgress(progress: Long): Boolean {
        playerContext?.multipleVideoBean?.moveMethod = "1"
        if (mVideoSeekBar != null && ViewUtil.isVisibleView(mVideoSeekBar)) {
            mSlidePosition = progress
            mVideoSeekBar!!.setProgress(progress)
        }
        mTvCurrTime?.text = PlayerUtils.stringForTime(progress)
        return true
    }

    override fun onProgressChanged(progress: Long) {
        //seek的过程中进度需要显示捕获的的progress
        mTvCurrTime?.text = PlayerUtils.stringForTime(progress)
        MediaNLogManager.videoCommonLog("PlayerSDK_Function_Slide", playerContext?.multipleVideoBean, "${mControlWrapper!!.currentPosition.toInt()}")
    }

    /**
     * Key-point state is updated before the mask check, so it changes even when the seek is
     * blocked.
     */
    override fun onStopTrackingTouch(progress: Long) {
        mIsDragging = false
        mControlWrapper!!.startProgress()
        markKeyPointsBeforeAsSkipped(progress)
        resetTriggeredKeyPointsAfter(progress)

        // Seeks only when the mask proxy allows it; otherwise the mask is shown at that position
        // and playback is not moved.
        if (handlePositionChangeEnd(progress, false)) {
            mControlWrapper!!.seekTo(progress)
            mControlWrapper!!.startFadeOut()
            //具体操作留给外层回调处理
            sliceVideoView?.slideProgressShow(progress.toInt())
        }
        // Direction compares with the position saved in onStartTrackingTouch; an unchanged
        // position is logged as backward.
        MediaNLogManager.videoCommonLog("PlayerSDK_Function_Slide_end", playerContext?.multipleVideoBean, progress.toString(), "direction", if (progress - mIsDraggingStart > 0) "forward" else "backward")
    }

    override fun onKeyPointClickShowBubble(keyPoint: KeyPoint) {

    }


    override fun getBottomSegmentBarContainer(): View? {
        return null
    }

    override fun showFistNearKeyPointBubble(keyPoint: KeyPoint) {
        // A key point is stored only while the bar is hidden. Calling this while it is shown
        // clears any stored one.
        pendingBubbleData = if (isBottomControlShowing) null else keyPoint
    }

    override fun hideBubble() {

    }

    override fun isShowBottomSegmentBar(): Boolean = false

    /**
     * 位置拖动或点击获取进度后，进行的判断
     */
    private fun handlePositionChangeEnd(position: Long, isClick: Boolean): Boolean {
        // 在此设置界面的位置，需要具体刷新的逻辑部分，留给外层回调
        if (mVideoSeekBar != null && ViewUtil.isVisibleView(mVideoSeekBar)) {
            mVideoSeekBar!!.setProgress(position)
        }

        mTvCurrTime?.text = PlayerUtils.stringForTime(position)

        return if (mMaskViewProxy?.isMaskViewShow() == false) {
            !mMaskViewProxy!!.tryShowMaskView(position.toInt())
        } else {
            true
        }
    }

    /**
     * 手机旋转时，横竖屏改变，调整底部控制器各个组件大小
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        // After an orientation change, font sizes, widths, button heights and seek-bar margins are
        // applied again from dimension resources.
        super.onConfigurationChanged(newConfig)
        //时间字体
        PlayerScreenUtil.changeTextSize(mTvCurrTime, resources.getDimension(R.dimen.dp_12))
        PlayerScreenUtil.changeTextSize(mTvTotalTime, resources.getDimension(R.dimen.dp_12))
        PlayerScreenUtil.changeTextSize(mTvSpeed, resources.getDimension(R.dimen.dp_9))
        //时间宽度
        PlayerScreenUtil.changeViewWidthSize(mTvCurrTime, R.dimen.video_60dp_dimens)
        PlayerScreenUtil.changeViewWidthSize(mTvTotalTime, R.dimen.video_60dp_dimens)
        PlayerScreenUtil.changeViewWidthSize(mTvSpeed, R.dimen.video_54dp_dimens)
        //按钮放大
        PlayerScreenUtil.changeViewHeightSize(mPlayButton, R.dimen.video_30dp_dimens)
        PlayerScreenUtil.changeViewHeightSize(mFullScreenButton, R.dimen.video_30dp_dimens)
        //调整进度条容器上下边距
        ComponentLayoutHelper.setMarginVertical(
            mLLControlContainerSeekBar,
            resources.getDimension(R.dimen.dp_18).toInt(),
            resources.getDimension(R.dimen.dp_17).toInt()
        )
        mLLControlContainerSeekBar!!.requestLayout()
        //处理刘海屏 尺寸
        updateLayoutParamsBaseVideoSize()
    }

    fun setSpeedView(speedView: SpeedView?) {
        mSpeedView = speedView
    }

    override fun onClickPlaySpeed(speedType: String, speed: Float) {
        // A speed of exactly 1.0 shows the default label; any other speed shows its type followed
        // by "X".
        if (speed == 1.0f) {
            mTvSpeed!!.setText(R.string.player_sdk_control_speed)
        } else {
            mTvSpeed!!.text = speedType + "X"
        }
    }

    /**
     * 底部控制栏显示动画
     */
    private fun showViewAnim() {
        // Moves the bar from the available screen height up by the bottom container's height over
        // 300 ms; with a height of 2000 and a container of 200, translationY goes from 2000 to
        // 1800.
        val animator = ObjectAnimator.ofFloat(this,
            TRANSLATION_Y,
            PlayerScreenUtil.getAvailableScreenHeight(context).toFloat(),
            (PlayerScreenUtil.getAvailableScreenHeight(context) - mBottomContainer!!.height).toFloat()
        )
        animator.setDuration(300)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Because isBottomControlShowing is already true when the posted task runs, the
                // call there clears pendingBubbleData, so a stored point is used once, and
                // hideRunnable is queued 3 s later.
                isBottomControlShowing = true
                pendingBubbleData?.let { data ->
                    mVideoSeekBar?.post(object : Runnable {
                        override fun run() {
                            showFistNearKeyPointBubble(data)
                            postDelayed(hideRunnable, 3000)
                        }
                    })
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator.start()
    }

    private fun hideViewAnim() {
        // Cleared at the start, so key points that arrive during the slide-out are stored for the
        // next show.
        isBottomControlShowing = false
        val animator = ObjectAnimator.ofFloat(
            this, TRANSLATION_Y,
            (PlayerScreenUtil.getAvailableScreenHeight(context) - mBottomContainer!!.height).toFloat(),
            PlayerScreenUtil.getAvailableScreenHeight(context).toFloat()
        )
        animator.setDuration(300)
        animator.start()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a queued bubble-hide task so it cannot run after the view leaves the window.
        removeCallbacks(hideRunnable)
    }
    // region 互动关键点：数据更新 & 时间戳触发（底部关键点控制条）

    /**
     * 外部设置 PlayerContext，同时重置关键点状态
     */
    fun setPlayerContext(playerContext: PlayerContext?) {
        // Must be called when the video changes. The next progress tick marks key points again and
        // the next PLAYING parses them again.
        this.playerContext = playerContext
        //切换视频时重置关键点触发状态
        keyPointTriggeredIndices.clear()
        hasMarkedInitialKeyPoints = false
        mInteractiveKeyPointTsList = emptyList()
        isSeekBarDataInited = false
    }

    /**
     * 初始化互动关键点数据（底部关键点控制条）
     */
    private fun updateSeekBar() {
        // Leaves isSeekBarDataInited false on every early return, including a parse failure, so
        // the next PLAYING tries again.
        mVideoSeekBar ?: return
        val bean = playerContext?.multipleVideoBean ?: return
        val interactiveData = bean.interactiveData
        if (interactiveData.isNullOrEmpty()) {
            return
        }
        // Key points are added only by the first call that gets this far. setPlayerContext clears
        // this flag along with trigger state.
        if (isSeekBarDataInited) {
            return
        }
        // 解析成功后，添加关键点
        val tsList: List<Int> = parseInteractiveDataTsList(bean.interactiveData) ?: return
        mInteractiveKeyPointTsList = tsList
        if (mInteractiveKeyPointTsList.isEmpty()) {
            return
        }
        // 设置视频总时长 毫秒
        mVideoTotalTime = (bean.videoTime * 1000).toLong().run {
            // Clamps to at least 1 ms; a videoTime of 0.0004 s gives 0.4, then 0, then 1.
            if (this < 1L) 1L else this
        }

        // 添加关键点到进度条（ts 为秒，需转为毫秒）
        mInteractiveKeyPointTsList.forEach { ts ->
            mVideoSeekBar?.addKeyPoint(ts * 1000L, "")
        }
        // Key points go in as ts * 1000 ms, for example 12 s at 12000 ms, and then the bar gets
        // its length.
        mVideoSeekBar!!.setDuration(mVideoTotalTime)
        isSeekBarDataInited = true
    }

    /**
     * 检查播放进度是否到达关键点时间戳，到达则暂停并通过 ViewModel 通知 WebView 弹层显示
     */
    private fun checkKeyPointAndOpenWebView(duration: Int, currentPosition: Int) {
        // Needs the player to be playing, an interactive URL and parsed timestamps; any missing
        // piece skips the check for this tick.
        if (mIsDragging) return
        if (mControlWrapper?.isPlaying != true) return // 未在播放中，不触发
        val bean = playerContext?.multipleVideoBean ?: return
        val interactiveUrl = bean.interactiveUrl
        if (interactiveUrl.isNullOrEmpty()) return
        if (mInteractiveKeyPointTsList.isEmpty()) return
        val interactiveData = bean.interactiveData ?: return

        // Fires the lowest unfired index already passed and returns. With points [5, 12] s,
        // position 12500 ms and an empty set, index 0 fires now and index 1 fires on a later tick
        // once playback resumes.
        for (i in mInteractiveKeyPointTsList.indices) {
            if (i in keyPointTriggeredIndices) continue
            val tsMs = mInteractiveKeyPointTsList[i] * 1000L
            if (currentPosition >= tsMs) {
                keyPointTriggeredIndices.add(i)
                mControlWrapper!!.pause()
                // Timestamps were mapped from interactiveData in order, so index i names the same
                // item; a missing item or tid leaves the base URL unchanged.
                val item = interactiveData.getOrNull(i)
                val finalUrl = buildInteractiveUrlWithTid(interactiveUrl, item?.tid)
                showKeyPointWebView(finalUrl)
                // Pauses first, then asks for the panel, then hides the controls so the panel is
                // not covered.
                mControlWrapper?.hide()
                return
            }
        }
    }

    /**
     * 通过 ViewModel 发送互动问题数据，触发右边栏弹层显示
     */
    private fun showKeyPointWebView(url: String) {
        // Needs a FragmentActivity context and its view model and otherwise does nothing.
        // postValue hands the data to observers later on the main thread.
        val activity = context as? FragmentActivity ?: return
        val viewModel = VideoPlayerViewModel.get(activity) ?: return
        viewModel.videoPlayerRightPanelData.postValue(
            VideoPlayerRightPanelData(
                3,
                url,
                false
            )
        )
    }

    /**
     * 解析互动数据时间戳列表（ts 单位为秒）
     */
    private fun parseInteractiveDataTsList(rawData: List<InteractiveItem>): List<Int>? {
        // Any exception while reading ts gives null, which the caller treats as no key points.
        return runCatching { rawData.map { item -> item.ts } }.getOrNull()
    }

    /**
     * 将传入的 baseUrl 与 tid 拼接成跳转地址：若已有 query 用 & 拼接，否则用 ? + tid=xxx。
     */
    private fun buildInteractiveUrlWithTid(baseUrl: String, tid: String?): String {
        if (tid == null) {
            return baseUrl
        }
        // For example "page?a=1" with tid "7" becomes "page?a=1&tid=7", and "page" becomes
        // "page?tid=7"; tid is appended as given, without encoding.
        return if (baseUrl.contains("?")) "$baseUrl&tid=$tid" else "$baseUrl?tid=$tid"
    }

    /**
     * 拖拽结束后，标记拖拽位置之前的关键点为已触发（避免重复触发）
     */
    private fun markKeyPointsBeforeAsSkipped(position: Long) {
        // Includes a point exactly at the position, since 10 s against 10000 ms counts as passed.
        mInteractiveKeyPointTsList.forEachIndexed { index, ts ->
            val tsMs = ts * 1000L
            if (tsMs <= position) {
                keyPointTriggeredIndices.add(index)
            }
        }
    }

    /**
     * 清理拖拽位置之后的关键点触发记录，允许用户重新播放时重新触发
     */
    private fun resetTriggeredKeyPointsAfter(position: Long) {
        // Collects the indices first and removes them afterwards, because the set cannot be
        // changed while it is being filtered. Indices beyond the list size are kept.
        val indicesToRemove = keyPointTriggeredIndices.filter { index ->
            if (index < mInteractiveKeyPointTsList.size) {
                val tsMs = mInteractiveKeyPointTsList[index] * 1000L
                tsMs > position
            } else false
        }
        indicesToRemove.forEach { keyPointTriggeredIndices.remove(it) }
    }

    // endregion
}
