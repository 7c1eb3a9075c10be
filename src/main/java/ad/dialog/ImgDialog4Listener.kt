/*
 * Follows the same flow as the AdLargeImgDialogView3 listener, bound to AdLargeImgDialogView4. An
 * image load reports exposure. Close or onCancel dismisses the shared ImpHomeAnimDialog and
 * reports success to the host's task manager. Unlike that listener, it asserts the dialog box is
 * filled, so a callback that comes before AdDialogCallback stores the dialog throws.
 */
package ad.dialog

import com.baidu.homework.feature.home.components.popup.imp.AdLargeImgDialogView4
import com.baidu.homework.feature.home.components.popup.imp.ImpHomeAnimDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.nativ.ADXAdItem
import kotlin.jvm.internal.Ref
import ui.dialog.ImageListener

class ImgDialog4Listener(
    private val adItem: ADXAdItem,
    private val dialogView: AdLargeImgDialogView4,
    private val dialog: Ref.ObjectRef<ImpHomeAnimDialog?>,
    private val host: AdDialogTask
) : ImageListener {
    companion object {
        /**
         * Patch专用字段。运行时由 Robust 补丁填充，请勿移除或改名。
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each callback first lets a Robust patch take over, and returns if one did.
     */
    override fun onCloseClick() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                22536,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        // Success is reported even though the user only closed the popup.
        dialog.element!!.dismiss()
        AdDialogTask.taskManagerOf(host)?.onTaskFinished(host, true)
    }

    override fun onCancel() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                22535,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        // Click first, then dismiss, so the click is recorded against the view while it is still
        // shown.
        adItem.onClick(dialogView)
        dialog.element!!.dismiss()
        AdDialogTask.taskManagerOf(host)?.onTaskFinished(host, true)
    }

    override fun onLoadImageSuccess() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                22537,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        adItem.onExposured(dialogView)
    }
}
