/*
 * Builds the views for the two CompositionState cases, using the given CompositionSearchActivity
 * as inflation context. Both cases start from inflateContainer, whose root holds a container
 * clipped to rounded corners. createStateView inflates that state's content into the container,
 * wires its click targets, records the root as the current view and returns it. Owners hear panel
 * clicks through onAction, which CompositionClickListener calls with TAKE_AGAIN. Each public
 * method first asks PatchProxy and returns the proxy's result instead when the call is reported as
 * supported.
 */
package com.homework.composition.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ad.ActionClickListener2
import app.dispatch.ViewClickDispatcher
import com.homework.composition.CompositionSearchActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CompositionPanel(private val activity: CompositionSearchActivity) {

    private var currentView: View? = null
    /**
     * Set by the owner. It stays null until then, and a null callback makes the TAKE_AGAIN click
     * do nothing.
     */
    var onAction: ((PanelAction) -> Unit)? = null

    enum class PanelAction {
        TAKE_AGAIN,
        REFRESH,
        FINISH
    }

    enum class CompositionState {
        NO_RESULT_COMPOSITION,
        NO_NETWORK
    }

    /**
     * Returns a fresh root on every call. The clip view looked up here has the same id that
     * createStateView later uses as its container, so state content is added inside the rounded
     * clip.
     */
    fun inflateContainer(): View {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 28415, arrayOf<Class<*>>(), View::class.java)
        if (patchProxy.isSupported) {
            return patchProxy.result as View
        }
        val rootView = LayoutInflater.from(activity).inflate(2131494284, null, false)
        val clipView: View = rootView.findViewById(2131298436)
        // If the proxy supports this step, the root is returned without the rounded clip.
        if (PatchProxy.proxy(arrayOf<Any>(clipView), this, changeQuickRedirect, false, 28418, arrayOf<Class<*>>(View::class.java), Void.TYPE
            ).isSupported)
        {
            return rootView
        }
        // The outline provider only describes the shape. clipToOutline is what makes children draw
        // inside the rounded corners.
        clipView.outlineProvider = RoundRectOutlineProvider()
        clipView.clipToOutline = true
        return rootView
    }

    fun setCurrentView(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 28413, arrayOf<Class<*>>(View::class.java), Void.TYPE
            ).isSupported)
        {
            return
        }
        currentView = view
    }

    fun createStateView(state: CompositionState): View? {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any>(state),
            this,
            changeQuickRedirect,
            false,
            28414,
            arrayOf<Class<*>>(CompositionState::class.java),
            View::class.java
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as View?
        }
        return when (state) {
            CompositionState.NO_RESULT_COMPOSITION -> {
                val patchProxy22 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 28416, arrayOf<Class<*>>(), View::class.java)
                if (patchProxy22.isSupported) {
                    return patchProxy22.result as View?
                }
                val inflateContainer = this.inflateContainer()
                val compositionContainer = inflateContainer.findViewById<View>(2131298436) as ViewGroup
                // Inflating with the container as parent but attachToRoot false gives the child
                // layout params from that parent without adding it. The addView below attaches it.
                val newResultView = LayoutInflater.from(activity).inflate(2131494279, compositionContainer, false)
                val compositionScrollResultRoot = newResultView.findViewById<View>(2131298441) as ViewGroup
                val compositionListItem = LayoutInflater.from(activity).inflate(2131494280, compositionContainer, false)
                // The list item fills the scroll root's width and takes only the height its
                // content needs.
                compositionScrollResultRoot.addView(compositionListItem, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                val textCompositionSearch = newResultView.findViewById<View>(2131301599)
                textCompositionSearch.setOnClickListener(CompositionClickListener(this, 0))
                compositionContainer.addView(newResultView)
                // The outer root is recorded, not the inner content view, and that same root is
                // returned.
                this.setCurrentView(inflateContainer)
                inflateContainer
            }
            CompositionState.NO_NETWORK -> {
                val patchProxy21 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 28417, arrayOf<Class<*>>(), View::class.java)
                if (patchProxy21.isSupported) {
                    return patchProxy21.result as View?
                }
                val inflateContainer = this.inflateContainer()
                val compositionContainer3 = inflateContainer.findViewById<View>(2131298436) as ViewGroup
                val compositionHomeViewNotNetwork2 = LayoutInflater.from(activity).inflate(2131494282, compositionContainer3, false)
                compositionContainer3.addView(compositionHomeViewNotNetwork2)
                // The title is searched across the whole root, while the retry view is searched
                // only inside the no-network content. Either may be absent, in which case it gets
                // no listener.
                val textCompositionTitle = inflateContainer.findViewById<View?>(2131301599)
                if (textCompositionTitle != null) {
                    textCompositionTitle.setOnClickListener(ViewClickDispatcher(this, 2))
                }
                val netErrorRetry = compositionHomeViewNotNetwork2.findViewById<View?>(2131301015)
                if (netErrorRetry != null) {
                    netErrorRetry.setOnClickListener(ActionClickListener2(this, 1))
                }
                this.setCurrentView(inflateContainer)
                inflateContainer
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
