/*
 * Builds a FragmentShortVideoBinding from a fragment's already inflated root view, serving as a
 * (Fragment) -> ViewBinding function. A Robust patch may supply the binding instead.
 */
package com.syronix.homework.video.clip.ui.fragment

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.homework.video.clip.databinding.FragmentShortVideoBinding

/**
 * ShortVideoFragment 的 view binding 工厂
 */
class ShortVideoBindingFactory1 : (Fragment) -> ViewBinding {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(fragment: Fragment): ViewBinding {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(
                fragment
            ), this, changeQuickRedirect, false,
            37971, arrayOf<Class<*>>(
                Fragment::class.java
            ),
            ViewBinding::class.java
        )
        // A patch result is cast to ViewBinding. Otherwise requireView throws
        // IllegalStateException if the fragment has no view yet or it was already destroyed.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as ViewBinding
        } else FragmentShortVideoBinding.bind(fragment.requireView())
    }
}
