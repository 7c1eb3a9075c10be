/*
 * Changes only onLayoutChildren of LinearLayoutManager: after the PatchProxy check, the parent's
 * layout pass runs in a try block, so an exception there ends the pass without leaving this
 * method.
 */
package com.baidu.homework.widget

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SecureLinearLayoutManager : LinearLayoutManager {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Matches LinearLayoutManager(context): vertical and not reversed.
     */
    constructor(context: Context) : super(context, VERTICAL, false)
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context,
        orientation,
        reverseLayout)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        if (PatchProxy.proxy(arrayOf(recycler, state),
                this,
                changeQuickRedirect,
                false,
                25368,
                arrayOf(RecyclerView.Recycler::class.java,
                    RecyclerView.State::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // Exceptions thrown during layout are logged instead of crashing
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            // Only Exception subclasses are caught; Errors such as OutOfMemoryError still
            // propagate.
            e.printStackTrace()
        }
    }
}
