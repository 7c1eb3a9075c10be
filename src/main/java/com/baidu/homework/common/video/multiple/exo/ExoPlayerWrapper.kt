/*
 * Wraps an ExoVideoPlayer that is built in the constructor with the caller's listener, and passes
 * each public call through to a player method. The constructor also calls initPlayer, so callers
 * get a wrapper that has already been set up. There is no state of its own besides the player.
 */
package com.baidu.homework.common.video.multiple.exo

import android.content.Context
import android.view.View
import kotlin.math.max
import kotlin.math.min

class ExoPlayerWrapper(
    val context: Context,
    mediaCallBackListener: MediaListener
) {
    private val player: ExoVideoPlayer
    private val mediaListener : MediaListener;

    init {
        this.mediaListener = mediaCallBackListener
        // The player gets the caller's listener directly, so it reports events without going
        // through this wrapper.
        this.player = ExoVideoPlayer(context, mediaCallBackListener)
        initPlayer()
    }

    companion object

    /**
     * 将进度限制在0到总时长之间
     */
    fun clampSeekPosition(position: Long): Long {
        // Clamps into the range from 0 to the duration: with a duration of 60000, -500 becomes 0
        // and 75000 becomes 60000.
        return min(max(position, 0L), getDuration())
    }

    fun getView(): View? {
        return player.getPlayerView()
    }

    fun seekTo(progress: Int) {
        player.seekAndPause(progress)
    }

    fun setVolume(volume: Int) {
        player.seekAndResume(volume)
    }

    fun getDuration(): Long {
        return player.getDuration()
    }

    fun isPlaying(): Boolean {
        return player.isPlaying()
    }

    /**
     * 返回当前时间
     */
    fun getCurrentPosition(): Long {
        return player.getCurrentPosition()
    }

    fun initPlayer() {
        player.initPlayer()
    }

    fun setVideoUrl(url: String) {
        player.playUrl(url)
    }

    /**
     * 从指定时间承载起播
     */
    fun playFile(fileUri: String, startUs: Int) {
        player.playWithSeek(fileUri, startUs)
    }

    fun start() {
        player.resume()
    }

    fun setSpeed(speed: Float) {
        player.setSpeed(speed)
    }

    fun pause() {
        player.pause()
    }

    fun stop() {
        player.release()
    }

    fun reset() {
        player.startProgress2()
    }

    fun release() {
        player.stopProgress()
    }


}
