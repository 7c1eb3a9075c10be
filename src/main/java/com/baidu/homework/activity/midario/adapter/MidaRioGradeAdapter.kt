/*
 * Builds grade rows for a RecyclerView from one inflated layout, each holding a text view and a
 * second view that binding hides. The overridden methods and getTextView first call
 * PatchProxy.proxy with their own numeric id; when the returned result reports isSupported, that
 * result is returned and the method's own body is skipped. Left to its own body, the adapter
 * reports zero items, so rows are only created and bound when a proxy result supplies a count.
 * ViewHolder finds its two views through lazy delegates, so each lookup runs at most once per
 * holder.
 */
package com.baidu.homework.activity.midario.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.ViewLookupFunction
import com.baidu.homework.activity.newhomepage.d_home.publish.SwitchedSupplier
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import midario.grade.GradeClickListener

class MidaRioGradeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context?
        get() = null

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10059, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        return 0
    }

    /**
     * Two proxy ids are tried in turn, 10062 typed as RecyclerView.ViewHolder and then 10058 typed
     * as this ViewHolder, and the first supported one wins. Inflating with a null root means the
     * row's root layout params are not resolved against the parent.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(viewGroup, i), this, changeQuickRedirect, false, 10062, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), RecyclerView.ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        val result1 = PatchProxy.proxy(arrayOf<Any>(viewGroup, i), this, changeQuickRedirect, false, 10058, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), ViewHolder::class.java)
        if (result1.isSupported) {
            return result1.result as ViewHolder
        }
        // 2131493895: item layout resource id
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(2131493895, null, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, i), this, changeQuickRedirect, false, 10063, arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // The cast holds for holders made by onCreateViewHolder; a holder of any other type would
        // throw ClassCastException here.
        val viewHolder = holder as ViewHolder
        if (PatchProxy.proxy(arrayOf<Any>(viewHolder, i), this, changeQuickRedirect, false, 10060, arrayOf<Class<*>>(ViewHolder::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // Text and selection are reset on every bind because holders are recycled and would
        // otherwise keep a previous row's state.
        viewHolder.getTextView().setText("")
        viewHolder.getTextView().setSelected(false)
        // A new listener is attached on each bind, carrying the position as it was at bind time.
        viewHolder.getTextView().setOnClickListener(GradeClickListener(this, i))
        // The hidden view comes from the holder's own proxy id 10065 when that is supported, and
        // otherwise from hiddenViewLazy.
        val hiddenResult = PatchProxy.proxy(arrayOf<Any>(), viewHolder, ViewHolder.changeQuickRedirect, false, 10065, arrayOf<Class<*>>(), TextView::class.java)
        (if (hiddenResult.isSupported) hiddenResult.result as TextView else viewHolder.hiddenViewLazy.value as TextView).visibility = View.GONE
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField
        val textViewLazy: Lazy<*> = lazy(ViewLookupFunction(view, 6))

        @JvmField
        val hiddenViewLazy: Lazy<*> = lazy(SwitchedSupplier(view, 6))

        fun getTextView(): TextView {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10064, arrayOf<Class<*>>(), TextView::class.java)
            if (result.isSupported) {
                return result.result as TextView
            }
            return textViewLazy.value as TextView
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
