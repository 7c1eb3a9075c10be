/*
 * Reports a video retrieval result to the pre-download queue. Each callback first offers its
 * arguments to PatchProxy with ids 21796 or 21797 and returns when the proxy reports the call as
 * supported. Otherwise it logs and submits a VideoPreDownloadData. On success that data holds the
 * VideoInfo, empty strings and true. On failure it holds null, the type, false and the message,
 * leaving videoUrl out of both the log and the submitted data.
 */
package app.reward

import com.baidu.homework.common.utils.VideoPreDownloadUtils
import com.baidu.homework.common.video_sdk.PlayerJumpHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.sdk.player.ui.download.RetrieverListener
import com.baidu.homework.common.video.multiple.model.VideoInfo
import com.dradenor.sdk.player.ui.download.VideoPreDownloadData

class PlayerJumpSecondListener(val videoSdk: PlayerJumpHelper) : RetrieverListener {

    override fun onSuccess(videoInfo: VideoInfo) {
        if (PatchProxy.proxy(
                arrayOf(videoInfo),
                this,
                changeQuickRedirect,
                false,
                21796,
                arrayOf(VideoInfo::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // String concatenation calls toString on videoInfo, so the log shows whatever that method
        // returns.
        videoSdk.logger.debug("PlayerJumpHelper onSuccess " + videoInfo)
        VideoPreDownloadUtils.submitPreDownload(
            VideoPreDownloadData(
                videoInfo,
                "",
                true,
                ""
            )
        )
    }

    override fun onFail(videoUrl: String, type: String, msg: String) {
        // The three String classes must stay in the same order as videoUrl, type and msg for
        // PatchProxy to match this method.
        if (PatchProxy.proxy(
                arrayOf(videoUrl, type, msg),
                this,
                changeQuickRedirect,
                false,
                21797,
                arrayOf(
                    String::class.java, String::class.java, String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        videoSdk.logger.debug("PlayerJumpHelper onFail type=" + type + " msg=" + msg)
        VideoPreDownloadUtils.submitPreDownload(
            VideoPreDownloadData(
                null,
                type,
                false,
                msg
            )
        )
    }

    /**
     * Starts null and is passed to PatchProxy by both callbacks of each instance, since the
     * companion holds a single shared value.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
