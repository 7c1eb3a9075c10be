package com.syronix.bridano.core.base

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syronix.bridano.core.litho.HKTemplate
import app.bridano.message.ActionDispatcher
import variable.VariableListener
import variable.VariableScope
import java.util.HashMap

/**
 * BridaNo Context
 */
class HKContext(var context: Context?, val name: String?) {
    var template: HKTemplate? = null
    val properties: HashMap<String, Any> = HashMap()
    var dataStore: VariableScope? = VariableScope()

    val renderer: ActionDispatcher? = ActionDispatcher(this)
    /**
     * Null objects are dropped, unlike putData, which stores a null element as given.
     */
    fun putObject(k: String?, obj: JsonObject?) {
        if (dataStore != null && obj != null) {
            dataStore!!.put(k, obj)
        }
    }

    fun putExtension(obj: JsonObject?) {
        if (dataStore != null && obj != null) {
            // Uses the same store as putObject, so putObject("ext", ...) replaces the extension.
            dataStore!!.put("ext", obj)
        }
    }

    fun putData(k: String?, el: JsonElement?) {
        if (dataStore != null) {
            dataStore!!.put(k, el)
        }
    }

    fun getData(k: String?): JsonElement? {
        // Returns null when dataStore has been cleared.
        return dataStore?.get(k)
    }

    fun addListener(listener: VariableListener?) {
        if (dataStore != null) {
            dataStore!!.addListener(listener)
        }
    }

    val gson: Gson? = Gson()
}
