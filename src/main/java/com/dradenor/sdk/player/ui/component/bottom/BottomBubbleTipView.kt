/*
 * Shows a bubble above a key point on the bottom bar, with the point's time and info text, and
 * seeks the player to that point when its add button is tapped. showViewAt fills the texts, then
 * in a posted block places the rlRoot bubble by start and top margins next to the anchor x and
 * above yTop. curKeyPoint holds the point last passed to showViewAt, which the click handler uses.
 * attach must supply the ControlWrapper before a tap can seek, and setPlayerContext supplies the
 * video bean sent with both log events.
 */
package com.dradenor.sdk.player.ui.component.bottom

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.RelativeLayout
import android.widget.TextView
import app.display2.DisplayUtils
import com.dradenor.sdk.player.R
import com.dradenor.sdk.player.base.videoview.VideoViewState
import com.dradenor.sdk.player.controller.ControlWrapper
import com.dradenor.sdk.player.controller.IControlComponent
import com.dradenor.sdk.player.ui.PlayerContext
import com.dradenor.sdk.player.ui.component.IBaseVideoSizeContainer
import com.dradenor.sdk.player.ui.component.bottom.widget.KeyPoint
import com.dradenor.sdk.player.ui.util.MediaNLogManager
import com.dradenor.sdk.player.util.PlayerScreenUtil
import com.dradenor.sdk.player.util.PlayerUtils
import com.dradenor.sdk.player.util.ViewUtil

/**
 * 气泡提示容器
 */
class BottomBubbleTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), IControlComponent, IBaseVideoSizeContainer,
    View.OnClickListener {

    private val mContext: Context = getContext()
    var mControlWrapper: ControlWrapper? = null
    private var playerContext: PlayerContext? = null
    private var rlRoot: RelativeLayout? = null
    private var timeTextView: TextView? = null
    private var infoTextView: TextView? = null
    /**
     * Horizontal distance, 34dp in pixels, between the anchor x and the nearer edge of the bubble.
     */
    private val xOffset: Int
    private val mHideRunnable: Runnable = Runnable { ViewUtil.hideView(this) }
    private var curKeyPoint: KeyPoint? = null

    init {
        xOffset = DisplayUtils.dpToPx(context, 34f)
        initView()
    }

    val layoutId: Int
        get() = R.layout.zyb_player_bottom_bubble_tip_view

    private fun initView() {
        // The view stays GONE until showViewAt places it.
        visibility = View.GONE
        LayoutInflater.from(mContext).inflate(layoutId, this, true)
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // rlRoot is the bubble itself, and showViewAt rewrites its margins on every call.
        rlRoot = findViewById(R.id.rl_point_info)
        findViewById<View>(R.id.iv_point_add).setOnClickListener(this)
        timeTextView = findViewById(R.id.tv_point_time)
        infoTextView = findViewById(R.id.tv_info)
    }

    override fun attach(controlWrapper: ControlWrapper) {
        // Until this runs, mControlWrapper is null and a tap on the add button does not seek.
        mControlWrapper = controlWrapper
    }

    fun setPlayerContext(playerContext: PlayerContext?) {
        this.playerContext = playerContext
    }

    override fun getView(): View? {
        return this
    }

    /**
     * Only the hide case is handled here; showing is left to showViewAt so the bubble is never
     * shown before it is placed.
     */
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation) {
        if (!isVisible) {
            ViewUtil.hideView(this)
        }
    }

    override fun onPlayStateChanged(playState: VideoViewState) {}
    override fun onPlayerStateChanged(playerState: VideoViewState) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLocked: Boolean) {}
    override fun updateLayoutParamsBaseVideoSize() {}

    fun hideTipView() {
        ViewUtil.hideView(this)
    }

    /**
     * 显示在某处
     */
    fun showViewAt(
        keyPoint: KeyPoint,
        xStart: Float,
        yTop: Float
    ) {
        // Without the inflated bubble there is nothing to size or place, so the call does nothing
        // and nothing is logged.
        if (rlRoot == null) {
            return
        }

        ViewUtil.invisibleView(this)

        // Kept so onClick knows which point to seek to.
        curKeyPoint = keyPoint
        if (timeTextView != null) {
            timeTextView?.setText(PlayerUtils.stringForTime(keyPoint.position))
        }

        if (infoTextView != null) {
            infoTextView?.setText(keyPoint.info)
        }

        // Placement runs in a posted block, after the texts above have changed, so it reads
        // rlRoot's width and height from a later point than this call.
        post {
            // width2 is the anchor's x position: the bar's start x plus the point's offset along
            // the bar.
            val width2 = xStart + keyPoint.xPos
            // Lifts the bubble by its own height so its bottom edge sits at yTop.
            val height =
                (yTop - rlRoot!!.height).toInt()
            val configWidth = PlayerScreenUtil.getAvailableScreenWidth(context)
            val layoutParams = rlRoot!!.layoutParams as LayoutParams
            // Past half the screen the bubble grows to the left of the anchor, otherwise to the
            // right; for example, with screen width 2000, width2 1500, bubble width 400 and
            // xOffset 102, the margin is 1500 - 400 + 102 = 1202, so the bubble spans 1202 to 1602
            // and the anchor lies xOffset inside its right edge.
            if (width2 > configWidth * 0.5f) {
                ViewUtil.showView(findViewById(R.id.view_empty_left))
                ViewUtil.hideView(findViewById(R.id.view_empty_right))
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                layoutParams.setMarginStart((width2 - rlRoot!!.width + xOffset).toInt())
            } else {
                ViewUtil.hideView(findViewById(R.id.view_empty_left))
                ViewUtil.showView(findViewById(R.id.view_empty_right))
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                // On the left half the anchor lies xOffset inside the bubble's start edge, for
                // example 500 - 102 = 398.
                layoutParams.setMarginStart((width2 - xOffset).toInt())
            }

            layoutParams.topMargin = height
            rlRoot!!.layoutParams = layoutParams
            ViewUtil.showView(this)
        }
        // Logged on each call that passes the rlRoot check, before the posted placement has run.
        MediaNLogManager.videoCommonLog("VIP_ChapterClip_RealShow", playerContext?.multipleVideoBean)
    }

    override fun onClick(v: View?) {
        // Taps are ignored until showViewAt has set a key point; the seek goes to that point's
        // position.
        if (v != null && v.id == R.id.iv_point_add && curKeyPoint != null) {
            mControlWrapper?.seekTo(curKeyPoint!!.position)
            ViewUtil.hideView(this)
            MediaNLogManager.videoCommonLog("VIP_ChapterClip_Click", playerContext?.multipleVideoBean)
        }
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutParamsBaseVideoSize()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(mHideRunnable)
    }
}
