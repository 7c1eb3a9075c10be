/*
 * Shows a clip card over the player when playback reaches a second that has a slice mark, and
 * opens that clip in a sub-player when the card is tapped. setPlayerContext fills a map of slices
 * keyed by second, and setProgress or slideProgressShow looks up the current second and passes a
 * hit to showSliceVideoView. That method records the slice and posts showAnim, which picks
 * vertical start and end positions from the bottom control bar's state and hands them to
 * doViewAnim. The show variant of doViewAnim then chains xAnimIn, which slides the card in from
 * the right and schedules a hide after 8 seconds. isShowing, curPoint and curSliceData are shared
 * by these steps and are reset together in hideViewAndRestState.
 */
package com.dradenor.sdk.player.ui.component.slice

import com.dradenor.sdk.player.ui.R
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import app.display2.DisplayUtils
import app.ui4.ActivityUtils
import collect.ListUtils2
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.NetRequest.ErrorListener
import com.baidu.homework.common.net.NetRequest.ResponseListener
import com.baidu.homework.common.net.RecyclingImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dradenor.infra.commoncore.InitApplication
import com.dradenor.sdk.player.base.videoview.VideoViewState
import com.dradenor.sdk.player.controller.ControlWrapper
import com.dradenor.sdk.player.controller.IControlComponent
import com.dradenor.sdk.player.ui.BaseVipActivity
import com.dradenor.sdk.player.ui.PlayerContext
import com.dradenor.sdk.player.ui.component.IBaseVideoSizeContainer
import com.dradenor.sdk.player.ui.component.bottom.BottomControlViewProxy
import com.dradenor.sdk.player.ui.component.bottom.BottomControlViewProxy.IBottomControl
import com.dradenor.sdk.player.ui.component.bottom.BottomSegmentControlView
import com.dradenor.sdk.player.ui.component.bottom.slice.SliceData
import com.dradenor.sdk.player.ui.component.bottom.utils.SegmentABUtils
import com.dradenor.sdk.player.ui.component.mask.MaskViewProxy
import com.dradenor.sdk.player.ui.component.slice.widget.CircularProgressView
import com.dradenor.sdk.player.ui.model.MultipleVideoBean
import com.dradenor.sdk.player.ui.net.model.v1.Vipsearch_video_getvideoinfo
import com.dradenor.sdk.player.ui.router.PlayerRouterUtils
import com.dradenor.sdk.player.ui.util.MediaNLogManager
import com.dradenor.sdk.player.ui.util.PlayerClickUtil
import com.dradenor.sdk.player.ui.util.UrlUtils
import com.dradenor.sdk.player.util.PlayerLog
import com.dradenor.sdk.player.util.PlayerScreenUtil
import com.dradenor.sdk.player.util.PlayerUtils
import com.dradenor.sdk.player.util.ViewUtil
import ui.ToastUtil
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * The player drives this component through the control-component callbacks: attach supplies the
 * ControlWrapper, and the player also calls setProgress, onVisibilityChanged and
 * onConfigurationChanged.
 */
class SliceVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent, IBaseVideoSizeContainer,
    View.OnClickListener {
    private val ctx: Context = this.getContext()

    private var sliceVideoViewLayout: View? = null
    /**
     * Only hideRunnable reads this reference, and the runnable does nothing once it no longer
     * resolves.
     */
    private var weakRef: WeakReference<SliceVideoView> = WeakReference(this)
    private var controlWrapper: ControlWrapper? = null
    private val dialogUtil: ToastUtil = ToastUtil()
    /**
     * Slice currently on the card; the cover click and the delayed hide both compare against it.
     */
    private var curSliceData: SliceData? = null
    /**
     * Keys are whole seconds of playback. A slice whose ts is -1 never enters the map.
     */
    private val sliceMarkMap: HashMap<Long, SliceData> = HashMap()
    private var bottomControlViewProxy: BottomControlViewProxy? = null
    private val roundedCorners: RoundedCorners = RoundedCorners(
        DisplayUtils.dpToPx(4f)
    )
    /**
     * True from xAnimIn until hideViewAndRestState; onVisibilityChanged moves the card only while
     * it is set.
     */
    private var isShowing = false
    private var closeProgress: CircularProgressView? = null
    private var recyclingView: RecyclingImageView? = null
    private var titleTv: TextView? = null
    /**
     * Last target Y passed to doViewAnim, reapplied as translationY right after a new show is
     * posted.
     */
    private var availableYPos = 0f
    private var bottomMargin = 0
    private var maskViewProxy: MaskViewProxy? = null
    private var contentView: View? = null
    private var playerContext: PlayerContext? = null
    /**
     * Second of the slice last shown. It blocks repeated shows while progress stays on the same
     * mark, and -1 means nothing has been shown since the last reset.
     */
    private var curPoint: Long = -1

    // 底部控制栏是否可见
    private var isBottomControlVisible = false

    init {
        initView()
    }

    private fun initView() {
        // Starts hidden; showSliceVideoView makes it INVISIBLE and xAnimIn makes it visible when
        // the slide-in starts.
        visibility = GONE
        bottomMargin = resources.getDimension(R.dimen.px_42).toInt()
        LayoutInflater.from(context).inflate(R.layout.form_slice_video_view, this, true)
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        // Initial placement is bottom-right above a px_42 margin. updateRootViewLayoutParams later
        // switches this to bottom-left with a px_91 margin.
        layoutParams.gravity = Gravity.END or Gravity.BOTTOM
        layoutParams.setMargins(0, 0, 0, bottomMargin)
        this.layoutParams = layoutParams
        contentView = findViewById(R.id.iv_slice_vid_cover)
        sliceVideoViewLayout = findViewById(R.id.slice_video_view_layout)
        findViewById<View>(R.id.iv_slice_vid_cover)?.setOnClickListener(this)
        closeProgress = findViewById(R.id.view_progress_close)
        closeProgress?.setOnClickListener(this)
        recyclingView = findViewById(R.id.iv_slice_vid_bg)
        titleTv = findViewById(R.id.tv_slice_vid_desc)
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View? {
        return this
    }

    /**
     * The flag is stored even while no card is showing, so the next showAnim uses the current bar
     * state. A showing card moves up when the bar appears and down when it hides.
     */
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        isBottomControlVisible = isVisible
        if (!isShowing) {
            return
        }
        if (isVisible) {
            showAnim(false)
        } else {
            hideAnim()
        }
    }

    override fun onPlayStateChanged(playState: VideoViewState) {
    }

    override fun onPlayerStateChanged(playerState: VideoViewState) {
    }

    override fun onClick(v: View) {
        if (v.id == R.id.view_progress_close) {
            // Cancels the pending 8-second hide before hiding now, so the runnable cannot act
            // after the close.
            removeCallbacks(hideRunnable)
            hideViewAndRestState()
            return
        }
        if (v.id == R.id.iv_slice_vid_cover) {
            // Drops taps that come too close together, so a double tap does not send two requests
            // or open two players.
            if (PlayerClickUtil.isFastClick()) {
                return
            }
            curSliceData?.let { sliceData ->
                if (!isValidData(sliceData)) {
                    return
                }
                // clipTid is set before logging so that the click log carries this clip's vid.
                playerContext?.multipleVideoBean?.clipTid = curSliceData?.vid
                MediaNLogManager.videoCommonLog(
                    "VIP_ClipVideo_Click",
                    playerContext?.multipleVideoBean
                )

                // The waiting dialog is dismissed on every network outcome below, in both the
                // response and the error listener.
                dialogUtil.showWaitingDialog(ctx as Activity, "")
                val video = Vipsearch_video_getvideoinfo.Input.buildInput(
                    "homework", "android", InitApplication.getVersionCode().toLong(),
                    InitApplication.getCuid(), sliceData.vid, sliceData.vt
                )
                NetRequest.request(ctx, video, object : ResponseListener<Vipsearch_video_getvideoinfo>() {

                    override fun onResponse(response: Vipsearch_video_getvideoinfo?) {
                        dialogUtil.dismissWaitingDialog()
                        // A missing video or an empty URL ends the request with a failure toast,
                        // and no player opens.
                        if (response?.video == null || response.video.videoUrl.isNullOrEmpty()) {
                            ToastUtil.showToast("数据获取失败")
                            return
                        }
                        playerContext?.multipleVideoBean?.let { multipleVideoBean ->
                            val videoBeanClone = multipleVideoBean.clone() as MultipleVideoBean
                            // The play URL and the play key come from the "c" and "n" query
                            // parameters of videoUrl.
                            videoBeanClone.url = UrlUtils.queryParameter(response.video.videoUrl, "c")
                            videoBeanClone.videoPlayKey = UrlUtils.queryParameter(response.video.videoUrl, "n")
                            videoBeanClone.videoId = response.video.videoId
                            videoBeanClone.videoTime = response.video.videoTime.toInt()
                            videoBeanClone.courseId = response.courseId.toString()
                            videoBeanClone.tid = response.tid
                            videoBeanClone.videoCategory = response.video.videoCategory.toString()
                            videoBeanClone.videoType = response.videoType.toString()
                            // Empty category and slice lists mean the opened clip carries no slice
                            // marks, so no card appears there.
                            videoBeanClone.cateMark = java.util.ArrayList()
                            videoBeanClone.sliceMark = java.util.ArrayList()
                            videoBeanClone.feedBackUrl = ""
                            val activity = PlayerUtils.scanForActivity(context)
                            PlayerRouterUtils.getPlayerUIRouter()?.startSubPlayerActivity(context as Activity, videoBeanClone)
                            // After launching, the controller is hidden, and a BaseVipActivity
                            // host is told to check VIP status again.
                            controlWrapper?.hide()
                            if (activity is BaseVipActivity<*>) {
                                activity.setNeedCheckVipStatus(true)
                            }
                        }
                    }
                }, object : ErrorListener() {
                    // A network failure gets the same toast as an empty response.
                    override fun onErrorResponse(netError: NetException) {
                        dialogUtil.dismissWaitingDialog()
                        ToastUtil.showToast("数据获取失败")
                    }
                })
            }
        }
    }

    override fun setProgress(duration: Int, position: Int) {
        // Integer division truncates the position: 65999 ms becomes 65, so every tick within that
        // second hits the same key.
        val ts = (position / 1000).toLong() // 视频进度 ，单位秒
        if (sliceMarkMap.isEmpty()) {
            return
        }
        // Only an exact second matches here. Repeated ticks on the same second are filtered later
        // by the curPoint check in showSliceVideoView.
        if (sliceMarkMap.containsKey(ts)) {
            showSliceVideoView(sliceMarkMap[ts])
            PlayerLog.d("SliceVideoView", "setProgress: $ts curSliceData=$curSliceData")
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change moves the root to the bottom-left with the px_91 margin.
        updateRootViewLayoutParams()
        updateLayoutParamsBaseVideoSize()
    }

    override fun updateLayoutParamsBaseVideoSize() {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the pending auto-hide so it does not fire after the view leaves the window.
        removeCallbacks(hideRunnable)
    }

    fun setBottomControlViewProxy(viewProxy: BottomControlViewProxy) {
        this.bottomControlViewProxy = viewProxy
    }

    private fun convertSlickMark(multipleVideoBean: MultipleVideoBean?) {
        // A null bean or a null list leaves the map and the visibility unchanged, while an empty
        // list hides the view.
        if (multipleVideoBean == null || multipleVideoBean.sliceMark == null) return
        if (multipleVideoBean.sliceMark.isEmpty()) {
            ViewUtil.hideView(this)
            return
        }
        // The map is not cleared here, so entries from an earlier call stay, and a repeated ts
        // keeps the last slice in list order.
        for (data in ListUtils2.toArrayList(multipleVideoBean.sliceMark)) {
            if (data.ts != -1L) {
                sliceMarkMap[data.ts] = data
            }
        }
        if (sliceMarkMap.isEmpty()) {
            ViewUtil.hideView(this)
        }
    }

    private fun isValidData(sliceData: SliceData?): Boolean {
        // A slice can be shown only if vid, title and cover are all non-empty and vt is not -1. A
        // null slice fails, since each field reads as empty.
        return !(TextUtils.isEmpty(sliceData?.vid) ||
                TextUtils.isEmpty(sliceData?.title) ||
                TextUtils.isEmpty(sliceData?.cover) ||
                sliceData?.vt == -1L)
    }

    private fun showSliceVideoView(sliceData: SliceData?) {
        // No card is shown while the mask view is up.
        if (maskViewProxy?.isMaskViewShow() == true) {
            return
        }
        sliceData?.let { sliceData ->
            if (isValidData(sliceData) && (sliceData.ts == -1L || sliceData.ts != curPoint)) {
                sliceVideoViewLayout?.let {
                    curSliceData = sliceData
                    curPoint = sliceData.ts
                    // INVISIBLE keeps the card in layout, so heights are measured for showAnim,
                    // without showing it in its old place.
                    ViewUtil.invisibleView(this)
                    post {
                        showAnim(true)
                        // This runs right after showAnim. When showAnim posts its own work for the
                        // segment bar, availableYPos still holds the target from the previous
                        // doViewAnim.
                        translationY = availableYPos
                    }
                }
            }
        }
    }

    fun setMaskViewProxy(maskViewProxy: MaskViewProxy?) {
        this.maskViewProxy = maskViewProxy
    }

    fun setPlayerContext(playerContext: PlayerContext?) {
        this.playerContext = playerContext
        // The slice map is built as soon as the context arrives, before any progress callback.
        convertSlickMark(playerContext?.multipleVideoBean)
    }

    private val hideRunnable = Runnable {
        weakRef.get()?.let {
            // A hide scheduled for an earlier slice does nothing if a newer slice has since become
            // current.
            if (delayHideSliceData != null && delayHideSliceData == curSliceData) {
                hideViewAndRestState()
            }
        }

    }
    private fun updateRootViewLayoutParams() {
        bottomMargin = resources.getDimension(R.dimen.px_91).toInt()
        // The cast assumes the parent gave FrameLayout params, as initView sets them.
        val layoutParams = layoutParams as LayoutParams
        layoutParams.gravity = Gravity.START or Gravity.BOTTOM
        layoutParams.setMargins(0, 0, 0, bottomMargin)
        this.layoutParams = layoutParams
        requestLayout()
    }

    /**
     * Slice that the pending hideRunnable was scheduled for.
     */
    private var delayHideSliceData: SliceData? = null
    private fun xAnimIn() {
        val sliceData = curSliceData ?: return
        // Cancels any hide left over from a previous card, so it cannot close this one early.
        removeCallbacks(hideRunnable)
        bringToFront()
        isShowing = true
        bindImageUrl(recyclingView, sliceData.cover)
        titleTv?.text = sliceData.title
        // The close button counts down 5 seconds, while the card itself auto-hides after 8
        // seconds.
        closeProgress?.startCountdown(5 * 1000)
        post {
            // Posted so that the card's width is measured before the end position is computed.
            sliceVideoViewLayout!!.let {
                it.translationX = PlayerScreenUtil.getAvailableScreenWidth(context).toFloat()
                // The card slides in from just past the right edge. For example, with a 1920 px
                // width, a 400 px card and 16 dp equal to 48 px, it ends at 1920 - 400 - 48 =
                // 1472.
                ObjectAnimator.ofFloat(
                    it, TRANSLATION_X,
                    PlayerScreenUtil.getAvailableScreenWidth(context).toFloat(),
                    PlayerScreenUtil.getAvailableScreenWidth(context).toFloat() - it.width - DisplayUtils.dpToPx(
                        context, 16f
                    )
                ).also { animator ->
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // The view becomes visible only once the slide-in starts, so the card
                            // never appears at its old position first.
                            ViewUtil.showView(this@SliceVideoView)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    animator.duration = 300
                    animator.start()
                }
                // The hide is scheduled together with the slice it belongs to, which hideRunnable
                // compares with curSliceData.
                postDelayed(hideRunnable, 8000)
                delayHideSliceData = curSliceData
                playerContext?.multipleVideoBean?.clipTid = curSliceData!!.vid
                MediaNLogManager.videoCommonLog(
                    "VIP_ClipVideo_RealShow", playerContext?.multipleVideoBean)
            }

        }

    }

    private fun doViewAnim(startY: Float, endY: Float, isShowAnim: Boolean) {
        // The end position is stored before animating, so showSliceVideoView can reapply it.
        availableYPos = endY
        ObjectAnimator.ofFloat(this, TRANSLATION_Y, startY, endY).also {
            it.duration = 300
            // Only the show path chains the horizontal slide-in. Moves caused by the bottom bar
            // only shift the card vertically.
            if (isShowAnim) {
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        xAnimIn()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            it.start()
        }
    }

    /**
     * 底部控制栏显示，切片框往上移
     */
    private fun showAnim(isByProgress: Boolean) {
        val sliceVideoViewView = sliceVideoViewLayout ?: return
        // Resolves to null when there is no proxy or no real component. Otherwise the component is
        // cast to IBottomControl.
        val bottomControlViewProxyProxy =
            if (bottomControlViewProxy == null) null else if (bottomControlViewProxy!!.realControlComponent == null) null else bottomControlViewProxy!!.realControlComponent as IBottomControl
        bottomMargin = resources.getDimension(R.dimen.px_91).toInt()
        // Top and bottom both use the available screen height, so start and end differ only where
        // the subtracted heights differ.
        val availableTop = PlayerScreenUtil.getAvailableScreenHeight(context)
        val availableBottom = PlayerScreenUtil.getAvailableScreenHeight(context)
        val bringHeight = sliceVideoViewView.height
        // Without a real bottom control container, the card is placed above bottomMargin with no
        // movement, and isShowAnim follows isByProgress.
        if (bottomControlViewProxyProxy == null || bottomControlViewProxyProxy.realBottomControlContainer == null) {
            doViewAnim(
                (availableTop - bringHeight - bottomMargin).toFloat(),
                (availableBottom - bringHeight - bottomMargin).toFloat(),
                isByProgress
            )
            return
        }

        if (bottomControlViewProxyProxy is BottomSegmentControlView) {
            // Posted on the segment bar so its height is measured before it is read.
            bottomControlViewProxyProxy.bottomSegmentBarContainer.post {
                if (isBottomControlVisible) {
                    // While the controls are visible and the segment-bar flag is on, the segment
                    // bar is hidden, and hideAnim shows it again.
                    if (SegmentABUtils.isShowBottomSeekBarContainer()) {
                        ViewUtil.hideView(bottomControlViewProxyProxy.bottomSegmentBarContainer)
                    }
                }
                // The start sits right above the segment bar. Example: with a 1080 screen, a 60
                // bar and a 200 card, startY is 820.
                val startY = (PlayerScreenUtil.getAvailableScreenHeight(context) - bottomControlViewProxyProxy.bottomSegmentBarContainer.height - bringHeight).toFloat()
                doViewAnim(
                    startY,
                    (if (isBottomControlVisible) (PlayerScreenUtil.getAvailableScreenHeight(context) - bottomControlViewProxyProxy.realBottomControlContainer.height - resources.getDimension(R.dimen.px_15) - bringHeight).toFloat()
                    else startY - resources.getDimension(R.dimen.px_15)),
                    isByProgress
                )
            }
        } else {
            // A show from progress does not move vertically: start and end are equal, sitting
            // above the control container when it is visible and above bottomMargin when it is
            // not.
            if (isByProgress) {
                if (isBottomControlVisible) {
                    doViewAnim(
                        (availableTop - bringHeight - bottomControlViewProxyProxy.realBottomControlContainer.height).toFloat(),
                        (availableBottom - bringHeight - bottomControlViewProxyProxy.realBottomControlContainer.height).toFloat(),
                        true
                    )
                } else {
                    doViewAnim(
                        (availableTop - bringHeight - bottomMargin).toFloat(),
                        (availableBottom - bringHeight - bottomMargin).toFloat(),
                        true
                    )
                }
            } else {
                // When the bar appears over a showing card, the card rises from above bottomMargin
                // to above the control container.
                doViewAnim(
                    (availableTop - bringHeight - bottomMargin).toFloat(),
                    (availableBottom - bringHeight - bottomControlViewProxyProxy.realBottomControlContainer.height).toFloat(),
                    false
                )
            }
        }

    }

    /**
     * 隐藏底部控制栏时，切片框往下移
     */
    private fun hideAnim() {
        // hideAnim passes false to doViewAnim in every branch, so hiding the bar never triggers
        // the slide-in again.
        sliceVideoViewLayout ?: return
        val bottomControlViewProxyProxy =
            if (bottomControlViewProxy == null) null else if (bottomControlViewProxy!!.realControlComponent == null) null else bottomControlViewProxy!!.realControlComponent as IBottomControl
        bottomMargin = resources.getDimension(R.dimen.px_91).toInt()
        val bringHeight = sliceVideoViewLayout!!.height
        if (bottomControlViewProxyProxy == null || bottomControlViewProxyProxy.realBottomControlContainer == null) {
            doViewAnim(
                (PlayerScreenUtil.getAvailableScreenHeight(context) - bringHeight - bottomMargin).toFloat(),
                (PlayerScreenUtil.getAvailableScreenHeight(context) - bringHeight - bottomMargin).toFloat(),
                false
            )
            return
        }
        if (bottomControlViewProxyProxy is BottomSegmentControlView) {
            // The segment bar is shown again after 300 ms, the same length as the vertical
            // animation.
            if (SegmentABUtils.isShowBottomSeekBarContainer()) {
                postDelayed({
                    ViewUtil.showView(
                        bottomControlViewProxyProxy.bottomSegmentBarContainer
                    )
                }, 300)
            }
            // The card moves from above the full control container down to px_15 above the segment
            // bar.
            val availableHeight: Int =
                (PlayerScreenUtil.getAvailableScreenHeight(context) - bottomControlViewProxyProxy.realBottomControlContainer.height - bringHeight)
            val realAvailableHeight: Float =
                (PlayerScreenUtil.getAvailableScreenHeight(context) - bottomControlViewProxyProxy.bottomSegmentBarContainer.height - bringHeight - resources.getDimension(
                    R.dimen.px_15
                ))
            doViewAnim(
                availableHeight.toFloat(),
                realAvailableHeight,
                false
            )
        } else {
            // Without a segment bar, the card drops from above the control container to above
            // bottomMargin.
            doViewAnim(
                (PlayerScreenUtil.getAvailableScreenHeight(context) - bottomControlViewProxyProxy.realBottomControlContainer.height - bringHeight).toFloat(),
                (PlayerScreenUtil.getAvailableScreenHeight(context) - bringHeight - bottomMargin).toFloat(),
                false
            )
        }
    }

    private fun findMatch(input: Long): SliceData? {
        for ((key, value) in sliceMarkMap) {
            // A key hits if the input is at most 4 seconds after it. For example, key 65 matches
            // inputs 65 to 69. If several keys match, HashMap iteration order decides which slice
            // is returned.
            if (key!! <= input && input <= key + 4) {
                return value
            }
        }
        return null
    }

    // 拖动进度时，切片点起 4 秒内都算命中
    fun slideProgressShow(position: Int) {
        val ts = (position / 1000).toLong() // 视频进度 ，单位秒
        if (sliceMarkMap.isEmpty()) {
            PlayerLog.d("SliceVideoView", "setProgress: $ts")
            return
        }
        // A seek lands on a mark less exactly than playback ticks, so this uses the windowed
        // findMatch instead of setProgress's exact key.
        val sliceData = findMatch(ts)
        if (sliceData != null) {
            showSliceVideoView(sliceData)
            PlayerLog.d("SliceVideoView", "setProgress: $ts curSliceData=$curSliceData")
        }
        PlayerLog.d("SliceVideoView", "setProgress: $ts")
    }

    private fun bindImageUrl(imageView: RecyclingImageView?, imageUrl: String?) {
        // Skips loading when the view is null or its context is already destroyed.
        if (imageView != null && !ActivityUtils.isContextDestroyed(
                imageView.context
            )
        ) {
            Glide.with(imageView.context).asDrawable()
                .load(imageUrl).transform(
                    roundedCorners
                ).into(imageView)
        }
    }

    /**
     * Resetting curPoint to -1 lets the same mark show again the next time playback reaches it.
     */
    private fun hideViewAndRestState() {
        ViewUtil.hideView(this)
        isShowing = false
        curPoint = -1
    }
}
