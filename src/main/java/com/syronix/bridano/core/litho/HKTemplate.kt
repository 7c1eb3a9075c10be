/*
 * Wraps a template tree for hosting. onLayout picks the first TemplateBody child as the visible
 * body, and getLayout renders that body into a Litho view inside an HKTemplateView. Callers bind
 * an Android context, data and a Lifecycle through the bind and set methods. Once bindLifecycle
 * registers the template as an observer, resume and pause run the body's "onVisible" and
 * "onInvisible" action collectors. Destroy releases the body and clears the context's host, owner
 * and listener. The lifecycle callbacks, onLayout and release each offer their call to Robust's
 * PatchProxy first, and a patch that reports isSupported replaces the rest of the method.
 */
package com.syronix.bridano.core.litho

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.HKAbstractElement
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HkActionCollector
import com.syronix.bridano.core.base.DependencyNode
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoView
import com.google.gson.JsonObject
import com.syronix.bridano.core.base.HiveComponent
import com.syronix.bridano.core.event.EventComponent
import com.syronix.bridano.core.render.view.HKTemplateView
import template.TemplateBody

class HKTemplate(hkContext: HKContext) : HKAbstractElement(hkContext), LifecycleObserver {

    /**
     * Set by onLayout and then kept. It stays null when no child is a TemplateBody, and in that
     * case getLayout returns null and the lifecycle callbacks skip the body.
     */
    var visibleComponent: TemplateBody? = null
    /**
     * Held so that release can unregister this observer. While it is null, release leaves the
     * context's references in place.
     */
    var lifecycle: Lifecycle? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Apart from letting a patch handle ON_CREATE, this callback does nothing.
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 36542, emptyArray<Class<*>>(), Void.TYPE).isSupported) return
    }

    override fun onLayout() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 36552, emptyArray<Class<*>>(), Void.TYPE).isSupported) return
        // Layout can run more than once, and this early return keeps the body that was chosen the
        // first time.
        if (visibleComponent != null) {
            return
        }
        // Remember the first TemplateBody child.
        children.forEach {
            if (it is TemplateBody) {
                val body: TemplateBody = it
                visibleComponent = body
                // forEach is inline, so this return leaves onLayout itself at the first match.
                // With children [EventComponent, TemplateBody A, TemplateBody B], A is kept.
                return
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 36545, emptyArray<Class<*>>(), Void.TYPE).isSupported) return

        val body = this.visibleComponent
        // The body is released only when no patch takes over that TemplateBody call. The release()
        // below runs in either case.
        if (body != null && !PatchProxy.proxy(emptyArray<Any>(), body, TemplateBody.changeQuickRedirect, false, 36879, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            body.release()
        }
        release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 36544, emptyArray<Class<*>>(), Void.TYPE).isSupported) return

        val body = visibleComponent
        if (body != null && !PatchProxy.proxy(emptyArray<Any>(), body, TemplateBody.changeQuickRedirect, false, 36878, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            // Every entry in body.actions must be an HkActionCollector, and every DependencyNode
            // cast below must hold, or the cast throws.
            val iterator = body.actions.iterator()
            while (iterator.hasNext()) {
                val collector = iterator.next() as HkActionCollector
                // On pause, only collectors tagged "onInvisible" fire, and all of their actions
                // are resolved in iteration order.
                if ("onInvisible" == collector.tagName) {
                    collector.actions.forEach { (it as DependencyNode).resolve() }
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 36543, emptyArray<Class<*>>(), Void.TYPE).isSupported) return

        val body = visibleComponent
        if (body != null && !PatchProxy.proxy(emptyArray<Any>(), body, TemplateBody.changeQuickRedirect, false, 36877, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            val iterator = body.actions.iterator()
            while (iterator.hasNext()) {
                val collector = iterator.next() as HkActionCollector
                // The mirror of onPause: collectors tagged "onVisible" resolve their actions on
                // each resume.
                if ("onVisible" == collector.tagName) {
                    collector.actions.forEach { (it as DependencyNode).resolve() }
                }
            }
        }

    }

    /**
     * Read-only view of visibleComponent, which stays null until onLayout finds a body.
     */
    val templateBody: TemplateBody?
        get() = visibleComponent

    /**
     * The template's event node: which event it takes, where its message goes and what then runs.
     */
    val model: EventComponent?
        get() = children.firstOrNull { it is EventComponent } as EventComponent?

    fun setData(data: JsonObject?) {
        // The JSON is stored in the HKContext that this node shares, and a null value is passed
        // through as is.
        hkContext.putExtension(data)
    }

    fun bindContext(context: Context?) {
        // While this context is null, getLayout returns null.
        hkContext.context = context
    }

    fun bindLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        // If the Lifecycle is already resumed, addObserver replays ON_CREATE and ON_RESUME
        // straight away, so the body's onVisible actions can fire during this call.
        lifecycle.addObserver(this)
    }

    /**
     * Renders the body into a Litho view, with the bound data as "ext". Null without a body, an
     * Android context or a rendered component.
     */
    fun getLayout(): HiveComponent? {
        val body = visibleComponent ?: return null
        val context = hkContext.context ?: return null
        // Each call builds a fresh ComponentContext. An "ext" value that is not a JsonObject
        // reaches render as null.
        val component = body.render(ComponentContext(context), hkContext.getData("ext") as? JsonObject) ?: return null
        return HKTemplateView(hkContext, LithoView.create(context, component))
    }

    override fun release() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 36546, emptyArray<Class<*>>(), Void.TYPE).isSupported) return
        // The body is released but visibleComponent is not cleared.
        visibleComponent?.release()
        // The context's references are cleared only when a Lifecycle was bound.
        lifecycle?.let {
            it.removeObserver(this)
            // Drop the references held by the context.
            val context = this.hkContext
            // The context is cleared in place unless a patch takes over that HKContext call.
            if (!PatchProxy.proxy(emptyArray<Any>(), context, HKContext.changeQuickRedirect, false, 36329, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
                context.host = null
                context.owner = null
                if (context.listener != null) {
                    context.listener = null
                }
            }
        }
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
