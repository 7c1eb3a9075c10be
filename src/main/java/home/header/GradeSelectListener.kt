/*
 * Handles the grade-selection dialog's callbacks for the header. A confirmed grade goes to the
 * header, which re-fetches hints, and then to the header's callback so that tab is selected.
 * Closing the dialog logs an event with the dialog's source type and the current login state.
 */
package home.header

import app.stat2.StatisticsLogger
import com.baidu.homework.activity.user.UserCommon
import com.baidu.homework.activity.user.util.SelectGradeHelper
import com.baidu.homework.common.utils.PreferenceHelper
import stats.LoginManager
import ui.ToastUtil

class GradeSelectListener(val header: HeaderBar, val gradeHelper: SelectGradeHelper) : SelectGradeHelper.GradeChangeListener {
    override fun onDismiss() {
        // The login flag is read at the moment of logging, so it reflects the state when the
        // dialog closed.
        StatisticsLogger.logEvent("JC_N15_2_2", "gradeSource", "2", "gradeCloseType", androidx.constraintlayout.core.parser.StatTextHelper.c(gradeHelper.sourceType), "login", if (LoginManager.getInstance().isLoggedIn()) "1" else "0")
    }

    override fun onGradeChange(gradeId: Int, gradeName: String) {
        header.setGrade(gradeId)
        // Only logged-out users get the preference flag and a confirmation toast; logged-in users
        // change grade silently.
        if (!LoginManager.getInstance().isLoggedIn()) {
            PreferenceHelper.setBoolean(UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE, true)
            ToastUtil.showToast("设置成功")
        }

        StatisticsLogger.logEvent("JC_N15_1_2", "gradeSource", "2", "gradeId", androidx.constraintlayout.core.parser.StatTextHelper.c(gradeId), "login", if (LoginManager.getInstance().isLoggedIn()) "1" else "0")
        // Runs last, after the header has cached the new grade; if the header has no callback, no
        // tab is selected.
        header.callback?.selectTab(gradeId)
    }

}
