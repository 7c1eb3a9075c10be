package com.syronix.lib_correct.api

/**
 * The host's callback of the correction result page: onSave when the page saves its picture (the
 * picture's path, the correction's sid, the image, the app's name and icon), onFinish when it closes.
 */
interface CorrectCallback {
    fun onSave(path: String, sid: String?, img: String?, appName: String?, iconUrl: String?)

    fun onFinish()
}
