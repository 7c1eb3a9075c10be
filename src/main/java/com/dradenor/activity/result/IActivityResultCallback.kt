package com.dradenor.activity.result

/**
 * Receives the result of a screen started for a result: first the request code it was started
 * under, then the result itself.
 */
interface IActivityResultCallback {
    fun onRequestCodeGet(requestCode: Int)

    fun onActivityResult(result: ActivityResult)
}
