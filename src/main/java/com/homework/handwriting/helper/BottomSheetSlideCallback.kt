/*
 * Keeps the handwriting search activity in step with a bottom sheet: slides show or hide the
 * activity's guide view, and state changes go to the activity's onSheetStateChanged. The activity
 * is reached through host2 on every call. Each callback first offers its arguments to Robust patch
 * hooks: its own, then the host's, then, for state changes, the activity's. It returns as soon as
 * an installed patch handles one.
 */
package com.homework.handwriting.helper

import android.view.View
import com.homework.handwriting.HandwritingSearchActivity
import com.homework.handwriting.ActivityRefCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.brivolix.framework.view.behavior.ViewPagerBottomSheetBehavior

class BottomSheetSlideCallback(
    helper: ResultPanelHelper,
    val host2: ActivityRefCallback
) : ViewPagerBottomSheetBehavior.BottomSheetCallback() {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onSlide(view: View, y: Int, offset: Float) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, y, offset), this, changeQuickRedirect, false, 30967, arrayOf<Class<*>>(View::class.java, Int::class.java, Float::class.java), Void.TYPE).isSupported) return

        // Read before the host hook so that the same height goes to that hook and to the threshold
        // check below.
        val height = view.height
        // the host's and the activity's own patch hooks run before their logic
        if (PatchProxy.proxy(arrayOf<Any?>(height, y), host2, ActivityRefCallback.changeQuickRedirect, false, 30869, arrayOf<Class<*>>(Int::class.javaObjectType, Int::class.java), Void.TYPE).isSupported) return
        val activity = host2.activity
        val offsetResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), HandwritingSearchActivity.Companion, HandwritingSearchActivity.Companion.changeQuickRedirect, false, 30854, arrayOf<Class<*>>(), Int::class.java)
        // A patch may supply the offset; otherwise the activity's static guideOffset is used.
        val guideOffset = if (offsetResult.isSupported) offsetResult.result as Int else HandwritingSearchActivity.guideOffset
        // The guide shows only when y is within 5 of height minus the offset. For example, height
        // 1000, offset 200 and y 797 give 3, so it shows; y 700 gives 100, so it hides.
        if (height - guideOffset - y < 5) {
            activity.guideView?.visibility = View.VISIBLE
        } else {
            activity.guideView?.visibility = View.GONE
        }
    }

    override fun onStateChanged(view: View, state: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, state), this, changeQuickRedirect, false, 30966, arrayOf<Class<*>>(View::class.java, Int::class.java), Void.TYPE).isSupported) return

        if (PatchProxy.proxy(arrayOf<Any?>(view, state), host2, ActivityRefCallback.changeQuickRedirect, false, 30868, arrayOf<Class<*>>(View::class.java, Int::class.java), Void.TYPE).isSupported) return
        val activity = host2.activity
        if (PatchProxy.proxy(arrayOf<Any?>(activity, state), null, HandwritingSearchActivity.changeQuickRedirect, true, 30848, arrayOf<Class<*>>(HandwritingSearchActivity::class.java, Int::class.java), Void.TYPE).isSupported) return
        activity.onSheetStateChanged(state)
    }
}
