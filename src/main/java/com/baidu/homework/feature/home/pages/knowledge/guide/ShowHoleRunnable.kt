/*
 * Posted to the guide view, this locates the item at position in the dialog's main list and shows
 * it as the highlighted hole. The hole carries a 232 by 56 dp pendant and a fixed button label,
 * and the step is then logged with the grade.
 */
package com.baidu.homework.feature.home.pages.knowledge.guide

import com.baidu.homework.base.AppContext
import com.dradenor.parent.stat.log
import app.display2.DisplayUtils

class ShowHoleRunnable(
    private val dialog: MainPageGuideDialog,
    private val position: Int,
    private val type: Int,
    private val isLeft: Boolean,
    private val iconRes: Int,
) : Runnable {

    override fun run() {
        val subRecyclerView = dialog.mainRecyclerView
        val targetView = subRecyclerView.layoutManager?.findViewByPosition(position)
        // If the item is not laid out at run time, the guide ends instead of highlighting, and
        // nothing is logged.
        if (targetView == null) {
            dialog.dismissWithResult(true)
            return
        }
        dialog.userGuideView.setHole(
            GuideViewFactory.buildGuideView(
                dialog.activity,
                GuideViewFactory.TargetViewInfo(targetView, type, isLeft),
                GuideViewFactory.PendantInfo(iconRes, DisplayUtils.dpToPx(AppContext.context, 232f), DisplayUtils.dpToPx(AppContext.context, 56f), 0, isLeft),
                "知道了"
            )
        )
        log("DVC_048", "gradeId", dialog.gradeId.toString())
    }

}
