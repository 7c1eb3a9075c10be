/*
 * A list row that spans the full width of a StaggeredGridLayoutManager. bind does the base
 * binding, registers the holder as its own attach listener and marks the layout params as
 * full-span. The attach callback repeats that marking each time the view enters the window, and
 * detach needs no work.
 */
package com.baidu.homework.activity.newhomepage.a_home.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HPDefaultFullHolder(context: Context?)
    : AHPBaseHolder(context, R.layout.view_ah_pager_default_full_type_holder, null), View.OnAttachStateChangeListener {
    override fun bind(position: Int, item: HPListItem?) {
        if (PatchProxy.proxy(arrayOf(position, item), this, changeQuickRedirect, false,
                        5004, arrayOf(Int::class.java, HPListItem::class.java),
                        Void.TYPE).isSupported) {
            return
        }
        super.bind(position, item)
        // Registering here is what makes onViewAttachedToWindow below run for this view.
        itemView.addOnAttachStateChangeListener(this)
        // 将itemView的LayoutParams强制设为占满整行
        val lp = itemView.layoutParams
        // Other layout managers use other LayoutParams types, so the flag is set only under a
        // staggered grid.
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = true
        }
    }

    override fun onViewAttachedToWindow(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 5005,
                        arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // 将itemView的LayoutParams强制设为占满整行
        val lp = itemView.layoutParams
        // This covers attaches where the layoutParams at bind time were not yet the staggered
        // grid's type.
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = true
        }
    }

    override fun onViewDetachedFromWindow(v: View?) {
        // No-Ops
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
