/*
 * Converts a Camera2 frame, given as plane bytes laid end to end with per-plane strides, into a
 * packed NV21 array, and keeps a reusable copy of the first plane. The conversion splits the input
 * into one direct buffer per plane, copies Y rows tightly, then interleaves the two chroma planes
 * after them. getFirstPlaneBuffer fills one cached array held by this object, so each call returns
 * the same instance overwritten with the newest data until release drops it.
 */
package com.syronix.zybcamera.detection

import android.graphics.ImageFormat
import android.graphics.Rect
import com.syronix.camel.cameraview.Camera2Data
import java.nio.ByteBuffer
import kotlin.jvm.JvmStatic

object Camera2Util {

    /**
     * Shared by all callers; sized to plane 0's bufferSize on first use.
     */
    private var firstBufferData: ByteArray? = null

    @JvmStatic
    fun generateNV21DataFromYUV420(imageData: ByteArray, planeInfoArray: Array<Camera2Data.PlaneInfo>,
                                   width: Int, height: Int, format: Int): ByteArray {
        val area = Rect(0, 0, width, height)
        val inputBuffers = arrayListOf<ByteBuffer?>()
        var offset = 0
        // Plane i starts in imageData after the sum of earlier bufferSizes; put leaves each
        // buffer's position at its end, which is reset below.
        planeInfoArray.forEach { plane ->
            inputBuffers.add(ByteBuffer.allocateDirect(plane.bufferSize).apply {
                put(imageData, offset, plane.bufferSize)
                offset += plane.bufferSize
            })
        }
        // For NV21 at 12 bits per pixel, 4x2 gives 12 bytes: Y at 0..7, V at 8 and 10, U at 9 and
        // 11.
        val imageBuffer = ByteArray(width * height * ImageFormat.getBitsPerPixel(format) / 8)
        val rowCompactBuffer = ByteArray(planeInfoArray[0].rowStride)
        var writeOffset = 0
        var pixelStride = 1
        for (i in planeInfoArray.indices) {
            // NV21 layout: Y plane first, then interleaved V/U samples
            when(i) {
                0 -> {
                    writeOffset = 0
                    pixelStride = 1
                }
                1 -> {
                    // Plane 1 fills the odd chroma slots and plane 2 the even ones, so stride 2
                    // yields V,U pairs.
                    writeOffset = width * height + 1
                    pixelStride = 2
                }
                2 -> {
                    writeOffset = width * height
                    pixelStride = 2
                }
            }
            val buffer = inputBuffers[i]
            val rowStride = planeInfoArray[i].rowStride
            val pixelStep = planeInfoArray[i].pixelStride
            // Chroma planes are half width and height; an odd size rounds down.
            val shift = if(i == 0) 0 else 1
            val childWidth = width shr shift
            val childHeight = height shr shift
            // The area starts at 0,0, so this is always position 0.
            buffer!!.position(
                rowStride * (area.top shr shift) + (area.left shr shift) * pixelStep
            )
            for(row in 0 until childHeight) {
                val length: Int
                if(pixelStep == 1 && pixelStride == 1) {
                    length = childWidth
                    buffer.get(imageBuffer, writeOffset, length)
                    writeOffset += childWidth
                } else {
                    // Reads only up to the last sample, e.g. childWidth 2 and pixelStep 2 read 3
                    // bytes, so the final row need not be padded to rowStride.
                    length = (childWidth - 1) * pixelStep + 1
                    buffer.get(rowCompactBuffer, 0, length)
                    for(col in 0 until childWidth) {
                        imageBuffer[writeOffset] = rowCompactBuffer[col * pixelStep]
                        writeOffset += pixelStride
                    }
                }
                // Padding is skipped only between rows; skipping after the last one could move
                // past the buffer's limit.
                if(row < childHeight - 1) {
                    buffer.position(buffer.position() + rowStride - length)
                }
            }
        }
        return imageBuffer
    }

    @JvmStatic
    fun getFirstPlaneBuffer(data: ByteArray?, planeInfoArray: Array<Camera2Data.PlaneInfo>?): ByteArray? {
        // A null or empty plane array gives null.
        return planeInfoArray?.getOrNull(0)?.let {
            try {
                if (firstBufferData == null || firstBufferData!!.isEmpty()) firstBufferData = ByteArray(it.bufferSize)
                // Matching size copies in place; otherwise a new slice replaces the cache, and
                // data shorter than bufferSize throws and returns null.
                if (firstBufferData != null && firstBufferData!!.size == it.bufferSize) {
                    if (data == null) return@let null
                    data.copyInto(firstBufferData!!, 0, 0, it.bufferSize)
                } else {
                    firstBufferData = data?.sliceArray(0 until it.bufferSize)
                }
            } catch (error: Throwable) {
                error.printStackTrace()
                return@let null
            }
            return@let firstBufferData
        }
    }

    fun release() {
        // The next getFirstPlaneBuffer call then allocates a fresh array.
        firstBufferData = null
    }
}
