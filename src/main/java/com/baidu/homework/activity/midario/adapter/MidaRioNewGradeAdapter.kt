/*
 * Lists the versions in multiVersionList as selectable rows. Each row shows a version name, is
 * marked selected when its item's isCurrent equals 1, and gets a click listener built from this
 * adapter and the row position. A second text view shows the item's label only for non-current
 * versions with a non-empty label. The item count follows the list size and is zero while the list
 * is null, and rows are inflated with the context given to the constructor. The adapter's
 * overrides and the holder's getters return a supported PatchProxy result in place of their own
 * body.
 */
package com.baidu.homework.activity.midario.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.ViewHolderFunction
import com.baidu.homework.activity.search.newsearchv3.correct.HolderInitializer
import com.baidu.homework.activity.midario.MidaRioActivityRef
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2
import midario.grade.MidaRioGradeClickListener

class MidaRioNewGradeAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null counts as an empty list. Replacing this field does not redraw rows by itself; the
     * RecyclerView only sees the change after a notify call.
     */
    @JvmField
    var multiVersionList: List<Toolcenterv2_searchbook_bookdetailv2.Decryptdata.MultiVersionInfo.MultiVersionListItem>? = null

    /**
     * Nothing in this class reads it; it is held for code that has the adapter.
     */
    @JvmField
    var versionListener: MidaRioActivityRef? = null

    /** Called with the picked version's bookId when a row that is not the current version is clicked. */
    @JvmField
    var onGradeSelected: ((String) -> Unit)? = null

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10070, arrayOf<Class<*>>(), Int::class.java)
        return if (result.isSupported) {
            result.result as Int
        } else multiVersionList?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(viewGroup, i), this, changeQuickRedirect, false, 10073, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), RecyclerView.ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        val result1 = PatchProxy.proxy(arrayOf<Any>(viewGroup, i), this, changeQuickRedirect, false, 10069, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), ViewHolder::class.java)
        if (result1.isSupported) {
            return result1.result as ViewHolder
        }
        // 2131493895: item layout resource id
        return ViewHolder(LayoutInflater.from(context).inflate(2131493895, null, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, i), this, changeQuickRedirect, false, 10074, arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        val viewHolder = holder as ViewHolder
        if (PatchProxy.proxy(arrayOf<Any>(viewHolder, i), this, changeQuickRedirect, false, 10071, arrayOf<Class<*>>(ViewHolder::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // getOrNull covers both a null list and a position past its end: with two items, position
        // 5 gets empty text.
        viewHolder.getVersionView().setText(multiVersionList?.getOrNull(i)?.versionName ?: "")
        // Only the value 1L counts as current; 0, any other value, or a missing item leaves the
        // row unselected.
        viewHolder.getVersionView().setSelected(multiVersionList?.getOrNull(i)?.isCurrent == 1L)
        viewHolder.getVersionView().setOnClickListener(MidaRioGradeClickListener(this, i))

        // The label is shown only for a non-current version that has one
        if (multiVersionList?.getOrNull(i)?.label?.isNotEmpty() == true && multiVersionList?.getOrNull(i)?.isCurrent != 1L) {
            // For example, label "new" with isCurrent 0 shows the label, while the same label with
            // isCurrent 1 hides it. Both branches set visibility because recycled holders keep the
            // previous row's state.
            viewHolder.getLabelView().visibility = View.VISIBLE
            viewHolder.getLabelView().setText(multiVersionList?.getOrNull(i)?.label ?: "")
        } else {
            viewHolder.getLabelView().visibility = View.GONE
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Both views are looked up lazily on first access and cast to TextView by the getters
         * below.
         */
        @JvmField
        val versionViewLazy: Lazy<*> = lazy(ViewHolderFunction(view, 4))

        @JvmField
        val labelViewLazy: Lazy<*> = lazy(HolderInitializer(view, 7))

        fun getVersionView(): TextView {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10075, arrayOf<Class<*>>(), TextView::class.java)
            if (result.isSupported) {
                return result.result as TextView
            }
            return versionViewLazy.value as TextView
        }

        fun getLabelView(): TextView {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10076, arrayOf<Class<*>>(), TextView::class.java)
            if (result.isSupported) {
                return result.result as TextView
            }
            return labelViewLazy.value as TextView
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
