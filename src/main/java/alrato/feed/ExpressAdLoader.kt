/*
 * Builds and starts express feed ad requests, sizes the ad from the host container and reports
 * results through a FeedAdCallback. load stores the slot, size and callback, then requestAd reuses
 * or creates this loader's ViewContainer, attaches a new FlowAdController and starts loading. Each
 * request is registered in the shared activeRequests map, so onAdFree on any loader reaches every
 * live loader. Set container before the first load, because it is only read when the ViewContainer
 * is created.
 */
package alrato.feed

import ad.flow2.FlowAdController
import ad.flow2.FlowExpressHeightConfig
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.display2.DisplayUtils
import app.util4.AppLogger
import dravobex.DravoBexStateChecker
import com.baidu.mobads.sdk.api.RequestParameters
import com.alrato.baidu.AlraToBDManager
import com.meituan.robust.ChangeQuickRedirect
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap

/**
 * Express 模板信息流广告的请求入口：配置容器尺寸并发起加载
 */
class ExpressAdLoader {

    var slotId: String = ""//广告位

    var params: Size? = null

    var container: FrameLayout? = null

    var listener: FeedAdCallback? = null

    var request: ViewContainer? = null

    val activity: Activity?

    constructor(activity: Activity?) {
        this.activity = activity
    }

    fun load(slotId: String, params: Size?, listener: FeedAdCallback?) {
        this.slotId = slotId
        this.params = params
        this.listener = listener
        requestAd()
    }

    // 在主线程通知所有活跃请求免广告，并释放对应请求
    fun onAdFree() {
        // Off the main thread the whole call is posted again to the main looper, so the callbacks
        // and release always run there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { onAdFree() }
            return
        }
        // A synchronized map must be locked while it is iterated. The loaders are copied into a
        // set under the lock, which merges containers that share a loader, and they are called
        // back outside the lock.
        val requests = synchronized(activeRequests) {
            val loaders = linkedSetOf<ExpressAdLoader>()
            activeRequests.values.forEach { ref ->
                ref.get()?.let { loaders.add(it) }
            }
            loaders
        }
        requests.forEach { request ->
            val listener = request.listener
            try {
                listener?.onAdSkipped()
            } catch (e: Exception) {
                AppLogger.logError("StreamAd_Express_", "onAdFree callback failed", e)
            } finally {
                // The loader is released even when onAdSkipped throws.
                request.release()
            }
        }
    }

    /** Shows the loaded ad's frame (the host's panel has become visible). */
    fun show() {
        request?.let { ViewContainer.setFrameVisibility(it, View.VISIBLE) }
    }

    fun release() {
        val current = request
        // The field is cleared first, so the next requestAd builds a fresh ViewContainer instead
        // of reusing the destroyed one.
        request = null
        current?.destroy()
    }

    private fun requestAd() {
        // When this check is true, nothing is requested: the container is hidden, any earlier
        // request is destroyed and the listener gets a failure.
        if (DravoBexStateChecker.shouldUseLatestVc()) {
            container?.setVisibility(View.GONE)
            release()
            listener?.onLoadFailed()
            return
        }
        AppLogger.logDebug("StreamAd_Express_", "开始请求,广告位--- $slotId")
        // A missing or finishing activity ends the request silently, with no listener callback.
        val realActivity = activity ?: return
        if (realActivity.isFinishing) return

        val request = request ?: ViewContainer(realActivity, container, slotId, AdFreeAction(this)).also { this.request = it }
        activeRequests[request] = WeakReference(this)
        request.size = this.params
        request.manager = ProxyHandler(this)
        request.callback = this.listener
        val activity = request.activity
        if (activity == null || activity.isFinishing) return

        if (request.frameLayout == null) {
            request.frameLayout = FrameLayout(activity)
        }
        // Each call adds another controller to children; older ones are destroyed when a later one
        // renders.
        val current = FlowAdController(activity, FeedAdListener(request))
        request.current = current
        request.children.add(current)
        request.current?.container = request.frameLayout
        request.current?.currentAd?.setContainer(request.frameLayout)

        // This is overwritten on the shared AlraToBDManager at every request.
        AlraToBDManager.requestParams = RequestParameters.Builder()
            .downloadAppConfirmPolicy(1).build()
        val size = request.size
        if (size != null) {
            request.current?.height = size.height
            request.current?.width = size.width
        } else {
            // Without a size, height is 96 and width is the screen width after pxToDp.
            request.current?.height = 96
            request.current?.width = DisplayUtils.pxToDp(activity, DisplayUtils.getScreenMetrics(activity).widthPixels.toFloat())
        }

        request.frameLayout?.let {
            val myCurrent = request.current ?: return@let

            val expressWidth = run {
                val currentWidthDp = myCurrent.width
                val parentWidthPx = (it.parent as? View)
                    ?.let { parent -> parent.width.takeIf { width -> width > 0 } }
                    ?: DisplayUtils.getScreenMetrics(activity).widthPixels
                val lp = it.layoutParams
                // The branches are tried in order, and a parent that has not been laid out reports
                // width 0, so the screen width is used instead. Padding is then subtracted. For
                // example, a ConstraintLayout child with width 0 and percent 0.9 in a 1080 px
                // parent with 24 px padding on each side gets 972 - 48 = 924 px. WRAP_CONTENT
                // falls through to the measured width. A null or non-positive result keeps the
                // width set above.
                val expressWidthPx = when {
                    // 约束布局按百分比占父View宽度
                    lp is ConstraintLayout.LayoutParams && lp.width == 0 -> {
                        (parentWidthPx * lp.matchConstraintPercentWidth.coerceIn(0f, 1f)).toInt()
                    }
                    // 设置为 match_parent ,获取父View宽度
                    lp != null && lp.width == ViewGroup.LayoutParams.MATCH_PARENT -> parentWidthPx
                    // 容器已有宽度
                    it.width > 0 -> it.width
                    // 广告位设置了宽度
                    lp != null && lp.width > 0 -> lp.width
                    else -> null
                }?.let { pixels -> pixels - it.paddingLeft - it.paddingRight }
                if (expressWidthPx != null && expressWidthPx > 0) DisplayUtils.pxToDp(activity, expressWidthPx.toFloat()) else currentWidthDp
            }
            myCurrent.width = expressWidth
        }

        request.current?.config = FlowExpressHeightConfig(true, 200, -1)
        request.current?.loadAd(request.tag)
    }

    companion object Holder {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Keys are weak, so a ViewContainer drops out once nothing else references it. The weak
         * value lets a loader be collected while its container is still registered.
         */
        @JvmField
        val activeRequests = Collections.synchronizedMap(WeakHashMap<ViewContainer, WeakReference<ExpressAdLoader>>())

        // 请求状态变化时回调，当前不做处理
        internal fun notifyRequest(loader: ExpressAdLoader, request: BaseContainer?) {
        }
    }
}
