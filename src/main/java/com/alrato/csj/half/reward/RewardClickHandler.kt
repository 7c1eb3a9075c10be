/*
 * Routes a view click to one of three behaviours chosen by actionType: closing a reward dialog and
 * then running a callback, handling a big-icon tap, or opening a hot-word search. target and
 * payload are cast unchecked to the types each branch expects, so a mismatched pair throws
 * ClassCastException only when the view is clicked. Branch 1 and the fallback branch first ask
 * PatchProxy and return without acting when it reports the call as supported.
 */
package com.alrato.csj.half.reward

import android.text.TextUtils
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.common.PageRoute
import com.baidu.homework.common.net.model.v1.Home_indexv3
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.index.indexsearch.IndexSearchWebViewActivity
import com.baidu.homework.index.indexsearch.hotlist.HotWordBookAdapter
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.ADXClickHelper
import app.stat2.StatisticsLogger
import home.header.BigIconPlanView
import java.net.URLEncoder

// Shared click listener; actionType selects which handler runs on target and payload.
class RewardClickHandler(
    val actionType: Int,
    val target: Any?,
    val payload: Any?
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (actionType) {
            0 -> {
                val dialogController = target as CsjRewardDialogController
                val callback = payload as () -> Unit
                // The close comes before the callback so the controller's dialog field is already
                // cleared when caller code runs.
                dialogController.close()
                callback()
            }
            1 -> {
                val bigIconPlanView = target as BigIconPlanView
                val iconItem = payload as Home_indexv3.BigIconPlan.IconListItem
                // Robust hot-fix redirects take over when a patch is installed.
                if (PatchProxy.proxy(arrayOf<Any?>(bigIconPlanView, iconItem, view), null, BigIconPlanView.changeQuickRedirect, true, 23046, arrayOf(BigIconPlanView::class.java, Home_indexv3.BigIconPlan.IconListItem::class.java, android.view.View::class.java), Void.TYPE).isSupported) return
                // The body runs only when this second proxy check is not supported, and inside it
                // the analytics event is logged whether or not jumpUrl is present.
                if (!PatchProxy.proxy(arrayOf<Any?>(iconItem), bigIconPlanView, BigIconPlanView.changeQuickRedirect, false, 23043, arrayOf(Home_indexv3.BigIconPlan.IconListItem::class.java), Void.TYPE).isSupported) {
                    val jumpUrl = iconItem.jumpUrl
                    // A null or empty jumpUrl skips the click helper.
                    if (jumpUrl != null && jumpUrl.length != 0) {
                        ADXClickHelper.ClickContext(bigIconPlanView.activity, 8, iconItem.jumpUrl).isPreClickHandled()
                    }
                    StatisticsLogger.logEvent("DVC_053", "iconname", iconItem.iconName)
                }
            }
            else -> {
                // This branch handles every actionType other than 0 and 1, for example 2 or -1.
                val item = target as Searchv2_browse_bigsearchindex.BillboardListItem.HotWordListItem
                val adapter = payload as HotWordBookAdapter
                if (PatchProxy.proxy(arrayOf<Any?>(item, adapter, view), null, HotWordBookAdapter.changeQuickRedirect, true, 24549, arrayOf(Searchv2_browse_bigsearchindex.BillboardListItem.HotWordListItem::class.java, HotWordBookAdapter::class.java, android.view.View::class.java), Void.TYPE).isSupported) return

                // When the title is null or empty, the logged query falls back to jumpUrl, so an
                // item with title "" logs its URL instead.
                val query = if (TextUtils.isEmpty(item.title)) item.jumpUrl else item.title
                val context = adapter.context
                StatisticsLogger.logEvent("DLF_009", "ranking", adapter.title, "rank_query", query, "gradeId", androidx.constraintlayout.core.parser.StatTextHelper.b())

                val jumpType = item.jumpType
                // jumpType 0 opens the in-app search page with the title as content, and 1 follows
                // the item's scheme URL. Any other value does nothing beyond the log above.
                if (jumpType == 0L) {
                    // A null title is encoded as an empty query, and encoding keeps characters
                    // such as spaces and ampersands from splitting the URL's parameters.
                    val encodedQuery = URLEncoder.encode(item.title ?: "", "UTF-8")
                    val clickTime = System.currentTimeMillis()
                    context.startActivity(
                        IndexSearchWebViewActivity.INTENT_FACTORY.createIntent(
                            context,
                            AppEnvironment.toH5Url("${PageRoute.ZYB_TEXT_SEARCH.hybridUrl}&searchClickTime=$clickTime&from=native&dasousource=hotword&SupportKeyBoard=1&content=$encodedQuery")
                        )
                    )
                } else if (jumpType == 1L && !TextUtils.isEmpty(item.jumpUrl)) {
                    val intent = SchemeIntentUtils.parseSchemeIntent(context, item.jumpUrl)
                    // When parsing returns null, no activity is started and the click ends after
                    // logging.
                    if (intent != null) {
                        context.startActivity(intent)
                    }
                }
            }
        }
    }
}
