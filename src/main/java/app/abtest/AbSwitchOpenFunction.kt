/*
 * Answers whether the switch named by key is on by trying three patch hooks in turn and taking the
 * first one that supports the call.
 */
package app.abtest

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class AbSwitchOpenFunction(private val receiver: AbSwitchManager) : (String) -> Boolean {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The first hook patches this function itself and returns a boxed Boolean; the next two are
     * looked up on AbSwitchManager's changeQuickRedirect.
     */
    override fun invoke(key: String): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(key), this, changeQuickRedirect, false, 33857,
            arrayOf<Class<*>>(String::class.java), Boolean::class.javaObjectType
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // Static-style hook with no target object: the manager is passed as the first
            // argument, alongside the key.
            val accessorResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(receiver, key), null, AbSwitchManager.changeQuickRedirect, true, 33856,
                arrayOf<Class<*>>(AbSwitchManager::class.java, String::class.java),
                Boolean::class.javaPrimitiveType!!
            )
            if (accessorResult.isSupported) {
                accessorResult.result as Boolean
            } else {
                // Instance-style hook on the manager that takes only the key.
                val internalResult: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(key), receiver, AbSwitchManager.changeQuickRedirect, false, 33855,
                    arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType!!
                )
                // 未打补丁时开关视为关闭
                if (internalResult.isSupported) internalResult.result as Boolean else false
            }
        }
    }
}
