/*
 * Routes clicks from several screens through one listener. clickType picks a branch, and each
 * branch casts target to the type that branch expects. The branches leave the app, report
 * feedback, open a page, share, or forward to a static close handler. A target of the wrong type
 * for its clickType throws ClassCastException when clicked.
 */
package com.baidu.homework.activity.init

import android.app.Activity
import android.content.Intent
import android.os.Process
import android.view.View
import app.ui4.ActivityUtils
import gartatia.ClickTimer
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.feature.home.components.popup.motivate.MotivateBannerView
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerHeaderRecAuthorHolder
import com.dradenor.camera.composition.CompositionWordHelper
import com.dradenor.parent.stat.log
import app.nps.NpsTransferInfo
import org.json.JSONObject
import app.stat2.StatisticsLogger
import app.display2.DisplayUtils

/**
 * Click listener shared by several screens; [clickType] selects the handler that runs.
 */
class ClickDispatcher(private val target: Any, private val clickType: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                // OverseasForbiddenDialogActivity: go to the home screen and end the process
                val activity: Activity? = target as OverseasForbiddenDialogActivity
                val int = Intent(Intent.ACTION_MAIN)
                int.addCategory(Intent.CATEGORY_HOME)
                int.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity?.startActivity(int)
                activity?.finishAffinity()
                // The home screen is started and the task finished first; killProcess then ends
                // this process, so nothing after it runs.
                Process.killProcess(Process.myPid())
            }
            1 -> {
                // NewV2CorrectSearchActivity: feedback entry
                val activity = target as NewV2CorrectSearchActivity
                // Returns early on a repeated tap, as judged by ClickTimer, so neither the log nor
                // the feedback panel fires twice.
                if (ClickTimer.isDoubleClick()) return
                val json = JSONObject()
                // A failure here, such as searchResult not being a FuseResultV2, is swallowed. The
                // feedback still opens, with whatever keys json received before the failure.
                kotlin.runCatching {
                    val fuseResult = activity.searchResult as FuseResultV2?
                    json.put("sid", fuseResult?.sid)
                    json.put("queryType", activity.getQueryType2())
                    StatisticsLogger.logEvent("FK_Entr_Query_Click_01", "scene", "fk_query_zypg",
                        "extInfo", json.toString(), "AIrefactoring", "1")
                }
                // The 68 dp value is converted to pixels for the current screen density.
                activity.npsReporter.showFeedback(
                    activity, "fk_query_zypg",
                    DisplayUtils.dpToPx(AppContext.context, 68f),
                    false, NpsTransferInfo("", "", json.toString())
                )
            }
            2 -> {
                // FollowerHeaderRecAuthorHolder: recommended authors page
                gotoZhihuActivity(target as FollowerHeaderRecAuthorHolder)
            }
            3 -> {
                // CompositionWordHelper
                CompositionWordHelper.onChoiceCloseClick(target as CompositionWordHelper, v)
            }
            4 -> {
                // NewV2CorrectMultiSearchActivity: share
                (target as NewV2CorrectMultiSearchActivity).share()
            }
            else -> {
                // MotivateBannerView
                MotivateBannerView.onCloseClicked(target as MotivateBannerView, v)
            }
        }
    }

    /**
     * Logs FA4_036 with a gradeid field, then opens the recommended-authors scheme page from the
     * activity found for the holder's context.
     */
    private fun gotoZhihuActivity(holder: FollowerHeaderRecAuthorHolder) {
        "FA4_036".log(
            "gradeid", androidx.constraintlayout.core.parser.StatTextHelper.b())
        SchemeIntentUtils.startSchemeActivity(ActivityUtils.findActivity(holder.context),
            "zyb://ugc/page/hotRecommentAuthor?hideNativeTitleBar=1")
    }
}
