/*
 * Binds one parsed layout node to JSON data and turns it into a Litho component, then attaches
 * that component to a parent builder. onParserNode runs first and sorts the node's children into
 * callbacks, child containers and an animation. bindView then works per list position: it fills a
 * cached model, creates the component, binds layout attributes, plain attributes, callbacks and
 * children, and adds the result to the parent. Every method first offers the call to PatchProxy
 * and returns early when it reports the call as handled.
 */
package com.syronix.bridano.core.base

import androidx.annotation.CallSuper
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.data.HKAnimation
import com.syronix.bridano.core.render.HKComponentChildren
import com.syronix.bridano.core.render.IHKComponentRender

/**
 * 提供通用布局解析和数据绑定功能
 */
abstract class HKBaseComponent<T : Component.Builder<T>>(hkContext: HKContext) :
    HKAbsComponent(hkContext) {
    /**
     * Set by onParserNode from an HKAnimation child, and a later animation child replaces an
     * earlier one. A non-null value alone makes doBind call onCallbackBind, even when there are no
     * callbacks.
     */
    var animation: HKAnimation? = null
    /**
     * Holds the containers found directly under an HKComponentChildren child. Only onParserNode
     * fills it, and bindView passes it to onChildrenBind. The lazy init takes no lock, so its
     * first access must come from a single thread.
     */
    private val childContainers: MutableList<HKContainerComponent<*, *>> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<HKContainerComponent<*, *>>()
    }

    /**
     * Collects callbacks from both HKCallbacks and HKAction children, in child order. doCallback
     * searches in this order, so the earliest entry with a given tag is the one that runs.
     */
    val callbacks: MutableList<HKCallback> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<HKCallback>()
    }

    /**
     * Runs the binding stages in order: layout attributes (skipped when bindAttrOnly is true),
     * then attributes, then callbacks, but only if there are callbacks or an animation. For
     * example, bindAttrOnly true with no callbacks and no animation runs onAttributesBind alone.
     */
    private fun doBind(hkModel: HKModel, bindAttrOnly: Boolean) {
        // The Boolean reaches PatchProxy as a byte, 1 for true and 0 for false.
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(hkModel, (if (bindAttrOnly) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            29059,
            arrayOf(HKModel::class.java, Boolean::class.javaPrimitiveType),
            Void.TYPE
        )
        if (proxy.isSupported) {
            return
        }
        if (!bindAttrOnly) {
            onParseLayoutAttr(attrs, hkModel)
        }
        onAttributesBind(attrs, hkModel)
        if (callbacks.isNotEmpty() || animation != null) {
            onCallbackBind(callbacks, hkModel)
        }
    }

    /**
     * Returns the model cached for this position, creating and storing an empty HKModel the first
     * time. Repeat binds at the same position therefore reuse that model and overwrite its data.
     */
    private fun getModel(position: Int): HKModel {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(position),
            this,
            changeQuickRedirect,
            false,
            29058,
            arrayOf(Integer.TYPE),
            HKModel::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as HKModel
        }
        var model = mModels[position]
        if (model == null) {
            model = HKModel()
            mModels.put(position, model)
        }
        return model
    }

    /**
     * The order here matters. c is stored first, the model's data is replaced before
     * onCreateComponent reads it, and the component exists before doBind and the children bind
     * against it.
     */
    override fun bindView(
        c: ComponentContext,
        parentBuilder: Component.Builder<*>?,
        nodeType: IHKComponentRender.NodeType?,
        bindAttrOnly: Boolean,
        data: JsonObject?,
        position: Int
    ) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(c, parentBuilder, nodeType, (if (bindAttrOnly) 1 else 0).toByte(), data, position),
            this,
            changeQuickRedirect,
            false,
            29056,
            arrayOf(
                ComponentContext::class.java,
                Component.Builder::class.java,
                IHKComponentRender.NodeType::class.java,
                Boolean::class.javaPrimitiveType,
                JsonObject::class.java,
                Integer.TYPE
            ),
            Void.TYPE
        )
        if (proxy.isSupported) {
            return
        }
        this.c = c
        val model = getModel(position)
        model.setData(data)
        this.component = onCreateComponent(model)
        doBind(model, bindAttrOnly)
        if (childContainers.isNotEmpty()) {
            onChildrenBind(attrs, childContainers)
        }
        // builder must be non-null by this point, or the !! throws NullPointerException.
        // Attributes are rebound only after the node has been added to parentBuilder.
        addToParent(this.builder!!, parentBuilder)
        rebindAttributes(nodeType, this.builder!!, parentBuilder)
    }

    /**
     * The default does nothing beyond the PatchProxy call, and it ignores that call's result.
     * Subclasses override it to bind the child containers, and bindView calls it only when there
     * is at least one.
     */
    open fun onChildrenBind(
        attrs: Map<String, String>,
        childContainers: List<HKContainerComponent<*, *>>
    ) {
        PatchProxy.proxy(
            arrayOf<Any?>(attrs, childContainers),
            this,
            changeQuickRedirect,
            false,
            29057,
            arrayOf(
                Map::class.java,
                List::class.java
            ),
            Void.TYPE
        )
    }

    override fun onParserNode() {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            29055,
            arrayOfNulls<Class<*>>(0),
            Void.TYPE
        )
        if (proxy.isSupported) {
            return
        }
        // The parent's parsing runs before the children are scanned. Entries found below are
        // appended, and nothing in this method clears the lists first.
        super.onParserNode()
        // Only direct children of these four kinds are examined, and only one level down. A
        // callback must sit directly inside an HKCallbacks or HKAction, and a container directly
        // inside an HKComponentChildren. Other children are ignored.
        children.forEach {
            when (it) {
                is HKCallbacks -> {
                    it.children.forEach { t ->
                        if (t is HKCallback) {
                            callbacks.add(t)
                        }
                    }
                }
                is HKComponentChildren -> {
                    it.children.forEach { t ->
                        if (t is HKContainerComponent<*, *>) {
                            childContainers.add(t)
                        }
                    }
                }
                is HKAction -> {
                    it.children.forEach { t ->
                        if (t is HKCallback) {
                            callbacks.add(t)
                        }
                    }
                }
                is HKAnimation -> {
                    animation = it
                }
            }

        }
    }

    ///********************* 以下为事件相关方法 **************************************************/

    /**
     * 数据变化时回调该方法，子类可覆盖该方法处理数据变化
     */
    open fun onDataChanged(attr: String?, attrs: Map<String, String>, hkModel: HKModel?) {
        // If PatchProxy does not handle the call, the default body is empty. onAttributesBind
        // calls this once per name listed in changeOn.
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(attr, attrs, hkModel),
            this,
            changeQuickRedirect,
            false,
            29061,
            arrayOf(
                String::class.java,
                MutableMap::class.java,
                HKModel::class.java
            ),
            Void.TYPE
        )
        if (proxy.isSupported) {
            return
        }

    }

    /**
     * 该方法会统一解析attr的数据变化
     */
    override fun onAttributesBind(attrs: Map<String, String>, hkModel: HKModel?) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(attrs, hkModel),
            this,
            changeQuickRedirect,
            false,
            29060,
            arrayOf(MutableMap::class.java, HKModel::class.java),
            Void.TYPE
        )
        if (proxy.isSupported) {
            return
        }
        // The parent's attribute binding runs before the change notifications.
        super.onAttributesBind(attrs, hkModel)
        // changeOn holds names separated by "|". For example, "title|count" calls
        // onDataChanged("title", ...) and then onDataChanged("count", ...). An empty segment, as
        // in "a||b", is passed on as an empty string, and a missing key causes no calls.
        val attr = attrs["changeOn"]
        if (attr != null) {
            attr.split("|").forEach {
                onDataChanged(it, attrs, hkModel)
            }
        }
    }

    @CallSuper
    open fun onCallbackBind(callbacks: List<HKCallback>, hkModel: HKModel) {
        PatchProxy.proxy(
            arrayOf<Any?>(callbacks, hkModel),
            this,
            changeQuickRedirect,
            false,
            29062,
            arrayOf(
                List::class.java,
                HKModel::class.java
            ),
            Void.TYPE
        )
    }

    /**
     * Runs every action of the first callback whose tagName equals callbackTag, in list order,
     * then stops. Later callbacks with the same tag never run, and a tag with no match does
     * nothing.
     */
    fun doCallback(callbackTag: String, callbacks: List<HKCallback>) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(callbackTag, callbacks),
            this,
            changeQuickRedirect,
            false,
            29063,
            arrayOf(
                String::class.java,
                List::class.java
            ),
            Void.TYPE
        )
        if (proxy.isSupported) {
            return
        }
        for (c in callbacks) {
            if (callbackTag == c.tagName) {
                c.actionNodes.forEach { action ->
                    action.invoke()
                }
                break
            }
        }
    }

    companion object {
        /**
         * Shared by all instances of this class and read by PatchProxy on every call here. Each
         * class in this package declares its own field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
