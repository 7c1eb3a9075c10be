/*
 * Wraps a LithoView and its HKContext as a HiveContainer, so callers can reach the view, push
 * events, re-render and register handlers. sendEvent finds the template's onEvent node; if its
 * name matches the event, it stores the payload in the context under the node's data key and
 * triggers the node's actions. refresh and update both prepare the template body's root node and
 * render it through HkRenderable.Renderer as the root type. refresh passes no container builder,
 * while update passes the root node's own builder. loadData forwards to the context, and
 * addEventHandler registers a dispatcher handler unless the type is empty or already taken.
 */
package com.syronix.bridano.core.render.view

import android.view.ViewGroup
import com.facebook.litho.Component
import com.facebook.litho.LithoView
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveContainer
import com.syronix.bridano.core.base.HkGroup
import com.syronix.bridano.core.litho.HKTemplate
import app.bridano.message.ActionDispatcher
import app.bridano.message.ActionHandler
import event.OnEventNode
import template.HkRenderable
import template.TemplateBody
import android.text.TextUtils
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

class HKLithoView(@NotNull val hkContext: HKContext, @NotNull lithoView: LithoView) : HiveContainer {

    @NotNull
    val lithoView: LithoView = lithoView

    /**
     * View操作
     */
    @NotNull
    override fun getView(): ViewGroup {
        // LithoView is itself a ViewGroup, so it is returned directly as the container's view.
        return lithoView
    }

