/*
 * Singleton zero-argument function that returns a new ItemClickHandler on each call, unless the
 * patch proxy supplies the result.
 */
package app.factory

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object DefaultModelFactory : Lambda<ItemClickHandler<*>>(0), Function0<ItemClickHandler<*>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): ItemClickHandler<*> {
        // When isSupported, the proxy's result is cast and returned instead.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26401, arrayOf<Class<*>>(), ItemClickHandler::class.java)
        if (result.isSupported) {
            return result.result as ItemClickHandler<*>
        }
        return ItemClickHandler<Any?>()
    }
}
