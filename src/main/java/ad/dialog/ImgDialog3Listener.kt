/*
 * Handles the three events of AdLargeImgDialogView3. An image load reports exposure to the ad
 * item. Both close and onCancel dismiss the shared ImpHomeAnimDialog and tell the host's task
 * manager that the task finished successfully, and onCancel also reports a click. The dialog is
 * read through the Ref.ObjectRef box that AdDialogCallback fills before creating this listener.
 */
package ad.dialog

import com.baidu.homework.feature.home.components.popup.imp.AdLargeImgDialogView3
import com.baidu.homework.feature.home.components.popup.imp.ImpHomeAnimDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.nativ.ADXAdItem
import kotlin.jvm.internal.Ref
import ui.dialog.ImageListener

class ImgDialog3Listener(
    private val adItem: ADXAdItem,
    private val dialogView: AdLargeImgDialogView3,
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
     * A close only dismisses and reports no click; an empty dialog box or a null task manager is
     * skipped.
     */
    override fun onCloseClick() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                22533,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        dialog.element?.dismiss()
        AdDialogTask.taskManagerOf(host)?.onTaskFinished(host, true)
    }

    override fun onCancel() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                22532,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        // The click is reported before dismissing, while the view is still in the showing dialog.
        adItem.onClick(dialogView)
        dialog.element?.dismiss()
        AdDialogTask.taskManagerOf(host)?.onTaskFinished(host, true)
    }

    override fun onLoadImageSuccess() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                22534,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        // Exposure is reported here, after the image loads, and nowhere else in this listener.
        adItem.onExposured(dialogView)
    }
}
