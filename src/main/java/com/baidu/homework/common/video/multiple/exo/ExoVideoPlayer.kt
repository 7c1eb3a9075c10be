/*
 * Wraps a third-party video view behind a small player API and reports its events to a
 * MediaListener. initPlayer must run first: it builds the view, attaches a MediaController that
 * carries an inner control component, and registers this object for error callbacks. The control
 * component turns play states, progress and lock changes into listener calls. Seek helpers add
 * one-shot state listeners that remove themselves after acting, and the public time values are
 * whole seconds while the view works in milliseconds.
 */
package com.baidu.homework.common.video.multiple.exo

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.dueeeke.videoplayer.a.c_2
import com.dueeeke.videoplayer.a.d
import com.dueeeke.videoplayer.player.e
import com.dueeeke.videoplayer.player.g
import com.dueeeke.videoplayer.player.h
import java.io.File

class ExoVideoPlayer(val context: Context, val mediaCallBackListener: MediaListener) : VideoView.SimpleOnStateChangeListener() {

    /**
     * Stays null until initPlayer runs, so every method before that does nothing and the getters
     * return 0 or false.
     */
    private var player: VideoView<com.dueeeke.videoplayer.player.a_2>? = null

    /**
     * Kotlin runs initializers in source order, so this block runs before controller and
     * controlListener are created.
     */
    init {
        h.a(
            g.a().c(false)
                .a(
                    c_2.a() as e
                ).a()
        )
        d.a(context).a(true)
    }

    private val controller = MediaController(context)
    private val controlListener: com.dueeeke.videoplayer.controller.b_2 = object : com.dueeeke.videoplayer.controller.b_2 {
        private var mappedState = 0
        override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

        // Maps the player's play state to the listener's state codes; unknown states keep the last value
        override fun onPlayStateChanged(playState: Int) {
            mappedState = when (playState) {
                -1 -> -1
                601 -> 101
                // State 3 also starts the controller's progress updates and passes the first two
                // entries of videoSize to onSizeChanged.
                3 -> {
                    controller.startProgress()
                    player?.let { player ->
                        val videoSize = player.videoSize
                        mediaCallBackListener.onSizeChanged(videoSize[0], videoSize[1])
                    }
                    3
                }
                4 -> 4
                5 -> 5
                6 -> 1
                7 -> 2
                else -> mappedState
            }
            mediaCallBackListener.onStateChanged(mappedState)
        }

        override fun onPlayerStateChanged(playerState: Int) {
            mediaCallBackListener.onPlaybackModeChanged(playerState)
        }

        // Integer division truncates, e.g. duration 90500 and position 1999 are reported as 90 and
        // 1.
        override fun setProgress(duration: Int, position: Int) {
            // 单位ms
            mediaCallBackListener.onProgressChanged(duration / 1000, position / 1000)
        }

        override fun onLockStateChanged(lockState: Boolean) {
            mediaCallBackListener.onPlayWhenReadyChanged(lockState)
        }

        override fun attach(controllerWrapper: com.dueeeke.videoplayer.controller.a_2) {
        }

        override fun getView(): View? {
            return null;
        }
    }

    fun getPlayerView(): View? {
        return player
    }

    /**
     * The control component is added to the controller before the controller is handed to the
     * view.
     */
    fun initPlayer() {
        player = VideoView(context)
        if (player != null) {
            player!!.setScreenScaleType(0)   //使用默认的全屏样式
            player!!.setLooping(false)
            controller.addControlComponent(controlListener)
            player!!.setVideoController(controller)
            // Registering this is what makes onError below receive the view's errors.
            player!!.addOnStateChangeListener(this) //不需要监听时可以不add
        }
    }

    override fun onError(tag: Int, errorMs: String) {
        super.onError(tag, errorMs)
        mediaCallBackListener.onErrorOccurred(tag, errorMs)
    }

    fun playUrl(url:String){
        // A URL containing ".m3u8" is treated as a local path and passed on as a file URI string;
        // other URLs go through unchanged.
        if (url.contains(".m3u8")){
            val uri = File(url).toURI()
            player?.let { v->
                v.release()
                v.setUrl(uri.toString())
                v.start()
            }
        }else {
            player?.let { v->
                v.release()
                v.setUrl(url)
                v.start()
            }
        }
    }

    fun playWithSeek(fileUri: String,position: Int){
        // The listener is added before playback starts so the first state 3 is not missed, and it
        // removes itself after seeking once.
        player?.addOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener(){
            override fun onPlayStateChanged(state: Int) {
                when (state) {
                    3 -> {
                        seekAndResume(position)
                        player?.removeOnStateChangeListener(this)
                    }
                }
            }
        })
        playUrl(fileUri)
    }

    /**
     * Seeks to the given second and pauses once the player reports state 3.
     */
    fun seekAndPause(second:Int){
        player?.addOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener(){
            override fun onPlayStateChanged(state: Int) {
                when (state) {
                    3 -> {
                        pause()
                        player?.removeOnStateChangeListener(this)
                    }
                }
            }
        })
        // The one-shot listener is registered before seeking so a state change caused by the seek
        // is still seen.
        seekTo(second)
    }

    fun seekAndResume(second:Int){
        // It returns before adding a listener, so no one-shot listener is left behind when the
        // target is past the end.
        if (second>getDuration()){
            return
        }
        player?.addOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener(){
            override fun onPlayStateChanged(state: Int) {
                // It resumes on the first state 4 or 7, then removes itself.
                if (state==4||state==7){
                    resume()
                    player?.removeOnStateChangeListener(this)
                }
            }
        })
        seekTo(second)
    }

    fun seekTo(second:Int){
        // For example, a 125000 ms video gives a duration of 125: seekTo(130) is ignored and
        // seekTo(60) seeks to 60000 ms.
        if (second>getDuration()){
            return
        }
        player?.seekTo(second*1000L)
    }



    fun getDuration():Long{
        // Milliseconds are truncated to whole seconds, and 0 is returned when there is no player.
        return (player?.duration?:0L)/1000
    }

    fun isPlaying():Boolean{
        return player?.isPlaying?:false
    }

    fun getCurrentPosition():Long{
        return (player?.currentPosition?:0L)/1000
    }

    fun release(){
        player?.release()
    }

    fun setSpeed(speed:Float){
        player?.setSpeed(speed)
    }

    fun pause() {
        player?.pause()
    }

    fun resume() {
        player?.resume()
    }

    fun startProgress2(){
        controller.startProgress()
    }

    fun stopProgress() {
        controller.stopProgress()
    }

}
