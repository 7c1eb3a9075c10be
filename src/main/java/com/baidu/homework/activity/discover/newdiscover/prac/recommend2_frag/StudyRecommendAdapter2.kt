/*
 * Feeds a RecyclerView from a list of PracticeCardItem cards. updateData replaces the list and
 * redraws it, and getItemViewType turns each card's type into its recommendType integer.
 * createHolder maps that integer back through CardType.getType to pick a holder class, and
 * bindHolder passes the item at each position to that holder's bindItem. Every method first calls
 * PatchProxy.proxy with the shared changeQuickRedirect and its own numeric id; when the returned
 * result reports isSupported, that result is used and the normal body is skipped. The
 * constructor's activity, subSubjectId and listener are handed on to the holders that take them.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.tips.RecommendIndexForwarder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.BannerHolderRe2
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.CalendarHolderRe2
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.ExercisingHolderRe2
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.HistoryHolderRe2
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.QTypeHolderRe2
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.TextBookHolderRe2
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.TitleHolderRe2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StudyRecommendAdapter2(private val activity: FragmentActivity, private val subSubjectId: Int, private val listener: RecommendIndexForwarder?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The adapter's own list. Only updateData replaces it, and its size is what getItemCount
     * reports.
     */
    private val items = ArrayList<PracticeCardItem>()

    fun getActivity(): Activity {
        return activity
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, StudyRecommendAdapter2.changeQuickRedirect, false, 1952, arrayOf(RecyclerView.ViewHolder::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // The cast holds because onCreateViewHolder builds holders through createHolder, which
        // only returns StudyRecommendBaseHolder2 subclasses.
        bindHolder(holder as StudyRecommendBaseHolder2, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val patchProxyResult = PatchProxy.proxy(arrayOf(parent, viewType), this, StudyRecommendAdapter2.changeQuickRedirect, false, 1951, arrayOf(ViewGroup::class.java, Integer.TYPE), RecyclerView.ViewHolder::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as RecyclerView.ViewHolder
        } else {
            return createHolder(parent, viewType)
        }
    }

    fun updateData(dataList: ArrayList<PracticeCardItem>) {
        if (PatchProxy.proxy(arrayOf(dataList), this, StudyRecommendAdapter2.changeQuickRedirect, false, 1946, arrayOf(ArrayList::class.java), Void.TYPE).isSupported) {
            return
        }
        // Copies the entries instead of keeping dataList, so later changes to the caller's list
        // reach the adapter only through another updateData call.
        items.clear()
        items.addAll(dataList)
        // A full refresh is used because the new list may differ from the old one at any position
        // and in length.
        notifyDataSetChanged()
    }

    fun createHolder(parent: ViewGroup, viewType: Int): StudyRecommendBaseHolder2 {
        val patchProxyResult = PatchProxy.proxy(arrayOf(parent, viewType), this, StudyRecommendAdapter2.changeQuickRedirect, false, 1947, arrayOf(ViewGroup::class.java, Integer.TYPE), StudyRecommendBaseHolder2::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as StudyRecommendBaseHolder2
        } else {
            // viewType here is the recommendType produced by getItemViewType, so CardType.getType
            // and recommendType must map each card type back and forth to the same value.
            val type = CardType.getType(viewType)
            return when (type) {
                CardType.CARD_TYPE_MODULE_TITLE -> TitleHolderRe2(activity, parent)
                // Banner, calendar and history holders receive subSubjectId, and only the textbook
                // holder receives the listener.
                CardType.CARD_TYPE_BANNER -> BannerHolderRe2(activity, parent, subSubjectId)
                CardType.CARD_TYPE_PRACTICE_CALENDER -> CalendarHolderRe2(activity, parent, subSubjectId)
                CardType.CARD_TYPE_EXERCISING -> ExercisingHolderRe2(activity, parent)
                CardType.CARD_TYPE_Q_TYPE -> QTypeHolderRe2(activity, parent)
                CardType.CARD_TYPE_HISTORY -> HistoryHolderRe2(activity, parent, subSubjectId)
                CardType.CARD_TYPE_TEXTBOOK -> TextBookHolderRe2(activity, parent, listener)
                CardType.UNKONWN -> TODO()
            }
        }
    }

    override fun getItemCount(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, StudyRecommendAdapter2.changeQuickRedirect, false, 1948, arrayOf(), Integer.TYPE)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        } else {
            return items.size
        }
    }

    fun bindHolder(holder: StudyRecommendBaseHolder2, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, StudyRecommendAdapter2.changeQuickRedirect, false, 1949, arrayOf(StudyRecommendBaseHolder2::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // getOrNull leaves the holder unbound instead of throwing when position is out of range.
        // For example, position 5 with 5 items yields null, and bindItem is skipped.
        items.getOrNull(position)?.let {
            holder.bindItem(position, it)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf(position), this, StudyRecommendAdapter2.changeQuickRedirect, false, 1950, arrayOf(Integer.TYPE), Integer.TYPE)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        } else {
            // A position at or past the end falls back to CardType.UNKONWN. For example, position
            // 3 with 3 items returns that type's recommendType.
            val type = if (position < items.size) {
                items[position].type
            } else {
                CardType.UNKONWN
            }
            return type.recommendType
        }
    }
}
