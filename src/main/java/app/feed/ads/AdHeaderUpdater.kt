/*
 * Turns the result of an ad load into the home header: it picks at most one qualifying ad, wraps
 * it in a single-group list item tagged 1301, and either shows the header list with that item or
 * hides the list. The loader's views and adapter come from the holder at each call.
 */
package app.feed.ads

import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.syronix.imp.splash.nativ.ADXAdItem
import com.syronix.imp.splash.nativ.AdItem
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.visible
import app.list.ItemHolder

class AdHeaderUpdater(
    private val header: HomeTabConfig,
    private val holder: HomeTabConfig.Listener
) : (Result<List<AdItem?>?>) -> Unit {
    override fun invoke(m: Result<List<AdItem?>?>) {
        val loader = holder.loader
        // A failed Result gives null here, so a load error takes the same path as an empty list
        // and hides the header.
        val list = m.getOrNull()
        val items = mutableListOf<HPListItem>()
        if (!list.isNullOrEmpty()) {
            // First ad with bid "1301" whose meta type is not 10005
            list.firstOrNull {
                // The bid is compared as text, so a numeric bid of 1301 and a string "1301" both
                // match; ads that are not ADXAdItem are skipped.
                it is ADXAdItem && "1301" == it.bid.toString() && it.metaType != 10005
            }?.let {
                val group = ItemHolder()
                group.items.add(it)
                items.add(
                    HPListItem(
                        null,
                        listOf(
                            group
                        )
                    ).apply {
                        adType = 1301
                    }
                )
            }
        }
        if (items.isNotEmpty()) {
            val recyclerView = loader.loadAd
            if (items.isEmpty()) {
                recyclerView?.gone()
            } else {
                recyclerView?.visible()
                val adapter = loader.headerAdapter
                if (adapter != null && items.isNotEmpty()) {
                    // Clearing first replaces any earlier header ad instead of appending, so
                    // repeated loads keep a single entry.
                    adapter.items.clear()
                    adapter.items.addAll(items.take(1))
                    adapter.notifyDataSetChanged()
                }
            }
        } else {
            // No matching ad, empty list or failure all end here.
            loader.loadAd?.gone()
        }
    }
}
