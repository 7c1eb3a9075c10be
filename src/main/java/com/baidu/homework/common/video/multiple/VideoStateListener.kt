/*
 * Callback contract for a video finishing playback or failing with a code and message.
 */
package com.baidu.homework.common.video.multiple

interface VideoStateListener {
    /** 视频播放完毕 */
    fun onComplete()

    /** 视频播放错误 */
    fun onError(errorCode: Int, msg: String)

}
