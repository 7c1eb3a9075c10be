/*
 * Fills one reused PreviewData from a camera2 Image, copies its planes through a cached helper,
 * and marks it as API version 2.
 */
package com.syronix.camel.cameraview

import android.media.Image
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class Camera2PreviewDataProvider {
    private val previewData = PreviewData(null, null, 0, 0, 0, 0, 0)
    private val camera2CachedHelper: Camera2CachedHelper = Camera2CachedHelper()

    @RequiresApi(21)
    fun create(image: Image, jpegOrientation: Int): PreviewData {
        previewData.camera1Data = null
        // This is null when the image has no planes. Otherwise, it is the helper's cached
        // Camera2Data, which is shared with the previous frame while the plane count and size stay
        // unchanged.
        previewData.camera2Data = camera2CachedHelper.createFromImage(image)
        previewData.format = image.format
        previewData.width = image.width
        previewData.height = image.height
        previewData.jpegOrientation = jpegOrientation
        previewData.apiVersion = 2
        return previewData
    }
}
