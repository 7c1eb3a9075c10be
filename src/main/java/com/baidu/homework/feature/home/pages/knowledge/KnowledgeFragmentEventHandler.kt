package com.baidu.homework.feature.home.pages.knowledge

import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel.RefreshAction
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.pages.knowledge.adapter.KnowledgeListAdapter
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.PanelState
import com.meituan.robust.PatchProxy
import com.dradenor.camera.statics.CameraStatistic
import app.stat2.StatisticsLogger

/**
 * One function object whose behaviour is chosen by type. Type 0 needs a Knowledge2Fragment target
 * and a PanelState argument. Any other value needs a NewV2DraroLioActivity and a RefreshAction. A
 * mismatched pair fails with ClassCastException at the casts.
 */
class KnowledgeFragmentEventHandler(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (type) {
            0 -> {
                val fragment = target as Knowledge2Fragment
                val state = o as PanelState
                // If PatchProxy reports the call as supported, its result is returned and none of
                // the handling below runs.
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(fragment, state), null,
                    Knowledge2Fragment.changeQuickRedirect, true, 23703,
                    arrayOf<Class<*>>(Knowledge2Fragment::class.java, PanelState::class.java), Unit::class.java
                )
                val outcome: Unit
                if (result.isSupported) {
                    outcome = result.result as Unit
                } else {
                    // States other than Panel change nothing.
                    if (state is PanelState.Panel) {
                        val topItem = state.primary
                        if (topItem != null) {
                            val adapter = fragment.listAdapter
                            if (adapter != null) {
                                val items = adapter.items
                                // This second check is keyed to the adapter, so the
                                // replace-or-insert step can be taken over on its own while
                                // extraItem below is still handled.
                                if (!PatchProxy.proxy(
                                        arrayOf<Any?>(topItem), adapter, KnowledgeListAdapter.changeQuickRedirect,
                                        false, 23753,
                                        arrayOf<Class<*>>(KnowledgeItem::class.java), Void.TYPE
                                    ).isSupported
                                ) {
                                    // Replace the first item of type 2 or 11, or insert the item when there is none
                                    val index = items.indexOfFirst { it.getItemType() == 2 || it.getItemType() == 11 }
                                    // With no item of type 2 or 11 in the list, addItem adds
                                    // the top item rather than replacing one.
                                    if (index == -1) {
                                        adapter.addItem(topItem)
                                    } else {
                                        // Writing into the backing list does not notify the
                                        // adapter, so the full refresh is what makes the change
                                        // visible.
                                        items[index] = topItem
                                        adapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                        // This runs even when topItem is null or the adapter step was taken over.
                        // Every Panel state that carries an extraItem calls addItem once more.
                        val extraItem = state.secondary
                        if (extraItem != null) {
                            fragment.listAdapter?.addItem(extraItem)
                        }
                    }
                    outcome = Unit
                }
                return outcome
            }
            else -> {
                val activity = target as NewV2DraroLioActivity
                val action = o as RefreshAction
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(activity, action), null,
                    NewV2DraroLioActivity.changeQuickRedirect, true, 8375,
                    arrayOf<Class<*>>(NewV2DraroLioActivity::class.java, RefreshAction::class.java), Unit::class.java
                )
                val outcome: Unit
                if (result.isSupported) {
                    outcome = result.result as Unit
                } else {
                    when (action) {
                        RefreshAction.REFRESH -> activity.onLookAnswerClick()
                        RefreshAction.TAKE_AGAIN -> {
                            // A resultState of 0 is logged as hasresult. Any other status
                            // is logged as noresult.
                            StatisticsLogger.logEvent(
                                "AUTO_ANSWER_ASK_ANOTHER",
                                if (activity.searchResult.resultState == 0) "hasresult" else "noresult"
                            )
                            CameraStatistic.getInstance().setAskCameraClickTime(System.currentTimeMillis())
                            activity.finishWithCamera()
                        }
                    }
                    outcome = Unit
                }
                return outcome
            }
        }
    }
}
