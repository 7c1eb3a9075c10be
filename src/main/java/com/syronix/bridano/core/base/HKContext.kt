package com.syronix.bridano.core.base

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.bridano.core.action.ActionAlias
import com.syronix.bridano.core.action.ContainerAction
import com.syronix.bridano.core.action.DataAction
import com.syronix.bridano.core.data.DataPool2
import com.syronix.bridano.core.event.EventDispatcher
import com.syronix.bridano.core.litho.HKTemplate
import app.bridano.message.ActionDispatcher
import java.util.HashMap

/**
 * BridaNo Context: one template's Android context, access key (name), template id, node tree and
 * data.
 */
class HKContext @JvmOverloads constructor(var context: Context?, @JvmField val name: String?, val templateId: String? = null) {
    var template: HKTemplate? = null
    val properties: HashMap<String, Any> = HashMap()
    var dataStore: DataPool2? = DataPool2()

    val renderer: ActionDispatcher? = ActionDispatcher(this)

    /**
     * Routes the template's events to the handlers the host registered.
     */
    val binder: EventDispatcher? = EventDispatcher(this)

    /**
     * The host, its lifecycle owner and listener while the template is shown; release clears them.
     */
    var host: Any? = null
    var owner: Any? = null
    var listener: Any? = null

    /**
     * Null objects are dropped, unlike putData, which stores a null element as given.
     */
    fun putObject(k: String?, obj: JsonObject?) {
        val store = dataStore
        if (store != null && obj != null) {
            store.put(k, obj)
        }
    }

    fun putExtension(obj: JsonObject?) {
        val store = dataStore
        if (store != null && obj != null) {
            // Uses the same store as putObject, so putObject("ext", ...) replaces the extension.
            store.put("ext", obj)
        }
    }

    fun putData(k: String?, el: JsonElement?) {
        dataStore?.put(k, el)
    }

    fun getData(k: String?): JsonElement? {
        // Returns null when dataStore has been cleared.
        return dataStore?.get(k)
    }

    fun addListener(listener: DataPool2.DataChangeListener?) {
        dataStore?.addListener(listener)
    }

    /**
     * The action aliases' bodies (DataAction) of the whole template, in tree order; null before a
     * template is parsed.
     */
    fun getTemplateNodes(): List<DataAction>? {
        val root = template ?: return null
        val nodes = ArrayList<DataAction>()
        collectAliases(root, nodes)
        return nodes
    }

    private fun collectAliases(node: ComponentNode, nodes: MutableList<DataAction>) {
        if (node is ActionAlias) {
            nodes.addAll(node.getActions())
        }
        node.children?.forEach { if (it != null) collectAliases(it, nodes) }
    }

    /**
     * The template's action alias elements (ContainerAction), in tree order; null before a
     * template is parsed.
     */
    fun getActionElements(): List<ContainerAction>? {
        val root = template ?: return null
        val nodes = ArrayList<ContainerAction>()
        collectElements(root, nodes)
        return nodes
    }

    private fun collectElements(node: ComponentNode, nodes: MutableList<ContainerAction>) {
        if (node is ContainerAction) {
            nodes.add(node)
        }
        node.children?.forEach { if (it != null) collectElements(it, nodes) }
    }

    val gson: Gson? = Gson()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
