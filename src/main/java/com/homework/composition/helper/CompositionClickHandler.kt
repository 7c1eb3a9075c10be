/*
 * Handles clicks on the composition result views. In onClick, each view id picks a path that
 * reports a statistics event, asks the router service to open a page or URL, or both. The owner
 * sets the mutable fields (result, resultIndex, aiStatus, rewriteUrl, callback, positions) before
 * clicks arrive, because every path reads them at click time. Every report sends the same base
 * fields, taken from result and the current search text, plus any extra pairs the branch adds.
 */
package com.homework.composition.helper

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.support.v4.media.RouterAndAppendHelper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.homework.common.ui.widget.DelegatingCallback
import com.homework.composition.R
import com.homework.composition.model.CompositionResult
import com.homework.composition.router.CompositionServiceRouter
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.design.toast.ToastUtils
import event.CompositionEvent
import com.alibaba.android.arouter.launcher.ARouter
import app.search.SearchTextProvider
import app.stat2.StatisticsLogger

/**
 * 该类专门处理作文相关的用户点击
 */
class CompositionClickHandler(val context: Context) : View.OnClickListener {
    /**
     * Source of sid, pid, queryType, article ids and titles. When it is null, reports send empty
     * strings for those fields.
     */
    var result: CompositionResult? = null

    /**
     * Index into result's articleIds and articleTitles for the article shown. It must lie within
     * those lists when a click reads them.
     */
    var resultIndex: Int = 0

    // AI生成状态，为1时才可跳转改写页
    var aiStatus = -1

    // 点击改写时通知的回调
    var callback: DelegatingCallback? = null

    // UI组件引用
    var bottomBar: RelativeLayout? = null
    var hintView: TextView? = null
    var titleView: TextView? = null

    /**
     * Passed unchanged to the router service's openResultPage.
     */
    var positions: IntArray? = null

    var container: ViewGroup? = null

    /**
     * A value set before the click is kept. If it is still empty, the first AI hint click that
     * passes the status check fills it with the fixed default.
     */
    var rewriteUrl: String = ""


    /**
     * 通用统计事件上报
     * @param eventCode 事件代码
     * @param params 额外参数
     */
    fun reportEventWithParams(eventCode: String, vararg params: String) {
        val gradeId = (ARouter.getInstance().navigation(CompositionServiceRouter::class.java) as CompositionServiceRouter).userInfo.gradeId.toString()
        // Missing result fields become empty strings, so every event keeps the same set of keys.
        val sid = result?.sid ?: ""
        val pid = result?.pid ?: ""
        val queryType = result?.queryType?.toString() ?: ""
        val searchText = SearchTextProvider.getSearchText()

        // The fixed pairs come first and params are spread after them. So eventCode X with params
        // ("a", "1") logs gradeid, mSid, pid, queryType and newSearchZW, and then a=1. Callers
        // must therefore pass params as key, value pairs.
        StatisticsLogger.logEvent(
            eventCode,
            100,
            "gradeid", gradeId,
            "mSid", sid,
            "pid", pid,
            "queryType", queryType,
            "newSearchZW", searchText,
            *params
        )
    }

    /**
     * 打开结果页
     */
    fun openResultPage() {
        (RouterAndAppendHelper.b(CompositionServiceRouter::class.java) as CompositionServiceRouter).openResultPage(
            context as Activity, positions
        )
    }

    override fun onClick(clickedView: View?) {
        when (clickedView?.id) {
            // Every branch reports H2F_004. errorCode 1 is checked first, so it wins even when
            // status is 0. Only status 0 adds the index and item id.
            R.id.composition_search_only -> {
                // 统计点击
                if (result?.errorCode == 1) {
                    reportEventWithParams("H2F_004")
                } else if (result?.status == 0) {
                    val resultIndexStr = resultIndex.toString()
                    // With resultIndex 2 and articleIds [a, b, c], this reports resultindex=2 and
                    // bigsearch_itemid=c.
                    val itemId = result?.articleIds?.get(resultIndex) ?: ""
                    reportEventWithParams("H2F_004", "resultindex", resultIndexStr, "bigsearch_itemid", itemId)
                } else {
                    reportEventWithParams("H2F_004")
                }

                // 打开结果页
                openResultPage()
            }

            R.id.ai_hint_text -> {
                // 隐藏提示，AI生成完成后跳转改写页
                hintView?.visibility = View.GONE
                (RouterAndAppendHelper.b(CompositionServiceRouter::class.java) as CompositionServiceRouter).refresh()
                // The hint is hidden and refresh is called before this check, so both happen on
                // every click. Only aiStatus 1 goes on to open the rewrite page; any other value
                // shows a toast instead.
                if (aiStatus != 1) {
                    ToastUtils.showToast("AI生成中，请稍后")
                    return
                }
                if (rewriteUrl.isEmpty()) {
                    rewriteUrl = "zyb://composition-fe/page/homework-photo-rewrite?hideNativeTitleBar=1&ZybScreenFull=1&SupportKeyBoard=1&ZybEnableKeyboardResize=1"
                }
                (RouterAndAppendHelper.b(CompositionServiceRouter::class.java) as CompositionServiceRouter).openUrl(context, rewriteUrl)
            }

            R.id.composition_rewrite_txt -> {
                val resultIndexStr = resultIndex.toString()
                val itemId = result?.articleIds?.get(resultIndex) ?: ""
                // Reports H2F_003 with the index and item id, notifies callback, then opens
                // aiWriteUrlA with title, articleId and an empty input appended.
                reportEventWithParams("H2F_003", "resultindex", resultIndexStr, "bigsearch_itemid", itemId)
                val router = RouterAndAppendHelper.b(CompositionServiceRouter::class.java) as CompositionServiceRouter
                val urlPrefix = result?.aiWriteUrlA
                // Runs before the URL is opened. It is skipped when callback is null.
                callback?.call(CompositionEvent())
                val pre = "&title=%s&articleId=%s&input=%s"
                val articleId = result?.articleIds?.get(resultIndex) ?: ""
                val title = result?.articleTitles?.get(resultIndex) ?: ""
                val input = ""
                // For example, title "Spring" and articleId "12" give
                // "&title=Spring&articleId=12&input=", with the title percent-encoded.
                val append = String.format(pre, Uri.encode(title), articleId, input)

                // The suffix starts with '&' and is joined as is, with no '?' added. aiWriteUrlA
                // must therefore already hold a query string for these parameters to parse.
                val fullUrl = urlPrefix + append
                router.openUrl(
                    context,
                    fullUrl
                )
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
