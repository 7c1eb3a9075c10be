/*
 * Feeds RecyclerView scroll events into the adapter's visibility pass. A state change or real
 * movement calls KnowledgeListAdapter.dispatchScroll at once. An onScrolled call with no movement
 * instead restarts a one-second delayed message on the adapter's scrollHandler, so a burst of such
 * calls leaves only one message pending.
 */
package com.baidu.homework.feature.home.pages.knowledge.adapter

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScrollListener(val adapter: KnowledgeListAdapter) :
    RecyclerView.OnScrollListener() {
    public override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val patchRedirect: ChangeQuickRedirect? = ScrollListener.changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any>(recyclerView, Integer.valueOf(newState)), this,
                patchRedirect, false, 23762,
                arrayOf(RecyclerView::class.java, Int::class.javaPrimitiveType), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Every state change, such as a drag starting or the list settling, triggers a full
        // visibility pass.
        KnowledgeListAdapter.dispatchScroll(adapter, recyclerView)
    }

    public override fun onScrolled(other: RecyclerView, dx: Int, dy: Int) {
        val patchRedirect: ChangeQuickRedirect? = ScrollListener.changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any>(other, Integer.valueOf(dx), Integer.valueOf(dy)),
                this, patchRedirect, false, 23763,
                arrayOf(
                    RecyclerView::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val open = (adapter)
        // RecyclerView also calls onScrolled with both deltas at zero after a layout pass.
        // Clearing pending messages first keeps only the latest one; for example, three such calls
        // 200 ms apart leave a single message due 1000 ms after the last call.
        if (dx == 0 && dy == 0) {
            open.scrollHandler.removeCallbacksAndMessages(null)
            open.scrollHandler.sendEmptyMessageDelayed(0, 1000L)
        } else {
            KnowledgeListAdapter.dispatchScroll(adapter, other)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
