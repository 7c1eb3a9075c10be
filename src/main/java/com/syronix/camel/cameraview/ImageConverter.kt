/*
 * Copies the planes of an Android Image into one reusable byte array and fills a shared
 * PreviewRenderer with that frame and the image metadata. Every call returns the same renderer and
 * cached PlanarFrame, so each call overwrites the previous result.
 */
package com.syronix.camel.cameraview

import android.media.Image

/**
 * 图像转换器
 */
class ImageConverter {
    /**
     * 保持者
     */
    val resultHolder = PreviewRenderer()

    /**
     * 会话
     */
    val frameCache = SessionHolder()

    /**
     * 转换图像
     * @param image 图像
     * @param rotation 旋转角度
     * @return 填充后的结果
     */
    fun convertImage(image: Image, rotation: Int): PreviewRenderer {
        val result: PreviewRenderer = resultHolder
        result.previousFrame = null
        var frame: PlanarFrame? = null
        // With no planes, no frame is built and planarFrame ends up null.
        if (!image.planes.isNullOrEmpty()) {
            val totalSize = image.planes.fold(0) { acc, plane ->
                acc + plane.buffer.remaining()
            }
            // 复用缓存的帧，平面数或总大小不一致时重新分配
            var frame0: PlanarFrame? = frameCache.session
            // A cached frame is reused only if the plane count and total size both match; for
            // example, planes of 100, 50 and 50 bytes need a 200-byte array.
            frame = if (frame0 == null || frame0.planeInfos.size != image.planes.size || frame0.data.size != totalSize) {
                PlanarFrame(
                    // 图像的总大小
                    ByteArray(totalSize),
                    // 每个 plane 一份信息
                    Array(image.planes.size) {
                        PlanarFrame.PlaneInfo()
                    })
            } else {
                frame0
            }
            frameCache.session = frame

            // 记录每个 plane 的信息
            frame0 = frame
            var i2 = 0
            image.planes.forEach { plane ->
                frame0!!.planeInfos[i2].bufferSize = plane.buffer.remaining()
                frame0.planeInfos[i2].pixelStride = plane.pixelStride
                frame0.planeInfos[i2].rowStride = plane.rowStride
                i2++
            }
            // 依次拷贝各 plane 的数据
            var i = 0
            for (plane in image.planes) {
                val bufSize = plane.buffer.remaining()
                if (bufSize > 0) {
                    // Planes are packed back to back, so sizes 100, 50 and 50 give offsets 0, 100
                    // and 150. The bulk get advances each buffer's position.
                    plane.buffer[frame0!!.data, i, bufSize]
                    i += bufSize
                }
            }
        }
        result.planarFrame = frame
        result.format = image.format
        result.width = image.width
        result.height = image.height
        result.rotation = rotation
        result.kind = 2
        return result
    }
}
