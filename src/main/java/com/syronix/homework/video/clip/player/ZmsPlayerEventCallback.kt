/*
 * Callbacks from the short-video player for play start, completion, position ticks with duration,
 * buffering state and first frames, each naming its ShortVideoView where one applies.
 */
package com.syronix.homework.video.clip.player

import com.syronix.homework.video.clip.player.render.ShortVideoView

interface ZmsPlayerEventCallback {

    fun onPlaying(stream: ShortVideoView?)

    fun onCompleted(stream: ShortVideoView?)

    fun onCurrentPositionCallBack(stream: ShortVideoView?, currentPos: Long, duration: Long)
    fun onInputStreamBuffering(end: Boolean)

    fun onInputStreamFirstFrame(stream: ShortVideoView?, startTimestamp: Long)
    fun onPreviewFirstFrame(stream: ShortVideoView?)

}
