/*
 * Manages a floating promotion badge laid over the home screen of IndexActivity: it requests an
 * item over the network, inflates a view once, pins it to the bottom-end corner of the content
 * frame and shows it only while its owning tab is current. Tab changes arrive through callback,
 * lifecycle events through DefaultLifecycleObserver and login changes through the event bus, and
 * these lead into updateFloatView, hide or requestData. imageLoaded records whether the Glide icon
 * load succeeded, so a later update either shows the existing view or retries the load. A scroll
 * listener fades the badge and shifts its end margin while the list is dragged, and a delayed task
 * reverses that three seconds after scrolling stops. A close time stored in preferences blocks
 * both requests and display for the rest of that day.
 */
package com.baidu.homework.feature.home.components

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.R
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.user.base.ViewClickDispatcherA
import com.baidu.homework.activity.user.base.ViewClickDispatcherB
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.eventbus.Subscribe
import com.baidu.homework.eventbus.ThreadMode
import com.baidu.homework.feature.home.data.knowledge.OperatorItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import com.dradenor.sdk.player.ui.util.TimeUtil
import diagnostics.Logger2
import java.util.concurrent.atomic.AtomicBoolean
import app.home.floatview.FloatViewErrorListener
import app.home.floatview.FloatViewFlagOnListener
import app.home.floatview.FloatViewMarginEndListener
import app.home.floatview.FloatViewResponseHandler
import app.ui4.ActivityUtils
import eventbus.EventBus
import stats.LoginManager
import stats.PreferenceRegistry
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

