package com.dradenor.lib_sport_player

import android.content.Context

/**
 * What a VideoPlayerClient plays and how: the video (url, name, id), looping, which controls and
 * gestures it has, whether it follows the screen orientation, warns on mobile data and keeps the
 * play position. Built with [Builder]; the client may replace videoUrl when it retrieves again.
 */
class ClientConfig private constructor(builder: Builder) {
    val context: Context = builder.context
    var videoUrl: String? = builder.videoUrl
    val videoName: String = builder.videoName
    val videoId: String? = builder.videoId
    val isLoop: Boolean = builder.isLoop
    val needControlView: Boolean = builder.needControlView
    val needBackTitle: Boolean = builder.needBackTitle
    val checkMobileNetwork: Boolean = builder.checkMobileNetwork
    val enableOrientation: Boolean = builder.enableOrientation
    val enableGesture: Boolean = builder.enableGesture
    val recordProgress: Boolean = builder.recordProgress
    /** No caller sets these: no sound control, no encryption key, the error view's own layout. */
    val controlVolume: Boolean = false
    val encryptKey: String = ""
    val errorLayoutId: Int = 0

    class Builder(val context: Context) {
        var videoUrl: String? = null
        var videoName: String = ""
        var videoId: String? = null
        var isLoop = false
        var needControlView = true
        var needBackTitle = true
        var checkMobileNetwork = true
        var enableOrientation = true
        var enableGesture = true
        var recordProgress = true

        fun setVideoUrl(videoUrl: String?) = apply { this.videoUrl = videoUrl }
        fun setVideoName(videoName: String?) = apply { this.videoName = videoName ?: "" }
        fun setVideoId(videoId: String?) = apply { this.videoId = videoId }
        fun setLoopStatus(loop: Boolean) = apply { this.isLoop = loop }
        fun needControl(need: Boolean) = apply { this.needControlView = need }
        fun needBackTitle(need: Boolean) = apply { this.needBackTitle = need }
        fun isCheckMobileNetwork(check: Boolean) = apply { this.checkMobileNetwork = check }
        fun isEnableOrientation(enable: Boolean) = apply { this.enableOrientation = enable }
        fun isEnableGesture(enable: Boolean) = apply { this.enableGesture = enable }
        fun recordProgress(record: Boolean) = apply { this.recordProgress = record }
        fun build() = ClientConfig(this)
    }
}
