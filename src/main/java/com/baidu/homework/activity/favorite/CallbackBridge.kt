/*
 * Adapts one target object to six unrelated callback interfaces. Each overridden callback casts
 * target to the single type it serves, so an instance must be built with the matching object for
 * the interface it is registered under, or the cast throws ClassCastException. beforeShare, onDraw
 * and onAction first offer the call to that type's patch hook and run their own body only when no
 * patch handles it. The zoom and Bluetooth name-error callbacks forward straight to static
 * helpers.
 */
package com.baidu.homework.activity.favorite

import android.app.Activity
import android.widget.ImageView
import com.yanzhenjie.permission.Action
import com.baidu.homework.activity.midario.widget.BookDetailCompleteTouchImageView
import com.baidu.homework.common.photo.MorePhotoShowActivity
import com.baidu.homework.share.ShareUtils
import com.homework.handwriting.helper.CorrectionBubbleHelper
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager
import com.lanlavo.libprinter.printer.device.GetDeviceInfoError
import com.syronix.camel.ZybCameraView
import com.brivolix.framework.view.touch.TouchImageView.OnDrawListener
import com.dradenor.camera.camera2.CameraPreview2Imp
import com.dradenor.permission.PermissionCheck
import printer.callback.NameErrorCallback
import ui.ToastUtil
import java.net.URLEncoder

class CallbackBridge(val target: Any) : ShareUtils.ShareInterceptor,
    BookDetailCompleteTouchImageView.OnBookLongClickListener, OnDrawListener,
    NameErrorCallback, ZybCameraView.ZoomListener, Action<MutableList<String>> {
    override fun beforeShare(
        activity: Activity,
        platform: Int,
        data: ShareUtils.ShareData,
        callback: ShareUtils.ShareCallback,
    ): Boolean {
        val shareInfo = target as FavoriteShareInfo
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(activity, platform, data, callback),
            shareInfo,
            FavoriteShareInfo.changeQuickRedirect,
            false,
            2812,
            arrayOf<Class<*>?>(
                Activity::class.java,
                Int::class.javaPrimitiveType,
                ShareUtils.ShareData::class.java,
                ShareUtils.ShareCallback::class.java
            ),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            // A patch's boolean result is returned as the interceptor's answer.
            return result.result as Boolean
        }
        val miniUrl: String
        // Only mini-program shares on platform 2 or 3 are intercepted. Any other combination
        // returns false without side effects.
        if (data.mode == ShareUtils.ShareMode.SHARE_MINIPROGRAM && (platform == 2 || platform == 3)) {
            val desc: String?
            desc =
                if (platform == 2) if (shareInfo.contentType == 0) "语文作文不会写？快来看看大神的文笔！" else "高分英语作文如何写？借鉴楷模的力量！" else shareInfo.title
            // The path is URL-encoded as a query value. For example, shareImage "a.png" with path
            // "pages/x?id=1" gives "a.png?url=pages%2Fx%3Fid%3D1". If encoding throws, the stack
            // trace is printed and an empty miniUrl is passed on.
            miniUrl = try {
                shareInfo.shareImage + "?url=" + URLEncoder.encode(
                    shareInfo.miniProgramPath,
                    "UTF-8"
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            ShareImageHelper.shareByType(
                activity, platform, data, callback, shareInfo.webView,
                desc, shareInfo.miniProgramPath, shareInfo.shareImage, miniUrl
            )
        } else {
            return false
        }
        // Reached only after ShareImageHelper.shareByType has been called.
        return true
    }

    override fun onDraw(view: ImageView) {
        val helper = target as CorrectionBubbleHelper
        // The hook is called in static form, with a null receiver and the helper passed as the
        // first argument.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(helper, view),
                null,
                CorrectionBubbleHelper.changeQuickRedirect,
                true,
                30975,
                arrayOf<Class<*>?>(CorrectionBubbleHelper::class.java, ImageView::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // With no drawable, the bounds are null and are still passed on. A null decorContainer
            // skips the update entirely.
            val rect = view.drawable?.bounds
            helper.decorContainer?.setMatrixAndBounds(view.imageMatrix, rect, view.width)
        }
    }

    override fun onZoom2(mode: Float, focusX: Float, focusY: Float) {
        // There is no patch check here; the zoom mode and focus point go directly to the camera
        // preview's static handler.
        CameraPreview2Imp.handleZoom(target as CameraPreview2Imp, mode, focusX, focusY)
    }

    override fun onNameError(name: String, error: GetDeviceInfoError) {
        BluetoothManager.notifyNameError(target as BluetoothManager, name, error)
    }

    /**
     * The granted permissions. The patch hook is checked before any permission check.
     */
    override fun onAction(data: MutableList<String>) {
        val photoActivity = target as MorePhotoShowActivity
        if (PatchProxy.proxy(
                arrayOf<Any?>(data),
                photoActivity,
                MorePhotoShowActivity.changeQuickRedirect,
                false,
                18846,
                arrayOf<Class<*>?>(List::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Both storage permissions must already be granted for saveImage to run. Otherwise a toast
        // reports that the download failed.
        if (PermissionCheck.hasPermissions(
                photoActivity,
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        ) {
            photoActivity.saveImage()
            return
        }
        ToastUtil.showToast("下载失败，请在设置中开启存储权限")
    }
}
