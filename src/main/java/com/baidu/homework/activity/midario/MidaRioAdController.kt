/*
 * Requests and shows one feed ad inside container, and keeps anchorView visible only while that ad
 * really takes space on screen. Callers drive it through onVisibilityChanged, which requests once,
 * and countAndShow, which requests on every pageCount-th call. Both fall back to reset when
 * content is not loaded or the DravoBexStateChecker check holds. showAd creates an
 * ExpressAdLoader, holds it in pendingAd and passes the current requestId to its load callback.
 * reset raises requestId, hides and empties the container and releases the loader, and
 * setContainerVisible always ends in updateAnchorVisibility.
 */
package com.baidu.homework.activity.midario

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import dravobex.DravoBexStateChecker
import com.baidu.homework.activity.search.newsearchv3.utils.VipStateChecker
import com.baidu.homework.common.utils.MidaRioFeedConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.display2.DisplayUtils
import strutil.StringUtils2
import alrato.feed.ExpressAdLoader
import alrato.feed.Size
import kotlin.jvm.functions.Function0

/**
 * 信息流广告控制器：在 [container] 中请求并展示广告，并按容器是否占高度同步 [anchorView] 的显隐。
 */
class MidaRioAdController(
    @JvmField val activity: MidaRioActivity,
    @JvmField val container: FrameLayout,
    @JvmField val anchorView: View,
    @JvmField val config: MidaRioFeedConfig.DetailFeedAdConfig,
    @JvmField val listener: CloseClickListener,
    @JvmField val onAnchorChanged: AnchorChangedCallback,
) {

    /**
     * Volatile so a write from any thread is seen by showAd, which treats it the same as
     * activity.isDestroyed.
     */
    @Volatile
    @JvmField
    var destroyed = false

    /**
     * Registered on the container's ViewTreeObserver in init, and holds a reference back to this
     * controller.
     */
    val layoutListener = LayoutReadyListener(this)

    /**
     * Generation counter: reset increments it, and showAd gives the value current at request time
     * to the load callback, so callbacks from a request made before a reset hold a smaller number.
     */
    @JvmField var requestId = 0
    /**
     * Set when a load starts and cleared in this class only by reset, so a second request cannot
     * start while one is pending.
     */
    @JvmField var requested = false
    /**
     * Blocks new requests in showAd while true, and keeps the anchor hidden in
     * updateAnchorVisibility while false; reset clears it.
     */
    @JvmField var contentShown = false
    /**
     * Makes onVisibilityChanged request at most once until reset clears it, which happens only
     * when keepState is false.
     */
    @JvmField var loaded = false
    /**
     * While true, reset keeps loaded and swipeCount, and showAd never starts a request.
     */
    @JvmField var keepState = false
    /**
     * Counted by countAndShow; with pageCount 3, calls 3, 6 and 9 reach showAd.
     */
    @JvmField var swipeCount = 0
    /**
     * Loader of the current request, dropped and released by release.
     */
    @JvmField var pendingAd: ExpressAdLoader? = null
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    init {
        // The listener is added once here and is not removed in this class.
        container.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /** 在主线程投递 [action]，并带上发起时的请求序号。 */
    fun postAction(reqId: Int, action: () -> Unit) {
        // Like every method here, this returns at once when PatchProxy reports the call as handled
        // by a redirect, and the body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(reqId, action), this, changeQuickRedirect, false, 10034, arrayOf<Class<*>>(Integer.TYPE, Function0::class.java), Void.TYPE).isSupported) {
            return
        }
        // The task carries reqId together with the action, so the id captured at dispatch time
        // goes with it to the main looper.
        val task = MidaRioDelayedTask(reqId, this, action)
        mainHandler.post(task)
    }

    fun reset() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 10029, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // keepState preserves the swipe counter and the once-only flag across resets.
        if (!keepState) {
            loaded = false
            swipeCount = 0
        }
        // Nothing to undo when the container is already gone and no loader is held, so requestId
        // stays unchanged in that case.
        if (container.visibility == View.GONE && pendingAd == null) {
            return
        }
        // Incrementing first means callbacks created for the old request now hold an id below the
        // current one.
        requestId++
        requested = false
        contentShown = false
        setContainerVisible(false)
        release()
    }

    /**
     * 参数为 false 或广告被屏蔽时重置；否则按配置首次请求广告。
     */
    fun onVisibilityChanged(isDetailContentLoaded: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isDetailContentLoaded) 1 else 0).toByte()), this, changeQuickRedirect, false, 10024, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Unloaded content or the DravoBexStateChecker condition tears down any ad instead of
        // showing one.
        if (!isDetailContentLoaded || DravoBexStateChecker.shouldUseLatestVc()) {
            reset()
            return
        }
        // loaded flips before showAd, so later calls do not request again even if showAd then
        // declines to load.
        if (!loaded && config.showAds == 1) {
            loaded = true
            showAd(isDetailContentLoaded)
        }
    }

    /** 每次调用计数，累计次数为 pageCount 的整数倍时请求广告。 */
    fun countAndShow(isDetailContentLoaded: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isDetailContentLoaded) 1 else 0).toByte()), this, changeQuickRedirect, false, 10025, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        if (!isDetailContentLoaded || DravoBexStateChecker.shouldUseLatestVc()) {
            reset()
            return
        }
        val cfg = config
        // Checked before counting, so calls made while ads are off or pageCount is not positive
        // never advance swipeCount.
        if (cfg.showAds != 1 || cfg.pageCount <= 0) {
            return
        }
        swipeCount++
        val pageCount = cfg.pageCount
        // The config checks are repeated here; with pageCount 2, swipeCount 2 and 4 give true and
        // 3 gives false.
        val shouldShow = cfg.showAds == 1 && pageCount > 0 && swipeCount > 0 && swipeCount % pageCount == 0
        if (shouldShow) {
            showAd(isDetailContentLoaded)
        }
    }

    fun release() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 10035, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The field is cleared before the old loader's release runs, so a second release finds
        // null and does nothing.
        val loader = pendingAd
        pendingAd = null
        loader?.release()
    }

    fun showAd(isDetailContentLoaded: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isDetailContentLoaded) 1 else 0).toByte()), this, changeQuickRedirect, false, 10026, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        val shared = DetailShared
        val isVip = VipStateChecker.INSTANCE.isVip()
        val isFinishing = activity.isFinishing
        val isDestroyedState = activity.isDestroyed || destroyed
        // A redirect on DetailShared may supply this decision, and its Boolean result then
        // replaces the local rule.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                (if (isDetailContentLoaded) 1 else 0).toByte(),
                (if (isVip) 1 else 0).toByte(),
                (if (isFinishing) 1 else 0).toByte(),
                (if (isDestroyedState) 1 else 0).toByte(),
                "257"
            ),
            shared,
            DetailShared.changeQuickRedirect,
            false,
            10055,
            arrayOf<Class<*>>(java.lang.Boolean.TYPE, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE, String::class.java),
            java.lang.Boolean.TYPE
        )
        val canShow = if (result.isSupported) {
            result.result as Boolean
        } else {
            // Default rule: content loaded, not VIP, activity neither finishing nor destroyed,
            // controller not destroyed, and the same key used for loading not blocked by
            // StringUtils2.
            isDetailContentLoaded && !isVip && !isFinishing && !isDestroyedState && !StringUtils2.isBlocked("257")
        }
        // Allows one request per generation, and only while no content is shown.
        if (canShow && !keepState && !requested && !contentShown) {
            // Captured before requested is set, so the callback is tied to this generation.
            val reqId = requestId
            requested = true
            val loader = ExpressAdLoader(activity)
            pendingAd = loader
            loader.container = container
            // 宽度为屏幕宽度（dp），高度 60。
            val feedWidthDp = DisplayUtils.pxToDp(activity, DisplayUtils.getScreenMetrics(activity).widthPixels.toFloat())
            val size = Size(feedWidthDp, 60)
            // A redirect may supply the callback; otherwise a MidaRioLoadCallback is bound to this
            // controller and reqId.
            val callbackResult = PatchProxy.proxy(arrayOf<Any?>(reqId), this, changeQuickRedirect, false, 10027, arrayOf<Class<*>>(Integer.TYPE), MidaRioLoadCallback::class.java)
            loader.load(
                "257",
                size,
                if (callbackResult.isSupported) callbackResult.result as MidaRioLoadCallback else MidaRioLoadCallback(this, reqId),
            )
        }
    }

    fun setContainerVisible(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 10032, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        container.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) {
            // Removing children on hide means the next anchor check finds no occupying child.
            container.removeAllViews()
        }
        updateAnchorVisibility()
    }

    /**
     * 容器“在屏幕上占高度”时显示 [anchorView]，否则隐藏；显隐变化时回调 [onAnchorChanged]。
     *
     * 只有满足以下全部条件才算占高度：
     * 1. [contentShown]；
     * 2. [container] `VISIBLE` 且 height>0；
     * 3. 容器内存在 `VISIBLE && width>0 && height>0` 的子 view。
     */
    fun updateAnchorVisibility() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 10033, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val containerHasOccupyingChild = container.children.any { child ->
            child.visibility == View.VISIBLE && child.width > 0 && child.height > 0
        }
        val isOccupying = contentShown && container.visibility == View.VISIBLE && container.height > 0 && containerHasOccupyingChild
        val target = if (isOccupying) View.VISIBLE else View.GONE
        // Visibility is written and onAnchorChanged fires only on a real change, so repeated calls
        // with the same state produce no callback.
        if (anchorView.visibility != target) {
            anchorView.visibility = target
            onAnchorChanged.invoke()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static entry points that forward to instance methods, each behind its own PatchProxy
         * check.
         */
        @JvmStatic
        fun dispatchWithIndex(reqId: Int, controller: MidaRioAdController, action: () -> Unit) {
            if (PatchProxy.proxy(arrayOf<Any?>(controller, reqId, action), null, changeQuickRedirect, true, 10039, arrayOf<Class<*>>(MidaRioAdController::class.java, Integer.TYPE, Function0::class.java), Void.TYPE).isSupported) {
                return
            }
            controller.postAction(reqId, action)
        }

        @JvmStatic
        fun dispatchDelayed(controller: MidaRioAdController, reqId: Int) {
            // Two redirect checks run in turn, the static one and then one on the instance, and
            // either one being handled skips the post.
            if (PatchProxy.proxy(arrayOf<Any?>(controller, reqId), null, changeQuickRedirect, true, 10040, arrayOf<Class<*>>(MidaRioAdController::class.java, Integer.TYPE), Void.TYPE).isSupported
                || PatchProxy.proxy(arrayOf<Any?>(reqId), controller, changeQuickRedirect, false, 10031, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported
            ) {
                return
            }
            // Posts a MidaRioLayoutProvider built from this controller and 1 as the action, tagged
            // with reqId.
            controller.postAction(reqId, MidaRioLayoutProvider(controller, 1) as () -> Unit)
        }

        @JvmStatic
        fun setVisibleStatic(controller: MidaRioAdController, visible: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(controller, (if (visible) 1 else 0).toByte()), null, changeQuickRedirect, true, 10041, arrayOf<Class<*>>(MidaRioAdController::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
                return
            }
            controller.setContainerVisible(visible)
        }
    }
}
