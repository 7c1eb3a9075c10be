/*
 * An abstract RecyclerView holder inflates one shared sidebar item layout and owns a lazily
 * created ItemClickHandler for its row. The adapter fills that handler with a listener, data and
 * position, and subclasses draw the item in onBindView. bind looks up child views by id. As in the
 * adapter, each method can be served instead by a PatchProxy redirect.
 */
package com.homework.ai_tab.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.factory.ItemClickHandler
import com.homework.ai_tab.R

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class BaseViewHolder<T>(context: Context, group: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.ai_tab_item_calc_sidebar_list, group, false)){
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
    /**
     * One handler per holder, created only on first access.
     */
    private val clickListenerLazy = lazy { ItemClickHandler<T>() }

    init {
        // Creates the handler during construction so it exists before the adapter touches it.
        getClickListener()
    }

    // Hook for subclasses once the click handler has its callback; does nothing by default
    open fun setClickListener(clickListener: ItemClickHandler<T>) {
        val redirectParams = PatchProxy.proxy(arrayOf(clickListener), this, changeQuickRedirect, false, 26396, arrayOf(ItemClickHandler::class.java), Void.TYPE)
        if (redirectParams.isSupported) return
    }

    fun <V : View> bind(id: Int): V {
        val redirectParams =
            PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 26400, arrayOf(Int::class.javaPrimitiveType), View::class.java)
        if (redirectParams.isSupported) {
            return redirectParams.result as V
        }
        // The !! turns a missing id into a NullPointerException right here instead of a null view
        // later.
        return itemView.findViewById(id)!!
    }

    abstract fun onBindView(item: T, index: Int)


    fun getClickListener(): ItemClickHandler<T> {
        val redirectParams =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26395, arrayOf<Class<*>?>(), ItemClickHandler::class.java)
        if (redirectParams.isSupported) {
            return redirectParams.result as ItemClickHandler<T>
        }
        // The same instance is returned on every call, so the listener, data and position the
        // adapter sets on it persist between binds.
        return clickListenerLazy.value
    }
}
