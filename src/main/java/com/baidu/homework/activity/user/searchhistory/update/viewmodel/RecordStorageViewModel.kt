/*
 * Shares one Boolean LiveData with observers; it starts unset, so nothing reaches them until it is
 * set.
 */
package com.baidu.homework.activity.user.searchhistory.update.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RecordStorageViewModel : ViewModel() {
    val lowStorageTipsLiveData = MutableLiveData<Boolean>()

    companion object
}
