package app.ad

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import com.baidu.homework.activity.search.newsearchv3.ai.ResultAiActivity
import com.baidu.homework.index.indexsearch.widget.FeedHotBookAdapter
import com.homework.activity.AISearchMiddleActivity
import com.homework.alrato.flow.feedback.AlraToReportDialog
import com.homework.translate.TranslateAiBottomView
import com.dradenor.camera.view.CameraViewControlLayout
import com.dradenor.parent.activity.practice.PracticeChineseFragment
import com.dradenor.parent.activity.practice.widget.PracticeMathChapterCardView

/**
 * The action code selects the branch, and target must be the type that branch casts to, otherwise
 * onClick throws ClassCastException.
 */
class ViewClickListener(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val adReport = target as AlraToReportDialog
                // onConfirm runs before the dialog is dismissed.
                adReport.adActionListener.onConfirm()
                adReport.dialogManager.dismissDialog()
            }

            1 -> {
                val middleActivity = target as AISearchMiddleActivity
                middleActivity.onCloseClick()
            }

            2 -> {
                val aiSearchBottom = target as TranslateAiBottomView
                TranslateAiBottomView.onEditEndCancelClick(aiSearchBottom, v)
            }

            3 -> {
                val layout = target as CameraViewControlLayout
                CameraViewControlLayout.onControlClick(layout, v)
            }

            4 -> {
                val fragment = target as PracticeChineseFragment
                PracticeChineseFragment.onGradeInfoClick(fragment, v)
            }

            5 -> {
                val cardView = target as PracticeMathChapterCardView
                PracticeMathChapterCardView.onPrintButtonClick(cardView, v)
            }

            // Kinds 6 and 7 were the ad-free dialog's "next time" button and the multi-correct page's
            // crop-again button of another version (this version's AdFreeDialog handles its buttons
            // itself; the multi-correct page has no pageIndex); nothing builds kinds 6 and 7 here.
            6 -> throw UnsupportedOperationException("kind 6 belongs to another version's AdFreeDialog")

            7 -> throw UnsupportedOperationException("kind 7 belongs to another version's multi-correct page")

            8 -> {
                val layout = target as ConstraintLayout
                layout.visibility = View.GONE
            }

            9 -> {
                val adapter = target as FeedHotBookAdapter
                adapter.onMoreClick.invoke()
            }

            else -> {
                // Every code not listed above lands here, so target must be a ResultAiActivity.
                val resultAi = target as ResultAiActivity
                resultAi.finish()
            }
        }
    }
}
