/*
 * Holds the result of a video pre-download: a VideoInfo, an error type and message, and a success
 * flag. All fields are mutable and default to null info, empty strings and false. It implements
 * the INoProguard marker. equals, hashCode and toString are written out by hand over the same four
 * properties.
 */
package com.dradenor.sdk.player.ui.download

import com.baidu.homework.common.utils.INoProguard
import com.baidu.homework.common.video.multiple.model.VideoInfo

data class VideoPreDownloadData(
    var videoInfo: VideoInfo? = null,
    var errorType: String? = "",
    var isSuccess: Boolean? = false,
    var errorMsg: String? = ""
) : INoProguard {
    override fun toString(): String {
        return "VideoPreDownloadData(videoInfo=$videoInfo, errorType=$errorType, isSuccess=$isSuccess, errorMsg=$errorMsg)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another VideoPreDownloadData can be equal, and subclasses are impossible because
        // data classes are final.
        if (other !is VideoPreDownloadData) return false

        if (this.videoInfo != other.videoInfo) return false
        if (this.errorType != other.errorType) return false
        // Because isSuccess is nullable, null and false are different values here.
        if (this.isSuccess != other.isSuccess) return false
        if (this.errorMsg != other.errorMsg) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field contributes 0 when null and is combined with a multiplier of 31, so objects
        // that are equal by equals always hash the same.
        var result = videoInfo?.hashCode() ?: 0
        result = 31 * result + (errorType?.hashCode() ?: 0)
        result = 31 * result + (isSuccess?.hashCode() ?: 0)
        result = 31 * result + (errorMsg?.hashCode() ?: 0)
        return result
    }
}
