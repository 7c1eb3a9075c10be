/*
 * Turns FlowAdController callbacks into visibility changes on the ViewContainer's frame and calls
 * on its FeedAdCallback. When the DravoBexStateChecker check is true, extra info or a successful
 * render destroys the container and reports failure instead of showing the ad. A successful render
 * also prunes every controller but the current one.
 */
package alrato.feed

import ad.flow2.AdFreeSpotListener
import android.view.View
import app.data.AdEventData
import app.util4.AppLogger
import dravobex.DravoBexStateChecker
import com.homework.alrato.flow.AlraToExtraInfo
import com.homework.alrato.util.AdError

class FeedAdListener(private val container: ViewContainer) : AdFreeSpotListener {

    override fun showAdFreeDialog(event: AdEventData) {
        container.config.invoke()
    }

    override fun onAdLoaded(error: AdError?) {
        // enabled becomes true only in onAdExposure, so a frame that has not been exposed yet
        // stays hidden here.
        if(container.enabled == false) container.frameLayout?.visibility = View.GONE//当前还没展示
        if(error != null) {
            AppLogger.logError("AlraToFeedRequestManager_", "${container.tag}_fast 加载失败${error.message}__${error.code}")
        }
        container.callback?.onLoadFailed()
        container.manager?.run {
            // notifyRequest has an empty body, so this has no effect.
            ExpressAdLoader.notifyRequest(owner, owner.request)
        }
    }

    override fun onExtraInfo(alraToExtraInfo: AlraToExtraInfo) {
        if (DravoBexStateChecker.shouldUseLatestVc()) {
            container.frameLayout?.visibility = View.GONE
            container.destroy()
            container.callback?.onLoadFailed()
            return
        }
        AppLogger.logDebug("AlraToFeedRequestManager_", "${container.tag}_fast 广告请求成功")
        container.current?.show(container.activity)
        container.manager?.run {
            ExpressAdLoader.notifyRequest(owner, owner.request)
        }
    }

    override fun onAdError(error: AdError?) {
        AppLogger.logError("AlraToFeedRequestManager_", "${container.tag}_fast 模板广告渲染失败 ")
        container.callback?.onRenderFailed()
    }

    override fun onAdClicked() {
        AppLogger.logDebug("AlraToFeedRequestManager_", "${container.tag}_fast 模板广告被点击")
        container.callback?.onAdClicked()
    }

    override fun onAdClose() {
        // The frame is hidden before the callback, so the host already sees it gone when
        // onAdClosed runs.
        container.frameLayout?.visibility = View.GONE
        container.callback?.onAdClosed()
        AppLogger.logDebug("AlraToFeedRequestManager_", "${container.tag}_fast 模板广告被关闭")
    }

    override fun onAdExposure() {
        AppLogger.logDebug("AlraToFeedRequestManager_", "${container.tag}_fast 模板广告展示")
        // Once this is set, a later onAdLoaded no longer hides the frame.
        container.enabled = true
        container.callback?.onAdShown()
    }

    override fun onVipAdFreeClick() {
    }

    override fun onAdRenderSuccess(v: View?) {
        if (DravoBexStateChecker.shouldUseLatestVc()) {
            container.frameLayout?.visibility = View.GONE
            container.destroy()
            container.callback?.onRenderFailed()
            return
        }
        AppLogger.logDebug("AlraToFeedRequestManager_", "${container.tag}_fast 广告渲染成功成功")
        container.frameLayout?.visibility = View.VISIBLE
        container.callback?.onRenderSuccess(v)
        //移除无效请求
        try {
            // Only the current controller is kept. With children [A, B, C] and current C, A and B
            // are destroyed and removed, leaving [C].
            val iterator = container.children.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item != container.current && item != null) {
                    item.destroy()
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // inside the loop.
                    iterator.remove()
                }
            }
        } catch (e: Exception) {
            // An exception stops the pruning but does not undo the render callback that was
            // already sent.
            e.printStackTrace()
        }
    }
}
