/*
 * Receives the outcome of a video retrieval, logs it through the helper's logger and hands it to
 * VideoPreDownloadUtils.submitPreDownload as a VideoPreDownloadData. Success sends the VideoInfo
 * with empty strings and true. Failure sends null, the failure type, false and the message, so
 * videoUrl reaches only the patch arguments. Each callback first offers its arguments to
 * PatchProxy under its own id and returns without logging or submitting when the proxy reports the
 * call as supported.
 */
package app.reward

import com.baidu.homework.common.utils.VideoPreDownloadUtils
import com.baidu.homework.common.video_sdk.PlayerJumpHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.sdk.player.ui.download.RetrieverListener
import com.baidu.homework.common.video.multiple.model.VideoInfo
import com.dradenor.sdk.player.ui.download.VideoPreDownloadData

class PlayerJumpListener(val videoSdk: PlayerJumpHelper) : RetrieverListener {
    override fun onSuccess(videoInfo: VideoInfo) {
        // Id 21794 identifies onSuccess to PatchProxy; the argument array and types must match the
        // VideoInfo signature.
        if (PatchProxy.proxy(
                arrayOf(videoInfo),
                this,
                changeQuickRedirect,
                false,
                21794,
                arrayOf(VideoInfo::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        videoSdk.logger.debug("PlayerJumpHelper onSuccess $videoInfo")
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
        // Id 21795, with three String types matching the videoUrl, type and msg parameters.
        if (PatchProxy.proxy(
                arrayOf(videoUrl, type, msg),
                this,
                changeQuickRedirect,
                false,
                21795,
                arrayOf(
                    String::class.java, String::class.java, String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        videoSdk.logger.debug("PlayerJumpHelper onFail type=$type msg=$msg")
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
     * Shared by both callbacks as the redirect passed to PatchProxy; it starts null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
