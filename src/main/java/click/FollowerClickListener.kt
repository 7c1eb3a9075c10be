/*
 * Handles a click on a row of one of two RecyclerView adapters, chosen by mode. With mode 0 the
 * adapter is a tag list: the clicked tag's id fills a topicDetail scheme URL, that page is opened,
 * and the click is logged. With any other mode the adapter's listener gets the position, at most
 * once per 500 ms. In both branches PatchProxy is asked first, and nothing else runs when it
 * reports the call as supported.
 */
package click

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui4.ActivityUtils
import com.baidu.homework.activity.search.newsearchv3.ai.AIInputSugAdapter
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter
import com.meituan.robust.PatchProxy
import com.dradenor.parent.stat.log
import stats.LoginManager

/**
 * Adapter and position are fixed when the listener is made, so one instance serves one row; the
 * adapter's real type must match mode or the cast in onClick throws ClassCastException.
 */
class FollowerClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                val tagsAdapter = adapter as DFeedFollowerAdapter.BaseFollowerHolder.TagListAdapter
                if (PatchProxy.proxy(arrayOf(
                        tagsAdapter,
                        position,
                        view
                    ), null, DFeedFollowerAdapter.BaseFollowerHolder.TagListAdapter.changeQuickRedirect, true, 23310,
                        arrayOf(
                            DFeedFollowerAdapter.BaseFollowerHolder.TagListAdapter::class.java,
                            Integer.TYPE,
                            View::class.java
                        ), Void.TYPE
                    ).isSupported) {
                    return
                }
                // position indexes tags directly, so a position outside the list throws.
                val topicId = tagsAdapter.tags[position].tagId
                // The activity is found from the adapter's context, and the tag id is put in place
                // of %s in the URL.
                SchemeIntentUtils.startSchemeActivity(
                    ActivityUtils.findActivity(
                        (adapter as DFeedFollowerAdapter.BaseFollowerHolder.TagListAdapter).context
                    ), String.format(
                        "zyb://ugc/page/topicDetail?hideNativeTitleBar=1&topicId=%s", *arrayOf<Any>(
                            topicId
                        )
                    )
                )
                // Logged after the page is started, with the user's grade id, the selected tag and
                // the topic id.
                log(
                    "FA4_041", "gradeid", LoginManager.getInstance().gradeId.toString(),
                    "content_id", adapter.selectedTag ?: "", "topic_id", topicId
                )
            }

            else -> {
                val adapter = adapter as AIInputSugAdapter
                if (PatchProxy.proxy(arrayOf(
                        adapter,
                        position,
                        view
                    ), null, AIInputSugAdapter.changeQuickRedirect, true, 6828,
                        arrayOf(AIInputSugAdapter::class.java, Integer.TYPE, View::class.java),
                        Void.TYPE).isSupported) {
                    return
                }
                // Ignore clicks that come within 500 ms of the last handled one
                if (adapter.selectedId == -1L || SystemClock.elapsedRealtime() - adapter.selectedId >= 500) {
                    // selectedId holds the time of the last handled click, -1 meaning none yet;
                    // e.g. after a click handled at 10000 ms, a click at 10300 (300 ms later) is
                    // dropped and one at 10600 passes.
                    adapter.listener?.call(position)
                    // Stamped only when a click is handled, so dropped clicks don't extend the
                    // wait.
                    adapter.selectedId = SystemClock.elapsedRealtime()
                }
            }
        }
    }
}