    /**
     * 发送event
     */
    override fun sendEvent(@Nullable eventId: String?, @Nullable jsonData: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(eventId, jsonData), this, changeQuickRedirect, false, 36910, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            // Without a dispatcher the event is dropped; everything after this reads the
            // dispatcher's own hkContext, not this class's property.
            val dispatcher = hkContext.dispatcher
            if (dispatcher != null) {
                val context = dispatcher.hkContext
                if (!PatchProxy.proxy(arrayOf<Any?>(eventId, jsonData), dispatcher, ActionDispatcher.changeQuickRedirect, false, 36355, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
                    val template = context.template
                    // The node comes from a patched template, then from a patched body, and
                    // otherwise from the body's cached lookup; a null template or body yields no
                    // node, so nothing fires.
                    val eventNode: OnEventNode? = if (template != null) {
                        val templateResult = PatchProxy.proxy(arrayOf<Any>(), template, HKTemplate.changeQuickRedirect, false, 36547, arrayOf<Class<*>>(), OnEventNode::class.java)
                        if (templateResult.isSupported) {
                            templateResult.result as OnEventNode?
                        } else {
                            val body = template.templateBody
                            if (body != null) {
                                val bodyResult = PatchProxy.proxy(arrayOf<Any>(), body, TemplateBody.changeQuickRedirect, false, 36880, arrayOf<Class<*>>(), OnEventNode::class.java)
                                if (bodyResult.isSupported) {
                                    bodyResult.result as OnEventNode?
                                } else {
                                    // Look up the "onEvent" node among the groups' children once and cache it
                                    if (body.onEventNode == null) {
                                        val children = body.children
                                        val childCount = children.size
                                        // The scan does not stop at a match, so when several
                                        // groups hold an onEvent child the last one found is
                                        // cached; only direct children of HkGroup children are
                                        // searched, and while none exists the scan repeats on
                                        // every call.
                                        for (i in 0 until childCount) {
                                            val child = children[i]
                                            if (child is HkGroup) {
                                                val groupChildren = child.children
                                                val groupChildCount = groupChildren.size
                                                for (k in 0 until groupChildCount) {
                                                    val groupChild = groupChildren[k]
                                                    if ("onEvent" == groupChild.tagName) {
                                                        // A child tagged onEvent that is not an OnEventNode
                                                        // makes this cast throw.
                                                        body.onEventNode = groupChild as OnEventNode
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    body.onEventNode
                                }
                            } else {
                                null
                            }
                        }
                    } else {
                        null
                    }
                    // The event fires only when the node has a name equal to eventId; a null
                    // eventId never matches a non-null name.
                    if (eventNode?.eventName != null && eventNode.eventName == eventId) {
                        val dataKey = eventNode.dataKey
                        // A null or empty dataKey skips storing the payload, but the actions still
                        // run.
                        if (!TextUtils.isEmpty(dataKey)) {
                            // Only text that starts with { and ends with } is parsed as a JSON
                            // object: {"n":1} is stored as an object, while 42 or [1] is stored as
                            // a string primitive; a null payload stores nothing, and a null gson
                            // passes null.
                            if (jsonData != null && jsonData.startsWith("{") && jsonData.endsWith("}")) {
                                val gson = context.gson
                                context.putJsonObject(dataKey, gson?.fromJson(jsonData, JsonObject::class.java))
                            } else if (jsonData != null) {
                                context.putValue(dataKey, JsonPrimitive(jsonData))
                            }
                        }
                        val actions = eventNode.actions
                        val actionCount = actions.size
                        for (i in 0 until actionCount) {
                            val action = actions[i]
                            // Actions are triggered in list order.
                            action.trigger()
                        }
                    }
                }
            }
        }
    }

    /**
     * 刷新数据
     */
    override fun refresh() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 36908, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            val template = hkContext.template
            // Rendering needs both a template and a body, and it stops if either nested patch gate
            // reports the call as supported.
            if (template != null && !PatchProxy.proxy(arrayOf<Any>(), template, HKTemplate.changeQuickRedirect, false, 36548, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                val body = template.templateBody
                if (body != null && !PatchProxy.proxy(arrayOf<Any>(), body, TemplateBody.changeQuickRedirect, false, 36874, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    // rootNode and componentContext are asserted non-null, so a body lacking
                    // either one throws a NullPointerException; prepare is called on the root
                    // before each render.
                    body.rootNode!!.prepare()
                    // Unlike update, no container builder is passed here.
                    HkRenderable.Renderer.render(body.rootNode!!, body.componentContext!!, null, HkRenderable.NodeType.NODE_TYPE_ROOT, 56)
                    body.rootNode!!
                }
            }
        }
    }

    /**
     * 更新数据
     */
    override fun update() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 36909, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            val template = hkContext.template
            if (template != null && !PatchProxy.proxy(arrayOf<Any>(), template, HKTemplate.changeQuickRedirect, false, 36549, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                val body = template.templateBody
                if (body != null && !PatchProxy.proxy(arrayOf<Any>(), body, TemplateBody.changeQuickRedirect, false, 36875, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    body.rootNode!!.prepare()
                    // Unlike refresh, this passes the root node's componentBuilder cast to
                    // Component.ContainerBuilder, so a builder of another type throws
                    // ClassCastException.
                    HkRenderable.Renderer.render(
                        body.rootNode!!,
                        body.componentContext!!,
                        body.rootNode!!.componentBuilder as Component.ContainerBuilder<*>,
                        HkRenderable.NodeType.NODE_TYPE_ROOT,
                        48
                    )
                }
            }
        }
    }

    /**
     * 加载本地数据
     */
    override fun loadData(@Nullable `object`: JsonObject?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(`object`), this, changeQuickRedirect, false, 36907, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            // Loading is left entirely to the context, including when the object is null.
            hkContext.loadData(`object`)
        }
    }

    /**
     * addEventHandler
     */
    override fun addEventHandler(@Nullable eventType: String?, @Nullable listener: ActionHandler?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(eventType, listener), this, changeQuickRedirect, false, 36911, arrayOf<Class<*>>(String::class.java, ActionHandler::class.java), Void.TYPE).isSupported) {
            val dispatcher = hkContext.dispatcher
            // The first handler registered for a type is kept: a later call with the same type
            // leaves the map unchanged, a null or empty type is ignored, and a null listener is
            // stored as given.
            if (dispatcher != null
                && !PatchProxy.proxy(arrayOf<Any?>(eventType, listener), dispatcher, ActionDispatcher.changeQuickRedirect, false, 36353, arrayOf<Class<*>>(String::class.java, ActionHandler::class.java), Void.TYPE).isSupported
                && eventType != null && eventType.length != 0
                && !dispatcher.handlers.containsKey(eventType)
            ) {
                dispatcher.handlers.put(eventType, listener)
            }
        }
    }

    /**
     * PatchProxy receives this field as the redirect for each method of the class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
