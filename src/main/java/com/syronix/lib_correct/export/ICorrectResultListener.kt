/*
 * Reports an upload's outcome; a failure passes a nullable code and message.
 */
package com.syronix.lib_correct.export

interface ICorrectResultListener {
    fun onUploadSuccess()

    fun onUploadFail(code: Int?, msg: String?)
}
