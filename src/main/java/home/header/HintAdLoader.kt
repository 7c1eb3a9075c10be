/*
 * Requests header ads for a tab configuration and passes the result through an updater bound to
 * that configuration. load does nothing while adHelper is null. The tab ids are joined into one
 * comma-separated position id, and ListResultCallback forwards the loaded list to AdHeaderUpdater.
 */
package home.header

import androidx.recyclerview.widget.RecyclerView
import app.feed.ads.AdHeaderUpdater
import app.feed.ads.HomeTabConfig
import app.feed.ads.ListResultCallback
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemPresenter
import com.baidu.homework.adx.AdManager
import com.baidu.homework.feature.home.pages.feed.header.adapter.DHeaderImpAdapter
import ad.splash2.AdRequest
import com.baidu.homework.base.ResultCallback
import com.syronix.imp.splash.nativ.AdItem
import com.meituan.robust.ChangeQuickRedirect

class HintAdLoader {
    @JvmField
    var adHelper: HomeTabConfig? = null
    @JvmField
    var headerAdapter: DHeaderImpAdapter? = null
    @JvmField
    var listItemHolder: AskFeedItemPresenter? = null
    @JvmField
    var loadAd: RecyclerView? = null

    fun load() {
        adHelper?.apply {
            // Lets the updater reach this loader through the configuration's listener interface.
            val listener = object : HomeTabConfig.Listener {
                override fun getLoader() = this@HintAdLoader
            }
            // Inside apply, this is the HomeTabConfig, not the loader.
            val updater = AdHeaderUpdater(this, listener)
            // 用逗号拼接列表
            val ids = tabIds
            // A comma goes before each id and substring(1) drops the leading one: ids [3, 7] build
            // ",3,7" and then "3,7"; null or empty ids give an empty string.
            val joinedIds = if (ids != null && !ids.isEmpty()) {
                val builder = StringBuilder()
                for (i in 0 until ids.size) {
                    builder.append(",")
                    builder.append(ids[i])
                }
                builder.substring(1)
            } else {
                ""
            }
            val requestBuilder = AdRequest.AdRequestBuilder()
            requestBuilder.posId = joinedIds
            requestBuilder.adType = 8
            val request = requestBuilder.build()
            @Suppress("UNCHECKED_CAST")
            AdManager.getInstance().load(activity, request, ListResultCallback(updater) as ResultCallback<List<AdItem>>)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
