/*
 * Builds the ActivityShortVideoBinding for an activity by binding to the root view that
 * findRootView returns. When an installed Robust patch reports the call as supported, the patch's
 * result is cast and returned instead.
 */
package com.syronix.homework.video.clip.ui.activity

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.homework.video.clip.databinding.ActivityShortVideoBinding
import com.syronix.homework.video.clip.utils.findRootView

class ShortVideoActivityBindingFactory : (ComponentActivity) -> ViewBinding {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(activity: ComponentActivity): ViewBinding {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 37613, arrayOf(ComponentActivity::class.java), ViewBinding::class.java,)
        return if (result.isSupported){
            result.result as ViewBinding
        } else{
            // Reached only when the proxy reports no patch; bind throws if the root lacks the
            // views the binding requires.
            ActivityShortVideoBinding.bind(findRootView(activity))
        }
    }
}
