/*
 * Turns an ad lookup result into a home-page popup. It keeps only the first item and checks that
 * it is an ADXAdItem of the expected kind. It then builds one of three large-image views, chosen
 * by the item's module id, and shows it. Views 3 and 4 go into their own ImpHomeAnimDialog, which
 * is shared with their listener through a Ref.ObjectRef. View 2 is shown through the host's dialog
 * controller. A rejected result reports onTaskFinished(host, false) to the host's listener.
 */
package ad.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.utils.GrayscaleUtils
import com.baidu.homework.feature.home.components.popup.imp.AdLargeImgDialogView2
import com.baidu.homework.feature.home.components.popup.imp.AdLargeImgDialogView3
import com.baidu.homework.feature.home.components.popup.imp.AdLargeImgDialogView4
import com.baidu.homework.feature.home.components.popup.imp.ImpHomeAnimDialog
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.nativ.ADXAdItem
import com.syronix.imp.splash.nativ.AdItem
import kotlin.jvm.internal.Ref

class AdDialogCallback(
    private val host: AdDialogTask, private val activity: IndexActivity
) : ResultCallback<List<out AdItem>?> {
    /**
     * If a Robust patch claims this call, it handles the whole result and nothing below runs.
     */
    override fun callback(result: List<out AdItem>?) {
        // The items are only read, so the list is taken as a List<AdItem>.
        @Suppress("UNCHECKED_CAST")
        val result1: List<AdItem>? = result as List<AdItem>?

        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    host,
                    activity,
                    result1
                ),
                null,
                AdDialogTask.changeQuickRedirect,
                true,
                22525,
                arrayOf<Class<*>>(
                    AdDialogTask::class.java,
                    Activity::class.java,
                    MutableList::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return

        // also returns the item itself, so the elvis branch at the end runs only for a null or
        // empty list, and the early return@also below does not report failure a second time.
        result1?.takeIf { it.isNotEmpty() }?.get(0)?.also { adItem ->
            if (adItem !is ADXAdItem || adItem.metaType == 10005 || adItem.bid != "1310".toInt()) {
                host.listener?.onTaskFinished(host, false)
                return@also
            }

            var dialogView: LinearLayout? = null
            val dialog = Ref.ObjectRef<ImpHomeAnimDialog?>()

            // A module id other than the three below leaves dialogView null, which ends the task
            // as failed.
            when (adItem.listItem.ahjsonmoduleid) {
                "10229" -> {
                    dialogView = AdLargeImgDialogView2(activity, adItem.imgUrl)
                    dialogView.setOperationCallBack(AdDialogListener(adItem, dialogView, host))
                }

                "10729" -> {
                    // Any URL containing the text zip anywhere sets the flag, e.g. a path ending
                    // in .zip gives true.
                    val hasZip = adItem.imgUrl.contains("zip")
                    // The dialog is stored in the box before the listener is built, so the
                    // listener's box already holds it.
                    dialog.element = ImpHomeAnimDialog(activity, 2131886446)
                    val tempDialogView = AdLargeImgDialogView3(activity, adItem.imgUrl, hasZip)
                    tempDialogView.setOperationCallBack(ImgDialog3Listener(adItem, tempDialogView, dialog, host))
                    dialogView = tempDialogView
                }

                "15702" -> {
                    val hasZip = adItem.imgUrl.contains("zip")
                    dialog.element = ImpHomeAnimDialog(activity, 2131886447)
                    val tempDialogView = AdLargeImgDialogView4(activity, adItem.imgUrl, hasZip)
                    tempDialogView.setOperationCallBack(ImgDialog4Listener(adItem, tempDialogView, dialog, host))
                    dialogView = tempDialogView
                }
            }

            if (dialogView == null) {
                host.listener?.onTaskFinished(host, false)
            } else {
                // Every shown view gets the grayscale layer first, whichever path shows it.
                GrayscaleUtils.INSTANCE.applyGrayscaleLayer(dialogView)
                if (dialogView is AdLargeImgDialogView3 || dialogView is AdLargeImgDialogView4) {
                    val element: Dialog? = dialog.element
                    // A patch may take over setting the content; the dialog is still shown either
                    // way.
                    if (element != null && !PatchProxy.proxy(
                            arrayOf<Any>(dialogView),
                            element,
                            ImpHomeAnimDialog.changeQuickRedirect,
                            false,
                            22538,
                            arrayOf<Class<*>>(View::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        element.setContentView(dialogView)
                    }
                    dialog.element?.show()
                } else {
                    // View 2 uses the host's dialog builder; DialogMarginCustomizer strips its
                    // margins and padding, and neither back nor an outside tap cancels it.
                    host.controller.viewDialog(activity).apply {
                        this.customView = dialogView
                        controller = DialogMarginCustomizer()
                        canceledOnTouchOutside = false
                        cancelable = false
                    }.createDialog()
                }
            }
        } ?: host.listener?.let {
            it.onTaskFinished(host, false)
        }
    }
}
