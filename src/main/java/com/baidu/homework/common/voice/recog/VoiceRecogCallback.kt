/*
 * Receives voice recognition events: start, stop, recording volume, partial or final results, and
 * errors.
 */
package com.baidu.homework.common.voice.recog

interface VoiceRecogCallback {
        fun onStart()
        fun onStop()
        fun onRecording(volume: Int)
        fun onResult(originResult: String?, isFinal: Boolean, result: String?)
        fun onError(errorCode: Int, desc: String?)
}
