package androidx.room

import com.baidu.homework.activity.search.newsearchv3.ai.WebJsHelper
import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.pages.knowledge.Knowledge2Fragment
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.ListState

/**
 * One Function1 shared by several call sites. caseId picks the branch and fixes what receiver and
 * p1 must be, so a mismatched pair throws ClassCastException.
 */
class KnowledgeListFunction(@JvmField val receiver: Any, @JvmField val caseId: kotlin.Int) : kotlin.Function1<Any?, Any?> {

    public override operator fun invoke(p1: Any?): Any? {
        when(caseId) {
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            0 -> throw UnsupportedOperationException("kind 0 belongs to the Room library")

            1 -> {
                val activity: AbstractSearchV2Activity<*> = receiver as NewV2PicManySearchActivity
                // With no webView, nothing is reset. The argument is ignored either way.
                activity.currentWebView?.let {
                    WebJsHelper.resetAiView(it)
                }
                return Unit
            }

            2 -> {
                val fragment = receiver as Knowledge2Fragment
                val state = p1 as ListState
                // Any state other than Loaded leaves the adapter's list untouched.
                if (state is ListState.Loaded) {
                    val listAdapter = fragment.listAdapter
                    if (listAdapter != null) {
                        val newItems = state.items
                        val itemList = listAdapter.items
                        itemList.removeAll(androidx.room.support.ArticleItemFilter(1))
                        // New items are appended after the call above and before the one below, so
                        // that order is kept.
                        itemList.addAll(newItems as Collection<KnowledgeItem>)
                        itemList.sort()
                        // First position whose priority reaches 60, or -1 when there is none
                        var position = -1
                        val size = itemList.size
                        for (index in 0 until size) {
                            // Every element must be a KnowledgeItem, or this cast throws.
                            val item = itemList[index] as KnowledgeItem
                            if (item.getPriority() >= 60) {
                                position = index
                                break
                            }
                        }
                        // With no such item, the whole list is refreshed.
                        val start = maxOf(position, 0)
                        listAdapter.notifyItemRangeChanged(start, itemList.size - start)
                    }
                }
                return Unit
            }

            // Kind 3 was the click lambda of RewardBottomAdController.restoreClickArea, which keeps it inline;
            // nothing builds kind 3 here.
            3 -> throw UnsupportedOperationException("kind 3 is kept inline in RewardBottomAdController")

            else -> {
                val activity = receiver as NewV2DraroLioActivity
                val action = p1 as CorrectRetryPanel.RefreshAction
                when (action) {
                    // Only TAKE_AGAIN closes the activity. Every other action is ignored here.
                    CorrectRetryPanel.RefreshAction.TAKE_AGAIN -> activity.finish()
                    else -> {
                    }
                }
                return Unit
            }
        }
    }
}
