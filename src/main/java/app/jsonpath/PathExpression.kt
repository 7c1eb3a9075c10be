/*
 * Compiles a ${...} path text into an ordered list of String keys and Int indices, then resolves
 * that path to a Boolean, Int, String, JsonObject, JsonArray or list of elements. compile must run
 * before any evaluate call, because it fills expression and pathSegments, which every evaluator
 * reads. An empty segment list is treated as a literal: the Boolean, Int and String readers
 * interpret expression itself, while the JsonObject, JsonArray and list readers return null. Each
 * evaluator walks the segments through the node's jsonData when it has one; otherwise it resolves
 * them against data held by the HKContext, and the first key pool reads from ValuePool instead.
 * Every method first passes its call to PatchProxy with changeQuickRedirect and returns that
 * result whenever it is supported.
 */
package app.jsonpath

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.NodeData
import app.util5.LogHelper
import app.util5.ColorUtils2
import app.pool.ValuePool

import java.util.ArrayList
import java.util.LinkedList

/**
 * An instance holds one compiled path at a time. A new compile call overwrites expression,
 * pathSegments and parseState in place, so the previous path is lost.
 */
class PathExpression: BaseExpression() {
    // e.g. ${ext.banner.loopTime}
    @JvmField
    var expression: String? = null
    // split by . []
    @JvmField
    val pathSegments: LinkedList<Any>

    // 2: reading a field name, 3: inside [ ], 4: right after ]
    @JvmField
    var parseState = 0

    /**
     * pathSegments is created once and never reassigned. compile empties and refills this same
     * LinkedList, whose entries are String keys or Int indices in path order.
     */
    init {
        pathSegments = LinkedList()
    }

    /**
     * Splits an expression like ${pool.layout.list[0]} into path segments:
     * field names as strings, bracketed indices as ints.
     * Returns false if the text is not a ${...} expression or the brackets are malformed.
     */
    override fun compile(expression: String?): Boolean {
        // When PatchProxy reports the call as supported, its result replaces everything below,
        // including the parse and the state updates.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(expression, 1.toByte()), this, changeQuickRedirect, false, 36427, arrayOf(String::class.java, Boolean::class.javaPrimitiveType), Boolean::class.javaObjectType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // Null or empty input returns here, before expression or pathSegments are touched, so
        // whatever the previous compile left stays in place.
        if (expression.isNullOrEmpty()) {
            return false
        }
        // The text is stored before the format check. A rejected text, such as a plain "true" or
        // "12", can then still reach the evaluators, which read expression as a literal when no
        // segments exist.
        this.expression = expression
        val length = expression.length
        pathSegments.clear()
        // The length check only guards the index reads. A missing ${ prefix or } suffix rejects
        // the text after the segments have already been cleared.
        if (length < 2 || expression[0] != '$' || expression[1] != '{'
            || expression[length - 1] != '}'
        ) {
            return false
        }
        // json buffers the characters of the segment being read. It is emptied each time a segment
        // is stored, so characters never carry over into the next one.
        var json = StringBuilder()
        // Scanning starts in the name-reading state just after ${ and stops before the closing }.
        // index therefore runs from 2 to length - 2.
        parseState = 2
        var index = 2
        val endIndex = length - 1
        while (index < endIndex) {
            // Example: ${pool.layout.list[0]} stores "pool" and "layout" at the dots, stores
            // "list" when [ arrives, and stores Int 0 at ]. It then ends in state 4, with nothing
            // left for the final flush.
            when (expression[index]) {
                /**
                 * 以点为分隔符。追加到path后面
                 */
                '.' -> {
                    // Inside brackets a dot is part of the key, so [a.b] yields the single segment
                    // "a.b". Right after ], a dot only switches back to name reading, because ]
                    // has already stored its segment.
                    when (parseState) {
                        3 -> json.append(expression[index])
                        4 -> parseState = 2
                        else -> {
                            // In state 2, a segment ended by a dot is stored as a String even when
                            // it is all digits, so ${a.0.b} keeps "0" as a key.
                            val value =
                                json.toString()
                            if (parseState == 2) {
                                pathSegments.add(value)
                            } else {
                                val endIndex = IntParser.parseInt(value)
                                if (endIndex != Int.MIN_VALUE) {
                                    pathSegments.add(endIndex)
                                } else {
                                    pathSegments.add(value)
                                }
                            }
                            json.delete(0, json.length)
                        }
                    }
                }
                '[' -> {
                    // [ is accepted only while reading a name. Nested brackets, and an index
                    // directly after another index as in a[0][1], reject the text.
                    if (parseState != 2) {
                        // path error
                        return false
                    }
                    // A name written before [ is stored first. With an empty buffer, as at the
                    // start of ${[2]}, nothing is stored, and the index becomes the first segment.
                    if (json.isNotEmpty()) {
                        val value = json.toString()
                        // A name before [ that IntParser.parseInt accepts is stored as an Int,
                        // unlike a name ended by a dot. Int.MIN_VALUE is the value that marks text
                        // it could not parse.
                        val index = IntParser.parseInt(value)
                        if (index != Int.MIN_VALUE) {
                            pathSegments.add(index)
                        } else {
                            pathSegments.add(value)
                        }

                        json.delete(0, json.length)
                    }
                    parseState = 3
                }
                ']' -> {
                    // ] is accepted only while a [ is open. A ] seen while reading a name or right
                    // after another ] rejects the text.
                    if (parseState != 3) {
                        // path error
                        return false
                    }
                    // Bracket contents that IntParser.parseInt accepts become an Int index.
                    // Anything else, such as [name], is stored as a String key, so brackets can
                    // also address object fields.
                    val value = json.toString()
                    val index = IntParser.parseInt(value)
                    if (index != Int.MIN_VALUE) {
                        pathSegments.add(index)
                    } else {
                        pathSegments.add(value)
                    }
                    json.delete(0, json.length)

                    // State 4 records that the bracketed segment is already stored, so the flush
                    // after the loop does not store it again.
                    parseState = 4
                }

                else -> json.append(expression[index])
            }
            index++
        }
        // The last name has no dot after it, so it is stored here. Unlike names ended by a dot, it
        // goes through IntParser.parseInt, so ${list.1} yields "list" and Int 1.
        if (parseState == 2) {
            val value = json.toString()
            val endIndex = IntParser.parseInt(value)
            if (endIndex != Int.MIN_VALUE) {
                pathSegments.add(endIndex)
            } else {
                pathSegments.add(value)
            }
        }
        // An unclosed '[' rejects the text, with no segments left behind.
        if (parseState == 3) {
            pathSegments.clear()
            return false
        }
        // On success parseState is left at 2 or 4, and pathSegments holds the segments the
        // evaluate methods will walk.
        return true
    }

