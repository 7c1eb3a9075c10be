package com.syronix.bridano.core.render.view

import android.view.View
import android.view.ViewGroup
import app.bridano.message.ActionHandler
import com.google.gson.JsonObject
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveComponent
import com.syronix.bridano.core.event.EventListener

/**
 * Wraps an existing ViewGroup as a HiveComponent. Data, attributes and listeners go to the
 * context, its template, and its binder and renderer. Each call is skipped when that member is null.
 */
class HKTemplateView(
    private val hkContext: HKContext,
    private var viewGroup: ViewGroup
) : HiveComponent {


    override fun bindData(data: JsonObject?) {
        hkContext.putExtension(data)
    }

    override fun onCreate() {
        hkContext.template?.onCreate()
    }


    override fun onDestroy() {
        hkContext.template?.onDestroy()
    }

    override fun getView(): View {
        return viewGroup
    }

    override fun setAttribute(key: String?, value: String?) {
        hkContext.binder?.dispatchMessage(key, value)
    }

    override fun addEventListener(name: String?, listener: EventListener?) {
        hkContext.binder?.registerHandler(name, listener)
        // The template's sendEvent actions dispatch through the renderer.
        if (name != null && listener != null) {
            hkContext.renderer?.registerHandler(name, ActionHandler { data, callback ->
                listener.onEvent(data, callback?.let { EventListener.ResultCallback(it::onResult) })
            })
        }
    }


}
