package com.dradenor.parent.liveeventbus

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.parent.liveeventbus.core.LiveEventBusCore
import com.dradenor.parent.liveeventbus.core.Observable
import com.dradenor.parent.liveeventbus.core.ObservableConfig

/**
 * Every method first asks PatchProxy whether a replacement is registered for it; if
 * patch.isSupported, that result is returned and LiveEventBusCore is never reached.
 */
object LiveEventBus {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Config ObservableBus.
     *
     * @param key Event name
     * @return ObservableConfig configs
     */
    fun config(key: String): ObservableConfig? {
        // Argument values and parameter types are passed in the same order as the signature, so
        // the replacement gets the same inputs as the normal path.
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 50663,
            arrayOf<Class<*>>(String::class.java), ObservableConfig::class.java)
        if (patch.isSupported) {
            return patch.result as ObservableConfig?
        }
        return LiveEventBusCore.getInstance().config(key)
    }

    /**
     * Get the event Observable with type.
     *
     * @param key  Event name
     * @param type Event type
     * @param <T>  Event type
     * @return Observable
     */
    operator fun <T> get(key: String, type: Class<T>): Observable<T>? {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key, type), this, changeQuickRedirect, false, 50661,
            arrayOf<Class<*>>(String::class.java, Class::class.java), Observable::class.java)
        if (patch.isSupported) {
            return patch.result as Observable<T>?
        }

        return LiveEventBusCore.getInstance().with(key, type)
    }

    /**
     * Get the event Observable.
     *
     * @return Observable
     */
    operator fun <T> get(key: String): Observable<T>? {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 50662,
            arrayOf<Class<*>>(String::class.java), Observable::class.java)
        if (patch.isSupported) {
            return patch.result as Observable<T>?
        }

        // Delegates to the typed overload with Any; the cast to Observable<T> is unchecked, so a
        // wrong T surfaces only where a value is read as T.
        return get(key, Any::class.java) as Observable<T>?
    }

    /**
     * Whether there is a Observable with the name.
     *
     * @param key Event name
     * @return There is or not
     */
    fun hasEventBus(key: String): Boolean {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 50664,
            arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        // Answers only for this key and does not create an Observable for it.
        return LiveEventBusCore.getInstance().hasEventBus(key)
    }

    /**
     * Whether there is a config with the name.
     *
     * @param key Event name
     * @return There are or not
     */
    fun hasConfig(key: String): Boolean {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 50665,
            arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        return LiveEventBusCore.getInstance().hasConfig(key)
    }
}
