/*
 * Holds one Boolean LiveData scoped to an activity, so every caller that passes the same activity
 * to getInstance shares the same state. UserNewAskRecordActivity observes it to switch the
 * background of its edit entry.
 */
package com.baidu.homework.activity.user.searchhistory.k12.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class RecordViewModel : ViewModel() {
    @JvmField
    val stateLiveData: MutableLiveData<Boolean> = MutableLiveData()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // ViewModelProvider hands back the existing instance for this activity and creates one
        // only on the first request, unless a Robust patch supplies the result.
        fun getInstance(activity: FragmentActivity): RecordViewModel {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 12323, arrayOf<Class<*>?>(FragmentActivity::class.java), RecordViewModel::class.java)
            return if (proxy.isSupported) {
                proxy.result as RecordViewModel
            } else ViewModelProvider(activity).get(RecordViewModel::class.java)
        }
    }
}
