/*
 * Compiles a "${...}" path such as ${user.tags[1]} into a list of key and index tokens, then
 * resolves it against JSON data to give an Int, a Boolean, a String, a JsonObject, a JsonArray or
 * a list of elements. parse must run with update set to true before evaluating, because only that
 * call fills the tokens list that every resolver reads. Each public evaluate method picks one of
 * two resolvers. One starts from the context's data, where the first token names a root entry and
 * "pool" reads the context's DataPool; a From resolver instead walks every token from
 * ViewAttributes.jsonData when that is set. Text not wrapped in "${...}" leaves tokens empty and
 * is then treated as a literal value rather than a path.
 */
package com.syronix.bridano.core.expr

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.ViewAttributes
import com.syronix.bridano.core.data.DataPool
import app.util5.LogHelper
import com.syronix.bridano.core.utils.StringUtils
import com.syronix.bridano.core.expr.NumberParser.parseRadix
import java.util.LinkedList

/**
 * Keeps the parsed path in instance fields, so each instance stands for one expression at a time,
 * and a new parse replaces what the evaluators see.
 */
class JsonPathExpression : BaseExpression() {

    /**
     * Holds the parsed path in order: String entries are object keys, and the first one also picks
     * the root entry; Int entries are array indexes. Empty means the text was not a "${...}" path,
     * which switches every evaluator to its literal-text branch.
     */
    private val tokens: MutableList<Any> = LinkedList()

    /**
     * Raw text as last given to parse, stored even when tokenizing then fails; getText returns it
     * and every evaluator's empty check reads it.
     */
    private var path: String? = null

    /**
     * 解析状态
     * 0 - 初始状态
     * 2 - '{'
     * 3 - '['
     * 4 - ']'
     */
    private var state: Int = 0

    /**
     * Returns null until parse has seen a non-empty text.
     */
    override fun getText(): String? {
        return path
    }

    /**
     * Returns false for null or empty text, for text not shaped like "${...}" and for malformed
     * brackets. With update false it only records the text and returns true.
     */
    override fun parse(rawText: String?, update: Boolean): Boolean {
        // Rejecting here leaves both path and tokens as they were.
        if (rawText.isNullOrEmpty()) {
            return false
        }
        // Stored before any checks, so getText reports the new text even when the tokenizing below
        // fails.
        this.path = rawText
        // Returning here keeps the previous tokens, so evaluators still walk the old path; pass
        // update true whenever the text changes.
        if (!update) {
            return true
        }

        rawText.apply {
            val length: Int = length
            // Cleared before the format check, so rejected text leaves no tokens and the
            // evaluators fall back to their literal-text handling.
            tokens.clear()
            // Text such as "12" or "abc" stops here and returns false, with an empty token list.
            if (!(length > 1 && get(0) == '$' && get(1) == '{')) {
                return false
            }
            // Together these checks fix the shape, e.g. "${a.b}" passes while "${a.b" or "x${a}"
            // returns false.
            if (!(get(length - 1) == '}')) {
                return false
            }
            val builder = StringBuilder()
            // State 2 means a plain key segment is being read; the loop covers only the characters
            // between "${" and the closing "}".
            state = 2
            // For "${data.items[2].name}" the loop yields the tokens data, items, 2 and name. The
            // 2 is stored as an Int, and the names as Strings provided parseRadix returns
            // Int.MIN_VALUE for them.
            for (i in 2 until (length - 1)) {
                when (val c = get(i)) {
                    '.' -> {
                        // Inside brackets the dot is kept as text so that ']' can reject it. Right
                        // after ']' it only returns to key mode, since the index is already
                        // stored. Otherwise it ends a key segment.
                        when (state) {
                            3 -> {
                                builder.append(c)
                            }
                            4 -> {
                                // The dot in "a[0].b" only separates the bracket from the next
                                // key, so nothing is added here.
                                state = 2
                            }
                            else -> {
                                // A key segment is stored as text even when empty, so "${a..b}"
                                // yields a, an empty key and then b.
                                with(builder.toString()) {
                                    if (state == 2) {
                                        tokens.add(this)
                                    } else {
                                        parseRadix(this).let { i ->
                                            if (i != Int.MIN_VALUE) tokens.add(i) else tokens.add(this)
                                        }
                                    }
                                }
                                // Resets the buffer so the next segment starts empty.
                                builder.delete(0, builder.length)
                            }
                        }
                    }
                    '[' -> {
                        // Brackets may only follow a key segment, so "${a[0][1]}" fails at the
                        // second '[' because state is 4 there.
                        if (state != 2) {
                            return false
                        }
                        // The text before '[' becomes a token. "${[0]}" has none, so its only
                        // token is the Int 0, and the context resolvers then return their
                        // defaults.
                        if (builder.isNotEmpty()) {
                            with(builder.toString()) {
                                // parseRadix decides the token type: any result other than
                                // Int.MIN_VALUE is stored as an Int index, and otherwise the text
                                // is kept as a key.
                                parseRadix(this).let { i ->
                                    if (i != Int.MIN_VALUE) tokens.add(i) else tokens.add(this)
                                }
                            }
                            builder.delete(0, builder.length)
                        }
                        // State 3 gathers index characters until ']'.
                        state = 3
                    }
                    ']' -> {
                        // A ']' with no open '[' rejects the text.
                        if (state != 3) {
                            return false
                        }
                        with(builder.toString()) {
                            // Bracket text must be decimal. Letters, an empty ${a[]} or a dot such
                            // as [1.5] make parse return false.
                            val index = toIntOrNull() ?: run {
                                // Clears what was already tokenized, so rejected text leaves none
                                // of its tokens behind.
                                tokens.clear()
                                return false
                            }
                            // Only "-2147483648" parses to Int.MIN_VALUE, and that one is kept as
                            // text instead of an index.
                            index.let { i ->
                                if (i != Int.MIN_VALUE) tokens.add(i) else tokens.add(this)
                            }
                        }
                        builder.delete(0, builder.length)
                        // State 4 lets a following '.' start a new key without storing anything.
                        state = 4
                    }
                    else -> {
                        // Any other character, spaces included, goes into the current segment
                        // unchanged, so "${ a }" keeps the spaces in its key text.
                        builder.append(c)
                    }
                }
            }
            // An unclosed '[' rejects the text, with no tokens left behind.
            if (state == 3) {
                tokens.clear()
                return false
            }
            //保存最后的数据
            if (state == 2) {
                // Only key mode stores the trailing segment, because after ']' the final index is
                // already a token. With "${a.0}" the trailing "0" goes through parseRadix here, so
                // a dotted number may also become an Int index.
                with(builder.toString()) {
                    parseRadix(this).let { i ->
                        if (i != Int.MIN_VALUE) tokens.add(i) else tokens.add(this)
                    }
                }
            }

        }
        return true
    }

