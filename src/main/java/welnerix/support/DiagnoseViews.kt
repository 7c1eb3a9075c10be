package welnerix.support

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dradenor.permission.CallBack
import com.meituan.robust.ChangeQuickRedirect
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

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
