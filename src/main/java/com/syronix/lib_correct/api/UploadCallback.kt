/*
 * Receives an upload's outcome: success just before the correction screen opens, or a failure code
 * and message.
 */
package com.syronix.lib_correct.api

interface UploadCallback {
    fun onSuccess()
    fun onFailure(errorNo: Int?, errorMessage: String?)
}
