/*
 * Turns a layout node into a Litho image backed by GlideImage. Layout attributes are parsed first,
 * and onCreateComponent then builds the GlideImage builder and wraps it in a Wrapper. After that,
 * onAttributesBind applies scaling and radius to the stored builder, and onCallbackBind wires
 * "onClick" callbacks to the stored component. Both bind steps cast the builder or component that
 * onCreateComponent assigned, so creation must come before them. Each method first asks PatchProxy
 * whether a redirect handles the call and, if so, returns early.
 */
package com.syronix.bridano.core.litho

import android.view.View
import com.facebook.litho.BaseComponent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.OnClickEventListener
import com.facebook.litho.Wrapper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.bridano.core.base.HKBaseComponent
import com.syronix.bridano.core.base.HKCallback
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel
import com.syronix.bridano.core.base.IHKNodeCreator
import com.syronix.bridano.core.el.ELUtils
import com.syronix.bridano.core.litho.event.HKHasEventDispatcher

class HKImageComponent(hkContext: HKContext) : HKBaseComponent<GlideImage.Builder>(hkContext) {

    /**
     * Holds the evaluated "scaleType" attribute, which onAttributesBind reads when it picks
     * centerCrop or centerInside.
     */
    private var scaleType: String? = null

    private var srcType: String? = null

    override fun onParseLayoutAttr(attrs: Map<String, String>, model: HKModel?) {
        // When the proxy result is supported, the redirect stands in for the whole method, so the
        // base parsing is skipped too.
        if (PatchProxy.proxy(arrayOf<Any?>(attrs, model), this, changeQuickRedirect, false, 29278, arrayOf<Class<*>>(Map::class.java, HKModel::class.java), Void.TYPE).isSupported) {
            return
        }

        super.onParseLayoutAttr(attrs, model)

        // Each attribute is resolved through ELUtils against this node's context and model, so an
        // expression can yield a different string per model.
        scaleType = ELUtils.getStringValueFromEL(attrs["scaleType"], hkContext, model)
        srcType = ELUtils.getStringValueFromEL(attrs["srcType"], hkContext, model)
    }

    override fun onCreateComponent(model: HKModel): Component? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 29277, arrayOf<Class<*>>(HKModel::class.java), Component::class.java)
        if (result.isSupported) {
            return result.result as Component?
        }

        // The "src" expression is evaluated once here, at creation, with the model passed to this
        // call.
        val imageBuilder = GlideImage.create(c)
            .run {
                src(ELUtils.getStringValueFromEL(attrs["src"], hkContext, model))
                placeholderRes(2131231490)
            }

        builder = imageBuilder

        // The built GlideImage is wrapped, and this Wrapper is what the click binding later casts
        // to BaseComponent.
        component = Wrapper.create(c).delegate(builder?.build()).build()
        return component
    }

    override fun onAttributesBind(attrs: Map<String, String>, model: HKModel?) {
        if (PatchProxy.proxy(arrayOf<Any?>(attrs, model), this, changeQuickRedirect, false, 29279, arrayOf<Class<*>>(Map::class.java, HKModel::class.java), Void.TYPE).isSupported) {
            return
        }

        super.onAttributesBind(attrs, model)

        // This cast requires onCreateComponent to have run first, because builder is assigned only
        // there.
        val imageBuilder = builder as GlideImage.Builder

        // For example, "crop" gives centerCrop, while "inside" or any other non-empty value such
        // as "fit" gives centerInside; a null or empty value sets neither.
        if (!scaleType.isNullOrEmpty()) {
            when (scaleType) {
                "crop" -> {
                    imageBuilder.centerCrop(true)
                }
                "inside" -> {
                    imageBuilder.centerInside(true)
                }
                else -> {
                    imageBuilder.centerInside(true)
                }
            }
        }

        // The radius comes from the base class and is passed on only when it is positive, so zero
        // or negative values leave the corners unchanged.
        if (radius > 0) {
            imageBuilder.radius(radius)
        }
    }

    override fun onCallbackBind(callbacks: List<HKCallback>, hkModel: HKModel) {
        if (PatchProxy.proxy(arrayOf<Any?>(callbacks, hkModel), this, changeQuickRedirect, false, 29280, arrayOf<Class<*>>(List::class.java, HKModel::class.java), Void.TYPE).isSupported) {
            return
        }

        super.onCallbackBind(callbacks, hkModel)

        // Only callbacks tagged "onClick" are bound, and every one of them is processed, so the
        // listener assigned last is the one that remains on the component.
        callbacks.forEach { callback ->
            if ("onClick" == callback.tagName) {
                (component as BaseComponent).mOnClickEventListener = OnClickEventListener { componentContext: ComponentContext, view: View ->
                    if (PatchProxy.proxy(arrayOf<Any?>(componentContext, view), this@HKImageComponent, changeQuickRedirect, false, 29283, arrayOf<Class<*>>(ComponentContext::class.java, View::class.java), Void.TYPE).isSupported) {
                        return@OnClickEventListener
                    }
                    // Runs the callback's action nodes in list order, using the model captured
                    // when the callbacks were bound.
                    callback.actionNodes.forEach { action ->
                        action.invoke(hkModel)
                    }
                }

                // Registers a click handler on the builder whose dispatcher wraps the same
                // component that holds the listener.
                builder?.clickHandler(EventHandler(HKHasEventDispatcher(component as BaseComponent), -1755229903, arrayOf(c)))
            }
        }
    }

    /**
     * Factory that the node registry can call to obtain a fresh HKImageComponent for a context.
     */
    class NodeCreator : IHKNodeCreator {

        override fun createNode(hkContext: HKContext): HKImageComponent? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(hkContext), this, changeQuickRedirect, false, 29281, arrayOf<Class<*>>(HKContext::class.java), HKImageComponent::class.java)
            if (result.isSupported) {
                return result.result as HKImageComponent?
            }
            return HKImageComponent(hkContext)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * The layout tag that this component answers to.
         */
        const val nodeTag = "image"
    }
}