    /**
     * Returns -1 for empty text, resolves the path when tokens exist, and otherwise reads the raw
     * text as a plain number.
     */
    override fun evaluateIndex(context: HKContext, attributes: ViewAttributes?): Int? {
        if (getText().isNullOrEmpty()) {
            return -1
        }
        // A jsonData on the attributes becomes the root; without it, the first token names an
        // entry in the context's data.
        if (tokens.size > 0) {
            return if (attributes == null || attributes.jsonData == null) {
                //以hiveContext为根节点遍历jsonPath
                resolveInt(context)
            } else {
                //以ViewAttributes#jsonData为根节点遍历jsonPath
                resolveIntFrom(context, attributes)
            }
        } else {
            // Plain text such as "12" is returned as a number. Text that StringUtils.isInteger
            // rejects gives -1.
            return if (StringUtils.isInteger(getText())) getText()!!.toInt() else -1
        }
    }

    /**
     * With one token the context entry itself is converted: a number primitive via toInt, a string
     * primitive via parseRadix, and anything else gives -1. With more tokens the first picks the
     * root and the rest walk objects by key and arrays by index.
     */
    private fun resolveInt(context: HKContext): Int? {
        var retValue: Any? = -1
        when (tokens.size) {
            1 -> {
                //只有一个token的情况，可以直接从HiveContext中获取的JsonElement转化为Int
                //1. JsonPrimitive(Number) -> Int
                //2. JsonPrimitive(String) -> Int
                if (tokens[0] is String) {
                    // A missing entry becomes JsonNull, so the primitive check fails and the -1
                    // default stands; an Int first token skips the lookup and also gives -1.
                    val element: JsonElement = context.getData(tokens[0] as String) ?: JsonNull.INSTANCE
                    if (element is JsonPrimitive) {
                        if (element.isNumber) {
                            element.asNumber?.let {
                                retValue = it.toInt()
                            }
                        } else if (element.isString) {
                            // A string such as "42" is handed to parseRadix, whose result is
                            // returned as is.
                            retValue = parseRadix(element.asString ?: "-1")
                        }
                    }
                }
            }
            else -> {
                //多个token的情况，需要分别遍历json树，逐层获取JsonElement，最终返回最后一个获取的JsonElement数据
                var node: Any? = null
                var result: Any? = null
                // node is the element reached so far and result is the value of the latest step;
                // each step feeds result back in as the next node.
                for (i in 0 until tokens.size) {
                    if (i == 0) {
                        if (tokens[0] is String) {
                            // The first token picks the root: "pool" goes straight to the
                            // context's DataPool, and any other key, "ext" included, reads that
                            // entry through context.getData.
                            when (val key: String = tokens[0] as String) {
                                "pool" -> {
                                    return if (tokens[1] is String) {
                                        // "${pool.count}" returns the pool's Int stored under
                                        // "count" directly, with no walk; tokens[1] exists because
                                        // this branch runs only with two or more tokens.
                                        DataPool.getInstance(context.name).get(tokens[1] as String, Int::class.java)
                                    } else {
                                        -1
                                    }
                                }
                                "ext" -> {
                                    node = context.getData("ext")
                                    continue
                                }
                                else -> {
                                    node = context.getData(key)
                                    continue
                                }
                            }
                        } else {
                            // An index as the first token has no root to read from, so the result
                            // is -1.
                            result = -1
                            break
                        }
                    }

                    // A key needs an object, and an index needs an array for which isIndexInRange
                    // accepts it; any other pairing breaks out of the walk.
                    when (val token: Any = tokens[i]) {
                        is String -> {
                            result = if (node is JsonObject) {
                                (node as JsonObject).get(token.toString())
                            } else {
                                break
                            }
                        }
                        is Int -> {
                            result = if (node is JsonArray) {
                                if (isIndexInRange((node as JsonElement), token, context)) {
                                    (node as JsonArray).get(token)
                                } else {
                                    break
                                }
                            } else {
                                break
                            }
                        }
                    }
                    // Gson's JsonObject.get returns null for an absent key, so "${a.x.y}" with no
                    // x ends with a null result and gives -1.
                    node = result
                }
                // Only a primitive at the end counts; an object, an array, JsonNull or a null
                // result gives -1.
                if (result is JsonPrimitive) {
                    val jsonElement = (result as JsonPrimitive).asJsonPrimitive
                    // A string primitive such as "7" also converts here, because Gson's asNumber
                    // parses its text lazily.
                    retValue = jsonElement.asNumber.toInt()
                } else {
                    retValue = -1
                }
            }
        }

        return retValue as Int?
    }

