/*
 * A drag callback for AppBarLayout whose canDrag first lets PatchProxy answer through
 * changeQuickRedirect. Without a patch it returns true for every AppBarLayout, so dragging on the
 * bar itself is never blocked.
 */
package com.baidu.homework.feature.home.pages.knowledge

import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KnowledgeAppBarDragCallback : AppBarLayout.Behavior.DragCallback() {

    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(appBarLayout), this, changeQuickRedirect, false, 23723,
            arrayOf<Class<*>>(AppBarLayout::class.java), Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
