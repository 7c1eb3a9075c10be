package com.homework.alrato.flow.feedback

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ad.ActionClickListener
import app.ad.AdFeedBackManager
import app.ad.FeedbackCancelListener
import app.data.AdEventData
import app.display2.DisplayUtils
import com.homework.alrato.R
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.local.FeedBackModel
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.meituan.robust.ChangeQuickRedirect
import ui.ToastUtil

/**
 * The feedback sheet of a feed ad's close button: the general reasons of the strategy config, then
 * a confirm button. Confirming counts the feedback (AdFeedBackManager, which may switch ad-free
 * time on through onEvent) and closes the ad (onClose); cancelling the sheet leaves the ad.
 */
class FeedbackDialog(
    val activity: Activity?,
    @JvmField val adPos: AdPos?,
    @JvmField val feedBackModel: FeedBackModel,
    @JvmField val onClose: () -> Unit,
    @JvmField val onEvent: (AdEventData) -> Unit
) {
    private val dialogManager = ToastUtil()

    /** Max height of the sheet's scroll area while no keyboard is up, in px. */
    @JvmField
    var defaultMaxHeight: Int = (DisplayUtils.getScreenMetrics().heightPixels * 3.5 / 5).toInt()

    /** The reason picked in the list; empty until one is. */
    var selected: String = ""

    fun show() {
        val host = activity ?: return
        if (host.isFinishing || host.isDestroyed) return
        val view = View.inflate(host, R.layout.alrato_feedback_dialog, null)
        val list = view.findViewById<RecyclerView>(R.id.feedback_reason_list)
        list.layoutManager = LinearLayoutManager(host)
        val adapter = AlraToFeedBackFuncAdapter(AlraToStrategyConfig.getInstance().getFeedBacks(true) ?: emptyList())
        adapter.listener = FeedbackSelectionHandler(this)
        list.adapter = adapter
        view.findViewById<View>(R.id.feedback_confirm).setOnClickListener(ActionClickListener(this, 0))
        val builder = dialogManager.viewDialog(host)
        builder.customView = view
        builder.cancelListener = FeedbackCancelListener(this)
        builder.show()
    }

    fun onConfirm() {
        AdFeedBackManager.recordFeedBack(adPos, onEvent)
        onClose()
    }

    fun close() {
        dialogManager.dismissDialog()
    }

    /** A cancelled sheet (back or a touch outside) records nothing. */
    fun onDialogCancel() {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
