/*
 * Adds an 8 dp gap after every item of a RecyclerView by setting only the right edge of each
 * item's offset. The other edges stay at zero.
 */
package com.syronix.homework.video.clip.ui.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShortVideoActivitySpaceDecoration : RecyclerView.ItemDecoration() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Converted to pixels once, when the decoration is created.
     */
    private val space = DisplayUtils.dpToPx(8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, changeQuickRedirect, false, 37612, arrayOf(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE,) .isSupported) {
            return
        }
        outRect.right = space
    }
}
