/*
 * Holds a cache save's error code and message; code 0 means success.
 */
package com.syronix.hybrid.cache

class SaveCacheResult(val errorCode: Int, val mErrorMsg: String) {

    val isSuccess: Boolean
        get() = errorCode == 0
}
