/*
 * Supplies the ViewModelProvider.Factory for createViewModelLazy. Two PatchProxy checks run in
 * turn, and either supported result is returned. Otherwise the owner producer is invoked: an owner
 * that implements HasDefaultViewModelProviderFactory gives its default factory, and any other
 * owner falls back to the stored fragment's. With FragmentSupplier as producer, the owner is that
 * same fragment, so both paths reach its default factory.
 */
package com.baidu.homework.activity.midario.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class ViewModelFactorySupplier(
    private val ownerProducer: Function0<Any>,
    private val fragment: Fragment
): Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun invoke(): ViewModelProvider.Factory {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 10271, arrayOf<Class<*>>(), Any::class.java
            )
        if (result.isSupported)
            return result.result as ViewModelProvider.Factory
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            10270,
            arrayOf<Class<*>>(),
            ViewModelProvider.Factory::class.java
        )
        if (proxy.isSupported) return proxy.result as ViewModelProvider.Factory
        val owner = (ownerProducer.invoke() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return owner ?: fragment.defaultViewModelProviderFactory
    }
}
