package com.syronix.bridano.core.base

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect

/**
 * The data one component binds at one position. EL expressions walk [jsonElement], which is the
 * bound data object.
 */
class HKModel {

    var data: JsonObject? = null

    val jsonElement: JsonElement?
        get() = data

    /**
     * Writes each attribute into the data as a string property, so expressions evaluated after
     * this call read the new values. With no data yet, a new object is created for them.
     */
    fun updateAttrs(attrs: Map<String, String?>?) {
        if (attrs.isNullOrEmpty()) {
            return
        }
        val target = data ?: JsonObject().also { data = it }
        for ((key, value) in attrs) {
            target.addProperty(key, value)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
