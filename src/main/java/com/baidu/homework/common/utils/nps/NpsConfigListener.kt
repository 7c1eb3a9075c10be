/*
 * Turns a successful NPS config response into an on-screen score popup. The response is first
 * copied into the shared NPSReportNewUtil, which either shows its own dialog (when scoreMode is
 * false) or leaves this listener to inflate the score view, build a PopupWindowHelper and show it
 * over the activity content. The content view and popup sit in Ref.ObjectRef holders shared with
 * the close and score-click handlers, so those handlers act on the popup built here. A static
 * dismissStates map keyed by activityKey stops the popup from being shown twice for the same key.
 */
package com.baidu.homework.common.utils.nps

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.collection.ArrayMap
import com.baidu.homework.R
import com.baidu.homework.activity.user.widget.PopupWindowHelper
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Nps_v2_config
import com.alrato.baidu.ThunkFunction
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref
import app.nps.NpsPopupDismissListener
import app.nps.NpsScoreClickHandler
import app.nps.NpsTransferInfo

class NpsConfigListener(
    @JvmField val reportUtil: NPSReportNewUtil,
    @JvmField val activity: Activity,
    @JvmField val entryType: Int,
    @JvmField val contentViewRef: Ref.ObjectRef<View>,
    @JvmField val dialogRef: Ref.ObjectRef<PopupWindowHelper>,
    @JvmField val entryParams: NpsTransferInfo?,
    @JvmField val bottomOffset: Int
) : NetRequest.ResponseListener<Any?>() {
    override fun onResponse(o: Any?) {
        // When a Robust patch supplies this method, the patch runs instead and the body is
        // skipped; the same check guards the later steps too.
        if (PatchProxy.proxy(
                arrayOf<Any?>(o),
                this,
                changeQuickRedirect,
                false,
                21636,
                arrayOf<Class<*>>(Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Throws if the response is null or not an Nps_v2_config.
        val npsModel = o as Nps_v2_config
        if (PatchProxy.proxy(
                arrayOf<Any?>(npsModel),
                this,
                changeQuickRedirect,
                false,
                21630,
                arrayOf<Class<*>>(Nps_v2_config::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        reportUtil.config = npsModel
        reportUtil.questionnaireId = npsModel.paperId
        val inputBox: Nps_v2_config.InputBox = npsModel.inputBox
        val mustInput = inputBox.mustInput
        reportUtil.inputOptionId = inputBox.relativeOptionId
        reportUtil.scoreThreshold = npsModel.highScoreStart
        // Only the value 1 turns on single-question mode; 0 or any other value leaves it off.
        reportUtil.singleQuestion = npsModel.onlyShowQuestion1 == 1L
        // Without score mode the report util shows its own dialog, and none of the popup,
        // dismiss-state or show-log steps below run.
        if (!reportUtil.scoreMode) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        reportUtil,
                        activity,
                        entryType,
                        0.toByte(),
                        Integer.valueOf(4),
                        null as Any?
                    ),
                    null as Any?,
                    NPSReportNewUtil.changeQuickRedirect,
                    true,
                    21571,
                    arrayOf<Class<*>>(
                        NPSReportNewUtil::class.java,
                        Activity::class.java,
                        Int::class.java,
                        Boolean::class.java,
                        Int::class.java,
                        Any::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            reportUtil.showScoreDialog(this.activity, this.entryType, false)
            return
        }
        val map: ArrayMap<String, Boolean> = NPSReportNewUtil.dismissStates
        val b = map.get(reportUtil.activityKey)
        // A key already marked true means the popup was shown for it before; the listener still
        // receives status 0, the same as after a real show.
        if (b != null && b) {
            val statusListener = reportUtil.statusListener
            statusListener?.dialogStatus(0)
            return
        }
        // Marked before the popup is built, so the key stays marked even if the activity is
        // finishing and nothing is shown.
        map.put(reportUtil.activityKey, true)
        val isWholeApp = reportUtil.scene == "wholeapp_v2"

        contentViewRef.element = LayoutInflater.from(activity).inflate(R.layout.nps_dialog_score_v2, null)
        val npsContentView: NpsScoreView? = contentViewRef.element!!.findViewById<NpsScoreView>(R.id.nps_dialog_score)
        val builder = PopupWindowHelper.PopupBuilder(activity)
        builder.popupHelper.contentView = contentViewRef.element
        builder.popupHelper.popupWidth = -1
        builder.popupHelper.popupHeight = -2
        builder.popupHelper.dimBackground = false
        builder.popupHelper.focusable = isWholeApp
        builder.popupHelper.outsideTouchable = false
        builder.popupHelper.onDismissListener = NpsPopupDismissListener(reportUtil)
        // Filled before the handlers are attached, so the close and score actions, which read
        // dialogRef later, find the built popup.
        dialogRef.element = builder.build()
        if (npsContentView != null) {
            npsContentView.initScoreList()
            npsContentView.setCloseAction { ThunkFunction(2, dialogRef, reportUtil).invoke() }
            npsContentView.setTitle(npsModel.title)
            npsContentView.setScoreClickAction(
                NpsScoreClickHandler(
                    dialogRef,
                    reportUtil,
                    activity, npsModel
                )
            )
        }

        // A view that is not attached has no measured height yet; measuring with UNSPECIFIED specs
        // gives its natural height for the offset below.
        if (contentViewRef.element!!.measuredHeight <= 0) {
            contentViewRef.element!!.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED
                )
            )
        }
        val contentView = activity.findViewById<View>(android.R.id.content)
        // Example: a measured height of 300 and a bottomOffset of 40 give 340, passed as -340, so
        // the popup is raised by its own height plus the offset relative to the content view.
        val height = contentViewRef.element!!.measuredHeight + bottomOffset
        // If the activity is finishing, nothing is shown and no status is sent, yet the show event
        // below is still logged.
        if (!activity.isFinishing) {
            dialogRef.element!!.showAsDropDown(0, contentView, -height)
            val statusListener = reportUtil.statusListener
            statusListener?.dialogStatus(0)
        }
        val scene = reportUtil.scene
        val paperId = npsModel.paperId
        // Falls back to an empty string when entryParams or its extInfoJson is null.
        val c = entryParams?.extInfoJson ?: ""
        NPSReportNewUtil.logCardStatStatic(reportUtil, "NPS_Entr_Show_01", scene, true, paperId, c)
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
