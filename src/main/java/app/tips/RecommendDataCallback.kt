/*
 * On a practice index reply, lets the patch hook take the call first; otherwise it finds the
 * fragment's pull list at reply time and puts the built cards into the adapter. A null reply
 * counts as no cards.
 */
package app.tips

import com.baidu.homework.R
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.PracticeCardBuilder
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommend2Fragment
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommendAdapter2
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3
import com.baidu.homework.common.ui.list.RecyclerPullView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Success listener of the recommend page's practice index request: builds the cards and hands
 * them to the page's list.
 */
class RecommendDataCallback(@JvmField val fragment: StudyRecommend2Fragment) :
    NetRequest.ResponseListener<Practice_found_indexv3>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onResponse(response: Practice_found_indexv3?) {
        // A supported patch result means the patch has already handled the reply, so nothing below
        // runs.
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 1776,
                arrayOf<Class<*>>(Practice_found_indexv3::class.java), Void.TYPE).isSupported) {
            return
        }
        // A page whose view is gone has no list to fill.
        val pullView = fragment.view?.findViewById<RecyclerPullView>(R.id.recycler_pull_view_re2) ?: return
        val cards = if (response == null) ArrayList() else PracticeCardBuilder().buildCards(response)
        (pullView.recyclerView.innerAdapter as? StudyRecommendAdapter2)?.updateData(cards)
        // The first argument is true exactly when no cards came back; for example, a null reply
        // gives an empty list and so true. The second argument, false here, is the one the error
        // listener sets true.
        pullView.refresh(cards.isEmpty(), false, false)
    }
}
