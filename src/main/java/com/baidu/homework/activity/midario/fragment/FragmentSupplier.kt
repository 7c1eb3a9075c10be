/*
 * Supplies the fragment it was built with as a zero-argument function. MidaRioBookDetailFragment
 * passes it as the owner producer to ViewModelStoreSupplier and ViewModelFactorySupplier. A
 * supported PatchProxy result is returned in place of the fragment.
 */
package com.baidu.homework.activity.midario.fragment

import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class FragmentSupplier(private val fragment: Fragment): Lambda<Any>(0), Function0<Any> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun invoke(): Any {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                10267,
                arrayOf<Class<*>>(),
                Any::class.java
            )
        if (result.isSupported)
            return result.result
        return fragment
    }
}
