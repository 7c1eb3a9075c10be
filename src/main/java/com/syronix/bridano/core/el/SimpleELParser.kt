/*
 * Turns a path of the form ${a.b[0].c} into a list of key and index fragments once, then walks
 * those fragments over JSON data to read an int, boolean, string, JsonObject, JsonArray or element
 * list. compile must run first: it stores the raw path in value and fills exprFragment, and every
 * public getter reads both. Each getter picks a root: the model's jsonElement when the model
 * carries one, otherwise an entry from hkContext.getData, or the DataPool named by hkContext.name
 * when the first fragment is "pool". When no fragments were built, the int, boolean and string
 * getters fall back to the literal value and the JSON getters give null. The parser keeps
 * per-instance state, so one instance holds one compiled path at a time.
 */
package com.syronix.bridano.core.el

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel
import com.syronix.bridano.core.data.DataPool
import app.util5.LogHelper
import com.syronix.bridano.core.utils.StringUtils
import java.util.LinkedList

class SimpleELParser : ParserAdapter() {

    /**
     * Scanner state used only inside compile: STATE_COMMON while reading a key, STATE_ARRAY_START
     * after '[' and STATE_ARRAY_END right after ']'. No getter reads it.
     */
    private var state = 0
    /**
     * The last path passed to compile, stored even when compilation fails or is skipped; every
     * getter tests it for null or empty first and uses it as the literal fallback.
     */
    private var value: String? = null
    /**
     * Parsed steps in order: a String is an object key and an Int is an array index, so
     * "${list[2].name}" gives ["list", 2, "name"]. The getters treat an empty list as "no
     * expression" and use the literal instead.
     */
    private val exprFragment: MutableList<Any?> = LinkedList()