    /**
     * Walks every token, the first included, from attributes.jsonData, so "pool" is a plain object
     * key here. For jsonData {"list":[{"n":5}]} and "${list[0].n}" the steps reach the array, its
     * first object and then 5.
     */
    private fun resolveIntFrom(context: HKContext, attributes: ViewAttributes?): Int? {
        // The evaluators only call this with jsonData set; the check returns -1 for any other
        // caller.
        if (attributes?.jsonData == null) {
            return -1
        }
        var retValue: Any? = -1
        var jsonElement: JsonElement? = attributes.jsonData
        var result: JsonElement? = null
        for (i in 0 until tokens.size) {
            when (val token: Any = tokens[i]) {
                is String -> {
                    result = if (jsonElement is JsonObject) {
                        jsonElement.get(token.toString())
                    } else {
                        break
                    }
                }
                is Int -> {
                    result = if (jsonElement is JsonArray) {
                        if (isIndexInRange(jsonElement, token, context)) {
                            jsonElement.get(token)
                        } else {
                            break
                        }
                    } else {
                        break
                    }
                }
            }
            jsonElement = result
        }
        // A walk ending on an object, an array or a missing key leaves the -1 default.
        if (result is JsonPrimitive) {
            val element = result.asJsonPrimitive
            retValue = element.asNumber.toInt()
        }
        return retValue as Int?
    }

    /**
     * Empty text is false. A path is resolved as in the index case, and plain text goes through
     * parseBoolean, so "0" is false and "yes" is true.
     */
    override fun evaluateCondition(context: HKContext, attributes: ViewAttributes?): Boolean? {
        if (getText().isNullOrEmpty()) {
            return false
        }
        return if (tokens.size > 0) {
            if (attributes == null || attributes.jsonData == null) {
                //以hiveContext为根节点遍历jsonPath
                resolveBoolean(context)
            } else {
                //以ViewAttributes#jsonData为根节点遍历jsonPath
                resolveBooleanFrom(context, attributes)
            }
        } else {
            parseBoolean(getText())
        }
    }

