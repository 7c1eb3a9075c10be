/*
 * This ViewModel keeps a PtrState-tagged int in LiveData, and stateAlias points to that same
 * LiveData object, so observers of either one see identical updates.
 */
package com.baidu.homework.components.refresh

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meituan.robust.ChangeQuickRedirect

class PtrStateViewModel: ViewModel() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    @PtrState
    @JvmField
    val state: MutableLiveData<Int> = MutableLiveData()
    @JvmField
    val stateAlias = state
}