    /**
     * Returns true when the path was split or when splitting was not asked for. Returns false for
     * null or empty input, for text not wrapped in ${ and }, and for misplaced brackets. A plain
     * literal such as "12" returns false with exprFragment cleared and value set, which is what
     * lets the getters read it as a literal.
     */
    override fun compile(path: String?, isNeedCompile: Boolean): Boolean {
        if (path == null || path.length == 0) {
            return false
        }

        // Stored before any check so that a path rejected below is still available to the getters
        // as a literal.
        value = path

        // Skipping compilation leaves exprFragment as it was; only the raw value changes.
        if (!isNeedCompile) {
            return true
        }

        val limit = path.length
        // Cleared before the shape check so that a path rejected by that check leaves no fragments
        // from an earlier compile.
        exprFragment.clear()
        // Only expressions of the form ${...} are split into fragments
        if (limit < 2 || path[0] != DOLLAR || path[1] != '{') {
            return false
        }
        if (path[limit - 1] != '}') {
            return false
        }

        // Collects the characters of the current key or index between separators; it is emptied
        // after each fragment is emitted.
        val StringBuilder = StringBuilder()
        state = STATE_COMMON

        // Scans only the characters between "${" and the closing "}". For "${a.b}" that is indices
        // 2 to 4, i.e. "a.b".
        for (i in 2 until limit - 1) {
            val ch = path[i]
            when (ch) {
                // A dot ends a key. Inside brackets it is kept as text. Right after ']' it only
                // returns to STATE_COMMON, because the index was already emitted, so "${a[0].b}"
                // adds no empty fragment and gives ["a", 0, "b"].
                DOT -> {
                    when (state) {
                        STATE_ARRAY_START -> {
                            StringBuilder.append(ch)
                        }
                        STATE_ARRAY_END -> {
                            state = STATE_COMMON
                        }
                        else -> {
                            // A key ended by a dot is added as a String without a number check, so
                            // in "${a.1.b}" the "1" stays a String key. Only the last fragment and
                            // text just before '[' go through NumberUtils.parseInt.
                            val str = StringBuilder.toString()
                            if (state == STATE_COMMON) {
                                exprFragment.add(str)
                            } else {
                                val num = NumberUtils.parseInt(str)
                                if (num != Int.MIN_VALUE) {
                                    exprFragment.add(num)
                                } else {
                                    exprFragment.add(str)
                                }
                            }
                            StringBuilder.delete(0, StringBuilder.length)
                        }
                    }
                }
                // '[' is accepted only while reading a key, so a second '[' straight after ']', as
                // in "${a[0][1]}", returns false. Text gathered before the '[', such as "a" in
                // "${a[0]}", is emitted first. An empty builder, as in "${[0]}", emits nothing.
                ARRAY_START -> {
                    if (state != STATE_COMMON) return false
                    if (StringBuilder.length > 0) {
                        val str = StringBuilder.toString()
                        // The code treats Int.MIN_VALUE from NumberUtils.parseInt as "not a
                        // number", and keeps such text as a String key.
                        val num = NumberUtils.parseInt(str)
                        if (num != Int.MIN_VALUE) {
                            exprFragment.add(num)
                        } else {
                            exprFragment.add(str)
                        }
                        StringBuilder.delete(0, StringBuilder.length)
                    }
                    state = STATE_ARRAY_START
                }
                ARRAY_END -> {
                    // A ']' without an open '[' returns false, e.g. "${a]}".
                    if (state != STATE_ARRAY_START) return false
                    val str = StringBuilder.toString()
                    // Bracket contents go through Integer.parseInt, which throws
                    // NumberFormatException rather than returning a marker. The index must
                    // therefore be a plain integer such as "[3]"; "[x]", "[]" or "[1.5]" makes
                    // compile return false.
                    val num = try {
                        Integer.parseInt(str)
                    } catch (e: NumberFormatException) {
                        exprFragment.clear()
                        return false
                    }
                    // Only the text "-2147483648" parses to Int.MIN_VALUE, and in that case the
                    // index is stored as a String.
                    if (num != Int.MIN_VALUE) {
                        exprFragment.add(num)
                    } else {
                        exprFragment.add(str)
                    }
                    StringBuilder.delete(0, StringBuilder.length)
                    // Marks the index as already emitted, so the next '.' adds nothing and the
                    // next '[' is rejected.
                    state = STATE_ARRAY_END
                }
                else -> {
                    StringBuilder.append(ch)
                }
            }
        }

        // Pending text is flushed only when the scan ends in STATE_COMMON. "${a[0]}" ends in
        // STATE_ARRAY_END and adds nothing more. "${a[0}" ends in STATE_ARRAY_START, so compile
        // returns false and keeps no fragments.
        if (state == STATE_ARRAY_START) {
            exprFragment.clear()
            return false
        }
        // The trailing key, e.g. "b" in "${a.b}", is flushed here and becomes an Int if
        // NumberUtils parses it as one.
        if (state == STATE_COMMON) {
            val str = StringBuilder.toString()
            val num = NumberUtils.parseInt(str)
            if (num != Int.MIN_VALUE) {
                exprFragment.add(num)
            } else {
                exprFragment.add(str)
            }
        }

        return true
    }

    /**
     * Uses the model walk when the model has JSON, and the context or pool lookup otherwise. With
     * no fragments the literal itself is parsed: compile("12", true) fails the ${ check, and this
     * then returns 12. A literal that is not a base-10 int makes Integer.parseInt throw
     * NumberFormatException.
     */
    override fun getIntValueFromEL(hkContext: HKContext, hkModel: HKModel?): Int? {
        if (value.isNullOrEmpty()) {
            // -1 is also what the int lookups below return when the path reaches no usable
            // primitive.
            return -1
        }
        return if (exprFragment.size > 0) {
            if (hkModel != null && hkModel.jsonElement != null) {
                getIntValue(hkContext, hkModel)
            } else {
                getIntValue(hkContext)
            }
        } else {
            if (StringUtils.isNotEmpty(this.value)) {
                Integer.parseInt(this.value!!)
            } else {
                -1
            }
        }
    }

