/*
 * An error cover driven by play-state callbacks: state -1 raises and shows it, state 0 hides it,
 * and other states leave it as it is. Its look comes either from layoutId or from default views
 * built in init. Both looks send taps to retry(), which hides the cover and then either calls the
 * retry callback or, without one, replay(false) on the attached wrapper. setRetryCallback can
 * switch between these paths at any time, and null brings the replay fallback back.
 */
package com.dradenor.lib_sport_player.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dradenor.lib_sport_player.ComponentRetryCallback
import com.dradenor.lib_sport_player.R
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.IControlComponent

/**
 * Covers the video when playback fails (play state -1). A tap on it (or, in the default look, on
 * its retry button) asks the retry callback to load the video again; without a callback the video
 * is played again from where it was.
 *
 * @param layoutId a layout to show instead of the default message and button; 0 keeps the default
 */
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    layoutId: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    private var mControlWrapper: ControlWrapper? = null
    private var mRetryCallback: ComponentRetryCallback? = null

    init {
        visibility = View.GONE
        // The cover consumes taps, so none falls through to the controller beneath, even in the
        // default look where only the button retries.
        isClickable = true
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true)
            // With a custom layout the whole cover is the retry target, since no button inside it
            // is known here.
            setOnClickListener { retry() }
        } else {
            setBackgroundColor(Color.BLACK)
            // Converts dp to pixels: on a 3.0-density screen the 8 dp pad gives 24 px above and
            // below and 72 px at the sides.
            val density = resources.displayMetrics.density
            val column = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
            }
            column.addView(TextView(context).apply {
                setText(R.string.sv_player_error)
                setTextColor(Color.WHITE)
                textSize = 14f
            })
            column.addView(TextView(context).apply {
                setText(R.string.sv_player_retry)
                setTextColor(Color.WHITE)
                textSize = 14f
                val pad = (8 * density).toInt()
                setPadding(pad * 3, pad, pad * 3, pad)
                setOnClickListener { retry() }
            }, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = (12 * density).toInt() })
            addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    fun setRetryCallback(retryCallback: ComponentRetryCallback?) {
        mRetryCallback = retryCallback
    }

    private fun retry() {
        // Hidden before the reload starts; a later state -1 shows it again.
        visibility = View.GONE
        val callback = mRetryCallback
        if (callback != null) {
            callback.retry()
        } else {
            // With neither a callback nor an attached wrapper, a tap only hides the cover.
            mControlWrapper?.replay(false)
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    override fun onPlayStateChanged(playState: Int) {
        if (playState == -1) {
            bringToFront()
            visibility = View.VISIBLE
        } else if (playState == 0) {
            visibility = View.GONE
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun setProgress(duration: Int, position: Int) {
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }
}
