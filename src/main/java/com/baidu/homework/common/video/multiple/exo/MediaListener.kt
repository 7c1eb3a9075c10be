/*
 * Receives playback events from the player: state, video size, errors, play-when-ready, playback
 * mode and progress.
 */
package com.baidu.homework.common.video.multiple.exo

interface MediaListener {
    fun onStateChanged(state: Int)
    fun onSizeChanged(width: Int, height: Int)
    fun onErrorOccurred(trackType: Int, error: String)
    fun onPlayWhenReadyChanged(playWhenReady: Boolean)
    fun onPlaybackModeChanged(stateCode: Int)
    fun onProgressChanged(progress: Int, duration: Int)
}