    //0 null false = false
    //1 true = true
    private fun parseBoolean(text: String?): Boolean {
        // Matching is exact and case-sensitive: "False", "" and "1" are all true, and a null text
        // falls to the else branch and is true as well.
        return when (text) {
            "0", "null", "false" -> false
            else -> true
        }
    }

    /**
     * With one token, a boolean primitive is taken as is and a string primitive goes through
     * parseBoolean, while a number primitive keeps the false default, so a top-level 1 gives
     * false. Deeper paths apply parseBoolean to the primitive's text, so a nested 1 gives true and
     * a nested 0 false.
     */
    private fun resolveBoolean(context: HKContext): Boolean? {
        var retValue: Any? = false
        when (tokens.size) {
            1 -> {
                //只有一个token的情况，可以直接从HiveContext中获取的JsonElement转化为Boolean
                //1. JsonPrimitive(Boolean) -> Boolean
                //2. JsonPrimitive(String) -> Boolean
                if (tokens[0] is String) {
                    // A missing entry becomes JsonNull and yields false.
                    val element: JsonElement = context.getData(tokens[0] as String) ?: JsonNull.INSTANCE
                    if (element is JsonPrimitive) {
                        if (element.isBoolean) {
                            retValue = element.asBoolean
                        } else if (element.isString) {
                            retValue = parseBoolean(element.asString ?: "false")
                        }
                    }
                }
            }
            else -> {
                //多个token的情况，需要分别遍历json树，逐层获取JsonElement，最终返回最后一个获取的JsonElement数据
                var node: Any? = null
                var result: Any? = null
                for (i in 0 until tokens.size) {
                    if (i == 0) {
                        if (tokens[0] is String) {
                            when (val key: String = tokens[0] as String) {
                                "pool" -> {
                                    return if (tokens[1] is String) {
                                        // Returns the pool's Boolean stored under the key in
                                        // tokens[1] without walking.
                                        DataPool.getInstance(context.name).get(tokens[1] as String, Boolean::class.java)
                                    } else {
                                        false
                                    }
                                }
                                "ext" -> {
                                    node = context.getData("ext")
                                    continue
                                }
                                else -> {
                                    node = context.getData(key)
                                    continue
                                }
                            }
                        } else {
                            // An index as the first token leaves result non-primitive, so the
                            // answer is false.
                            result = false
                            break
                        }
                    }

                    when (val token: Any = tokens[i]) {
                        is String -> {
                            result = if (node is JsonObject) {
                                (node as JsonObject).get(token.toString())
                            } else {
                                break
                            }
                        }
                        is Int -> {
                            result = if (node is JsonArray) {
                                if (isIndexInRange((node as JsonElement), token, context)) {
                                    (node as JsonArray).get(token)
                                } else {
                                    break
                                }
                            } else {
                                break
                            }
                        }
                    }
                    node = result
                }
                // The primitive's text decides: true, "yes" or 2 give true, while false, "false",
                // "0" and 0 give false.
                if (result is JsonPrimitive) {
                    val jsonElement = (result as JsonPrimitive).asJsonPrimitive
                    retValue = parseBoolean(jsonElement.asString)
                } else {
                    retValue = false
                }
            }
        }

        return retValue as Boolean?
    }

    /**
     * Same walk from attributes.jsonData as resolveIntFrom, ending in parseBoolean on the final
     * primitive's text; an object, an array or a missing key at the end gives false.
     */
    private fun resolveBooleanFrom(context: HKContext, attributes: ViewAttributes?): Boolean {
        if (attributes?.jsonData == null) {
            return false
        }
        var retValue = false
        var jsonElement: JsonElement? = attributes.jsonData
        var result: JsonElement? = null
        for (i in 0 until tokens.size) {
            when (val token: Any = tokens[i]) {
                is String -> {
                    result = if (jsonElement is JsonObject) {
                        jsonElement.get(token.toString())
                    } else {
                        break
                    }
                }
                is Int -> {
                    result = if (jsonElement is JsonArray) {
                        if (isIndexInRange(jsonElement, token, context)) {
                            jsonElement.get(token)
                        } else {
                            break
                        }
                    } else {
                        break
                    }
                }
            }
            jsonElement = result
        }
        if (result is JsonPrimitive) {
            val element = result.asJsonPrimitive
            retValue = parseBoolean(element.asString)
        }
        return retValue
    }