    /**
     * The literal fallback goes through parseBoolean, so any value other than "0", "null" or
     * "false" reads as true, e.g. "yes" or "FALSE".
     */
    override fun getBooleanValueFromEL(hkContext: HKContext, hkModel: HKModel?): Boolean? {
        if (value.isNullOrEmpty()) {
            return false
        }
        return if (exprFragment.size > 0) {
            if (hkModel != null && hkModel.jsonElement != null) {
                getBooleanValue(hkContext, hkModel)
            } else {
                getBooleanValue(hkContext)
            }
        } else {
            parseBoolean(this.value)
        }
    }

    override fun getStringValueFromEL(
        hkContext: HKContext,
        hkModel: HKModel?
    ): String? {
        if (value.isNullOrEmpty()) {
            return ""
        }
        // Without fragments this returns the raw value, as the int and boolean getters fall back
        // to the literal.
        return if (exprFragment.size > 0) {
            if (hkModel != null && hkModel.jsonElement != null) {
                getStringValue(hkContext, hkModel)
            } else {
                getStringValue(hkContext)
            }
        } else {
            this.value
        }
    }

    /**
     * A literal is never read as JSON, so with no fragments the result is null rather than a parse
     * of value.
     */
    override fun getJsonValueFromEL(
        hkContext: HKContext,
        hkModel: HKModel?
    ): JsonObject? {
        if (value.isNullOrEmpty()) {
            return null
        }
        return if (exprFragment.size > 0) {
            if (hkModel != null && hkModel.jsonElement != null) {
                getJsonValue(hkContext, hkModel)
            } else {
                getJsonValue(hkContext)
            }
        } else {
            null
        }
    }

    /**
     * Same root choice as getJsonValueFromEL, but the element reached must be a JsonArray.
     */
    override fun getJsonArrayFromEL(
        hkContext: HKContext,
        hkModel: HKModel?
    ): JsonArray? {
        if (value.isNullOrEmpty()) {
            return null
        }
        return if (exprFragment.size > 0) {
            if (hkModel != null && hkModel.jsonElement != null) {
                getJsonArray(hkContext, hkModel)
            } else {
                getJsonArray(hkContext)
            }
        } else {
            null
        }
    }

    /**
     * Returns a new list built from the JsonArray that is reached; with no fragments the result is
     * null.
     */
    override fun getJsonElementListFromEL(
        hkContext: HKContext,
        hkModel: HKModel?
    ): List<JsonElement>? {
        if (value.isNullOrEmpty()) {
            return null
        }
        return if (exprFragment.size > 0) {
            if (hkModel != null && hkModel.jsonElement != null) {
                getJsonElementList(hkContext, hkModel)
            } else {
                getJsonElementList(hkContext)
            }
        } else {
            null
        }
    }

    /**
     * A case-sensitive match: exactly "0", "null" and "false" give false. Every other argument,
     * including "", "False" and null, gives true.
     */
    private fun parseBoolean(bool: String?): Boolean {
        if (bool != null) {
            when (bool) {
                "0", "null", "false" -> return false
            }
        }
        return true
    }

    /**
     * Walks exprFragment from the model's JSON root. A String fragment looks up a key in the
     * current JsonObject, and an Int fragment indexes the current JsonArray once checkJsonArray
     * accepts the index. A fragment that does not fit its container stops the walk, and the value
     * reached so far is converted. A key missing from an object gives null, so for {"a":{}} and
     * "${a.b}" the result is -1.
     */
    private fun getIntValue(hkContext: HKContext, hkModel: HKModel?): Int? {
        if (hkModel != null && hkModel.jsonElement != null) {
            var element: JsonElement? = null
            var parent: JsonElement? = hkModel.jsonElement
            for (i in 0 until exprFragment.size) {
                val o = exprFragment[i]
                if (o is String) {
                    val key = o.toString()
                    if (parent is JsonObject) {
                        element = parent[key]
                    } else {
                        break
                    }
                } else if (o is Int) {
                    if (parent is JsonArray) {
                        // An index that checkJsonArray rejects stops the walk before JsonArray.get
                        // is called.
                        if (!checkJsonArray(parent, o.toInt(), hkContext)) {
                            break
                        }
                        element = parent[o.toInt()]
                    } else {
                        break
                    }
                }
                // The found element becomes the container for the next fragment; a null here makes
                // the next fragment break.
                parent = element
            }
            return if (element is JsonPrimitive) {
                // Gson's asNumber accepts numeric primitives and numeric strings, and toInt
                // truncates, so 3.9 gives 3.
                element.asNumber.toInt()
            } else {
                -1
            }
        }
        return -1
    }

