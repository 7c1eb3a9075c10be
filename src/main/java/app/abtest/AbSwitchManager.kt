/*
 * Hands out one shared AbSwitchService through serviceLazy, built on first access by the
 * AbSwitchServiceFactory function object. The service's switch check is an AbSwitchOpenFunction
 * bound back to AbSwitchManager, whose changeQuickRedirect that function consults.
 */
package app.abtest

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object AbSwitchManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null


    @JvmField
    val serviceLazy: Lazy<AbSwitchService> = lazy(AbSwitchServiceFactory)

    class AbSwitchService(isOpen: AbSwitchOpenFunction) : BaseAbSwitchService(isOpen)

    object AbSwitchServiceFactory : () -> AbSwitchService {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // A patch that supports this call supplies the service itself; otherwise a new one is
        // built, and Kotlin's default lazy runs this at most once.
        override fun invoke(): AbSwitchService {
            val result: PatchProxyResult = PatchProxy.proxy(
                emptyArray(), this, changeQuickRedirect, false, 33861,
                emptyArray<Class<*>>(), AbSwitchService::class.java
            )
            if (result.isSupported) {
                return result.result as AbSwitchService
            }
            return AbSwitchService(AbSwitchOpenFunction(AbSwitchManager))
        }
    }

}