    /**
     * Empty text yields "" rather than null, while a path resolves to the target's text.
     */
    override fun evaluate(context: HKContext, attributes: ViewAttributes?): String? {
        if (getText().isNullOrEmpty()) {
            return ""
        }
        // Like index and condition, plain text without "${...}" gives the text itself.
        return if (tokens.size > 0) {
            if (attributes == null || attributes.jsonData == null) {
                //以hiveContext为根节点遍历jsonPath
                resolveString(context)
            } else {
                //以ViewAttributes#jsonData为根节点遍历jsonPath
                resolveStringFrom(context, attributes)
            }
        } else {
            getText()
        }
    }

    /**
     * Strings, numbers and booleans all become their text. The single-token case reads the context
     * entry directly, longer paths walk from it, and every failure gives "" instead of null.
     */
    private fun resolveString(context: HKContext): String? {
        var retValue: Any = ""
        when (tokens.size) {
            1 -> {
                //只有一个token的情况，可以直接从HiveContext中获取的JsonElement转化为String
                //JsonPrimitive(String/Number/Boolean) -> String
                if (tokens[0] is String) {
                    // A number entry comes back in its text form, and an object or array entry
                    // leaves "" in place.
                    val element: JsonElement = context.getData(tokens[0] as String) ?: JsonNull.INSTANCE
                    if (element is JsonPrimitive) {
                        if (element.isString || element.isNumber || element.isBoolean) {
                            retValue = element.asString
                        }
                    }
                }
            }
            else -> {
                //多个token的情况，需要分别遍历json树，逐层获取JsonElement，最终返回最后一个获取的JsonElement数据
                var node: Any? = null
                var result: Any? = null
                for (i in 0 until tokens.size) {
                    if (i == 0) {
                        if (tokens[0] is String) {
                            when (val key: String = tokens[0] as String) {
                                "pool" -> {
                                    if (tokens[1] is String) {
                                        // A missing pool value is turned into "", so this branch
                                        // never returns null.
                                        val v = DataPool.getInstance(context.name).get(tokens[1] as String, String::class.java)
                                        return if (v == null) {
                                            ""
                                        } else {
                                            v
                                        }
                                    } else {
                                        return ""
                                    }
                                }
                                "ext" -> {
                                    node = context.getData("ext")
                                    continue
                                }
                                else -> {
                                    node = context.getData(key)
                                    continue
                                }
                            }
                        } else {
                            // An Int first token has no root and ends with "".
                            return ""
                        }
                    }

                    when (val token: Any = tokens[i]) {
                        is String -> {
                            result = if (node is JsonObject) {
                                (node as JsonObject).get(token.toString())
                            } else {
                                break
                            }
                        }
                        is Int -> {
                            result = if (node is JsonArray) {
                                if (isIndexInRange((node as JsonElement), token, context)) {
                                    (node as JsonArray).get(token)
                                } else {
                                    break
                                }
                            } else {
                                break
                            }
                        }
                    }
                    node = result
                }
                // JsonNull and containers map to "", so a failed walk can't be told apart from an
                // empty string value.
                if (result is JsonPrimitive) {
                    val jsonElement = (result as JsonPrimitive).asJsonPrimitive
                    retValue = jsonElement.asString
                } else {
                    retValue = ""
                }
            }
        }
        return retValue as String?
    }

    /**
     * Walks every token from attributes.jsonData and returns the final primitive's text or "".
     * null comes back only when jsonData is absent, which the caller in evaluate rules out.
     */
    private fun resolveStringFrom(context: HKContext, attributes: ViewAttributes?): String? {
        if (attributes?.jsonData == null) {
            return null
        }
        var retValue: Any = ""
        var jsonElement: JsonElement? = attributes.jsonData
        var result: JsonElement? = null
        for (i in 0 until tokens.size) {
            when (val token: Any = tokens[i]) {
                is String -> {
                    result = if (jsonElement is JsonObject) {
                        jsonElement.get(token.toString())
                    } else {
                        break
                    }
                }
                is Int -> {
                    result = if (jsonElement is JsonArray) {
                        if (isIndexInRange(jsonElement, token, context)) {
                            jsonElement.get(token)
                        } else {
                            break
                        }
                    } else {
                        break
                    }
                }
            }
            jsonElement = result
        }
        if (result is JsonPrimitive) {
            val element = result.asJsonPrimitive
            retValue = element.asString
        } else {
            retValue = ""
        }
        return retValue as String?
    }