    /**
     * Reads without a model. With two or more fragments, the first must be a String naming the
     * root: "pool" reads from DataPool, and any other key is fetched with hkContext.getData. The
     * remaining fragments then walk that root as in the model path. A single fragment is fetched
     * with getData and converted directly.
     */
    private fun getIntValue(hkContext: HKContext): Int? {
        if (exprFragment.size != 1) {
            // ret and parent start at -1, which is not a JsonPrimitive, so a walk that breaks at
            // its first fragment returns -1. For example, "${[0].a}" compiles to [0, "a"] and
            // gives -1.
            var ret: Any? = -1
            var parent: Any? = -1
            for (i in exprFragment.indices) {
                if (i == 0) {
                    if (exprFragment[0] is String) {
                        val key = exprFragment[0] as String
                        // "pool" reads the second fragment from the shared data pool
                        if ("pool" == key) {
                            // Any fragments after the second are ignored. "${pool.count}" reads
                            // key "count" from the pool chosen by hkContext.name. A numeric
                            // second fragment gives -1.
                            return if (exprFragment[1] is String) {
                                DataPool.getInstance(hkContext.name).get(exprFragment[1] as String,
                                    Int::class.java)
                            } else {
                                -1
                            }
                        }
                        // Both branches call getData with the key, so "ext" is read like any other
                        // root name.
                        parent = if ("ext" == key) {
                            hkContext.getData("ext")
                        } else {
                            hkContext.getData(key)
                        }
                        // continue skips the parent = ret step, so the fetched root stays the
                        // container for fragment 1 instead of being replaced by the initial ret.
                        continue
                    } else {
                        break
                    }
                } else {
                    val o = exprFragment[i]
                    if (o is String) {
                        val key = o.toString()
                        if (parent is JsonObject) {
                            ret = (parent as JsonObject)[key]
                        } else {
                            break
                        }
                    } else if (o is Int) {
                        if (parent is JsonArray) {
                            if (!checkJsonArray(parent as JsonArray, o.toInt(), hkContext)) {
                                break
                            }
                            ret = (parent as JsonArray).get(o.toInt())
                        } else {
                            break
                        }
                    }
                }
                parent = ret
            }
            // Only a primitive reached by the walk gives a number: when getData("ext") returns
            // {"n":4}, "${ext.n}" returns 4. An object, array or missing value gives -1.
            return if (ret is JsonPrimitive) {
                (ret as JsonPrimitive).asNumber.toInt()
            } else -1
        } else {
            return if (exprFragment[0] is String) {
                val key = exprFragment[0] as String
                // A missing entry is replaced by JsonNull, so the type checks below fall through
                // to the default without a separate null case.
                var element = hkContext.getData(key)
                if (element == null) {
                    element = JsonNull.INSTANCE
                }

                if (element is JsonPrimitive) {
                    val primitive: JsonPrimitive = element
                    // Numbers are truncated to Int, and a string primitive such as "7" goes
                    // through NumberUtils.parseInt. A boolean primitive gives -1.
                    if (primitive.isNumber) {
                        val number = primitive.asNumber
                        number?.toInt() ?: -1
                    } else if (primitive.isString) {
                        NumberUtils.parseInt(primitive.asString ?: "-1")
                    } else {
                        -1
                    }
                } else {
                    -1
                }
            } else {
                -1
            }
        }
    }

