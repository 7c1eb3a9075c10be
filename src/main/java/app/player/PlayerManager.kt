package app.player

import android.content.Context
import com.dradenor.sdk.player.player.exo.ExoMediaPlayer

/**
 * The engine of the radio player (VideoPlayer2): the player SDK's MediaPlayer-backed player, built
 * by initialize() with the settings made before it, and reporting its events to videoPlayer.
 */
class PlayerManager {
    var looping = false
    var appCtx: Context? = null
    var videoPlayer: VideoPlayer2? = null
    var exoPlayer: ExoMediaPlayer? = null

    fun initialize() {
        exoPlayer = ExoMediaPlayer(appCtx!!).also {
            it.setPlayerEventListener(videoPlayer)
            it.initPlayer()
            it.setLooping(looping)
        }
    }

    fun release() {
        exoPlayer?.release()
    }

    /** Back to the idle state, keeping the looping setting. */
    fun resetPlayer() {
        exoPlayer?.reset()
        exoPlayer?.setLooping(looping)
    }

    /** Detaches the output surface; audio plays on without one. */
    fun clearSurface(release: Boolean) {
        exoPlayer?.setSurface(null)
    }

    fun isPlaying(): Boolean = exoPlayer?.isPlaying == true

    fun start() {
        exoPlayer?.start()
    }

    fun pause() {
        exoPlayer?.pause()
    }

    fun setDataSource(url: String?, headers: Map<String, String>?) {
        exoPlayer?.setDataSource(url, headers)
    }

    fun prepare() {
        exoPlayer?.prepareAsync()
    }

    val currentPosition: Long
        get() = exoPlayer?.currentPosition ?: 0L

    val duration: Long
        get() = exoPlayer?.duration ?: 0L

    fun seekTo(pos: Long) {
        exoPlayer?.seekTo(pos)
    }

    fun setVolume(left: Float, right: Float) {
        exoPlayer?.setVolume(left, right)
    }

    fun setSpeed(speed: Float) {
        exoPlayer?.setSpeed(speed)
    }
}
