package com.homework.alrato.flow.feedback

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ad.ActionClickListener2
import app.ad.AdFeedBackManager
import app.ad.FeedbackSubmitListener
import app.ad.FeedbackTextCounter
import app.ad.FullScreenDialogModifier
import app.ad.ImagePickerController
import app.ad.KeyboardHeightListener2
import app.ad.NoOpCancelListener
import app.ad.ViewClickListener

import app.data.AdEventData

import app.display2.DisplayUtils

import collect.CollectionUtils2

import com.homework.alrato.R
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.local.FeedBackModel
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AlraToLog
import com.homework.alrato.util.KeyboardHeightProvider2
import com.homework.alrato.view.MaxHeightScrollView

import debug.DebugConfig

import ui.AlertDialogBuilder
import ui.ToastUtil
import com.meituan.robust.ChangeQuickRedirect

/**
 * Builds the report dialog only while the host activity is alive. If the activity is finishing or
 * destroyed at construction, no views are inflated and dialog stays null, so callers must check
 * dialog before showing it.
 */
class AlraToReportDialog(
    val activity: Activity,
    val adPos: AdPos?,
    val feedBackModel: FeedBackModel,
    val adActionListener: FeedbackDialog,
    val onClose: () -> Unit,
    val onSubmit: (AdEventData) -> Unit
) {

    val dialogManager = ToastUtil()
    @JvmField
    var dialog: AlertDialogBuilder? = null
    /**
     * Feedback interval bucket, computed once in init. It stays 0 when the activity was not alive,
     * when the interval list is null, or when the lookup throws. bindViews reads it, so it must be
     * set before the views are bound.
     */
    var stage = 0
    /** The reason picked in the report list; none until a row is clicked. */
    var selectedReason: String? = null
    private var contentText = ""
    @JvmField
    val maxBodyHeight: Int = (DisplayUtils.getScreenMetrics().heightPixels * 3.5 / 5).toInt()

    init {
        if (!(activity.isFinishing || activity.isDestroyed)) {
            // Current feedback interval; stage 3 makes the picture mandatory.
            stage = synchronized(AdFeedBackManager) {
                try {
                    val intervals = AdFeedBackManager.getFeedBackIntervals()
                    var bucket = 0
                    if (intervals != null) {
                        bucket = AdFeedBackManager.getFeedBackBucketStrict(intervals)
                        if (DebugConfig.debugEnabled) {
                            AlraToLog.logDebug(
                                "当前反馈记录信息： 次数：${AdFeedBackManager.feedBackModel.feedBackTimes} " +
                                    "起始时间：${AdFeedBackManager.feedBackModel.feedBackStartDay} 当前区间：$bucket"
                            )
                        }
                    }
                    bucket
                } catch (e: Exception) {
                    if (DebugConfig.debugEnabled) AlraToLog.logError("检查反馈记录失败：${e.message}")
                    0
                }
            }

            // The view is inflated with a null parent because it is handed to the dialog builder
            // as its custom view, not attached to a layout here.
            val contentView = View.inflate(activity, R.layout.fast_ad_report_dialog, null)
            // This must run after stage is assigned, since bindViews picks the picture title
            // suffix from it.
            bindViews(contentView)

            val builder = dialogManager.viewDialog(activity)
            builder.customView = contentView
            builder.controller = FullScreenDialogModifier().setAnimFromBottom(true)
            builder.cancelable = true
            builder.canceledOnTouchOutside = true
            builder.cancelListener = NoOpCancelListener()
            dialog = builder
        }
    }

    /**
     * Wires each control of the inflated layout to this dialog: the picture picker, the close and
     * submit icons, the reason grid, the contact text counter, the submit button and keyboard
     * tracking.
     */
    private fun AlraToReportDialog.bindViews(view: View) {
        val closeIcon = view.findViewById<ImageView>(R.id.report_dialog_close_icon)
        val submitIcon = view.findViewById<ImageView>(R.id.report_dialog_submit_icon)
        val recyclerView = view.findViewById<RecyclerView>(R.id.content_function_recycler_view)
        val currentCountTv = view.findViewById<TextView>(R.id.current_content_count)
        val submitButton = view.findViewById<TextView>(R.id.submit)
        val contactEt = view.findViewById<EditText>(R.id.contact_et)
        val scrollView = view.findViewById<MaxHeightScrollView>(R.id.container_scroll_view)
        val informationEt = view.findViewById<EditText>(R.id.information_et)
        val textLayout = view.findViewById<View>(R.id.text_layout)
        val picRecyclerView = view.findViewById<RecyclerView>(R.id.pic_recycler_view)
        val picTitle = view.findViewById<TextView>(R.id.pic_title)

        scrollView.setMaxHeight(maxBodyHeight)
        // The suffix is appended to the picture title text and is also passed to the image picker
        // controller along with that title.
        val requiredTag = if (stage == 3) "(必填）" else "(选填）"
        picTitle.setText(picTitle.getText().toString() + requiredTag)

        val imagePickerController = ImagePickerController()
        imagePickerController.setupImagePicker(
            activity,
            picRecyclerView,
            textLayout,
            picTitle,
            requiredTag
        )

        closeIcon.setOnClickListener(ActionClickListener2(this, 0))
        submitIcon.setOnClickListener(ViewClickListener(this, 0))

        // A built-in list of seven reasons is used when the strategy config returns null or an
        // empty list.
        val raw = AlraToStrategyConfig.getInstance().getFeedBacks(false)
        val mList = if (raw.isNullOrEmpty()) {
            CollectionUtils2.listOf(
                "版权侵权", "政治敏感", "侵犯肖像权", "虚假欺诈",
                "侵犯名誉权", "色情低俗暴力", "其它问题"
            )
        } else {
            raw
        }

        // Reasons are laid out three per row, so the seven default reasons fill three rows, the
        // last holding one.
        recyclerView.setLayoutManager(
            GridLayoutManager(activity, 3)
        )

        val adapter = AlraToReportFuncAdapter(mList)
        // Row clicks go through FeedbackReportCallback, which is given this dialog.
        adapter.listener = FeedbackReportCallback(this)
        recyclerView.setAdapter(adapter)

        // The counter watches the contact field and writes into currentCountTv.
        contactEt.addTextChangedListener(FeedbackTextCounter(currentCountTv))
        submitButton.setOnClickListener(
            FeedbackSubmitListener(this, contactEt, informationEt, imagePickerController)
        )

        // Keyboard height tracking is installed only when the host is a FragmentActivity; for
        // other activities the listener tied to the scroll view and both text fields is never
        // registered.
        if (activity is FragmentActivity) {
            KeyboardHeightProvider2.COMPANION.install(
                activity as FragmentActivity,
                KeyboardHeightListener2(scrollView, contactEt, this, informationEt)
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
