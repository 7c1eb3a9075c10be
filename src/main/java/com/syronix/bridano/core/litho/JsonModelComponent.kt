/*
 * Builds a Litho component from a view model object and a view class. createComponent resolves the
 * "viewmodelclass" prop through BridaNoCore's class path lookup and creates an instance by
 * reflection. It then fills each declared field whose name matches a prop key by evaluating the
 * prop's text against the shared HKContext and the node's data. The filled object and the resolved
 * "viewclass" attribute go into an HKBizViewComponent builder, and when either one is missing a
 * PlaceSpec builder is used instead. The Factory creates these nodes, and both classes let a
 * Robust patch with a supported result replace the normal path.
 */
package com.syronix.bridano.core.litho

import androidx.annotation.CallSuper
import app.jsonpath.BaseExpression
import app.jsonpath.ExpressionEvaluator
import app.jsonpath.ExpressionHandler
import app.jsonpath.LiteralExpr
import app.jsonpath.PathExpression
import app.jsonpath.TernaryExpr
import app.bridano.view.PlaceSpec
import app.util5.LogHelper
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.BridaNoCore
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HkContainer
import com.syronix.bridano.core.base.NodeData
import com.syronix.bridano.core.base.NodeFactory

class JsonModelComponent(hkContext: HKContext) : HkContainer<HKBizViewComponent.Builder>(hkContext) {
    /**
     * Props from the node definition. When this is null, no model is built and the PlaceSpec path
     * is taken.
     */
    var props: JsonObject? = null
    /**
     * Subclasses that override this method must call super.
     */
    @CallSuper
    override fun createComponent(nodeData: NodeData): Component? {
        val result = PatchProxy.proxy(arrayOf<Any?>(nodeData), this, changeQuickRedirect, false, 36484, arrayOf<Class<*>>(NodeData::class.java), Component::class.java)
        if (result.isSupported) return result.result as Component?
        val className: String = BridaNoCore.getInstance()
            .getClassPath(if (null == props || null == props!!["viewmodelclass"] || null == props!!["viewmodelclass"].asString) "" else props!!["viewmodelclass"].asString)
            ?: ""
        // The class is loaded by its looked-up path. A load failure is only logged and leaves
        // clazz null, which skips building the model.
        var clazz: Class<*>? = null
        try {
            clazz = Class.forName(className)
        } catch (e: Exception) {
            LogHelper.logError(hkContext, e.message)
        }
        var bizViewModel: Any? = null

        // A model is built only when props exist and the class has loaded.
        if (null != props && null != clazz) {
            val modelResult = PatchProxy.proxy(
                arrayOf<Any?>(props, nodeData, clazz),
                this,
                changeQuickRedirect,
                false,
                36485,
                arrayOf<Class<*>>(JsonObject::class.java, NodeData::class.java, Class::class.java),
                Any::class.java
            )
            if (modelResult.isSupported) {
                bizViewModel = modelResult.result
            } else {
                val jsonObject = props
                val jsonEntry = jsonObject!!.entrySet()
                // Empty props leave bizViewModel null, so the view falls back to PlaceSpec even
                // when the class was found.
                if (!jsonEntry.isEmpty()) {
                    // newInstance needs an accessible no-argument constructor, and any exception
                    // it throws is not caught here.
                    bizViewModel = clazz.newInstance()

                    // Maps each field name to its type. Only fields declared by clazz itself
                    // count, because inherited fields are not returned by declaredFields.
                    val fieldMap = mutableMapOf<String, Class<*>>()
                    clazz.declaredFields.forEach {
                        it.isAccessible = true
                        fieldMap[it.name] = it.type
                    }
                    // Prop keys with no matching field are skipped, and the field's declared type
                    // decides how the prop text is evaluated. For example, with props {"title":
                    // "$.name", "other": "x"} and a class that has a String field title, only
                    // title is set, to the evaluated string.
                    jsonEntry.forEach { (key, value) ->
                        if (fieldMap[key] != null) {
                            val field = clazz.getDeclaredField(key)
                            field.isAccessible = true
                            if (fieldMap[key] == JsonArray::class.java) {
                                // Evaluates the expression into a JsonArray; concatenated expressions are rejected.
                                val text = value.asString
                                val arrayResult = PatchProxy.proxy(
                                    arrayOf<Any?>(text, hkContext, nodeData),
                                    null,
                                    ExpressionEvaluator.changeQuickRedirect,
                                    true,
                                    36411,
                                    arrayOf<Class<*>>(String::class.java, HKContext::class.java, NodeData::class.java),
                                    JsonArray::class.java
                                )
                                // A patch may supply the array. Without one, empty text gives
                                // null, and a hash expression is logged and also gives null.
                                val jsonArray: JsonArray? = if (arrayResult.isSupported) {
                                    arrayResult.result as JsonArray?
                                } else if (text.isNullOrEmpty()) {
                                    null
                                } else if (ExpressionEvaluator.isHashExpression(text)) {
                                    LogHelper.logError(hkContext, "\u8fd4\u56de\u503c\u4e3a JsonArray \u7c7b\u578b\uff0c\u4e0d\u652f\u6301\u8868\u8fbe\u5f0f\u7684\u62fc\u63a5\u64cd\u4f5c")
                                    null
                                } else {
                                    // The expression type follows the form of the text: an
                                    // at-expression becomes a TernaryExpr, a dollar-expression
                                    // becomes a PathExpression, and any other text becomes a
                                    // LiteralExpr.
                                    val expression: BaseExpression = if (ExpressionEvaluator.isAtExpression(text)) {
                                        TernaryExpr()
                                    } else if (ExpressionEvaluator.isDollarExpression(text)) {
                                        PathExpression()
                                    } else {
                                        LiteralExpr()
                                    }
                                    // When initialize does not return true, the array is null and
                                    // not evaluated.
                                    if (ExpressionHandler.NodeInit.initialize(expression, text) == true) expression.evaluateArray(hkContext, nodeData) else null
                                }
                                // The field is set even when the value is null, which overwrites
                                // any value the constructor gave it.
                                field.set(bizViewModel, jsonArray)
                            } else if (fieldMap[key] == JsonObject::class.java) {
                                // JsonObject fields take the evaluated object directly.
                                field.set(bizViewModel, ExpressionEvaluator.evalJsonObject(value.asString, hkContext, nodeData))
                            } else if (fieldMap[key] == JsonPrimitive::class.java) {
                                val s = ExpressionEvaluator.evalString(value.asString, hkContext, nodeData)
                                // JsonPrimitive fields receive the evaluated string wrapped in a
                                // primitive.
                                field.set(bizViewModel, JsonPrimitive(s))
                            } else {
                                // All remaining matched fields receive a String, so they must be
                                // declared as String or a supertype of it.
                                field.set(bizViewModel, ExpressionEvaluator.evalString(value.asString, hkContext, nodeData))
                            }
                        }
                    }
                }
            }
        }
        // The view class is read from the node's attributes, not from props.
        val viewClassStr = attributes["viewclass"] as String?
        if (viewClassStr.isNullOrEmpty()) {
            // Without a view class, the node builds from PlaceSpec.
            builder = PlaceSpec.create(componentContext)
        } else {
            val viewClassName = BridaNoCore.getInstance().getClassPath(viewClassStr)
            // A view class that resolves to nothing, or a missing model, also falls back to
            // PlaceSpec.
            if (viewClassName.isNullOrEmpty() || null == bizViewModel) {
                builder = PlaceSpec.create(componentContext)
            } else {
                // This local variable shadows the inherited builder property, which is assigned
                // once the component is filled.
                val builder: HKBizViewComponent.Builder
                val createResult = PatchProxy.proxy(arrayOf<Any?>(componentContext), null, HKBizViewComponent.changeQuickRedirect, true, 36490, arrayOf<Class<*>>(ComponentContext::class.java), HKBizViewComponent.Builder::class.java)
                if (createResult.isSupported) {
                    builder = createResult.result as HKBizViewComponent.Builder
                } else {
                    // When no patch handles the one-argument create, the three-argument form with
                    // 0, 0 is offered to a patch before the builder is made by hand.
                    val styledResult = PatchProxy.proxy(arrayOf<Any?>(componentContext, 0, 0), null, HKBizViewComponent.changeQuickRedirect, true, 36491, arrayOf<Class<*>>(ComponentContext::class.java, Integer.TYPE, Integer.TYPE), HKBizViewComponent.Builder::class.java)
                    if (styledResult.isSupported) {
                        builder = styledResult.result as HKBizViewComponent.Builder
                    } else {
                        // The manual path matches create(context, 0, 0): default style attribute
                        // and resource 0.
                        builder = HKBizViewComponent.Builder(componentContext, 0, 0, HKBizViewComponent())
                    }
                }
                val bizView = builder.component
                // The view component receives the resolved class path and the filled model object.
                bizView.className = viewClassName
                bizView.data = bizViewModel
                this.builder = builder
            }

        }
        // Builds from the inherited builder property, which each branch above assigns.
        return if (null == builder) null else builder!!.build()
    }

    /**
     * Creates a JsonModelComponent for a context. A patch can supply the node itself or the
     * instance in its place.
     */
    class Factory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode? {
            val result = PatchProxy.proxy(arrayOf<Any?>(hkContext), this, changeQuickRedirect, false, 36487, arrayOf<Class<*>>(HKContext::class.java), HiveNode::class.java)
            if (result.isSupported) return result.result as HiveNode?
            val nodeResult = PatchProxy.proxy(arrayOf<Any?>(hkContext), this, changeQuickRedirect, false, 36486, arrayOf<Class<*>>(HKContext::class.java), JsonModelComponent::class.java)
            return if (nodeResult.isSupported) nodeResult.result as JsonModelComponent? else JsonModelComponent(hkContext)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
