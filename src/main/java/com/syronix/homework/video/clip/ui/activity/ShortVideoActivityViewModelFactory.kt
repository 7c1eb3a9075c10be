/*
 * Returns the activity-scoped ShortVideoViewModel, created through ServiceLocator.VMFactory.
 * ViewModelProvider keeps instances in the activity's ViewModelStore, so repeated calls on the
 * same activity return the same view model, including across configuration changes. A supported
 * Robust patch result replaces it.
 */
package com.syronix.homework.video.clip.ui.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.homework.video.clip.di.ServiceLocator

class ShortVideoActivityViewModelFactory (private val activity: AppCompatActivity) : () -> ViewModel {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): ViewModel {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37615, arrayOf(), ViewModel::class.java,)
        return if (result.isSupported){
            result.result as ViewModel
        } else{
            ViewModelProvider(
                activity,
                ServiceLocator.VMFactory
            ).get(ShortVideoViewModel::class.java)
        }
    }
}
