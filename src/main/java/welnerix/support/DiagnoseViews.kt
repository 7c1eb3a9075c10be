package welnerix.support

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.homework.activity.user.base.ViewClickDispatcherB
import com.dradenor.permission.CallBack
import com.meituan.robust.ChangeQuickRedirect
import com.homework.aidiagnose.R
import ui.DiagnoseDialog

/**
 * Holds view references that stay null until assigned, so every use must null-check.
 */
class DiagnoseViews(val context: Activity) {

    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var bottomView: View? = null
    var container: ViewGroup? = null
    var hintView: TextView? = null
    var dialogContainer: ViewGroup? = null

    var dialog: DiagnoseDialog? = null

    /** Told of a click on the sheet's bottom view, with 0 (ViewClickDispatcherB). */
    @JvmField
    var clickCallback: CallBack<Any?>? = null

    /**
     * Keeps [callback] for ViewClickDispatcherB's default kind, which calls it with 0, and takes the
     * sheet's study-list count from [view]; the other views stay unassigned, so bottomView stays null
     * and no click reaches [callback].
     */
    fun setupView(view: View?, callback: CallBack<Any?>?) {
        clickCallback = callback
        hintView = view?.findViewById(R.id.welnerix_study_list_count)
        bottomView?.setOnClickListener(ViewClickDispatcherB(this, -1))
    }

    fun hideDialog() {
        dialog?.dismiss()
        dialogContainer?.visibility = View.GONE
    }

    fun hideContainer() {
        container?.visibility = View.GONE
    }

    /** Puts the study list's count, which the sheet's page sends (studyList), in hintView. */
    fun setStudyListCount(count: Int) {
        hintView?.text = count.toString()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
