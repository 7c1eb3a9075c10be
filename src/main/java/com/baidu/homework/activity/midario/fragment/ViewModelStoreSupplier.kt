/*
 * Supplies the ViewModelStore for createViewModelLazy from whatever the owner producer returns.
 * After two PatchProxy checks, either of which can return a store in its place, the owner is cast
 * to ViewModelStoreOwner. An owner of any other type makes that cast throw ClassCastException.
 * Given FragmentSupplier, the store is the fragment's own, so the view model is scoped to that
 * fragment.
 */
package com.baidu.homework.activity.midario.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class ViewModelStoreSupplier(  private val ownerProducer: Function0<Any>) : Lambda<ViewModelStore>(0) ,Function0<ViewModelStore> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): ViewModelStore {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                10269,
                arrayOf<Class<*>>(),
                Any::class.java
            )
        if (result.isSupported) return result.result as ViewModelStore
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            10268,
            arrayOf<Class<*>>(),
            ViewModelStore::class.java
        )
        if (proxy.isSupported) return proxy.result as ViewModelStore
        val viewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner) .viewModelStore
        return viewModelStore
    }
}