    /**
     * Resolves the path to a Boolean by passing the reached primitive's text through parseBoolean.
     * A missing value, a wrong type or a stopped walk all end at false. The node's jsonData is
     * walked when present; otherwise the path is looked up in the HKContext.
     */
    override fun evaluateBoolean(
        hkContext: HKContext,
        data: NodeData?,
    ): Boolean? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, data), this, changeQuickRedirect, false, 36431, arrayOf(HKContext::class.java, NodeData::class.java), Boolean::class.javaObjectType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean?
        }
        // Without a compiled expression the answer is false, not null.
        if (expression.isNullOrEmpty()) {
            return false
        }
        // With no segments the text is read as a literal. "false", "0" and "null" give false, and
        // anything else, for example "yes", gives true.
        if (pathSegments.size <= 0) {
            return parseBoolean(expression)
        }
        var parent: JsonElement? = null
        if (data != null && data.jsonData != null) {
            // A second PatchProxy check runs on the data branch only, ahead of the walk.
            val dataResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, data), this, changeQuickRedirect, false, 36434, arrayOf(HKContext::class.java, NodeData::class.java), Boolean::class.javaObjectType)
            if (dataResult.isSupported) {
                return dataResult.result as Boolean?
            }
            if (data.jsonData == null) {
                return false
            }
            // The walk starts at the node's jsonData. childElement is the container for the next
            // step, and currentElement is the value the last step reached.
            val size = pathSegments.size
            var childElement: JsonElement? = data.jsonData
            var currentElement: JsonElement? = null
            var index = 0
            var key: String
            var i: Int
            // A String segment needs a JsonObject, and an Int segment needs a JsonArray plus an
            // index that isValidArrayIndex accepts. Any mismatch stops the walk, and a stopped
            // walk is a miss.
            while (index < size) {
                val element = pathSegments[index]
                if (element is String) {
                    key = element.toString()
                    if (childElement is JsonObject) {
                        // Gson's JsonObject.get returns null for a missing key. The next step then
                        // finds no container and breaks, and if the missing key is the last one,
                        // currentElement is null and fails the primitive check.
                        currentElement = childElement.get(key)
                    } else {
                        break
                    }
                } else if (element is Int) {
                    i = element.toInt()
                    if (childElement is JsonArray) {
                        if (isValidArrayIndex(childElement, i, hkContext)) {
                            // An index step advances childElement itself, then uses continue to
                            // skip the shared advance at the bottom of the loop.
                            childElement = childElement.get(i)
                            currentElement = childElement
                        } else {
                            break
                        }
                    } else {
                        break
                    }
                    index++
                    continue
                }
                // After a key step, the value just read becomes the container for the next
                // segment.
                index++
                childElement = currentElement
            }
            // Only a walk that used every segment and ended on a primitive counts. Ending on an
            // object, an array or JsonNull falls through to false.
            if (index == size && currentElement is JsonPrimitive) {
                val primitive = currentElement.asJsonPrimitive
                return parseBoolean(primitive.asString)

            }
        } else {
            // With no jsonData the path is resolved against the HKContext, again after its own
            // PatchProxy check.
            val contextResult = PatchProxy.proxy(arrayOf<Any?>(hkContext), this, changeQuickRedirect, false, 36433, arrayOf(HKContext::class.java), Boolean::class.javaObjectType)
            if (contextResult.isSupported) {
                return contextResult.result as Boolean?
            }
            // A single segment names one entry, which is read directly with getData.
            if (pathSegments.size == 1) {
                if (pathSegments[0] is String) {
                    val name = pathSegments[0] as String
                    // A missing entry becomes JsonNull. JsonNull is not a JsonPrimitive, so this
                    // case ends at false.
                    var element: JsonElement? = hkContext.getData(name)
                    if (element == null) {
                        element = JsonNull.INSTANCE as JsonElement?
                    }

                    // A boolean primitive is returned as it is, and a string primitive goes
                    // through parseBoolean. A number primitive matches neither branch and reaches
                    // the final false.
                    if (element is JsonPrimitive) {
                        if (element.isBoolean) {
                            return element.asBoolean
                        }
                        if (element.isString) {
                            val result = element.asString
                            return result?.let { parseBoolean(it) } ?: false
                        }
                    }
                }
            } else {
                // With two or more segments, the first picks a root from the context and the
                // remaining segments are walked from that root.
                val size = pathSegments.size
                var key: String
                var current: JsonElement? = null
                var i2 = 0
                while (i2 < size) {
                    // The first segment must be a String key. An Int first segment returns false.
                    if(i2 == 0) {
                        if(pathSegments[0] is String) {
                            key = pathSegments[0] as String
                        }
                        else {
                            return false
                        }
                        // The key pool looks up the second segment as a name in the ValuePool
                        // instance for hkContext.name and returns the value directly, so any
                        // segments after the second are not used.
                        if(key.equals("pool")) {
                            if(pathSegments[1] is String) {
                                val value = ValuePool.getInstance(hkContext.name)
                                // The nullable cast passes a null pool value through, so this
                                // branch can return null rather than false.
                                return value.get(Boolean::class.java, pathSegments[1] as String) as Boolean?
                            }
                            return false
                        }
                        // ext and every other key fetch the root with getData under the same name.
                        // A null root breaks the walk at the next step.
                        if(key.equals("ext")) {
                            parent = hkContext.getData("ext")
                        }
                        else {
                            parent = hkContext.getData(key)
                        }
                        i2++
                        continue
                    }
                    // From the second segment on, each step follows the same rules as the data
                    // walk: a String needs a JsonObject, and an Int needs a JsonArray plus an
                    // index that isValidArrayIndex accepts.
                    val value = pathSegments[i2]

                    if (value is String) {
                        val field = value.toString()
                        if (parent is JsonObject) {
                            current = parent.get(field)
                        } else {
                            break
                        }
                    } else if (value is Int) {
                        val array = value.toInt()
                        if (parent is JsonArray) {
                            if (isValidArrayIndex(parent, array, hkContext)) {
                                // Unlike the data walk, an index step only sets current. The
                                // shared advance below then moves parent forward for both kinds of
                                // step.
                                current = parent.get(array)
                            } else {
                                break
                            }
                        } else {
                            break
                        }
                    }
                    i2++
                    parent = current
                }
                // i2 equals size only when no step broke out of the loop, and only then is a
                // primitive converted with parseBoolean.
                if (i2 == size && current is JsonPrimitive) {
                    val primitive = current.asJsonPrimitive
                    return parseBoolean(primitive.asString)
                }
            }
        }
        // Every unresolved case, including a wrong final type, ends here as false.
        return false
    }

    /**
     * Resolves the path to an Int, with -1 returned for every miss. Both walks match
     * evaluateBoolean; only the conversion of the reached primitive differs.
     */
    override fun evaluateInt(
        hkContext: HKContext,
        data: NodeData?,
    ): Int? {
        // result starts at -1 and is overwritten only by a successful conversion, so a stored -1
        // looks the same to callers as a miss.
        var result = -1
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, data), this, changeQuickRedirect, false, 36428, arrayOf(HKContext::class.java, NodeData::class.java), Int::class.javaObjectType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int?
        }
        if (expression.isNullOrEmpty()) {
            return result
        }
        var parent: JsonElement? = null
        // With no segments the literal text is converted with toInt when ColorUtils2.isNumeric
        // accepts it, so "12" gives 12; otherwise the result is -1.
        if (pathSegments.size <= 0) {
            if(ColorUtils2.isNumeric(expression)) {
                result = expression!!.toInt()
            }
            return result
        }
        // The data branch runs only when the node carries jsonData, after its own PatchProxy
        // check.
        if (data != null && data.jsonData != null) {
            val dataResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, data), this, changeQuickRedirect, false, 36430, arrayOf(HKContext::class.java, NodeData::class.java), Int::class.javaObjectType)
            if (dataResult.isSupported) {
                return dataResult.result as Int?
            }
            if (data.jsonData != null) {
                val size = pathSegments.size
                var childElement: JsonElement? = data.jsonData
                var currentElement: JsonElement? = null
                var index = 0
                var key: String
                var i: Int
                // Same walk as in evaluateBoolean: keys need an object, and indices need an array
                // and an index that isValidArrayIndex accepts.
                while (index < size) {
                    val value = pathSegments[index]
                    if (value is String) {
                        key = value.toString()
                        if (childElement is JsonObject) {
                            currentElement = childElement.get(key)
                        } else {
                            break
                        }
                    } else if (value is Int) {
                        i = value.toInt()
                        if (childElement is JsonArray) {
                            if (isValidArrayIndex(childElement, i, hkContext)) {
                                childElement = childElement.get(i)
                                currentElement = childElement
                            } else {
                                break
                            }
                        } else {
                            break
                        }
                        index++
                        continue
                    }
                    index++
                    childElement = currentElement
                }
                // asNumber.toInt truncates, so 3.7 gives 3. A primitive that is not numeric, such
                // as "abc" or true, throws a RuntimeException, which is turned into -1.
                if (index == size && currentElement is JsonPrimitive) {
                    val primitive = currentElement.asJsonPrimitive
                    result = try {
                        primitive.asNumber.toInt()
                    } catch (e: RuntimeException) {
                        -1
                    }
                }
            }
        } else {
            // Without jsonData the value comes from the HKContext.
            val contextResult = PatchProxy.proxy(arrayOf<Any?>(hkContext), this, changeQuickRedirect, false, 36429, arrayOf(HKContext::class.java), Int::class.javaObjectType)
            if (contextResult.isSupported) {
                return contextResult.result as Int?
            }
            if (pathSegments.size == 1) {
                if (pathSegments[0] is String) {
                    val name = pathSegments[0] as String
                    // A single key is read with getData. A missing entry becomes JsonNull, which
                    // is not a primitive, so the result stays -1.
                    var element: JsonElement? = hkContext.getData(name)
                    if (element == null) {
                        element = JsonNull.INSTANCE as JsonElement?
                    }

                    if (element is JsonPrimitive) {
                        // A number primitive is truncated with toInt. A string primitive goes
                        // through IntParser.parseInt, so "42" gives 42. A boolean primitive leaves
                        // -1.
                        if (element.isNumber) {
                            val number = element.asNumber
                            if (number != null) {
                                result = number.toInt()
                            }
                        } else if (element.isString) {
                            val value = element.asString
                            // A string that is not an integer leaves the result at -1.
                            val parsed = IntParser.parseInt(value?:"-1")
                            if (parsed != Int.MIN_VALUE) {
                                result = parsed
                            }
                        }
                    }
                }
            } else {
                // In the multi-segment case the first segment selects the root, exactly as in
                // evaluateBoolean.
                val size = pathSegments.size
                var key: String
                var current: JsonElement? = null
                var i2 = 0
                while (i2 < size) {
                    if(i2 == 0) {
                        if(pathSegments[0] is String) {
                            key = pathSegments[0] as String
                        }
                        else {
                            // An Int first segment returns -1.
                            return result
                        }
                        // pool returns the ValuePool value for the second segment as it is, which
                        // can be null instead of -1.
                        if(key.equals("pool")) {
                            if(pathSegments[1] is String) {
                                val value = ValuePool.getInstance(hkContext.name)
                                return value.get(Int::class.javaPrimitiveType, pathSegments[1] as String) as Int?
                            }
                            return result
                        }
                        if(key.equals("ext")) {
                            parent = hkContext.getData("ext")
                        }
                        else {
                            parent = hkContext.getData(key)
                        }
                        i2++
                        continue
                    }
                    // The remaining segments are walked with the same object and array rules as
                    // the data branch.
                    val value = pathSegments[i2]
                    if (value is String) {
                        val field = value.toString()
                        if (parent is JsonObject) {
                            current = parent.get(field)
                        } else {
                            break
                        }
                    } else if (value is Int) {
                        val array = value.toInt()
                        if (parent is JsonArray) {
                            if (isValidArrayIndex(parent, array, hkContext)) {
                                current = parent.get(array)
                            } else {
                                break
                            }
                        } else {
                            break
                        }
                    }
                    i2++
                    parent = current
                }
                // The same conversion and -1 fallback as the data branch apply to a complete walk
                // that ends on a primitive.
                if (i2 == size && current is JsonPrimitive) {
                    val primitive = current.asJsonPrimitive
                    result = try {
                        primitive.asNumber.toInt()
                    } catch (e: RuntimeException) {
                        -1
                    }
                }
            }
        }
        // -1 here means nothing was resolved or nothing could be converted.
        return result
    }

    /**
     * Resolves the path to text, returning the reached primitive's asString. A miss in either
     * branch falls back to "".
     */
    override fun evaluateString(
        hkContext: HKContext,
        data: NodeData?,
    ): String? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, data), this, changeQuickRedirect, false, 36435, arrayOf(HKContext::class.java, NodeData::class.java), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String?
        }
        // Like getBoolean and getInteger, a rejected path text is read as a literal.
        if (expression.isNullOrEmpty()) {
            // An empty expression gives "", not null.
            return ""
        }
        if (pathSegments.size <= 0) {
            return expression
        }
        var parent: JsonElement? = null
        if (data != null && data.jsonData != null) {
            val dataResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, data), this, changeQuickRedirect, false, 36437, arrayOf(HKContext::class.java, NodeData::class.java), String::class.java)
            if (dataResult.isSupported) {
                return dataResult.result as String?
            }
            if (data.jsonData == null) {
                return null
            }
            // Same walk as the other readers, starting at the node's jsonData.
            val size = pathSegments.size
            var childElement: JsonElement? = data.jsonData
            var currentElement: JsonElement? = null
            var index = 0
            var key: String
            var i: Int
            while (index < size) {
                val element = pathSegments[index]
                if (element is String) {
                    key = element.toString()
                    if (childElement is JsonObject) {
                        currentElement = childElement.get(key)
                    } else {
                        break
                    }
                } else if (element is Int) {
                    i = element.toInt()
                    if (childElement is JsonArray) {
                        if (isValidArrayIndex(childElement, i, hkContext)) {
                            childElement = childElement[i]
                            currentElement = childElement
                        } else {
                            break
                        }
                    } else {
                        break
                    }
                    index++
                    continue
                }
                index++
                childElement = currentElement
            }
            // Any primitive counts, so a number 5 comes back as "5" and a boolean as "true".
            // Objects, arrays and JsonNull fall through to "".
            if (index == size && currentElement is JsonPrimitive) {
                val primitive = currentElement.asJsonPrimitive
                return primitive.asString
            }
        } else {
            val contextResult = PatchProxy.proxy(arrayOf<Any?>(hkContext), this, changeQuickRedirect, false, 36436, arrayOf(HKContext::class.java), String::class.java)
            if (contextResult.isSupported) {
                return contextResult.result as String?
            }
            // A single key is read directly from getData. A missing entry becomes JsonNull and
            // ends at "".
            if (pathSegments.size == 1) {
                if (pathSegments[0] is String) {
                    val name = pathSegments[0] as String
                    var element: JsonElement? = hkContext.getData(name)
                    if (element == null) {
                        element = JsonNull.INSTANCE as JsonElement?
                    }

                    if (element is JsonPrimitive) {
                        // String, number and boolean primitives are all converted with asString.
                        if (element.isString || element.isNumber || element.isBoolean) {
                            return element.asString
                        }
                    }
                }
            } else {
                val size = pathSegments.size
                var key: String
                var current: JsonElement? = null
                var i2 = 0
                while (i2 < size) {
                    if(i2 == 0) {
                        if(pathSegments[0] is String) {
                            key = pathSegments[0] as String
                        }
                        else {
                            // An Int first segment yields "".
                            return ""
                        }
                        // pool reads a String from the ValuePool for hkContext.name, and the elvis
                        // turns a null value into "".
                        if(key.equals("pool")) {
                            if(pathSegments[1] is String) {
                                val value = ValuePool.getInstance(hkContext.name)
                                val result = value.get(String::class.java, pathSegments[1] as String) as String?
                                return result ?: ""
                            }
                            return ""
                        }
                        if(key.equals("ext")) {
                            parent = hkContext.getData("ext")
                        }
                        else {
                            parent = hkContext.getData(key)
                        }
                        i2++
                        continue
                    }
                    // Later segments follow the usual walk: a key needs an object, and an index
                    // needs an array and an index that isValidArrayIndex accepts.
                    val value = pathSegments[i2]

                    if (value is String) {
                        val field = value.toString()
                        if (parent is JsonObject) {
                            current = parent[field]
                        } else {
                            break
                        }
                    } else if (value is Int) {
                        val array = value.toInt()
                        if (parent is JsonArray) {
                            if (isValidArrayIndex(parent, array, hkContext)) {
                                current = parent[array]
                            } else {
                                break
                            }
                        } else {
                            break
                        }
                    }
                    i2++
                    parent = current
                }
                // Only a full walk that ends on a primitive returns its text.
                if (i2 == size && current is JsonPrimitive) {
                    val primitive = current.asJsonPrimitive
                    return primitive.asString
                }
            }
        }
        // Every miss in either branch ends as "".
        return ""
    }

    /**
     * Resolves the path to a JsonObject, or returns null. There is no literal fallback, so an
     * empty expression or an empty segment list gives null.
     */
    override fun evaluateJson(
        hkContext: HKContext,
        data: NodeData?,
    ): JsonObject? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, data), this, changeQuickRedirect, false, 36438, arrayOf(HKContext::class.java, NodeData::class.java), JsonObject::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as JsonObject?
        }
        if (expression.isNullOrEmpty() || pathSegments.size <= 0) {
            return null
        }
        var parent: JsonElement? = null
        if (data != null && data.jsonData != null) {
            val dataResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, data), this, changeQuickRedirect, false, 36440, arrayOf(HKContext::class.java, NodeData::class.java), JsonObject::class.java)
            if (dataResult.isSupported) {
                return dataResult.result as JsonObject?
            }
            if (data.jsonData == null) {
                return null
            }
            // Walks the node's jsonData with the same key and index rules as the other readers.
            val size = pathSegments.size
            var childElement: JsonElement? = data.jsonData
            var currentElement: JsonElement? = null
            var index = 0
            var key: String
            var i: Int
            while (index < size) {
                val element = pathSegments[index]
                if (element is String) {
                    key = element.toString()
                    if (childElement is JsonObject) {
                        currentElement = childElement.get(key)
                    } else {
                        break
                    }
                } else if (element is Int) {
                    i = element.toInt()
                    if (childElement is JsonArray) {
                        if (isValidArrayIndex(childElement, i, hkContext)) {
                            childElement = childElement.get(i)
                            currentElement = childElement
                        } else {
                            break
                        }
                    } else {
                        break
                    }
                    index++
                    continue
                }
                index++
                childElement = currentElement
            }
            // The returned object is the instance inside the JSON tree, so changes made to it also
            // appear in the source data.
            if (currentElement is JsonObject) {
                return currentElement.asJsonObject
            }
        } else {
            val contextResult = PatchProxy.proxy(arrayOf<Any?>(hkContext), this, changeQuickRedirect, false, 36439, arrayOf(HKContext::class.java), JsonObject::class.java)
            if (contextResult.isSupported) {
                return contextResult.result as JsonObject?
            }
            // A single key returns the context entry when it is an object. Anything else,
            // including a missing entry turned into JsonNull, logs an error and returns null.
            if (pathSegments.size == 1) {
                if (pathSegments[0] is String) {
                    val name = pathSegments[0] as String
                    var element: JsonElement? = hkContext.getData(name)
                    if (element == null) {
                        element = JsonNull.INSTANCE as JsonElement?
                    }

                    if (element is JsonObject) {
                        return element as JsonObject?
                    }
                    LogHelper.logError(hkContext, "unexpected json type");
                }
            } else {
                val size = pathSegments.size
                var key: String
                var current: JsonElement? = null
                var i2 = 0
                while (i2 < size) {
                    if(i2 == 0) {
                        if(pathSegments[0] is String) {
                            key = pathSegments[0] as String
                        }
                        else {
                            return null
                        }
                        // pool returns the ValuePool entry for the second segment through a
                        // nullable JsonObject cast.
                        if(key.equals("pool")) {
                            if(pathSegments[1] is String) {
                                val value = ValuePool.getInstance(hkContext.name)
                                val result = value.get(JsonObject::class.java, pathSegments[1] as String) as JsonObject?
                                return result
                            }
                            return null
                        }
                        if(key.equals("ext")) {
                            parent = hkContext.getData("ext")
                        }
                        else {
                            parent = hkContext.getData(key)
                        }
                        i2++
                        continue
                    }
                    // The remaining segments are walked from the root chosen by the first key.
                    val value = pathSegments[i2]

                    if (value is String) {
                        val field = value.toString()
                        if (parent is JsonObject) {
                            current = parent[field]
                        } else {
                            break
                        }
                    } else if (value is Int) {
                        val array = value.toInt()
                        if (parent is JsonArray) {
                            if (isValidArrayIndex(parent, array, hkContext)) {
                                current = parent[array]
                            } else {
                                break
                            }
                        } else {
                            break
                        }
                    }
                    i2++
                    parent = current
                }
                // An object reached by the walk is returned; any other final value gives null.
                if (current is JsonObject) {
                    return current.asJsonObject
                }
            }
        }
        return null
    }

    /**
     * Resolves the path to the JsonArray it names, or returns null on any miss. Like evaluateJson,
     * it has no literal fallback.
     */
    override fun evaluateArray(
        hkContext: HKContext,
        data: NodeData?,
    ): JsonArray? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, data), this, changeQuickRedirect, false, 36441, arrayOf(HKContext::class.java, NodeData::class.java), JsonArray::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as JsonArray?
        }
        if (expression.isNullOrEmpty() || pathSegments.size <= 0) {
            return null
        }
        var parent: JsonElement? = null
        if (data != null && data.jsonData != null) {
            val dataResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, data), this, changeQuickRedirect, false, 36443, arrayOf(HKContext::class.java, NodeData::class.java), JsonArray::class.java)
            if (dataResult.isSupported) {
                return dataResult.result as JsonArray?
            }
            // Walks the node's jsonData with the same key and index rules.
            if (data.jsonData != null) {
                val size = pathSegments.size
                var childElement: JsonElement? = data.jsonData
                var currentElement: JsonElement? = null
                var index = 0
                var key: String
                var i: Int
                while (index < size) {
                    val element = pathSegments[index]
                    if (element is String) {
                        key = element.toString()
                        if (childElement is JsonObject) {
                            currentElement = childElement.get(key)
                        } else {
                            break
                        }
                    } else if (element is Int) {
                        i = element.toInt()
                        if (childElement is JsonArray) {
                            if (isValidArrayIndex(childElement, i, hkContext)) {
                                childElement = childElement.get(i)
                                currentElement = childElement
                            } else {
                                break
                            }
                        } else {
                            break
                        }
                        index++
                        continue
                    }
                    index++
                    childElement = currentElement
                }
                // Requires a full walk that ends on an array, and returns the same instance held
                // in the tree.
                if (index == size && currentElement is JsonArray) {
                    return currentElement.asJsonArray
                }
            }
        } else {
            val contextResult = PatchProxy.proxy(arrayOf<Any?>(hkContext), this, changeQuickRedirect, false, 36442, arrayOf(HKContext::class.java), JsonArray::class.java)
            if (contextResult.isSupported) {
                return contextResult.result as JsonArray?
            }
            // A single key returns the context entry when it is an array. Otherwise it logs an
            // error and returns null.
            if (pathSegments.size == 1) {
                if (pathSegments[0] is String) {
                    val name = pathSegments[0] as String
                    var element: JsonElement? = hkContext.getData(name)
                    if (element == null) {
                        element = JsonNull.INSTANCE as JsonElement?
                    }

                    if (element is JsonArray) {
                        return element as JsonArray?
                    }
                    LogHelper.logError(hkContext, "unexpected json type");
                }
            } else {
                val size = pathSegments.size
                var key: String
                var current: JsonElement? = null
                var i2 = 0
                while (i2 < size) {
                    if(i2 == 0) {
                        if(pathSegments[0] is String) {
                            key = pathSegments[0] as String
                        }
                        else {
                            return null
                        }
                        // pool asks ValuePool for a JsonArray under the second segment.
                        if(key.equals("pool")) {
                            if(pathSegments[1] is String) {
                                val value = ValuePool.getInstance(hkContext.name)
                                return value.get(JsonArray::class.java, pathSegments[1] as String) as JsonArray?
                            }
                            return null
                        }
                        if(key.equals("ext")) {
                            parent = hkContext.getData("ext")
                        }
                        else {
                            parent = hkContext.getData(key)
                        }
                        i2++
                        continue
                    }
                    val value = pathSegments[i2]

                    if (value is String) {
                        val field = value.toString()
                        if (parent is JsonObject) {
                            current = parent[field]
                        } else {
                            break
                        }
                    } else if (value is Int) {
                        val array = value.toInt()
                        if (parent is JsonArray) {
                            if (isValidArrayIndex(parent, array, hkContext)) {
                                current = parent[array]
                            } else {
                                break
                            }
                        } else {
                            break
                        }
                    }
                    i2++
                    parent = current
                }
                // Only a complete walk that ends on an array returns it.
                if (i2 == size && current is JsonArray) {
                    return current.asJsonArray
                }
            }
        }
        // Every miss in either branch ends as null.
        return null
    }

    /**
     * Resolves the path like evaluateArray, then copies the array's elements into a new ArrayList.
     * Adding to or removing from the returned list leaves the JSON array unchanged, though the
     * elements themselves are shared.
     */
    override fun evaluateList(
        hkContext: HKContext,
        data: NodeData?,
    ): List<JsonElement>? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, data), this, changeQuickRedirect, false, 36444, arrayOf(HKContext::class.java, NodeData::class.java), List::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as List<JsonElement>?
        }
        if (expression.isNullOrEmpty() || pathSegments.size <= 0) {
            return null
        }
        var parent: JsonElement? = null
        if (data != null && data.jsonData != null) {
            val dataResult = PatchProxy.proxy(arrayOf<Any?>(hkContext, data), this, changeQuickRedirect, false, 36446, arrayOf(HKContext::class.java, NodeData::class.java), List::class.java)
            if (dataResult.isSupported) {
                return dataResult.result as List<JsonElement>?
            }
            if (data.jsonData == null) {
                return null
            }
            // Walks the node's jsonData with the same rules as evaluateArray.
            val size = pathSegments.size
            var childElement: JsonElement? = data.jsonData
            var currentElement: JsonElement? = null
            var index = 0
            var key: String
            var i: Int
            while (index < size) {
                val element = pathSegments[index]
                if (element is String) {
                    key = element.toString()
                    if (childElement is JsonObject) {
                        currentElement = childElement.get(key)
                    } else {
                        break
                    }
                } else if (element is Int) {
                    i = element.toInt()
                    if (childElement is JsonArray) {
                        if (isValidArrayIndex(childElement, i, hkContext)) {
                            childElement = childElement.get(i)
                            currentElement = childElement
                        } else {
                            break
                        }
                    } else {
                        break
                    }
                    index++
                    continue
                }
                index++
                childElement = currentElement
            }
            // A complete walk that ends on an array gives the list, so [1, "a"] yields two
            // elements in the same order.
            if (index == size && currentElement is JsonArray) {
                val jsonArray = currentElement.asJsonArray
                val result: MutableList<JsonElement> = ArrayList()
                for (item in jsonArray) {
                    if (item is JsonElement) {
                        result.add(item)
                    }
                }
                return result
            }
        } else {
            val contextResult = PatchProxy.proxy(arrayOf<Any?>(hkContext), this, changeQuickRedirect, false, 36445, arrayOf(HKContext::class.java), List::class.java)
            if (contextResult.isSupported) {
                return contextResult.result as List<JsonElement>?
            }
            if (pathSegments.size == 1) {
                if (pathSegments[0] is String) {
                    val name = pathSegments[0] as String
                    var element: JsonElement? = hkContext.getData(name)
                    if (element == null) {
                        element = JsonNull.INSTANCE as JsonElement?
                    }
                    // A context array is copied the same way; a non-array entry logs an error and
                    // returns null.
                    if (element is JsonArray) {
                        val jsonArray1 = (element as JsonArray?)!!
                        val result: MutableList<JsonElement> = ArrayList()
                        for (item in jsonArray1) {
                            if (item is JsonElement) {
                                result.add(item)
                            }
                        }
                        return result
                    }
                    LogHelper.logError(hkContext, "unexpected json type");
                }
            } else {
                val size = pathSegments.size
                var key: String
                var current: JsonElement? = null
                var i2 = 0
                while (i2 < size) {
                    if(i2 == 0) {
                        if(pathSegments[0] is String) {
                            key = pathSegments[0] as String
                        }
                        else {
                            return null
                        }
                        // pool also copies its array. A null ValuePool result returns null rather
                        // than an empty list.
                        if(key.equals("pool")) {
                            if(pathSegments[1] is String) {
                                val value = ValuePool.getInstance(hkContext.name)
                                val jsonArray = value.get(JsonArray::class.java, pathSegments[1] as String) as JsonArray?
                                if(jsonArray != null) {
                                    val result: MutableList<JsonElement> = ArrayList()
                                    for (item in jsonArray) {
                                        if (item is JsonElement) {
                                            result.add(item)
                                        }
                                    }
                                    return result
                                }
                                return null
                            }
                            return null
                        }
                        if(key.equals("ext")) {
                            parent = hkContext.getData("ext")
                        }
                        else {
                            parent = hkContext.getData(key)
                        }
                        i2++
                        continue
                    }

                    val value = pathSegments[i2]

                    if (value is String) {
                        val field = value.toString()
                        if (parent is JsonObject) {
                            current = parent[field]
                        } else {
                            break
                        }
                    } else if (value is Int) {
                        val array = value.toInt()
                        if (parent is JsonArray) {
                            if (isValidArrayIndex(parent, array, hkContext)) {
                                current = parent[array]
                            } else {
                                break
                            }
                        } else {
                            break
                        }
                    }
                    i2++
                    parent = current
                }
                // The same copy is made when the walk runs through context data.
                if (i2 == size && current is JsonArray) {
                    val jsonArray = current.asJsonArray
                    val result: MutableList<JsonElement> = ArrayList()
                    for (item in jsonArray) {
                        if (item is JsonElement) {
                            result.add(item)
                        }
                    }
                    return result
                }
            }
        }
        // Every miss ends as null, never as an empty list.
        return null
    }

    /**
     * Maps text to a Boolean by exclusion: only the exact strings "null", "0" and "false" give
     * false. Everything else gives true, including null input, "False" and "no", because the match
     * is case-sensitive.
     */
    fun parseBoolean(booleanString: String?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(booleanString), this, changeQuickRedirect, false, 36432, arrayOf(String::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // Null input skips the comparison and reaches true.
        if (booleanString != null) {
            when (booleanString) {
                "null" -> return false
                "0" -> return false
                "false" -> return false
            }
        }
        return true
    }

    /**
     * changeQuickRedirect is the static handle passed to every PatchProxy.proxy call in this
     * class. It starts as null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