    /**
     * Same walk as the int model path. A primitive that is reached is read as text and passed to
     * parseBoolean, so 0, "false" and false give false, while 1, "true" and "no" give true. An
     * object, array or missing key gives false.
     */
    private fun getBooleanValue(hkContext: HKContext, hkModel: HKModel?): Boolean? {
        if (hkModel != null && hkModel.jsonElement != null) {
            var element: JsonElement? = null
            var parent: JsonElement? = hkModel.jsonElement
            for (i in 0 until exprFragment.size) {
                val o = exprFragment[i]
                if (o is String) {
                    val key = o.toString()
                    if (parent is JsonObject) {
                        element = parent[key]
                    } else {
                        break
                    }
                } else if (o is Int) {
                    if (parent is JsonArray) {
                        if (!checkJsonArray(parent, o.toInt(), hkContext)) {
                            break
                        }
                        element = parent[o.toInt()]
                    } else {
                        break
                    }
                }
                parent = element
            }
            return if (element is JsonPrimitive) {
                parseBoolean(element.asString)
            } else {
                false
            }
        }
        return false
    }

    private fun getBooleanValue(hkContext: HKContext): Boolean? {
        if (exprFragment.size != 1) {
            // Starts as false, which is not a JsonPrimitive, so a walk that stops at an Int first
            // fragment returns false.
            var ret: Any? = false
            var parent: Any? = false
            for (i in exprFragment.indices) {
                if (i == 0) {
                    if (exprFragment[0] is String) {
                        val key = exprFragment[0] as String
                        // Pool values are requested as Boolean directly and skip parseBoolean.
                        if ("pool" == key) {
                            return if (exprFragment[1] is String) {
                                DataPool.getInstance(hkContext.name).get(exprFragment[1] as String,
                                    Boolean::class.java)
                            } else {
                                false
                            }
                        }
                        parent = if ("ext" == key) {
                            hkContext.getData("ext")
                        } else {
                            hkContext.getData(key)
                        }
                        continue
                    } else {
                        break
                    }
                } else {
                    val o = exprFragment[i]
                    if (o is String) {
                        val key = o.toString()
                        if (parent is JsonObject) {
                            ret = (parent as JsonObject)[key]
                        } else {
                            break
                        }
                    } else if (o is Int) {
                        if (parent is JsonArray) {
                            if (!checkJsonArray(parent as JsonArray, o.toInt(), hkContext)) {
                                break
                            }
                            ret = (parent as JsonArray).get(o.toInt())
                        } else {
                            break
                        }
                    }
                }
                parent = ret
            }

            // Multi-fragment results go through parseBoolean on the text, so a nested numeric 0 is
            // false and 1 is true.
            return if (ret is JsonPrimitive) {
                parseBoolean((ret as JsonPrimitive).asString)
            } else false
        } else {
            return if (exprFragment[0] is String) {
                val key = exprFragment[0] as String
                var element = hkContext.getData(key)
                if (element == null) {
                    element = JsonNull.INSTANCE
                }

                if (element is JsonPrimitive) {
                    val primitive: JsonPrimitive = element
                    // For a single fragment, a boolean primitive is used as is, a string goes
                    // through parseBoolean, and a numeric primitive gives false.
                    if (primitive.isBoolean) {
                        primitive.asBoolean
                    } else if (primitive.isString) {
                        parseBoolean(primitive.asString ?: "false")
                    } else false
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    /**
     * Same walk, but only a JsonObject at the end is returned; anything else gives null.
     * asJsonObject returns the same instance, so changes to the result change the model's JSON.
     */
    private fun getJsonValue(hkContext: HKContext, hkModel: HKModel?): JsonObject? {
        if (hkModel != null && hkModel.jsonElement != null) {
            var element: JsonElement? = null
            var parent: JsonElement? = hkModel.jsonElement
            for (i in 0 until exprFragment.size) {
                val o = exprFragment[i]
                if (o is String) {
                    val key = o.toString()
                    if (parent is JsonObject) {
                        element = parent[key]
                    } else {
                        break
                    }
                } else if (o is Int) {
                    if (parent is JsonArray) {
                        if (!checkJsonArray(parent, o.toInt(), hkContext)) {
                            break
                        }
                        element = parent[o.toInt()]
                    } else {
                        break
                    }
                }
                parent = element
            }
            return if (element is JsonObject) {
                element.asJsonObject
            } else {
                null
            }
        }
        return null
    }

    /**
     * Same root selection as the int context path, with null as the miss result; pool entries are
     * requested as JsonObject.
     */
    private fun getJsonValue(hkContext: HKContext): JsonObject? {
        if (exprFragment.size != 1) {
            var ret: Any? = null
            var parent: Any? = null
            for (i in exprFragment.indices) {
                if (i == 0) {
                    if (exprFragment[0] is String) {
                        val key = exprFragment[0] as String
                        if ("pool" == key) {
                            return if (exprFragment[1] is String) {
                                DataPool.getInstance(hkContext.name).get(exprFragment[1] as String,
                                    JsonObject::class.java)
                            } else {
                                null
                            }
                        }
                        parent = if ("ext" == key) {
                            hkContext.getData("ext")
                        } else {
                            hkContext.getData(key)
                        }
                        continue
                    } else {
                        break
                    }
                } else {
                    val o = exprFragment[i]
                    if (o is String) {
                        val key = o.toString()
                        if (parent is JsonObject) {
                            ret = (parent as JsonObject)[key]
                        } else {
                            break
                        }
                    } else if (o is Int) {
                        if (parent is JsonArray) {
                            if (!checkJsonArray(parent as JsonArray, o.toInt(), hkContext)) {
                                break
                            }
                            ret = (parent as JsonArray).get(o.toInt())
                        } else {
                            break
                        }
                    }
                }
                parent = ret
            }

            return if (ret is JsonObject) {
                ret.asJsonObject
            } else null
        } else {
            return if (exprFragment[0] is String) {
                val key = exprFragment[0] as String
                var element = hkContext.getData(key)
                if (element == null) {
                    element = JsonNull.INSTANCE
                }

                // A single root that is not an object, including a missing one turned into
                // JsonNull, is logged through LogHelper and gives null.
                if (element is JsonObject) {
                    element
                } else {
                    LogHelper.logError(hkContext, "unexpected json type")
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * Same walk. A primitive that is reached is returned as Gson text, so 5 gives "5" and true
     * gives "true"; an object, array or missing key gives "". The final null is reached only
     * without model JSON, which getStringValueFromEL never passes in.
     */
    private fun getStringValue(hkContext: HKContext, hkModel: HKModel?): String? {
        if (hkModel != null && hkModel.jsonElement != null) {
            var element: JsonElement? = null
            var parent: JsonElement? = hkModel.jsonElement
            for (i in 0 until exprFragment.size) {
                val o = exprFragment[i]
                if (o is String) {
                    val key = o.toString()
                    if (parent is JsonObject) {
                        element = parent[key]
                    } else {
                        break
                    }
                } else if (o is Int) {
                    if (parent is JsonArray) {
                        if (!checkJsonArray(parent, o.toInt(), hkContext)) {
                            break
                        }
                        element = parent[o.toInt()]
                    } else {
                        break
                    }
                }
                parent = element
            }
            return if (element is JsonPrimitive) {
                element.asString
            } else {
                ""
            }
        }
        return null
    }

    private fun getStringValue(hkContext: HKContext): String? {
        if (exprFragment.size != 1) {
            // ret starts as the String "", not a JsonPrimitive, so a walk that stops at its first
            // fragment returns "".
            var ret: Any? = ""
            var parent: Any? = ""
            for (i in exprFragment.indices) {
                if (i == 0) {
                    if (exprFragment[0] is String) {
                        val key = exprFragment[0] as String
                        if ("pool" == key) {
                            return if (exprFragment[1] is String) {
                                // The elvis maps a pool miss to "", matching the other string
                                // misses.
                                DataPool.getInstance(hkContext.name).get(exprFragment[1] as String,
                                    String::class.java) ?: ""
                            } else {
                                ""
                            }
                        }
                        parent = if ("ext" == key) {
                            hkContext.getData("ext")
                        } else {
                            hkContext.getData(key)
                        }
                        continue
                    } else {
                        break
                    }
                } else {
                    val o = exprFragment[i]
                    if (o is String) {
                        val key = o.toString()
                        if (parent is JsonObject) {
                            ret = (parent as JsonObject)[key]
                        } else {
                            break
                        }
                    } else if (o is Int) {
                        if (parent is JsonArray) {
                            if (!checkJsonArray(parent as JsonArray, o.toInt(), hkContext)) {
                                break
                            }
                            ret = (parent as JsonArray).get(o.toInt())
                        } else {
                            break
                        }
                    }
                }
                parent = ret
            }

            return if (ret is JsonPrimitive) {
                (ret as JsonPrimitive).asString
            } else "";
        } else {
            return if (exprFragment[0] is String) {
                val key = exprFragment[0] as String
                var element = hkContext.getData(key)
                if (element == null) {
                    element = JsonNull.INSTANCE
                }
                // String, number and boolean primitives are all returned as their text, while
                // JsonNull from a missing entry gives "".
                if (element is JsonPrimitive) {
                    val primitive: JsonPrimitive = element
                    if (primitive.isString) {
                        primitive.asString
                    } else if (primitive.isNumber) {
                        primitive.asString;
                    } else if (primitive.isBoolean) {
                        primitive.asString
                    } else ""
                } else {
                    ""
                }
            } else {
                ""
            }
        }
    }

    /**
     * Same walk, ending in a JsonArray check. The array returned is the model's own instance, not
     * a copy.
     */
    private fun getJsonArray(hkContext: HKContext, hkModel: HKModel?): JsonArray? {
        if (hkModel != null && hkModel.jsonElement != null) {
            var element: JsonElement? = null
            var parent: JsonElement? = hkModel.jsonElement
            for (i in 0 until exprFragment.size) {
                val o = exprFragment[i]
                if (o is String) {
                    val key = o.toString()
                    if (parent is JsonObject) {
                        element = parent[key]
                    } else {
                        break
                    }
                } else if (o is Int) {
                    if (parent is JsonArray) {
                        if (!checkJsonArray(parent, o.toInt(), hkContext)) {
                            break
                        }
                        element = parent[o.toInt()]
                    } else {
                        break
                    }
                }
                parent = element
            }

            return if (element is JsonArray) {
                element.asJsonArray
            } else {
                null
            }
        }
        return null
    }

    /**
     * Pool entries are requested as JsonArray. When the root is the only fragment and is not an
     * array, it is logged and null is returned.
     */
    private fun getJsonArray(hkContext: HKContext): JsonArray? {
        if (exprFragment.size != 1) {
            var ret: Any? = null
            var parent: Any? = null
            for (i in exprFragment.indices) {
                if (i == 0) {
                    if (exprFragment[0] is String) {
                        val key = exprFragment[0] as String
                        if ("pool" == key) {
                            return if (exprFragment[1] is String) {
                                DataPool.getInstance(hkContext.name).get(exprFragment[1] as String,
                                    JsonArray::class.java)
                            } else {
                                null
                            }
                        }
                        parent = if ("ext" == key) {
                            hkContext.getData("ext")
                        } else {
                            hkContext.getData(key)
                        }
                        continue
                    } else {
                        break
                    }
                } else {
                    val o = exprFragment[i]
                    if (o is String) {
                        val key = o.toString()
                        if (parent is JsonObject) {
                            ret = (parent as JsonObject)[key]
                        } else {
                            break
                        }
                    } else if (o is Int) {
                        if (parent is JsonArray) {
                            if (!checkJsonArray(parent as JsonArray, o.toInt(), hkContext)) {
                                break
                            }
                            ret = (parent as JsonArray).get(o.toInt())
                        } else {
                            break
                        }
                    }
                }
                parent = ret
            }

            return if (ret is JsonArray) {
                ret.asJsonArray
            } else null
        } else {
            return if (exprFragment[0] is String) {
                val key = exprFragment[0] as String
                var element = hkContext.getData(key)
                if (element == null) {
                    element = JsonNull.INSTANCE
                }
                if (element is JsonArray) {
                    element
                } else {
                    LogHelper.logError(hkContext, "unexpected json type")
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * The list form of getJsonArray for the context path. filterIsInstance copies the JsonArray
     * that is reached into a new List, so adding to or removing from the list leaves the array
     * unchanged; the elements themselves are shared.
     */
    private fun getJsonElementList(hkContext: HKContext): List<JsonElement>? {
        if (exprFragment.size != 1) {
            var ret: Any? = null
            var parent: Any? = null
            for (i in exprFragment.indices) {
                if (i == 0) {
                    if (exprFragment[0] is String) {
                        val key = exprFragment[0] as String
                        if ("pool" == key) {
                            return if (exprFragment[1] is String) {
                                // A missing pool entry gives null through the safe call rather
                                // than an empty list.
                                DataPool.getInstance(hkContext.name).get(exprFragment[1] as String,
                                    JsonArray::class.java)
                                    ?.filterIsInstance<JsonElement>()
                            } else {
                                null
                            }
                        }
                        parent = if ("ext" == key) {
                            hkContext.getData("ext")
                        } else {
                            hkContext.getData(key)
                        }
                        continue
                    } else {
                        break
                    }
                } else {
                    val o = exprFragment[i]
                    if (o is String) {
                        val key = o.toString()
                        if (parent is JsonObject) {
                            ret = (parent as JsonObject)[key]
                        } else {
                            break
                        }
                    } else if (o is Int) {
                        if (parent is JsonArray) {
                            if (!checkJsonArray(parent as JsonArray, o.toInt(), hkContext)) {
                                break
                            }
                            ret = (parent as JsonArray).get(o.toInt())
                        } else {
                            break
                        }
                    }
                }
                parent = ret
            }
            return if (ret is JsonArray) {
                (ret as JsonArray).asJsonArray
                    .filterIsInstance<JsonElement>()
            } else null
        } else {
            return if (exprFragment[0] is String) {
                val key = exprFragment[0] as String
                var element = hkContext.getData(key)
                if (element == null) {
                    element = JsonNull.INSTANCE
                }
                if (element is JsonArray) {
                    val jsonArray = element
                    val jsonElements: MutableList<JsonElement> = ArrayList()
                    // Builds the same kind of copy by hand. JsonArray iterates JsonElement items,
                    // so the check keeps every entry, JsonNull included.
                    for (o in jsonArray) {
                        if (o is JsonElement) {
                            jsonElements.add(o)
                        }
                    }
                    jsonElements
                } else {
                    LogHelper.logError(hkContext, "unexpected json type")
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * The model version of the list read: the same walk, with a JsonArray that is reached copied
     * into a new list, and anything else giving null.
     */
    private fun getJsonElementList(hkContext: HKContext, hkModel: HKModel?): List<JsonElement>? {
        if (hkModel != null && hkModel.jsonElement != null) {
            var element: JsonElement? = null
            var parent: JsonElement? = hkModel.jsonElement
            for (i in 0 until exprFragment.size) {
                val o = exprFragment[i]
                if (o is String) {
                    val key = o.toString()
                    if (parent is JsonObject) {
                        element = parent[key]
                    } else {
                        break
                    }
                } else if (o is Int) {
                    if (parent is JsonArray) {
                        if (!checkJsonArray(parent, o.toInt(), hkContext)) {
                            break
                        }
                        element = parent[o.toInt()]
                    } else {
                        break
                    }
                }
                parent = element
            }
            return if (element is JsonArray) {
                element.asJsonArray
                    .filterIsInstance<JsonElement>()
            } else null
        } else {
            return null
        }
    }

    /**
     * Returns the raw path from the last compile, whether or not it was split into fragments.
     */
    override fun getValue(): String? {
        return value
    }

    /**
     * The three state codes only need to differ from each other; they are compared only against
     * state, inside compile.
     */
    companion object {
        const val DOLLAR = '$'
        private const val DOT = '.'
        private const val ARRAY_START = '['
        private const val ARRAY_END = ']'
        private const val STATE_COMMON = 2
        private const val STATE_ARRAY_START = 3
        private const val STATE_ARRAY_END = 4
    }
}
