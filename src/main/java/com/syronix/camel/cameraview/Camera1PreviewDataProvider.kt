/*
 * Fills one PreviewData with a legacy camera frame plus its format, size and orientation, and
 * marks it as API version 1.
 */
package com.syronix.camel.cameraview

class Camera1PreviewDataProvider {
    /**
     * Every create call returns this same object, so the next call replaces the fields of any copy
     * a caller kept.
     */
    private val previewData = PreviewData(null, null, 0, 0, 0, 0, 0)

    fun create(camera1Data: ByteArray, format: Int, width: Int, height: Int, jpegOrientation: Int): PreviewData {
        previewData.camera1Data = camera1Data
        previewData.camera2Data = null
        previewData.format = format
        previewData.width = width
        previewData.height = height
        previewData.jpegOrientation = jpegOrientation
        previewData.apiVersion = 1
        return previewData
    }
}
