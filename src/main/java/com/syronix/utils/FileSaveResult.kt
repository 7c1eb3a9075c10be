/*
 * Holds a save outcome: a success flag and error text, which is empty on success.
 */
package com.syronix.utils

import com.meituan.robust.ChangeQuickRedirect

data class FileSaveResult(val isSuccess : Boolean , val errorInfo : String) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
