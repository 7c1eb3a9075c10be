/*
 * Callbacks for voice recognition start, stop, recording volume, reconnection, partial or final
 * results and errors.
 */
package com.baidu.homework.common.voice.recog

interface IVoiceRecogCallBack {
    fun onStart()
    fun onStop()
    fun onRecording(volume: Int)
    fun onReconnect()
    fun onResult(originResult: String?, isFinal: Boolean, result: String?)
    fun onError(errorCode: Int, desc: String?)
}
