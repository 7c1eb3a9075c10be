/*
 * A generic RecyclerView adapter shows a list of items of type T through holders made by a
 * ViewHolderFactory. Each holder is cast to BaseViewHolder and gets the item click callback once,
 * when it is created. On each bind, the adapter copies the item and its position into that
 * holder's click handler and then calls onBindView. Every method first asks PatchProxy whether
 * changeQuickRedirect handles the call. If it does, the method returns the proxied result, or
 * returns early, and skips its own body.
 */
package com.homework.ai_tab.base

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.factory.ItemClickCallback
import app.factory.ViewHolderFactory

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BaseListAdapter<T> constructor(
    val factory: ViewHolderFactory,
    clickListener: ItemClickCallback<in T>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
    /**
     * Backing list read by getItemCount and onBindViewHolder; submit replaces its contents.
     */
    val items: ArrayList<T> = arrayListOf()
    /**
     * The callback accepts T or a supertype of T, so viewing it as ItemClickCallback<T> lets it
     * match the holder's handler type; the cast is unchecked.
     */
    private val clickListener: ItemClickCallback<T>? =
        clickListener as ItemClickCallback<T>?

    fun submit(list: List<T>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 26392, arrayOf<Class<*>?>(MutableList::class.java), Void.TYPE).isSupported) return
        // A null or empty list returns here, so the items already shown stay unchanged; only a
        // non-empty list replaces them.
        list ?: return
        if (list.isEmpty()) return
        items.clear()
        items.addAll(list)
        // The whole list was swapped, so every row is refreshed rather than reporting item-level
        // changes.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // When the redirect handles this call, its result is returned as the count instead of
        // items.size.
        val redirectParams = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26390, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
        if (redirectParams.isSupported) {
            return redirectParams.result as Int
        }
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 26394, arrayOf<Class<*>?>(RecyclerView.ViewHolder::class.java, Integer.TYPE), Void.TYPE).isSupported) return
        // The cast holds because onCreateViewHolder always goes through createBaseViewHolder,
        // unless a redirect returned some other holder.
        onBindViewHolder(holder as BaseViewHolder<T>, position)
    }

    private fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val redirectParams =
            PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 26391, arrayOf(BaseViewHolder::class.java, Int::class.javaPrimitiveType), Void.TYPE)
        if (redirectParams.isSupported) return
        holder.also {
            val model = items[position]
            // This second check goes through BaseViewHolder's redirect field; if handled, neither
            // the click data nor onBindView is applied for this position.
            if (PatchProxy.proxy(arrayOf<Any?>(model, position), it, BaseViewHolder.changeQuickRedirect, false, 26399, arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) return
            // Remember the bound item and position for the click callback
            if (it.getClickListener().listener != null) {
                // A listener is only attached in createBaseViewHolder when clickListener is
                // non-null, so holders without a callback skip storing data; for items [a, b] at
                // position 1, data becomes b and position 1.
                it.getClickListener().data = model
                it.getClickListener().position = position
            }
            // The subclass fills its views after the click data is current, so a click always
            // reports the item now on screen.
            it.onBindView(model, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val redirectParams = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 26393, arrayOf<Class<*>?>(ViewGroup::class.java, Integer.TYPE), RecyclerView.ViewHolder::class.java)
        if (redirectParams.isSupported) {
            return redirectParams.result as RecyclerView.ViewHolder
        }
        return createBaseViewHolder(parent, viewType)
    }

    private fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val redirectParams =
            PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 26389, arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType), BaseViewHolder::class.java)
        if (redirectParams.isSupported) {
            return redirectParams.result as BaseViewHolder<T>
        }
        // The factory must return a BaseViewHolder subclass; any other holder makes this cast
        // throw ClassCastException.
        return (factory.createViewHolder(parent.context, viewType, parent) as BaseViewHolder<T>).also {
            // Hand the item click callback to the holder's click handler
            if (!PatchProxy.proxy(arrayOf<Any?>(clickListener), it, BaseViewHolder.changeQuickRedirect, false, 26397, arrayOf<Class<*>?>(ItemClickCallback::class.java), Void.TYPE).isSupported && clickListener != null) {
                it.getClickListener().listener = clickListener
                // BaseViewHolder's own setClickListener does nothing after its redirect check, so
                // only subclasses that override it attach view listeners here.
                it.setClickListener(it.getClickListener())
            }
        }
    }
}
