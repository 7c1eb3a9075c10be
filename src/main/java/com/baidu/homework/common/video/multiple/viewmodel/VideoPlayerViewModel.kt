/*
 * Shares one LiveData of right-panel close events per activity: callers fetch the activity-scoped
 * instance through getInstance, then observe or set getCloseLiveData.
 */
package com.baidu.homework.common.video.multiple.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VideoPlayerViewModel : ViewModel() {

    private var closeLiveData: MutableLiveData<VideoPlayerRightPanelCloseData> = MutableLiveData()

    fun getCloseLiveData() = closeLiveData


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getInstance(activity: FragmentActivity?): VideoPlayerViewModel? {
            // PatchProxy is consulted first; when it reports isSupported, its result is returned
            // in place of the lookup below.
            val localPatchRedirect = PatchProxy.proxy(
                arrayOf<Any?>(activity),
                this,
                changeQuickRedirect,
                false,
                19330,
                arrayOf<Class<*>>(FragmentActivity::class.java),
                VideoPlayerViewModel::class.java
            )
            // A null activity yields null; otherwise ViewModelProvider reuses one instance per
            // activity, so its callers share closeLiveData.
            return if (localPatchRedirect.isSupported) {
                localPatchRedirect.result as VideoPlayerViewModel?
            } else if (activity == null) {
                null
            } else ViewModelProvider(activity)[VideoPlayerViewModel::class.java]
        }
    }
}