    /**
     * Unlike the scalar evaluators, plain text without a path has no object form and gives null.
     */
    override fun evaluateObject(context: HKContext, attributes: ViewAttributes?): JsonObject? {
        if (getText().isNullOrEmpty()) {
            return null
        }
        return if (tokens.size > 0) {
            if (attributes == null || attributes.jsonData == null) {
                //以hiveContext为根节点遍历jsonPath
                resolveObject(context)
            } else {
                //以ViewAttributes#jsonData为根节点遍历jsonPath
                resolveObjectFrom(context, attributes)
            }
        } else {
            null
        }
    }

    /**
     * retValue itself serves as the walk cursor here, and a wrong type at any step returns null at
     * once rather than breaking out of the loop.
     */
    private fun resolveObject(context: HKContext): JsonObject? {
        var retValue: Any? = null
        when (tokens.size) {
            1 -> {
                //只有一个token的情况，可以直接从HiveContext中获取的JsonElement转化为JsonObject
                //JsonObject -> JsonObject
                if (tokens[0] is String) {
                    val element: JsonElement = context.getData(tokens[0] as String) ?: JsonNull.INSTANCE
                    if (element is JsonObject) {
                        retValue = element
                    } else {
                        // Logs through LogHelper when the entry isn't an object, which includes a
                        // missing entry, since that was turned into JsonNull.
                        LogHelper.logError(context, "unexpected json type")
                    }
                }
            }
            else -> {
                //多个token的情况，需要分别遍历json树，逐层获取JsonElement，最终返回最后一个获取的JsonElement数据
                for (i in 0 until tokens.size) {
                    if (i == 0) {
                        if (tokens[0] is String) {
                            when (val key: String = tokens[0] as String) {
                                "pool" -> {
                                    if (tokens[1] is String) {
                                        // Takes the pool's JsonObject for tokens[1]; an index in
                                        // tokens[1] leaves retValue null.
                                        retValue = DataPool.getInstance(context.name).get(tokens[1] as String, JsonObject::class.java)
                                    }
                                    return retValue as JsonObject?
                                }
                                "ext" -> {
                                    retValue = context.getData("ext")
                                    continue
                                }
                                else -> {
                                    retValue = context.getData(key)
                                    continue
                                }
                            }
                        } else {
                            return null
                        }
                    }

                    when (val token: Any = tokens[i]) {
                        is String -> {
                            retValue = if (retValue is JsonObject) {
                                (retValue as JsonObject).get(token.toString())
                            } else {
                                return null
                            }
                        }
                        is Int -> {
                            retValue = if (retValue is JsonArray) {
                                if (isIndexInRange((retValue as JsonElement), token, context)) {
                                    (retValue as JsonArray).get(token)
                                } else {
                                    return null
                                }
                            } else {
                                return null
                            }
                        }
                    }
                }
                // A walk can also end on a primitive, an array or null, and each of these maps to
                // null.
                if (retValue is JsonObject) {
                    val jsonObject = (retValue as JsonObject).asJsonObject
                    retValue = jsonObject
                } else {
                    retValue = null
                }
            }
        }

        return retValue as JsonObject?
    }

    /**
     * Steps from attributes.jsonData with jsonElement as the cursor. A type mismatch or a rejected
     * index returns null at once, and only an object at the end is returned.
     */
    private fun resolveObjectFrom(context: HKContext, attributes: ViewAttributes?): JsonObject? {
        if (attributes?.jsonData == null) {
            return null
        }
        var retValue: Any? = null
        var jsonElement: JsonElement? = attributes.jsonData
        for (i in 0 until tokens.size) {
            when (val token: Any = tokens[i]) {
                is String -> {
                    jsonElement = if (jsonElement is JsonObject) {
                        jsonElement.get(token.toString())
                    } else {
                        return null
                    }
                }
                is Int -> {
                    jsonElement = if (jsonElement is JsonArray) {
                        if (isIndexInRange(jsonElement, token, context)) {
                            jsonElement.get(token)
                        } else {
                            return null
                        }
                    } else {
                        return null
                    }
                }
            }
        }
        if (jsonElement is JsonObject) {
            retValue = jsonElement.asJsonObject
        } else {
            retValue = null
        }
        return retValue as JsonObject?
    }

