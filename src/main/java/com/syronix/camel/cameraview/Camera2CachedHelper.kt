/*
 * Packs every plane of a camera2 Image into one reused Camera2Data. createFromImage sums the
 * planes' remaining bytes, then camera2Data either reuses the cached object or allocates a new
 * one, and write copies the strides and bytes in plane order. The cache persists across calls, so
 * each call returns the same object until the plane count or total size changes.
 */
package com.syronix.camel.cameraview

import android.media.Image
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class Camera2CachedHelper {
    private var mCachedCameraData: Camera2Data? = null

    private fun camera2Data(camera2Data: Camera2Data?, image: Image, bufferSize: Int): Camera2Data{
        var camera2Data = camera2Data
        // buffer升级
        if (camera2Data == null || camera2Data.planeInfoArray.size != image.planes.size || camera2Data.data.size != bufferSize) { // 无缓存，创建一次缓存即可
            val planeInfoArray: Array<Camera2Data.PlaneInfo>
            planeInfoArray = Array(image.planes.size) { Camera2Data.PlaneInfo(0, 0, 0) }
            camera2Data = Camera2Data(ByteArray(bufferSize), planeInfoArray)
            mCachedCameraData = camera2Data
        }
        else {// 使用缓存
            mCachedCameraData = camera2Data
        }
        return camera2Data
    }

    /**
     * Copies the plane layout and the buffer bytes of the image into camera2Data.
     *
     * @param image
     */
    private fun write(camera2Data: Camera2Data, image: Image): Camera2Data {
        val planes = image.planes
        var i = 0
        // Sizes and strides are read in this first pass because the bulk copy below advances each
        // buffer, after which remaining() would return 0.
        for (plane in planes) {
            camera2Data.planeInfoArray[i].bufferSize = plane.buffer.remaining()
            camera2Data.planeInfoArray[i].pixelStride = plane.pixelStride
            camera2Data.planeInfoArray[i].rowStride = plane.rowStride
            i++
        }
        var position = 0
        for (plane in planes) {
            val buffer = plane.buffer
            val bufferSize = plane.buffer.remaining()
            if (bufferSize > 0) {
                // Planes are laid end to end: planes of 100, 50 and 50 bytes start at offsets 0,
                // 100 and 150.
                buffer[camera2Data.data, position, bufferSize]
                position += bufferSize
            }
        }
        return camera2Data
    }

    fun createFromImage(image: Image): Camera2Data? {
        val planes = image.planes
        if (planes == null || planes.isEmpty()) {
            return null
        }
        var bufferSize = 0
        for (plane in planes) {
            val size = plane.buffer.remaining()
            bufferSize += size
        }
        var camera2Data = camera2Data(mCachedCameraData, image, bufferSize)
        camera2Data = write(camera2Data, image)
        return camera2Data
    }
}
