/*
 * Request input with no extra parameters: without a patch result, getParams returns a new empty
 * map and toString returns __url as it is.
 */
package ad.click

import com.baidu.homework.common.net.model.v1.common.InputBase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlainRequestInput : InputBase() {
    /**
     * Builds a new empty LinkedHashMap on each call, so a caller may fill it without affecting
     * later calls.
     */
    override fun getParams(): MutableMap<String, Any> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24288, arrayOf<Class<*>>(), Map::class.java)
        if (result.isSupported) {
            return result.result as MutableMap<String, Any>
        } else {
            val value = LinkedHashMap<String, Any>()
            return value
        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24289, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        } else {
            return __url
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
