/*
 * Collects initialization error messages in arrival order and reports the newest one, or the
 * caller's default when none were recorded.
 */
package com.dradenor.voice.util

/**
 * 初始化的时候，记录每个语音的初始化情况
 */
class InitWatcher {
    val errMsgList = mutableListOf<String>()

    fun appendErrMsg(errMsg: String) {
        errMsgList.add(errMsg)
    }

    fun getLastErrorMsg(defaultMsg: String): String {
        return if (errMsgList.isEmpty()) defaultMsg else errMsgList.last()
    }
}
