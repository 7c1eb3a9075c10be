/*
 * Handler on the given Looper that ignores each message's content and forwards the adapter's
 * RecyclerView to KnowledgeListAdapter.dispatchScroll.
 */
package app.knowledge

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.baidu.homework.feature.home.pages.knowledge.adapter.KnowledgeListAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KnowledgeListHandler(
    @JvmField val adapter: KnowledgeListAdapter,
    looper: Looper,
) : Handler(looper) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun handleMessage(msg: Message) {
        if (PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 23764, arrayOf(Message::class.java), Void.TYPE).isSupported) return
        // No dispatch happens while the adapter has no RecyclerView.
        adapter.recyclerView?.let {
            KnowledgeListAdapter.dispatchScroll(adapter, it)
        }
    }
}
