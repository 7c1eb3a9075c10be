/*
 * Handles a tap on a chapter entry of a recommended practice card. After a PatchProxy check and a
 * tap-interval gate, it logs a statistics event, marks StudyRecommend2Fragment's shared refresh
 * helper and dismisses the holder's tips, then opens one of three destinations. The holder
 * supplies the activity for every navigation, and the chapter item supplies the URLs and paper
 * fields. The first constructor argument is used only for its count in the log.
 */
package app.calendar

import android.text.TextUtils
import android.view.View
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.PracticeCardItem
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommend2Fragment
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.QTypeHolderRe2
import com.baidu.homework.activity.papers.PaperEntryHelper
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3
import com.meituan.robust.PatchProxy
import com.dradenor.practice.wrapper.PaperDataBeanBuilder
import practice.bridge.PracticeLauncher

class RecommendCardClickListener(
    val fragment: PracticeCardItem,
    val holder: QTypeHolderRe2,
    val chapterItem: Practice_found_indexv3.Card_textbook_qtype_items.Resources.ChaptersItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(
                fragment,
                holder,
                chapterItem,
                v
            ), null, QTypeHolderRe2.changeQuickRedirect,
            true, 1825,
            arrayOf<Class<*>>(
                PracticeCardItem::class.java,
                QTypeHolderRe2::class.java,
                Practice_found_indexv3.Card_textbook_qtype_items.Resources.ChaptersItem::class.java,
                View::class.java
            ),
            Void.TYPE
        )
        // When PatchProxy reports the call as supported, the redirect has handled the click and
        // nothing below runs.
        if (redirect.isSupported) return

        // A false result drops the tap before logging, so a rejected tap leaves no event, no
        // refresh mark and no navigation.
        if (!PaperEntryHelper.checkJumpInterval()) return

        StatisticsLogger.logEvent(
            "LX_N11_4_2",
            "tabContent",
            "1",
            "courseType",
            "1",
            "gradeId",
            GradeHelper.getCurrentGrade().toString(),
            "subjectID",
            "3",
            "cardIndex",
            fragment.count.toString()
        )
        StudyRecommend2Fragment.refreshHelper.markRefresh()
        holder.tipsHelper?.dismiss()
        // Routes are tried in order, and qtype "4" opens the chapter url even when
        // jumpTestpaperUrl is also set. Next comes a non-empty test-paper URL, and only after both
        // does the native practice screen open.
        if (chapterItem.qtype == "4") {
            val url = chapterItem.url
            val activity = holder.activity
            activity.startActivity(ZybWebActivity.createIntent(activity, url))
            return
        }
        val testPaper = chapterItem.jumpTestpaperUrl
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls through to
        // PracticeLauncher.
        if (!TextUtils.isEmpty(testPaper)) {
            val activity = holder.activity
            val h5Url: String = AppEnvironment.toH5Url(testPaper)
            activity.startActivity(ZybWebActivity.createIntent(activity, h5Url))
            return
        }
        PracticeLauncher.startActivity(
            holder.activity
            , PaperDataBeanBuilder(chapterItem.paperId)
                .setmType(chapterItem.paperType.toInt())
                .setExtra(chapterItem.extra)
                .setPageComeFrom(chapterItem.comeFrom).build()
        )
    }
}
