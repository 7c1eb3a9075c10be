/*
 * Handles a failed practice index request for the recommend fragment by refreshing its pull list
 * with the error flag set, unless the patch hook takes the call first.
 */
package app.tips

import com.baidu.homework.R
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommend2Fragment
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.ui.list.RecyclerPullView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Error listener of the recommend page's practice index request: the list shows its error state
 * and keeps the cards it has.
 */
class RecommendErrorCallback(@JvmField val fragment: StudyRecommend2Fragment) : NetRequest.ErrorListener() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onErrorResponse(e: NetError?) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 1777,
                arrayOf<Class<*>>(NetError::class.java), Void.TYPE).isSupported) {
            return
        }
        // Returns early when the fragment has no view, as the success listener does.
        val pullView = fragment.view?.findViewById<RecyclerPullView>(R.id.recycler_pull_view_re2) ?: return
        val adapter = pullView.recyclerView.innerAdapter
        // The first argument is true when there is no adapter or it holds zero items, and false
        // when a single item remains. The error flag, true here, is the one the success listener
        // leaves false.
        pullView.refresh(adapter == null || adapter.itemCount == 0, true, false)
    }
}
