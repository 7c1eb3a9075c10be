/*
 * Holds one process-wide optional ICameraDelegate and hands out its config, event and SDK
 * delegates. Each getter reads delegateImpl afresh, so a setDelegate call takes effect on the next
 * access. When no delegate is set or it returns null, the getter builds a new empty implementation
 * on that access instead of throwing.
 */
package com.dradenor.camera.enter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class CameraDelegateManager private constructor() {
    companion object {
        @Volatile
        private var sInstance: CameraDelegateManager? = null

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun getInstance(): CameraDelegateManager {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 42815, arrayOf<Class<*>>(), CameraDelegateManager::class.java)
            if (result.isSupported) {
                return result.result as CameraDelegateManager
            }
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the recheck inside synchronized keeps racing threads from building two
            // instances.
            return sInstance ?: synchronized(this) {
                sInstance ?: CameraDelegateManager().also { sInstance = it }
            }
        }

        /** Kotlin callers' property form of getInstance(). */
        val instance: CameraDelegateManager
            /**
             * JvmName renames the getter to instance(), because its default JVM name getInstance()
             * would clash with the function above.
             */
            @JvmName("instance") get() = getInstance()
    }

    /**
     * Null until setDelegate runs; setting null again sends all three getters back to their empty
     * fallbacks.
     */
    private var delegateImpl: ICameraDelegate? = null

    val configDelegate: ICameraConfigDelegate
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 42814, arrayOf<Class<*>>(), ICameraConfigDelegate::class.java)
            if (result.isSupported)
                return result.result as ICameraConfigDelegate
            val ans = delegateImpl?.getConfigDelegate()
            if (ans != null) return ans
            // The fallback is created anew on each call, so callers get a fresh object every time
            // no delegate supplies one.
            return EmptyConfigDelegateImpl()
        }

    val eventDelegate: ICameraEventDelegate
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 42813, arrayOf<Class<*>>(), ICameraEventDelegate::class.java)
            if (result.isSupported)
                return result.result as ICameraEventDelegate
            val ans = delegateImpl?.getEventDelegate()
            if (ans != null) return ans
            return EmptyEventDelegateImpl()
        }
    val sdkDelegate: ICameraSDKDelegate
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 42812, arrayOf<Class<*>>(), ICameraSDKDelegate::class.java)
            if (result.isSupported)
                return result.result as ICameraSDKDelegate
            val ans = delegateImpl?.getSdkDelegate()
            if (ans != null) return ans
            return EmptySDKDelegateImpl()
        }

    fun setDelegate(delegate: ICameraDelegate?) {
        delegateImpl = delegate
    }
}