    /**
     * Like evaluateObject, plain text without a path gives null.
     */
    override fun evaluateArray(context: HKContext, attributes: ViewAttributes?): JsonArray? {
        if (getText().isNullOrEmpty()) {
            return null
        }
        return if (tokens.size > 0) {
            if (attributes == null || attributes.jsonData == null) {
                //以hiveContext为根节点遍历jsonPath
                resolveArray(context)
            } else {
                //以ViewAttributes#jsonData为根节点遍历jsonPath
                resolveArrayFrom(context, attributes)
            }
        } else {
            null
        }
    }

    /**
     * Mirrors resolveObject for arrays, but the multi-token walk uses node and result, breaks out
     * on a mismatch, and keeps result only when it is a JsonArray.
     */
    private fun resolveArray(context: HKContext): JsonArray? {
        var retValue: Any? = null
        when (tokens.size) {
            1 -> {
                //只有一个token的情况，可以直接从HiveContext中获取的JsonElement转化为JsonArray
                //JsonArray -> JsonArray
                if (tokens[0] is String) {
                    val element: JsonElement = context.getData(tokens[0] as String) ?: JsonNull.INSTANCE
                    if (element is JsonArray) {
                        retValue = element
                    } else {
                        // A missing entry becomes JsonNull and is logged in the same way as a
                        // wrong type.
                        LogHelper.logError(context, "unexpected json type")
                    }
                }
            }
            else -> {
                //多个token的情况，需要分别遍历json树，逐层获取JsonElement，最终返回最后一个获取的JsonElement数据
                var node: Any? = null
                var result: Any? = null
                for (i in 0 until tokens.size) {
                    if (i == 0) {
                        if (tokens[0] is String) {
                            when (val key: String = tokens[0] as String) {
                                "pool" -> {
                                    if (tokens[1] is String) {
                                        // The pool branch ends the call either way; an index in
                                        // tokens[1] returns null.
                                        retValue = DataPool.getInstance(context.name).get(tokens[1] as String, JsonArray::class.java)
                                    }
                                    return retValue as JsonArray?
                                }
                                "ext" -> {
                                    node = context.getData("ext")
                                    continue
                                }
                                else -> {
                                    node = context.getData(key)
                                    continue
                                }
                            }
                        } else {
                            return null
                        }
                    }

                    when (val token: Any = tokens[i]) {
                        is String -> {
                            result = if (node is JsonObject) {
                                (node as JsonObject).get(token.toString())
                            } else {
                                break
                            }
                        }
                        is Int -> {
                            result = if (node is JsonArray) {
                                if (isIndexInRange((node as JsonElement), token, context)) {
                                    (node as JsonArray).get(token)
                                } else {
                                    break
                                }
                            } else {
                                break
                            }
                        }
                    }
                    node = result
                }
                if (result is JsonArray) {
                    val jsonArray = (result as JsonArray).asJsonArray
                    retValue = jsonArray
                } else {
                    retValue = null
                }
            }
        }

        return retValue as JsonArray?
    }

    /**
     * Walks from attributes.jsonData and returns the final element only when it is a JsonArray;
     * any other end gives null.
     */
    private fun resolveArrayFrom(context: HKContext, attributes: ViewAttributes?): JsonArray? {
        if (attributes?.jsonData == null) {
            return null
        }
        var retValue: Any? = null
        var jsonElement: JsonElement? = attributes.jsonData
        var result: JsonElement? = null
        for (i in 0 until tokens.size) {
            when (val token: Any = tokens[i]) {
                is String -> {
                    result = if (jsonElement is JsonObject) {
                        jsonElement.get(token.toString())
                    } else {
                        break
                    }
                }
                is Int -> {
                    result = if (jsonElement is JsonArray) {
                        if (isIndexInRange(jsonElement, token, context)) {
                            jsonElement.get(token)
                        } else {
                            break
                        }
                    } else {
                        break
                    }
                }
            }
            jsonElement = result
        }
        if (result is JsonArray) {
            retValue = result.asJsonArray
        } else {
            retValue = null
        }
        return retValue as JsonArray?
    }

