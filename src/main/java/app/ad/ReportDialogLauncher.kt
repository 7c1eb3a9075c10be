package app.ad

import com.meituan.robust.ChangeQuickRedirect

/**
 * Opens the report sheet (AlraToReportDialog) from the feedback sheet's last row; ClickDispatcher
 * runs the step itself, under this object's patch redirect.
 */
object ReportDialogLauncher {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
