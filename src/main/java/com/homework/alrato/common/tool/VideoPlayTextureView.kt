package com.homework.alrato.common.tool

import android.content.Context
import android.view.TextureView

/**
 * The texture an ad video plays on. Once the video size is known (adaptVideoSize), it measures to
 * the largest size of the video's aspect ratio that fits the space it is given.
 */
class VideoPlayTextureView(context: Context) : TextureView(context) {
    private var videoWidth = 0
    private var videoHeight = 0

    fun adaptVideoSize(videoWidth: Int, videoHeight: Int) {
        if (this.videoWidth == videoWidth && this.videoHeight == videoHeight) return
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (videoWidth <= 0 || videoHeight <= 0) return
        val width = measuredWidth
        val height = measuredHeight
        if (width <= 0 || height <= 0) return
        // For example, a 1920x1080 video in a 1080x1080 box measures 1080x607.
        if (width.toLong() * videoHeight > height.toLong() * videoWidth) {
            setMeasuredDimension((height.toLong() * videoWidth / videoHeight).toInt(), height)
        } else {
            setMeasuredDimension(width, (width.toLong() * videoHeight / videoWidth).toInt())
        }
    }
}