    /**
     * The casts only drop the nullable element type; the resolvers fill their lists from JsonArray
     * elements, where Gson stores JSON null as JsonNull.
     */
    @Suppress("UNCHECKED_CAST")
    override fun evaluateList(context: HKContext, attributes: ViewAttributes?): List<JsonElement>? {
        if (getText().isNullOrEmpty()) {
            return null
        }
        return if (tokens.size > 0) {
            if (attributes == null || attributes.jsonData == null) {
                //以hiveContext为根节点遍历jsonPath
                resolveList(context) as List<JsonElement>?
            } else {
                //以ViewAttributes#jsonData为根节点遍历jsonPath
                resolveListFrom(context, attributes) as List<JsonElement>?
            }
        } else {
            null
        }
    }

    /**
     * Produces a list of the target array's elements. filterIsInstance builds a new list, so
     * adding to or removing from it leaves the array unchanged, though the elements are the same
     * JsonElement objects.
     */
    private fun resolveList(context: HKContext): List<JsonElement?>? {
        var retValue: Any? = null
        when (tokens.size) {
            1 -> {
                //只有一个token的情况，可以直接从HiveContext中获取的JsonElement转化为List
                //JsonArray -> List<JsonElement>
                if (tokens[0] is String) {
                    val element: JsonElement = context.getData(tokens[0] as String) ?: JsonNull.INSTANCE
                    if (element is JsonArray) {
                        retValue = element.filterIsInstance<JsonElement>()
                    } else {
                        LogHelper.logError(context, "unexpected json type")
                    }
                }
            }
            else -> {
                //多个token的情况，需要分别遍历json树，逐层获取JsonElement，最终返回最后一个获取的JsonElement数据
                var node: Any? = null
                var result: Any? = null
                for (i in 0 until tokens.size) {
                    if (i == 0) {
                        if (tokens[0] is String) {
                            when (val key: String = tokens[0] as String) {
                                "pool" -> {
                                    if (tokens[1] is String) {
                                        // A pool array is turned into a list the same way; a
                                        // missing pool value or an index in tokens[1] reaches the
                                        // null return below.
                                        DataPool.getInstance(context.name).get(tokens[1] as String, JsonArray::class.java)
                                            ?.filterIsInstance<JsonElement>()?.let { list ->
                                                return list
                                            }
                                    }
                                    return null
                                }
                                "ext" -> {
                                    node = context.getData("ext")
                                    continue
                                }
                                else -> {
                                    node = context.getData(key)
                                    continue
                                }
                            }
                        } else {
                            return null
                        }
                    }

                    when (val token: Any = tokens[i]) {
                        is String -> {
                            result = if (node is JsonObject) {
                                (node as JsonObject).get(token.toString())
                            } else {
                                break
                            }
                        }
                        is Int -> {
                            result = if (node is JsonArray) {
                                if (isIndexInRange((node as JsonElement), token, context)) {
                                    (node as JsonArray).get(token)
                                } else {
                                    break
                                }
                            } else {
                                break
                            }
                        }
                    }
                    node = result
                }
                // Only an array at the end becomes a list, and an empty array gives an empty list,
                // not null.
                if (result is JsonArray) {
                    retValue = (result as JsonArray).asJsonArray.filterIsInstance<JsonElement>()
                } else {
                    retValue = null
                }
            }
        }

        return retValue as List<JsonElement>?
    }

    /**
     * Walks from attributes.jsonData like resolveArrayFrom and turns the array it reaches into a
     * new list; for jsonData {"rows":[1,2]} and "${rows}" the result holds the two primitives.
     */
    private fun resolveListFrom(context: HKContext, attributes: ViewAttributes?): List<JsonElement>? {
        if (attributes?.jsonData == null) {
            return null
        }
        var retValue: Any? = null
        var jsonElement: JsonElement? = attributes.jsonData
        var result: JsonElement? = null
        for (i in 0 until tokens.size) {
            when (val token: Any = tokens[i]) {
                is String -> {
                    result = if (jsonElement is JsonObject) {
                        jsonElement.get(token.toString())
                    } else {
                        break
                    }
                }
                is Int -> {
                    result = if (jsonElement is JsonArray) {
                        if (isIndexInRange(jsonElement, token, context)) {
                            jsonElement.get(token)
                        } else {
                            break
                        }
                    } else {
                        break
                    }
                }
            }
            jsonElement = result
        }
        if (result is JsonArray) {
            retValue = result.asJsonArray.filterIsInstance<JsonElement>()
        } else {
            retValue = null
        }
        return retValue as List<JsonElement>?
    }


}
