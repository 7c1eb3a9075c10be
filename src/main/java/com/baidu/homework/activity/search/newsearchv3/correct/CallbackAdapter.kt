/*
 * Adapts one target object to six listener interfaces. Each method casts target to the type it
 * needs, so an adapter only serves the interface that matches its target; the others would throw
 * ClassCastException. Device errors go to BluetoothManager.handleError and rectangle sets go to
 * ImageDecorV2FuseContainer.invalidateRects. Pull-refresh reloads a practice index, a permission
 * action runs a Function0, and a draw event passes the image matrix to a decor container. Hive
 * render results reach the view's render callback. Four of the six methods check PatchProxy first
 * and return early when the call is reported as supported.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.graphics.Rect
import android.graphics.RectF
import android.widget.ImageView
import welnerix.support.BubbleSelector
import com.yanzhenjie.permission.Action
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommend2Fragment
import com.baidu.homework.common.ui.list.RecyclerPullView
import com.meituan.robust.PatchProxy
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager
import com.lanlavo.libprinter.printer.device.GetDeviceInfoError
import com.syronix.bridano.shell.HiveView
import com.syronix.imp.bridano.HiveAdView
import com.brivolix.framework.view.touch.TouchImageView
import com.dradenor.permission.CallBack
import diagnostics.Logger2
import com.baidu.homework.permission.PermissionDialogHelper
import printer.callback.DeviceErrorCallback

internal class CallbackAdapter(private val target: Any?) : DeviceErrorCallback, CallBack<HashSet<RectF>>, RecyclerPullView.PullRefreshListener, TouchImageView.OnDrawListener, HiveView.RenderStateListener, Action<Any> {
    override fun onError(errorCode: Int, error: GetDeviceInfoError) {
        BluetoothManager.handleError(target as BluetoothManager?, errorCode, error)
    }

    /**
     * isLoadMore only feeds the patch check, so refresh and load-more both reload the practice
     * index.
     */
    override fun onRefresh(isLoadMore: Boolean) {
        val fragment = target as StudyRecommend2Fragment
        if (PatchProxy.proxy(
                arrayOf<Any>(fragment, if (isLoadMore) 1.toByte() else 0.toByte()), null,
                StudyRecommend2Fragment.changeQuickRedirect, true, 1775,
                arrayOf<Class<*>>(StudyRecommend2Fragment::class.java, java.lang.Boolean.TYPE), Void.TYPE
            ).isSupported
        ) {
            return
        }
        fragment.loadPracticeIndex()
    }

    /**
     * Matches the frame callback type of BubbleAnimator; the received box set is passed on
     * unchanged to invalidateRects.
     */
    override fun call(obj: HashSet<RectF>) {
        ImageDecorV2FuseContainer.invalidateRects(target as ImageDecorV2FuseContainer?, obj)
    }

    override fun onAction(args: Any) {
        // args is cast to List only for the patch check; the action itself runs without it.
        val action = target as Function0<Any?>
        if (PatchProxy.proxy(
                arrayOf<Any>(action, args as List<*>), null, PermissionDialogHelper.changeQuickRedirect, true, 39967,
                arrayOf<Class<*>>(Function0::class.java, List::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        action.invoke()
    }

    override fun onDraw(view: ImageView) {
        val selector = target as BubbleSelector
        if (!PatchProxy.proxy(
                arrayOf<Any>(selector, view), null, BubbleSelector.changeQuickRedirect, true, 27957,
                arrayOf<Class<*>>(BubbleSelector::class.java, ImageView::class.java), Void.TYPE
            ).isSupported
        ) {
            val drawable = view.drawable
            // When the view has no drawable, null bounds are passed to setMatrixAndBounds.
            val rect: Rect? = drawable?.bounds
            val container = selector.decorContainer
            container?.setMatrixAndBounds(view.imageMatrix, rect, view.width)
        }
    }

    override fun onHiveRendered(rendered: Boolean) {
        val hiveView = target as HiveAdView
        if (PatchProxy.proxy(
                arrayOf<Any>(hiveView, if (rendered) 1.toByte() else 0.toByte()), null,
                HiveAdView.changeQuickRedirect, true, 38884,
                arrayOf<Class<*>>(HiveAdView::class.java, java.lang.Boolean.TYPE), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val callback = hiveView.renderCallback
        // A successful render reports the view itself, and a failure reports no detail; both
        // outcomes are then logged.
        if (rendered) {
            callback.onRendered(hiveView)
        } else {
            callback.onRenderFailed()
        }
        Logger2.forTag("BridaNo").debug("Hive view render $rendered")
    }
}
