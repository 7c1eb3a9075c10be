/*
 * A control component that the player controller drives through the IControlComponent callbacks.
 * Only onPlayStateChanged acts: it shows a dimmed cover with a replay button at play state 5 and
 * hides it for every other state. The replay tap reaches the player only after attach has stored
 * the control wrapper.
 */
package com.dradenor.lib_sport_player.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import com.dradenor.lib_sport_player.R
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.IControlComponent

/**
 * Covers the video when it has played to the end (play state 5); its button plays it again from
 * the start.
 */
class CompleteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    /**
     * Set by attach; until then a tap on replay does nothing.
     */
    private var mControlWrapper: ControlWrapper? = null

    init {
        visibility = View.GONE
        // ARGB black at alpha 0x99 (153 of 255, about 60 %), so the last frame stays faintly
        // visible.
        setBackgroundColor(0x99000000.toInt())
        val replay = TextView(context).apply {
            setText(R.string.sv_player_replay)
            setTextColor(Color.WHITE)
            textSize = 15f
            gravity = Gravity.CENTER
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad * 2, pad, pad * 2, pad)
            // ErrorView's fallback passes false instead; here true is used for playing again after
            // completion.
            setOnClickListener { mControlWrapper?.replay(true) }
        }
        addView(replay, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Taps on the cover do not reach the controller below.
        isClickable = true
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    override fun onPlayStateChanged(playState: Int) {
        visibility = if (playState == 5) View.VISIBLE else View.GONE
        if (playState == 5) {
            // Raised over the other components in the same parent so the cover is not drawn under
            // them.
            bringToFront()
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun setProgress(duration: Int, position: Int) {
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }
}
