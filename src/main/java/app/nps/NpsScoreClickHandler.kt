/*
 * Handles a score tap in the entry popup: it closes the popup, opens the score dialog with the
 * chosen score and reports the click.
 */
package app.nps

import android.app.Activity
import com.baidu.homework.activity.user.widget.PopupWindowHelper
import com.baidu.homework.common.net.model.v1.Nps_v2_config
import com.baidu.homework.common.utils.nps.NPSReportNewUtil
import kotlin.jvm.internal.Ref

/**
 * 评分事件处理器
 */
class NpsScoreClickHandler(
    private val dialogRef: Ref.ObjectRef<PopupWindowHelper>,
    private val reportUtil: NPSReportNewUtil,
    private val activity: Activity,
    private val config: Nps_v2_config
) : (Int) -> Unit {

    override fun invoke(score: Int) {
        // dialogRef.element is read at call time, so the popup must be assigned before the first
        // tap.
        dialogRef.element.dismissPopup()
        reportUtil.clearDismissState()
        reportUtil?.showScoreDialog(activity, score, shouldCheckFolding = true)
        reportUtil?.logCardStatStatic("NPS_Entr_Click_01", reportUtil.getScene(), true,
            config.paperId, reportUtil.getExtInfo(), "score", score.toString()
        )
    }

}
