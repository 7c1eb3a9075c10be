/*
 * Holds a save outcome as an error code and message; code 0 means success, anything else failure.
 */
package com.syronix.cache

import com.meituan.robust.ChangeQuickRedirect

class SaveCacheResult(val errorCode: Int, val mErrorMsg: String) {

    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect? = null
    }

    val isSuccess:Boolean
     get() = errorCode == 0


}
