/*
 * Click listener that picks its behavior by kind and casts target to the matching type, so each
 * kind value must be paired with the right target. Most kinds forward the click to one method or
 * callback on the target. Kind 1 shows a tips popup, and any kind other than 0 to 5 opens an
 * account binding web page.
 */
package app.dispatch

import collect.ListUtils2
import com.baidu.homework.activity.live.TabLiveCourseFragment
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import com.baidu.homework.activity.user.util.GradeWorkTask
import com.baidu.homework.activity.user.util.SelectGradeHelper
import com.baidu.homework.activity.user.widget.GradleUxcTipsPopup
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.feature.home.pages.books.TeachingBookAdapter
import com.homework.composition.widget.CompositionPanel
import com.dradenor.camera.view.CameraViewControlLayout
import com.dradenor.parent.stat.log
import app.display2.DisplayUtils
import com.baidu.homework.common.task.TaskExecutor
import app.privacy.AccountLoginHolder

class ViewClickDispatcher(val target: Any, val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(anchor: android.view.View) {
        when (kind) {
            0 -> (target as TabLiveCourseFragment).loadContent()
            1 -> {
                val helper = target as SelectGradeHelper
                // The popup is placed 3dp left of and 62.5dp above the clicked view, and a
                // GradeWorkTask holding it is posted to run 3000 ms later.
                val popup = GradleUxcTipsPopup(helper.activity).apply {
                    offsetX = DisplayUtils.dpToPx(helper.activity, -3f)
                    offsetY = DisplayUtils.dpToPx(helper.activity, -62.5f)
                    this.anchor = anchor
                    show()
                }
                TaskExecutor.postDelayed(GradeWorkTask(popup), 3000)
            }
            2 -> (target as CompositionPanel).onAction?.invoke(CompositionPanel.PanelAction.TAKE_AGAIN)
            3 -> CameraViewControlLayout.onControlClick(target as CameraViewControlLayout, anchor)
            4 -> (target as TeachingBookAdapter).collectClickListener?.invoke()
            5 -> (target as NewV2CorrectMultiSearchActivity).toggleCorrect()
            else -> {
                val holder = target as AccountLoginHolder
                log("FA4_047_2")
                // Uid and nickname come from the first entry of userList and fall back to empty
                // strings if studyData, the list or its first entry is missing; both are
                // URL-encoded before going into the query.
                val uid = holder.studyData?.userList?.let { ListUtils2.firstOrNull(it) }?.uid ?: ""
                val nickname = holder.studyData?.userList?.let { ListUtils2.firstOrNull(it) }?.nickname ?: ""
                val url = "zyb://xd-expand/page/zyb-account-bind?ZybHideTitle=1&ZybScreenFull=1&hideNativeTitleBar=1&pageFrom=home&name=${android.net.Uri.encode(nickname)}&uid=${android.net.Uri.encode(uid)}"
                holder.activity.startActivity(ZybWebActivity.createIntent(holder.activity, url))
            }
        }
    }
}
