/*
 * Handles the result of a book-collection request for a MidaRioActivity. On success it marks the
 * book detail as collected, applies the collected state and returns RESULT_OK with the book id and
 * a collected flag. When collected is true it also shows a toast and finishes the activity.
 * Otherwise it shows a guide dialog once, and after a preference records that the dialog was
 * shown, it reveals the activity's relativeBar with an animation instead.
 */
package com.baidu.homework.activity.midario

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.papers.PaperAnimUtil
import com.baidu.homework.activity.midario.utils.BookCollectionUtil
import com.baidu.homework.activity.midario.utils.BookDetailPreference
import com.baidu.homework.common.utils.PreferenceHelper
import app.stat2.StatisticsLogger
import ui.ToastUtil

class CollectCallback(
    val activity: MidaRioActivity, val collected: Boolean
) : BookCollectionUtil.ResultCallback {
    override fun onResult(success: Boolean) {
        // A failed request leaves the book detail, the activity state and the result untouched.
        if (!success) {
            return
        }
        activity.bookDetail?.isCollected = 1
        MidaRioActivity.applyCollectedState(activity, true)
        if (collected) {
            ToastUtil.showToast("已收藏")
            activity.setResult(
                Activity.RESULT_OK, Intent().apply {
                    // A null book detail or id is sent as an empty string.
                    putExtra("extra_book_id", activity.bookDetail?.bookId ?: "")
                    putExtra("extra_is_collected", true)
                }
            )
            MidaRioActivity.finishFromDialog(activity)
            return
        }

        // showCollectGuideDialog writes this preference, so the first uncollected success shows
        // the dialog and later ones show the animated bar.
        if (PreferenceHelper.getBoolean(BookDetailPreference.KEY_SHOW_COLLECT_GUIDE_DIALOG)) {
            showCollectGuideView()
        } else {
            showCollectGuideDialog()
        }

        // Unlike the collected branch, the activity stays open after the result is set here.
        activity.setResult(
            Activity.RESULT_OK, Intent().apply {
                putExtra("extra_book_id", activity.bookDetail?.bookId ?: "")
                putExtra("extra_is_collected", true)
            }
        )
    }

    private fun showCollectGuideDialog() {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.bilingual_study_dialog_collect_guide, null)
        dialogView.findViewById<TextView>(R.id.collect_guide_confirm).setOnClickListener(
            MidaRioClickRouter(activity, 0)
        )

        val titleView = dialogView.findViewById<TextView>(R.id.collect_guide_title)
        activity.highlightQuotes(titleView, titleView.text.toString())
        val pathView = dialogView.findViewById<TextView>(R.id.collect_guide_path)
        activity.highlightQuotes(pathView, pathView.text.toString())
        val pathView2 = dialogView.findViewById<TextView>(R.id.collect_guide_path2)
        activity.highlightQuotes(pathView2, pathView2.text.toString())

        activity.dialogUtil.viewDialog(activity).apply {
            customView = dialogView
            useZeroMargin = true
            cancelable = false
            canceledOnTouchOutside = false
        }.createDialog()
        // The flag is set as soon as the dialog is created, not when it is confirmed, so the
        // dialog is not shown again even if it is never confirmed.
        PreferenceHelper.setBoolean(BookDetailPreference.KEY_SHOW_COLLECT_GUIDE_DIALOG, true)
    }

    private fun showCollectGuideView() {
        val relativeBarGroup = activity.relativeBar
        // Without a relativeBar the guide is skipped and no event is logged.
        if (relativeBarGroup != null) {
            relativeBarGroup.visibility = View.VISIBLE
            StatisticsLogger.logEvent("KHV_019")
            PaperAnimUtil.prepare()
            PaperAnimUtil.showAnimated(0, relativeBarGroup, 58)
        }
    }
}
