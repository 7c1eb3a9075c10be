/*
 * Holds the bytes of all planes in one flat array, plus each plane's size and strides.
 */
package com.syronix.camel.cameraview

class Camera2Data(
    var data: ByteArray,
    var planeInfoArray: Array<PlaneInfo>
) {
    data class PlaneInfo(
        var bufferSize: Int,
        var pixelStride: Int,
        var rowStride: Int
    )
}
