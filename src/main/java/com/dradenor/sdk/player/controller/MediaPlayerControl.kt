package com.dradenor.sdk.player.controller

import android.graphics.Bitmap

/**
 * The playback side a controller drives: play, pause, seek, position, screen mode, volume and
 * speed. Implemented by the video view and the radio player; ControlWrapper hands calls on to it.
 */
interface MediaPlayerControl {
    fun start()
    fun pause()
    fun getDuration(): Long
    val currentPosition: Long
    fun seekTo(pos: Long)
    val isPlaying: Boolean
    fun getBufferedPercentage(): Int
    fun startFullScreen()
    fun stopFullScreen()
    val isFullScreen: Boolean
    var isMute: Boolean
    fun setVolume(v1: Float, v2: Float)
    fun setScreenScaleType(screenScaleType: Int)
    var speed: Float
    val tcpSpeed: Long
    fun replay(resetPosition: Boolean)
    fun skipPositionWhenPlay(position: Long)
    fun setMirrorRotation(enable: Boolean)
    fun setRotation(rotation: Float)
    fun doScreenShot(): Bitmap?
    val videoSize: IntArray?
    fun startTinyScreen()
    fun stopTinyScreen()
    val isTinyScreen: Boolean
}
