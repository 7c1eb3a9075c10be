/*
 * A start/loading overlay: init creates a start button and a spinner, both hidden, and
 * onPlayStateChanged picks which one shows. For any play state but 0 and 1 the whole view is gone.
 * Taps do nothing until setClickStart has been called, and start() reaches the player only after
 * attach has stored the wrapper.
 */
package com.dradenor.lib_sport_player.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.dradenor.lib_sport_player.R
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.IControlComponent

/**
 * Shown before playback: a start button while idle (play state 0) and a spinner while the video is
 * preparing (1); hidden once it is prepared.
 */
class PrepareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    private var mControlWrapper: ControlWrapper? = null
    private val mStartPlay: ImageView
    private val mLoading: ProgressBar

    init {
        // The button is 56 dp square, for example 168 px at density 3.
        val size = (56 * resources.displayMetrics.density).toInt()
        mStartPlay = ImageView(context).apply {
            setImageResource(R.drawable.video_play_btn)
            // Both children start hidden, so the view is empty until the first play-state
            // callback.
            visibility = View.GONE
        }
        addView(mStartPlay, LayoutParams(size, size, Gravity.CENTER))
        mLoading = ProgressBar(context).apply { visibility = View.GONE }
        addView(mLoading, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** The start button (and a tap anywhere on this view) starts playback. */
    fun setClickStart() {
        // One listener for the button and the background, so both act alike; before attach it does
        // nothing.
        val start = View.OnClickListener { mControlWrapper?.start() }
        mStartPlay.setOnClickListener(start)
        setOnClickListener(start)
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            0 -> {
                visibility = View.VISIBLE
                // Kept above the other components while idle and while preparing.
                bringToFront()
                mStartPlay.visibility = View.VISIBLE
                mLoading.visibility = View.GONE
            }
            // The spinner replaces the start button, so a second start tap cannot come while the
            // video is preparing.
            1 -> {
                visibility = View.VISIBLE
                bringToFront()
                mStartPlay.visibility = View.GONE
                mLoading.visibility = View.VISIBLE
            }
            else -> visibility = View.GONE
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun setProgress(duration: Int, position: Int) {
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }
}
