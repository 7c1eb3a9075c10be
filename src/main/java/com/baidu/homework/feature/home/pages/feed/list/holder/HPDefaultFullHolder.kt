/*
 * Forces its item to span every column of a StaggeredGridLayoutManager. It sets isFullSpan when
 * bound and again each time the view attaches, registering itself as its own attach listener.
 * Other layout-param types are left unchanged.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.activity.newhomepage.a_home.holder.AHPBaseHolder

class HPDefaultFullHolder(
    context: Context, layoutId: Int, parent: ViewGroup
) : AHPBaseHolder(context, layoutId, parent), View.OnAttachStateChangeListener {

    override fun bindData(position: Int, listItem: HPListItem?) {
        this.listItem = listItem
        this.position = position
        // Removing before adding keeps a single registration when the holder is bound repeatedly.
        itemView.removeOnAttachStateChangeListener(this)
        itemView.addOnAttachStateChangeListener(this)
        val layoutParams = itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    /**
     * Repeats the bind-time check on every attach; detaching does nothing.
     */
    override fun onViewAttachedToWindow(v: View) {
        val layoutParams = itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    override fun onViewDetachedFromWindow(v: View) {

    }
}
