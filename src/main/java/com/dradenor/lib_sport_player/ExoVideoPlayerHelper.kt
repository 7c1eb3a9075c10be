/*
 * Wraps a VideoView and a VideoPlayerController behind the MediaControllerListener interface, so
 * callers work in whole seconds while the player works in milliseconds. The constructor sets the
 * VideoViewManager config and builds the controller. initMedia must then be called before any
 * playback call, because every other method acts through mVideoView and does nothing while it is
 * null. Seek-then-pause, seek-then-play and start-at-position are done by adding one-shot state
 * listeners that act on a given play state and then remove themselves. Play state changes also
 * reach mediaCallBackListener through controlListener.
 */
package com.dradenor.lib_sport_player

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory
import com.dueeeke.videoplayer.player.AbstractPlayer
import com.dueeeke.videoplayer.player.VideoViewConfig
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.player.VideoViewManager
import com.dradenor.lib_sport_player.component.VideoPlayerController
import java.io.File

public class ExoVideoPlayerHelper(
    private val mContext: Context,
    private val isLooping: Boolean,
    private val isNeedControlComponent: Boolean,
    private val isNeedTitleComponent: Boolean,
    private val isPlayOnMobileNetwork: Boolean,
    private val enableOrientation: Boolean,
    private val gestureEnable: Boolean,
    private val mediaCallBackListener: MediaCallBackListener,
    private val retryCallback: ComponentRetryCallback? = null
) : MediaControllerListener {

    /**
     * Null until initMedia runs, and replaced by a new VideoView on each initMedia call.
     */
    private var mVideoView: VideoView<AbstractPlayer>? = null
    private val mController: VideoPlayerController

    /**
     * Viewless component whose only job is to forward play state changes to mediaCallBackListener.
     * getView returns null, so it adds nothing to the screen.
     */
    private final val controlListener = object:IControlComponent {

        override fun attach(controllerWrapper: ControlWrapper) {

        }

        override fun getView(): View? {
            return null
        }

        override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {

        }

        override fun onPlayStateChanged(playState: Int) {
            mediaCallBackListener.onPlayStateChanged(playState)
        }

        override fun onPlayerStateChanged(playerState: Int) {


        }


        override fun setProgress(duration: Int, position: Int) {

        }

        override fun onLockStateChanged(isLocked: Boolean) {

        }
    }


    init {
        //EXO初始化
        val config: VideoViewConfig =
            VideoViewConfig.newBuilder()
                .c(false)
                .a(enableOrientation)
                .d(true)
                .b(isPlayOnMobileNetwork)
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build()

        // Set here so the config is in place before initMedia builds the VideoView.
        VideoViewManager.setConfig(config)

        mController = VideoPlayerController(mContext)
        mController.setGestureEnabled(gestureEnable)
    }

    public override fun initMedia(videoName: String, errorLayoutId: Int) {
        mVideoView = VideoView<AbstractPlayer>(mContext)
        mVideoView?.run {
            //设置画面缩放类型
            setScreenScaleType(0)
            //设置自动循环播放
            setLooping(isLooping)
            //设置自定义控制器
            mController.addControlComponent(controlListener, true)
            // Adds the built-in components chosen by the constructor flags, passing the title,
            // error layout and optional retry callback on to the controller.
            mController.addDefaultControlComponent(
                isNeedControlComponent,
                isNeedTitleComponent,
                videoName,
                errorLayoutId,
                retryCallback
            )
            //设置要显示的控制器
            setVideoController(mController)
        }

    }

    override fun getMediaView(): View? {
        return mVideoView
    }


    //播放视频
    public override fun startPlay(url: String) {
        // Local .m3u8 paths are turned into a file URI, so "/sdcard/a.m3u8" becomes
        // "file:/sdcard/a.m3u8". Any other string is passed through unchanged.
        if (url.endsWith(".m3u8")) {
            val pathProtocol = File(url).toURI()
            mVideoView?.run {
                // Releases any current playback so the new URL starts fresh on the same view.
                release()
                setUrl(pathProtocol.toString())
                start();
            }
        } else {
            mVideoView?.run {
                release()
                setUrl(url)
                start();
            }
        }
    }

    public override fun startPlayPosition(fileUri: String, position: Long) {

        mVideoView?.run {
            // Registered before startPlay so the state 3 change is not missed. On that state it
            // seeks to position in seconds and resumes, then removes itself so it fires only once.
            addOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener() {
                override fun onPlayStateChanged(playState: Int) {
                    if (playState == 3) {
                        seekToPositionAndPlay(position)
                        this@ExoVideoPlayerHelper.mVideoView?.removeOnStateChangeListener(this)
                    }
                }
            })
        }

        startPlay(fileUri)
    }

    public override fun seekTo(position: Long) {
        // Position is in seconds. If the duration is still unknown, getDuration is 0 and any
        // positive position is ignored.
        if (position > getDuration()) {
            return
        }
        mVideoView?.run {
            // Converts seconds to milliseconds: 30 becomes 30000.
            seekTo(position * 1000)
        }
    }

    public override fun seekToPositionAndPause(position: Long) {
        if (position > getDuration()) {
            return
        }
        // In state 4 the seek is done without adding a listener.
        if (mVideoView?.currentPlayState == 4) {
            seekTo(position)
            return
        }

        mVideoView?.run {
            // Once state 3 is reached after the seek, playback is paused and the listener removes
            // itself.
            addOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener() {
                override fun onPlayStateChanged(playState: Int) {
                    if (playState == 3){
                        doPlayPause()
                        this@ExoVideoPlayerHelper.mVideoView?.removeOnStateChangeListener(this)
                    }
                }
            })
        }

        seekTo(position)
    }

    public override fun seekToPositionAndPlay(position: Long) {
        if (position > getDuration()) {
            return
        }

        mVideoView?.run {
            addOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener() {
                override fun onPlayStateChanged(playState: Int) {
                    // Resumes on state 4 or 7, so the seek ends in playback from either state.
                    if (playState == 4 || playState == 7){
                        doPlayResume()
                        this@ExoVideoPlayerHelper.mVideoView?.removeOnStateChangeListener(this)
                    }
                }
            })
        }

        seekTo(position)
    }

    public override fun getDuration(): Long {
        // Integer division truncates: 90500 ms gives 90.
        return (mVideoView?.duration ?: 0L) / 1000
    }

    public override fun getIsPlaying(): Boolean {
        return mVideoView?.isPlaying ?: false
    }

    public override fun getCurrentPosition(): Long {
        return (mVideoView?.currentPosition ?: 0L) / 1000
    }

    public override fun release() {
        // Keeps mVideoView, so startPlay can reuse it afterwards.
        mVideoView?.release()
    }

    public override fun doSetSpeed(speed: Float) {
        mVideoView?.run {
            setSpeed(speed)
        }
    }

    public override fun doPlayPause() {
        mVideoView?.pause()
    }

    public override fun doPlayResume() {
        mVideoView?.resume()
    }

    public override fun startProgress() {
        mController.startProgress()
    }

    public override fun stopProgress() {
        mController.stopProgress()
    }

    public override fun addControlComponent(component: IControlComponent, isPrivate: Boolean) {
        mController.addControlComponent(component, isPrivate)
    }

    public override fun onBackPressed(): Boolean {
        // Returns false when initMedia has not run.
        return mVideoView?.onBackPressed() ?: false
    }

}
