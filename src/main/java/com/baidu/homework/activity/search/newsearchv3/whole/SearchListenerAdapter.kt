/*
 * One class serves as five kinds of listener, and each override casts target to a different
 * concrete type. An instance therefore works only for the interface that matches the object it was
 * given. Calling any other override throws ClassCastException. Each method forwards to, or logs
 * for, that target and keeps no state of its own.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.baidu.homework.activity.base.SwapBackLayout
import com.baidu.homework.activity.message.widget.MessageTabLineView
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.user.searchhistory.update.SearchRecordTabController
import com.baidu.homework.common.voice.recog.VoiceController
import com.baidu.homework.feature.home.pages.knowledge.Knowledge2Fragment
import com.baidu.mobads.sdk.api.NativeResponse
import com.alrato.baidu.half.flow.BaiduFlowExpressTemplateV4
import com.syronix.imp.splash.ADXClickHelper
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import com.dradenor.parent.stat.log

import com.yanzhenjie.permission.Action
import click.ClickGuard
import stat.EventStat

class SearchListenerAdapter(private val target: Any) : SwapBackLayout.OnBackPressedListener, MessageTabLineView.DataPresenter,
    ClickGuard<Any?>, NativeResponse.AdShakeViewListener, Action<List<String>> {
    /**
     * A null item does nothing. A non-empty jumpUrl is opened through ADXClickHelper with the
     * fragment's activity. Only ids 1 and 2 also send a stat event tagged with the current grade.
     */
    override fun onItemClick(view: View?, position: Int, data: Any?) {
        val fragment: Fragment = target as Knowledge2Fragment
        val item = data as KsnapiHomeIndexV2.SearchIconsItem?
        if (item != null) {
            val jumpUrl = item.jumpUrl
            if (!jumpUrl.isNullOrEmpty()) {
                ADXClickHelper.ClickBuilder(fragment.activity, 8, item.jumpUrl).execute()
            }
            when (item.id) {
                1 -> EventStat.send("DVC_001", "gradeId",
                    androidx.constraintlayout.core.parser.StatTextHelper.c(GradeHelper.getCurrentGrade()))
                2 -> EventStat.send("DVC_002", "gradeId",
                    androidx.constraintlayout.core.parser.StatTextHelper.c(GradeHelper.getCurrentGrade()))
            }
        }
    }

    /**
     * If the controller has no ViewPager, the reselect is ignored; otherwise the pager is moved to
     * the reselected tab.
     */
    override fun onTabReselect(tabIndex: Int) {
        val controller = target as SearchRecordTabController
        val viewPager: ViewPager? = controller.viewPager
        viewPager?.currentItem = tabIndex
    }

    /**
     * The granted permission list is ignored; the callback only starts voice recognition.
     */
    override fun onAction(params: List<String>?) {
        (target as VoiceController).startRecognize()
    }

    /**
     * This only logs the current query state; it takes no navigation step itself.
     */
    override fun onBackPressed() {
        val activity = target as NewV2PicManySearchActivity
        // Null sid, moreResultIndex (lastSearchKey) and tidSource (pendingQuery) are logged as empty strings. isAiRefactoring is
        // logged as "1" or "0".
        log("J01_020_4", "tid", activity.getCurrentQuestionId(), "mSid", activity.sid ?: "", "stu_period", "k12",
            "gradeId", androidx.constraintlayout.core.parser.StatTextHelper.b(), "queryType", activity.getQueryType2(),
            "resultIndex", activity.selectedPosition.toString(), "moreresultindex", activity.lastSearchKey ?: "",
            "tidSource", activity.pendingQuery ?: "", "AIrefactoring", if (activity.isAiSearchSupported()) "1" else "0")
    }

    /**
     * Forwards the shake-view dismissal to the template's static handler.
     */
    override fun onDismiss() {
        BaiduFlowExpressTemplateV4.onShakeDismiss(target as BaiduFlowExpressTemplateV4)
    }
}
