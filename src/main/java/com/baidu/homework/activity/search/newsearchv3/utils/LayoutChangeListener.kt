/*
 * On each layout change of the view it is registered on, this listener has the owning
 * SearchPanelController recompute its height from that view. The call first goes to a patch hook
 * that gets the controller, the view and all eight edge coordinates, and nothing else happens if
 * the hook takes it.
 */
package com.baidu.homework.activity.search.newsearchv3.utils

import android.view.View
import com.meituan.robust.PatchProxy

class LayoutChangeListener(@JvmField val controller: SearchPanelController) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    controller,
                    v,
                    left,
                    top,
                    right,
                    bottom,
                    oldLeft,
                    oldTop,
                    oldRight,
                    oldBottom,
                ),
                null,
                SearchPanelController.changeQuickRedirect,
                true,
                8616,
                arrayOf<Class<*>?>(
                    SearchPanelController::class.java,
                    View::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Only the view is used here, because the old and new edges serve the hook alone. The
        // non-null assertion makes a null view throw here, so it never reaches updateHeight.
        controller.updateHeight(v!!)
    }
}
