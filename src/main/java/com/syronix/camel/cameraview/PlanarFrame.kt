/*
 * Holds the packed plane bytes with a size and stride record per plane.
 */
package com.syronix.camel.cameraview

/**
 * 平面帧
 */
class PlanarFrame(var data: ByteArray, var planeInfos: Array<PlaneInfo>) {
    data class PlaneInfo(var bufferSize: Int = 0, var pixelStride: Int = 0, var rowStride: Int = 0)
}
