/*
 * Declares the operations a media player controller offers: setup with a video name and error
 * layout, play, pause, resume, seeking, speed, progress updates, release, back handling and
 * attaching control components.
 */
package com.dradenor.lib_sport_player

import android.view.View
import com.dueeeke.videoplayer.controller.IControlComponent

interface MediaControllerListener{

    fun initMedia(videoName:String, errorLayoutId:Int)

    fun getMediaView(): View?

    fun doPlayPause()

    fun doPlayResume()

    fun stopProgress()

    fun startProgress()

    fun release()

    fun seekTo(position:Long)

    fun getIsPlaying():Boolean

    fun getDuration():Long

    fun getCurrentPosition():Long

    fun doSetSpeed(speed:Float)

    fun seekToPositionAndPlay(position: Long)

    fun seekToPositionAndPause(position: Long)

    fun onBackPressed():Boolean

    /**
     * add defaults to true, so Kotlin callers may leave it out.
     */
    fun addControlComponent(view: IControlComponent, add: Boolean = true)

    fun startPlay(url: String)

    fun startPlayPosition(fileUri: String, position: Long)
}
