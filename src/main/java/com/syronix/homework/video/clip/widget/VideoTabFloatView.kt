/*
 * Shows a floating promotional image over a screen, loading it from imageUrl with Glide and
 * opening jumpUrl when tapped. The view is inflated once and anchored to the bottom end of the
 * fragment root or the activity content view. It is then made visible, and three seconds later it
 * slides 40dp sideways into a half-hidden state. Tapping its close card stores the current time,
 * and the public show methods check that time so the view stays away for the rest of that day.
 * Lifecycle callbacks register with EventBus and cancel pending handler work.
 */
package com.syronix.homework.video.clip.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.utils.PreferenceHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syronix.homework.video.clip.preference.VideoPreference
import com.syronix.homework.video.clip.utils.TimeUtil
import com.syronix.homework.video.clip.R
import com.syronix.imp.splash.ADXClickHelper
import app.display2.DisplayUtils
import app.stat2.StatisticsLogger
import app.ui4.ActivityUtils
import diagnostics.Logger2
import eventbus.EventBus
import stats.LoginManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Must be added as an observer of a lifecycle for onCreate to register with EventBus and for
 * onStop and onDestroy to cancel delayed steps.
 */
class VideoTabFloatView(
    val activity: Activity,
    private val imageUrl: String,
    private val jumpUrl: String,
    private val fragmentRootView: View?
) : DefaultLifecycleObserver {

    /**
     * Bottom margin in pixels for the anchored view, 288dp above the parent's bottom; moveUp later
     * adds to this margin.
     */
    private val initialY by lazy {
        DisplayUtils.dpToPx(288f)
    }

    private val initialX by lazy {
        DisplayUtils.dpToPx(0f)
    }

    /**
     * Slide distance for the half-hide: translationX goes from 0 to this many pixels, shifting the
     * view right by 40dp.
     */
    private val finalX by lazy {
        DisplayUtils.dpToPx(40f)
    }

    /**
     * Set only when a slide animation finishes, so while an animation runs it still holds the
     * previous state.
     */
    private val isHalfHide by lazy {
        AtomicBoolean()
    }

    /**
     * Becomes true once Glide reports either success or failure; tryShowFloatView then shows
     * directly instead of starting another load.
     */
    private var isImageUrlBind = false
    /**
     * Main-thread handler for the delayed half-hide; several methods clear it with
     * removeCallbacksAndMessages(null), which drops every pending step at once.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private var floatView: View? = null
    private var floatImageView: RecyclingImageView? = null
    private var lastLoginState = false
    private val log by lazy { Logger2.forTag("VideoTabFloatView") }
    private var isFirstShowed = false

    // 放到根部
    private fun addViewToRoot(view: View?) {
        if (view == null) return
        // A fragment root that is a ViewGroup is used first, otherwise the activity's content
        // frame; if neither exists the view is never attached.
        val rootView: ViewGroup? = if (fragmentRootView is ViewGroup) {
            fragmentRootView
        } else {
            activity.window?.decorView?.findViewById<FrameLayout>(android.R.id.content)
        }
        rootView?.let {
            // The constraint attributes are read only by a ConstraintLayout parent; they pin the
            // view's bottom and end to the parent with a 288dp bottom margin and no end margin.
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = initialY
                marginEnd = initialX
            }
            it.addView(view, layoutParams)
        }
    }

    private fun animateToHalfHide() {
        val view = floatView ?: return
        if (isHalfHide.get()) return
        // A pending slide-back is cancelled first so the two animations don't run against each
        // other.
        handler.removeCallbacks(animateShowRunnable)
        // Slides from 0 to finalX over 500ms, ending 40dp past the anchored position.
        val animator = ObjectAnimator.ofFloat(view, "translationX", 0f, finalX.toFloat())
            .apply {
                duration = 500
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        isHalfHide.set(true)
                    }
                })
            }
        animator.start()
    }

    /**
     * Reverse of the half-hide: slides from finalX back to 0 and clears the flag, but only when
     * the view is currently half-hidden.
     */
    private val animateShowRunnable by lazy {
        Runnable {
            val view = floatView ?: return@Runnable
            if (isHalfHide.get()) {
                val animator =
                    ObjectAnimator.ofFloat(view, "translationX", finalX.toFloat(), 0f).apply {
                        duration = 500
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {
                                isHalfHide.set(false)
                            }
                        })
                    }
                animator.start()
            }
        }
    }

    private fun bindImageUrl(floatImageView: RecyclingImageView, imageUrl: String) {
        // For a destroyed activity no load starts and isImageUrlBind stays false, so a later
        // tryShowFloatView tries the bind again.
        if (ActivityUtils.isActivityDestroyed(activity)) return
        Glide.with(floatImageView.context)
            .asDrawable()
            .load(imageUrl)
            .listener(object : RequestListener<Drawable> {
                // On failure the view is hidden, but the load still counts as bound, so a later
                // tryShowFloatView calls showFloatView without reloading.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    hideFloatViewInternal()
                    isImageUrlBind = true
                    // Returning false in both callbacks lets Glide carry on with its normal
                    // handling, so on success the drawable is set into floatImageView.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // A successful load makes the view visible and schedules the half-hide, even
                    // if tryShowFloatView already did so.
                    showFloatView()
                    isImageUrlBind = true
                    return false
                }
            })
            .into(floatImageView)
    }

    private fun inflateView(): View? {
        // 使用inflate 将XML 转换为view
        val floatView = View.inflate(activity, R.layout.layout_image_float, null)
        floatImageView = floatView?.findViewById(R.id.iconImageView)
        floatImageView?.let {
            bindImageUrl(it, imageUrl)
        }
        // The close card records the current time, which makes isTodayEnable return false for the
        // rest of that day.
        floatView?.findViewById<View>(R.id.cardView)?.setOnClickListener {
            StatisticsLogger.logEvent("FA4_046", 100)
            PreferenceHelper.setLong(
                VideoPreference.KEY_UGC_TAB_FLOAT_VIEW_NEW_USER_CLOSE,
                System.currentTimeMillis()
            )
            hideFloatViewInternal()
        }
        // A tap anywhere else on the view logs a click and hands jumpUrl to ADXClickHelper.
        floatView?.setOnClickListener {
            StatisticsLogger.logEvent("FA4_045", 100)
            ADXClickHelper.ClickContext(activity, 8, jumpUrl)
                .isPreClickHandled()
        }
        return floatView
    }

    private fun isTodayEnable(): Boolean {
        val record =
            PreferenceHelper.getLong(VideoPreference.KEY_UGC_TAB_FLOAT_VIEW_NEW_USER_CLOSE)
        // A stored time of 0 means the view was never closed, so it may show. Otherwise it may
        // show only when the stored time is not today; a null record gives false.
        if (record != null && record == 0L) return true
        return !TimeUtil.isToday(record) && record != null
    }

    private fun tryShowFloatView() {
        if (!isTodayEnable()) {
            log.debug("今天已经关闭过悬浮窗，不再显示")
            return
        }
        // The first call inflates the view, starts the image load, attaches the view and shows it
        // at once, before the image arrives.
        if (floatView == null) {
            floatView = inflateView()
            addViewToRoot(floatView)
            showFloatView()
        } else {
            // Later calls show directly once a load has settled; otherwise they retry the bind and
            // leave the showing to the Glide callbacks.
            if (isImageUrlBind) {
                showFloatView()
            } else {
                floatImageView?.takeIf { imageUrl.isNotEmpty() }?.let {
                    bindImageUrl(it, imageUrl)
                }
            }
        }
    }

    /**
     * Also drops the pending half-hide so a hidden view isn't animated.
     */
    fun hideFloatView() {
        // 隐藏View
        floatView?.visibility = View.GONE
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Same steps as hideFloatView, used by the image-failure path, the close card and
     * safeShowFloatView.
     */
    private fun hideFloatViewInternal() {
        // 隐藏View
        floatView?.visibility = View.GONE
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * The view becomes visible now and animateToHalfHide runs after 3000ms on the main handler;
     * hiding or onStop cancels that step.
     */
    private fun showFloatView() {
        // 显示View
        floatView?.visibility = View.VISIBLE
        handler.postDelayed({
            animateToHalfHide()
        }, 3000)
    }

    fun getFloatView() = floatView

    /**
     * Adds to the current bottom margin rather than setting it, so calls accumulate: moveUp(20f)
     * twice puts the view 288+40dp above the bottom. Reassigning layoutParams requests a new
     * layout. Does nothing before the view exists or when its params aren't
     * ConstraintLayout.LayoutParams.
     */
    fun moveUp(offsetDp: Float) {
        floatView?.let {
            var lp = it.layoutParams as? ConstraintLayout.LayoutParams
            lp?.let { param ->
                val px = DisplayUtils.dpToPx(offsetDp)
                param.bottomMargin += px
                it.layoutParams = lp
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        EventBus.getDefault().register(this)
        isFirstShowed = false
        lastLoginState = LoginManager.getInstance().isLoggedIn
        log.debug("onCreate: ")
    }

    /**
     * Stopping drops the scheduled half-hide; the view keeps its current offset until a show
     * method runs again.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        handler.removeCallbacks(animateShowRunnable)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Unregisters from EventBus, matching the registration in onCreate, and clears pending handler
     * work.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
        log.debug("onDestroy: ")
    }

    /**
     * Resets the view to fully shown, with no offset, full opacity and the flag cleared, and
     * restarts the 3000ms half-hide timer. If the view was never inflated, only the exposure event
     * is logged.
     */
    fun reShowFloatView() {
        if (!isTodayEnable()) {
            log.debug("今天已经关闭过悬浮窗，不再显示")
            return
        }
        StatisticsLogger.logEvent("FA4_044", 100)
        floatView?.apply {
            translationX = 0f
            alpha = 1f
            visibility = View.VISIBLE
            isHalfHide.set(false)
            this@VideoTabFloatView.handler.removeCallbacksAndMessages(null)
            this@VideoTabFloatView.handler.postDelayed({
                animateToHalfHide()
            }, 3000)
        }
    }

    fun safeShowFloatView() {
        if (!isTodayEnable()) {
            log.debug("今天已经关闭过悬浮窗，不再显示")
            return
        }
        // Both URLs are required: with either one empty the view is hidden instead and no exposure
        // is logged.
        if (imageUrl.isNotEmpty() && jumpUrl.isNotEmpty()) {
           StatisticsLogger.logEvent("FA4_044", 100)
           tryShowFloatView()
        } else {
            hideFloatViewInternal()
        }
    }

    companion object {
        /** The posted half-hide step (the merged runnable's kind 1). */
        @JvmStatic
        fun animateToHalfHideAction(view: VideoTabFloatView) {
            // Goes through the private method, so its no-view and already-half-hidden checks still
            // apply.
            view.animateToHalfHide()
        }
    }
}
