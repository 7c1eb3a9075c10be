/*
 * Supplies the search text from a patch when one supports getSearchText. Otherwise it reads
 * searchZWStr from the CompositionServiceRouter returned by RouterAndAppendHelper.b.
 */
package app.search

import android.support.v4.media.RouterAndAppendHelper
import com.homework.composition.router.CompositionServiceRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object SearchTextProvider {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    fun getSearchText(): String {
        var proxy: PatchProxyResult? = null
        if (PatchProxy.proxy(
                emptyArray(), this, changeQuickRedirect, false, 28310,
                emptyArray<Class<*>>(), String::class.java
            ).also { proxy = it }.isSupported) {
            // also keeps the checked result in proxy, so the patched string comes from that same
            // call.
            return proxy?.result as String
        }
        return (RouterAndAppendHelper.b(CompositionServiceRouter::class.java) as CompositionServiceRouter).searchZWStr
    }
}
