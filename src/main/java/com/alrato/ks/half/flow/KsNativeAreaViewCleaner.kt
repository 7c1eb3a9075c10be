/*
 * Keeps a KS ad cell free of injected views while it is on screen. start hooks attach and detach
 * events: attaching registers a global-layout listener on the window's ViewTreeObserver, and
 * detaching or stop removes it again. Every layout pass then rescans the cell's direct children.
 */
package com.alrato.ks.half.flow

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.homework.fastad.flow.tool.FlowExpressAdCell
import com.homework.alrato.util.AlraToLog
import debug.DebugConfig

/**
 * Removes child views of the cell that contain the KS "ksad_native_tk_container",
 * re-checking on every global layout while the cell is attached.
 */
class KsNativeAreaViewCleaner(private val cell: FlowExpressAdCell) :
    View.OnAttachStateChangeListener,
    ViewTreeObserver.OnGlobalLayoutListener {
    private var observer: ViewTreeObserver? = null

    private fun containsTkContainer(view: View): Boolean {
        // Views without an id are skipped. runCatching absorbs the exception getResourceEntryName
        // throws for ids that are not resources.
        if (view.id != View.NO_ID && view.id != 0) {
            val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
            if (name == "ksad_native_tk_container") {
                return true
            }
        }
        // The search is depth-first: it stops at the first matching descendant, and a non-group
        // leaf ends that branch.
        val group = view as? ViewGroup ?: return false
        for (index in 0 until group.childCount) {
            if (containsTkContainer(group.getChildAt(index))) {
                return true
            }
        }
        return false
    }

    private fun removeExtraViews() {
        // Walking from the last index down keeps removeViewAt from shifting children that have not
        // been visited yet.
        for (index in cell.childCount - 1 downTo 0) {
            val child = cell.getChildAt(index) ?: continue
            // The cell's own content and extra area are never removed, even if they contain the
            // container.
            if (child === cell.adContentView || child === cell.extraArea) {
                continue
            }
            if (containsTkContainer(child)) {
                cell.removeViewAt(index)
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logDebug("KS \u79fb\u9664\u533a\u57df\u7b56\u7565\u4e0b\u7684 TK \u989d\u5916\u89c6\u56fe")
                }
            }
        }
    }

    private fun removeObserver() {
        observer?.let { active ->
            if (active.isAlive) {
                active.removeOnGlobalLayoutListener(this)
            }
        }
        observer = null
    }

    override fun onGlobalLayout() {
        removeExtraViews()
    }

    override fun onViewAttachedToWindow(v: View) {
        // The previous registration is cleared first so the listener is never added twice, and the
        // observer is re-read because it may differ after attaching.
        removeObserver()
        val nextObserver = v.viewTreeObserver
        nextObserver.addOnGlobalLayoutListener(this)
        observer = nextObserver
    }

    override fun onViewDetachedFromWindow(v: View) {
        removeObserver()
    }

    fun start() {
        cell.addOnAttachStateChangeListener(this)
        // A cell that is already attached will not get an attach callback, so registration is done
        // directly here.
        if (cell.isAttachedToWindow) {
            onViewAttachedToWindow(cell)
        }
        removeExtraViews()
    }

    fun stop() {
        removeObserver()
        cell.removeOnAttachStateChangeListener(this)
    }
}
