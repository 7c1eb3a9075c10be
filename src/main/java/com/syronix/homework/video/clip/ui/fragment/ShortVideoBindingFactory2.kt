/*
 * Acts as a (Fragment) -> ViewBinding function that binds FragmentShortVideoBinding onto the
 * fragment's existing root view. It returns a patch-supplied binding when Robust reports one.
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
class ShortVideoBindingFactory2 : (Fragment) -> ViewBinding {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(fragment: Fragment): ViewBinding {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(
                fragment
            ), this, changeQuickRedirect, false,
            37973, arrayOf<Class<*>>(
                Fragment::class.java
            ),
            ViewBinding::class.java
        )
        // The binding is only valid between view creation and destruction. Called outside that
        // span, requireView throws IllegalStateException.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as ViewBinding
        } else FragmentShortVideoBinding.bind(fragment.requireView())
    }
}
