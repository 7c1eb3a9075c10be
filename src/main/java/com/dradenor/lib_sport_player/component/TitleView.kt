/*
 * A full-screen title bar whose visibility follows three callbacks. Player state 11 allows it, the
 * controls' show and hide toggle it with the given animation, and locking or some play states hide
 * it. Every path that shows it first checks the wrapper's full-screen or lock state, so outside
 * full screen it stays gone. The back button sets the host activity to portrait and then ends full
 * screen on the wrapper.
 */
package com.dradenor.lib_sport_player.component

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dradenor.lib_sport_player.R
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dradenor.sdk.player.util.PlayerUtils

/**
 * A top bar with a back button and the video's title, shown with the other controls while the
 * player is in full screen (player state 11). Back leaves full screen.
 */
class TitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    private var mControlWrapper: ControlWrapper? = null
    private val mTitleContainer: LinearLayout
    private val mTitle: TextView

    init {
        visibility = View.GONE
        val density = resources.displayMetrics.density
        mTitleContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // ARGB black at alpha 0x66, about 40 %, behind the back button and title.
            setBackgroundColor(0x66000000)
        }
        val back = ImageView(context).apply {
            setImageResource(R.drawable.icon_back_white)
            val pad = (12 * density).toInt()
            setPadding(pad, pad, pad, pad)
            setOnClickListener {
                val activity = PlayerUtils.scanForActivity(context)
                val wrapper = mControlWrapper
                // Does nothing unless an activity is found, attach has run, and the wrapper is in
                // full screen, so back outside full screen has no effect.
                if (activity != null && wrapper != null && wrapper.isFullScreen) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    wrapper.stopFullScreen()
                }
            }
        }
        // A 48 dp square back button, with 12 dp padding on each side around its icon.
        mTitleContainer.addView(back, LinearLayout.LayoutParams((48 * density).toInt(), (48 * density).toInt()))
        mTitle = TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 16f
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        // Zero width with weight 1 gives the title all the room left beside the 48 dp back button;
        // longer titles end in an ellipsis.
        mTitleContainer.addView(mTitle, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        addView(mTitleContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
    }

    fun setTitle(title: String?) {
        // A null title shows empty text.
        mTitle.text = title ?: ""
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        // Checked first, so a show request outside full screen, or before attach, never reveals
        // the bar.
        if (mControlWrapper?.isFullScreen != true) {
            visibility = View.GONE
            return
        }
        if (isVisible) {
            // Animates only when the visibility really changes, so repeated show or hide calls do
            // not replay the animation.
            if (visibility == View.GONE) {
                visibility = View.VISIBLE
                anim?.let { startAnimation(it) }
            }
        } else if (visibility == View.VISIBLE) {
            visibility = View.GONE
            anim?.let { startAnimation(it) }
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        // Play states -1, 0, 1, 2 and 5 hide the bar; any other play state leaves its visibility
        // as it is.
        if (playState == -1 || playState == 0 || playState == 1 || playState == 2 || playState == 5) {
            visibility = View.GONE
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
        if (playerState == 11) {
            // On entering full screen the bar shows only if the controls are showing and not
            // locked; otherwise it waits for onVisibilityChanged.
            if (mControlWrapper?.isShowing == true && mControlWrapper?.isLocked != true) {
                visibility = View.VISIBLE
            }
        } else {
            // Every player state other than 11 hides the bar.
            visibility = View.GONE
        }
    }

    override fun setProgress(duration: Int, position: Int) {
    }

    override fun onLockStateChanged(isLocked: Boolean) {
        if (isLocked) {
            visibility = View.GONE
        } else if (mControlWrapper?.isFullScreen == true) {
            visibility = View.VISIBLE
        }
    }
}
