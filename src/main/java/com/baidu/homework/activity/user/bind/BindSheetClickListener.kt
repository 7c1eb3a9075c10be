/*
 * Handles two kinds of bottom-sheet click on a target that may be a view or an activity. Type 0
 * passes the click to BindOneClickView.onSwitchClick, and every other type asks a
 * HandwritingSearchActivity's result panel helper to set its sheet state to 6. That second path
 * passes two PatchProxy checks, first for the click handler and then for the helper's own method.
 */
package com.baidu.homework.activity.user.bind

import android.view.KeyEvent
import android.view.View
import com.homework.handwriting.HandwritingSearchActivity
import com.homework.handwriting.helper.ResultPanelHelper
import com.meituan.robust.PatchProxy

/**
 * KeyEvent.Callback is declared for the target because both View and Activity implement it.
 */
class BindSheetClickListener(val target: KeyEvent.Callback?, val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> BindOneClickView.onSwitchClick(target as BindOneClickView?, v)
            else -> {
                // This cast is non-null, so a null target or any other class throws.
                val activity = target as HandwritingSearchActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, v), null, HandwritingSearchActivity.changeQuickRedirect,
                        true, 30845, arrayOf<Class<*>?>(HandwritingSearchActivity::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    // The inner check uses the helper as receiver of a non-static method taking
                    // one int.
                    val helper = activity.resultPagerHelper
                    // Moves the result panel's bottom sheet to state 6
                    if (!PatchProxy.proxy(arrayOf<Any?>(6), helper, ResultPanelHelper.changeQuickRedirect, false,
                            30964, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
                        // A null sheet behavior makes this a no-op.
                        helper.setSheetState(6)
                    }
                }
            }
        }
    }
}
