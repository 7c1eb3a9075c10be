/*
 * Handles two unrelated clicks selected by kind: kind 0 records a share statistic for a
 * handwriting result and asks the helper for result dialog 1, while any other kind treats the
 * target as a hot-word list item and the payload as its adapter, logs a ranking event, then opens
 * a page chosen by the item's jumpType. The casts at the top of each branch depend on kind, so a
 * caller must pair each kind with matching target and payload types or the click throws
 * ClassCastException.
 */
package com.homework.handwriting.helper

import android.text.TextUtils
import android.view.View
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.common.PageRoute
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.index.indexsearch.IndexSearchWebViewActivity
import com.baidu.homework.index.indexsearch.hotlist.IndexSearchHotWordAdapter
import app.stat2.StatisticsLogger
import com.homework.handwriting.model.HandwritingResult
import com.meituan.robust.PatchProxy
import java.net.URLEncoder

/**
 * Click listener shared by several call sites; [kind] selects which handler runs.
 * Each handler first asks the Robust hotfix proxy and skips its body when a patch handles it.
 */
class HandwritingClickListener(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val helper = target as HandwritingHelper
                // The result may be null; the safe calls below then pass a null scoreId to
                // reportShare instead of failing.
                val result = payload as HandwritingResult?
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(helper, result, v),
                        null,
                        HandwritingHelper.changeQuickRedirect,
                        true,
                        31010,
                        arrayOf<Class<*>>(
                            HandwritingHelper::class.java,
                            HandwritingResult::class.java,
                            View::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    // Kind 0 sends "4" here, where the toggle listener's kind 0 sends "1" and then
                    // opens dialog 2, so the two listeners differ only in these two values.
                    helper.reportShare(result?.statisticsInfo?.scoreId, "4")
                    helper.fetchResultDialog(1)
                }
            }

            else -> {
                // Every kind other than 0 takes this branch, not only kind 1.
                val bean = target as Searchv2_browse_bigsearchindex.BillboardListItem.HotWordListItem
                val adapter = payload as IndexSearchHotWordAdapter
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(bean, adapter, v),
                        null,
                        IndexSearchHotWordAdapter.changeQuickRedirect,
                        true,
                        24568,
                        arrayOf<Class<*>>(
                            Searchv2_browse_bigsearchindex.BillboardListItem.HotWordListItem::class.java,
                            IndexSearchHotWordAdapter::class.java,
                            View::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    // Falls back to jumpUrl when the title is null or empty, so the event still
                    // carries a label for items with no title.
                    val title0 =
                        if (!TextUtils.isEmpty(bean.title)) bean.title else bean.jumpUrl
                    // The six entries alternate fixed label strings with values taken from the
                    // adapter, the item and StatTextHelper.b().
                    val statParams = arrayOfNulls<String>(6)
                    statParams[0] = "ranking"
                    statParams[1] = adapter.keyword
                    statParams[2] = "rank_query"
                    statParams[3] = title0
                    statParams[4] = "gradeId"
                    statParams[5] = androidx.constraintlayout.core.parser.StatTextHelper.b()
                    StatisticsLogger.logEvent("DLF_009", *statParams)
                    val jumpType = bean.jumpType
                    // jumpType 0 searches the item's title in the hybrid text-search page; for
                    // example, the title "a b" is encoded as content=a+b, and a null title gives
                    // an empty content parameter.
                    if (jumpType == 0L) {
                        val encoded = URLEncoder.encode(bean.title ?: "", "UTF-8")
                        // The click time goes into the URL as searchClickTime.
                        val currentTimeMillis = System.currentTimeMillis()
                        adapter.context.startActivity(
                            IndexSearchWebViewActivity.createIntent(
                                adapter.context,
                                AppEnvironment.toH5Url(
                                    PageRoute.ZYB_TEXT_SEARCH.getHybridUrl() + "&searchClickTime=" + currentTimeMillis + "&from=native&dasousource=hotword&SupportKeyBoard=1" + "&content=" + encoded
                                )
                            )
                        )
                    } else if (jumpType == 1L && !TextUtils.isEmpty(bean.jumpUrl)) {
                        // jumpType 1 with a non-empty jumpUrl opens the parsed scheme intent, and
                        // nothing starts if parsing returns null; any other jumpType does nothing
                        // after the event is logged.
                        val intent = SchemeIntentUtils.parseSchemeIntent(adapter.context, bean.jumpUrl)
                        if (intent != null) adapter.context.startActivity(intent)
                    }
                }
            }
        }
    }
}