class HomePageFloatView(private val indexActivity: IndexActivity) :
    DefaultLifecycleObserver, ResultCallback<String> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static entry points that let outside code hide the view and reach the animating flag,
         * both of which are private to instances.
         */
        @JvmStatic fun hideView(view: HomePageFloatView) = view.hide()

        @JvmStatic fun getAnimatingOf(view: HomePageFloatView): AtomicBoolean = view.animating
    }

    /**
     * Same object as indexActivity, typed as a plain Activity for inflation, the window lookup and
     * the network request.
     */
    val activity: Activity
        get() = indexActivity

    val logger by lazy {
        Logger2.forTag("HomePageFloatView")
    }
    /**
     * Tab tag this view belongs to; it is replaced on every callback, and the view is shown only
     * while it equals the activity's current tab tag.
     */
    private var pageKey: String? = null
    /**
     * Pixel sizes are converted from dp with the system display density. At density 3.0,
     * bottomMargin is 120 px, collapsedMargin is 45 px and marginEnd is 30 px, so dragging moves
     * the end margin from 30 to 45 px and the restore moves it back.
     */
    private val bottomMargin by lazy {
        (40f * Resources.getSystem().displayMetrics.density).toInt()
    }
    private val collapsedMargin by lazy {
        (15f * Resources.getSystem().displayMetrics.density).toInt()
    }
    private val marginEnd by lazy {
        (10f * Resources.getSystem().displayMetrics.density).toInt()
    }
    /**
     * Login state is captured in onCreate, so only an actual change reported by onLoginStateChange
     * triggers a new request.
     */
    private var loggedIn: Boolean = false
    /**
     * Created on the first updateFloatView that passes its checks and reused afterwards; hide and
     * show only toggle visibility and never detach it.
     */
    var floatView: View? = null
    private var imageView: RecyclingImageView? = null

    @JvmField var floatData: OperatorItem? = null
    /**
     * True only after Glide delivers the icon; requestData and a failed load set it back to false.
     */
    private var imageLoaded = false
    /**
     * autoHideTask sets this to true with compareAndSet, and the drag branch only reads it;
     * nothing in this class sets it back to false.
     */
    private val animating by lazy {
        AtomicBoolean(false)
    }
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Lazy, so the listener is built only when first used; SCROLL_STATE_SETTLING is ignored, which
     * leaves the faded state in place until the list goes idle.
     */
    @JvmField val scrollListenerLazy = lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 停止滚动后延迟执行恢复任务
                        handler.removeCallbacks(autoHideTask)
                        // Removing the task first keeps at most one restore pending, so a list
                        // that stops several times restores 3 s after the last stop.
                        handler.postDelayed(autoHideTask, 3000L)
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // 拖动时浮球半透明并调整右边距
                        val itemView = floatView ?: return
                        // Skips the fade while an animation is flagged; this branch leaves the
                        // flag unchanged.
                        if (animating.get()) {
                            return
                        }
                        // Cancels a pending restore so the badge does not return to full opacity
                        // in the middle of a drag.
                        handler.removeCallbacks(autoHideTask)
                        val anim = ObjectAnimator.ofFloat(itemView, "alpha", 1f, 0.5f)
                        val marginAnim = ValueAnimator.ofInt(marginEnd, collapsedMargin)
                        marginAnim.addUpdateListener(FloatViewMarginEndListener(this@HomePageFloatView))
                        val animatorSet = AnimatorSet()
                        animatorSet.duration = 500
                        animatorSet.playTogether(anim, marginAnim)
                        animatorSet.addListener(FloatViewFlagOnListener(this@HomePageFloatView))
                        animatorSet.start()
                    }
                }
            }
        }
    }

    /**
     * Runs on the main handler 3 s after scrolling goes idle. It makes the image visible, then,
     * only if no animation is flagged, fades the view from 0.5 to 1 and moves the end margin from
     * collapsedMargin back to marginEnd over 500 ms.
     */
    private val autoHideTask by lazy {
        Runnable {
            imageView?.visible()
            if (animating.compareAndSet(false, true)) {
                val anim = ObjectAnimator.ofFloat(floatView, "alpha", 0.5f, 1f)
                val marginAnim = ValueAnimator.ofInt(collapsedMargin, marginEnd)
                marginAnim.addUpdateListener(FloatViewMarginEndListener(this@HomePageFloatView))
                val animatorSet = AnimatorSet()
                animatorSet.duration = 500
                animatorSet.playTogether(anim, marginAnim)
                animatorSet.addListener(FloatViewFlagOnListener(this@HomePageFloatView))
                animatorSet.start()
            }
        }

    }

    /**
     * registerListener makes the activity deliver tab tags to callback. Adding the observer
     * replays the states the activity has already reached, so onCreate still runs if construction
     * happens after creation.
     */
    init {
        pageKey = indexActivity.getCurrentTabTag()
        indexActivity.registerListener(this)
        indexActivity.lifecycle.addObserver(this)
    }

    /**
     * The view stays only when the new tag equals the current tab and floatData passes
     * isValidData; switching to another tab hides it without discarding it.
     */
    override fun callback(data: String?) {
        val key = data as String?
        pageKey = key
        if (TextUtils.equals(pageKey, indexActivity.getCurrentTabTag())) {
            if (isValidData(floatData)) {
                updateFloatView()
            } else {
                hide()
            }
        } else {
            hide()
        }
        logger.debug("callback: $key")
    }

    /**
     * Both URLs must be non-empty, so an item that has an icon but an empty jumpUrl counts as no
     * data.
     */
    fun isValidData(d: OperatorItem?) =
        d != null && d.iconImgUrl.isNotEmpty() && d.jumpUrl.isNotEmpty()

    /**
     * A stored 0 means the badge was never closed; a close time from today blocks display until
     * the date changes.
     */
    private fun canShowToday(): Boolean {
        val closeTimestamp =
            PreferenceHelper.getLong(IndexPreference.KEY_FLOAT_VIEW_NEW_USER_CLOSE)
        return closeTimestamp == 0L || !TimeUtil.isToday(closeTimestamp!!)
    }

    fun updateFloatView() {
        if (!canShowToday()) {
            return
        }
        if (BaseApplication.getTopActivity() !is IndexActivity
            || !TextUtils.equals(pageKey, indexActivity.getCurrentTabTag())
        ) {
            return
        }
        // The first call inflates the view, wires its clicks and attaches it. Later calls only
        // show it once the icon has loaded, or retry the load if it has not.
        val itemView = floatView
        if (itemView == null) {
            floatView = View.inflate(activity, R.layout.layout_home_page_knowledge_float_item, null)
                ?.also { view ->
                    imageView = view.findViewById(R.id.home_knowledge_float_item_image)
                    floatData?.iconImgUrl?.let { url ->
                        imageView?.let { iv -> loadImage(iv, url) }
                    }
                    view.findViewById<View?>(R.id.home_knowledge_float_item_close_btn)
                        ?.setOnClickListener(ViewClickDispatcherA(this, 4))
                    view.setOnClickListener(ViewClickDispatcherB(this, 4))
                }
            // Added to android.R.id.content so the badge floats above the page, anchored
            // bottom-end with the dp-derived margins.
            floatView?.let { view ->
                activity.window?.decorView?.findViewById<FrameLayout>(android.R.id.content)
                    ?.also { decorView ->
                        decorView.addView(
                            view,
                            FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            ).also {
                                it.gravity = Gravity.END or Gravity.BOTTOM
                                it.bottomMargin = bottomMargin
                                it.marginEnd = marginEnd
                            },
                        )
                    }
            }
            // Shown before the image arrives; loadImage hides the view again if the load fails.
            show()
        } else if (imageLoaded) {
            show()
        } else {
            // 视图已创建但图片尚未加载完成，重新加载图片
            if (imageView != null && !floatData?.iconImgUrl.isNullOrEmpty()) {
                // Reached only when no load has succeeded since requestData reset imageLoaded.
                loadImage(imageView!!, floatData!!.iconImgUrl)
            }
        }
    }

    private fun show() {
        floatView?.visible()
    }

    private fun hide() {
        floatView?.gone()
    }

    /** The close button's caller records the close time; this hides the view. */
    fun closeFloatView() = hide()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Paired with the unregister in onDestroy; while registered, onLoginStateChange receives
        // events on the main thread.
        EventBus.getDefault().register(this)
        loggedIn = LoginManager.getInstance().isLoggedIn
        logger.debug("onCreate: ")
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Cancels a pending restore while the activity is stopped; the next idle scroll schedules
        // a new one.
        handler.removeCallbacks(autoHideTask)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        EventBus.getDefault().unregister(this)
        logger.debug("onDestroy: ")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChange(event: PreferenceRegistry.RegistryOption) {
        // Given loggedIn false, an event with enabled true calls requestData and stores true; a
        // repeated true event then does nothing.
        val logged = event.enabled
        if (loggedIn != logged) {
            requestData()
            loggedIn = logged
        }
    }

    fun requestData() {
        if (!canShowToday()) {
            logger.debug("maybeRequestFloatingBallData: 运营浮球今天已经被手动关闭，当天不再展示")
            return
        }
        // Clears imageLoaded and hides the view before the request, so the previous icon is not
        // shown and an existing view reloads its image on the next update.
        imageLoaded = false
        hide()
        // The grade comes from GradeHelper, and identity falls back to an empty string when there
        // is no logged-in user.
        val input = ParentActivityActentrance.Input.buildInput(
            "",
            GradeHelper.getCurrentGrade().toString(),
            LoginManager.getInstance().user?.identity?.toString() ?: "",
            "",
            "",
            "10",
        )
        NetRequest.request(
            activity,
            input,
            FloatViewResponseHandler(this),
            FloatViewErrorListener(this),
        )
    }

    private fun loadImage(iv: RecyclingImageView, url: String) {
        // Stops here once the activity is destroyed, because Glide will not start a load for a
        // destroyed activity.
        if (ActivityUtils.isActivityDestroyed(activity)) {
            return
        }
        Glide.with(iv.context).asDrawable().load(url)
            .listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        hide()
                        // Cleared on failure, so a later updateFloatView reloads the image
                        // instead of calling show().
                        imageLoaded = false
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Success shows the view and records imageLoaded, so later updates call
                        // show instead of reloading; returning false lets Glide set the drawable
                        // into iv.
                        show()
                        imageLoaded = true
                        return false
                    }

                }).into(iv)
    }
}
