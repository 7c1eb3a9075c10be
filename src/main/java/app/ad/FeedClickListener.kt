/*
 * Handles clicks on two kinds of list rows, chosen by switcher: a report-reason row that toggles
 * the selection in its adapter, and a follower video row that opens the item's detail. Both bodies
 * run only when PatchProxy reports the click as not supported. holder and target are cast per
 * branch, so the constructor must pair them with the matching switcher. In the report branch, the
 * adapter's selectedPosition is the single selection shared by all its rows, with -1 meaning none,
 * and the chosen reason string is pushed to the callback's host.
 */
package app.ad

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.feature.home.data.feed.FeedData
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerVideoHolder
import com.homework.alrato.flow.feedback.AlraToReportFuncAdapter
import com.homework.alrato.flow.feedback.FeedbackReportCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// Shared click holder; switcher selects which body runs. PatchProxy hands over to a hot patch when one is installed.
class FeedClickListener(
    @JvmField val switcher: Int,
    @JvmField val holder: RecyclerView.ViewHolder?,
    @JvmField val target: Any?
) : View.OnClickListener {

    override fun onClick(it: View?) {
        val i = this.switcher
        val target = this.target
        val holder = this.holder
        when (i) {
            0 -> {
                val viewHolder: RecyclerView.ViewHolder = holder as AlraToReportFuncAdapter.ViewHolder
                val adapter = target as AlraToReportFuncAdapter
                val changeQuickRedirect: ChangeQuickRedirect? = AlraToReportFuncAdapter.changeQuickRedirect
                val voidClass: Class<Void> = Void.TYPE
                if (!PatchProxy.proxy(arrayOf<Any?>(viewHolder, adapter, it), null, changeQuickRedirect, true, 29525,
                        arrayOf<Class<*>>(AlraToReportFuncAdapter.ViewHolder::class.java,
                            AlraToReportFuncAdapter::class.java, View::class.java), voidClass).isSupported) {
                    // A holder without a bound position reports -1, and that click is ignored.
                    val position = viewHolder.adapterPosition
                    if (position != -1) {
                        // Clicking the selected item again clears the selection.
                        val previous = adapter.selectedPosition
                        // Example: previous 2 and click on 2 gives -1; previous 2 and click on 5
                        // gives 5; previous -1 and click on 5 gives 5.
                        adapter.selectedPosition = if (previous == position) -1 else position
                        // The old row and the new row are both refreshed, and -1 is skipped on
                        // either side, so deselecting refreshes only the old row.
                        if (previous != -1) {
                            adapter.notifyItemChanged(previous)
                        }
                        val current = adapter.selectedPosition
                        if (current != -1) {
                            adapter.notifyItemChanged(current)
                        }
                        val callback: FeedbackReportCallback? = adapter.listener
                        if (callback != null) {
                            val selected = adapter.selectedPosition
                            // With no selection the host gets an empty string, so an earlier
                            // reason is overwritten and not kept.
                            val selectedItems: String = if (selected == -1) "" else adapter.moduleList[selected]
                            // This second check uses the callback as its receiver; if it is
                            // supported, selectedReason keeps its previous value.
                            if (!PatchProxy.proxy(arrayOf<Any?>(selectedItems), callback,
                                    FeedbackReportCallback.changeQuickRedirect, false, 29511,
                                    arrayOf<Class<*>>(String::class.java), voidClass).isSupported) {
                                callback.host.selectedReason = selectedItems
                            }
                        }
                    }
                }
            }
            else -> {
                val videoHolder = holder as FollowerVideoHolder
                val item = target as FeedData.FollowerItemBean
                if (!PatchProxy.proxy(arrayOf<Any?>(videoHolder, item, it), null, FollowerVideoHolder.changeQuickRedirect,
                        true, 23537,
                        arrayOf<Class<*>>(FollowerVideoHolder::class.java, FeedData.FollowerItemBean::class.java,
                            View::class.java), Void.TYPE).isSupported) {
                    val context = videoHolder.context
                    val content = item.content
                    val tabBean = videoHolder.tabBean
                    // The tab title is passed only when tabBean is set; otherwise openDetail gets
                    // null.
                    DFeedFollowerAdapter.BaseFollowerHolder.openDetail(videoHolder, context, content, tabBean?.title)
                }
            }
        }
    }
}
