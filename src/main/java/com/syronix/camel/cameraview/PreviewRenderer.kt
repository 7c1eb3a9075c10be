package com.syronix.camel.cameraview

/**
 * The result of converting one camera image: the copied planes with format, size and rotation.
 * kind is the source API (2 for camera2); previousFrame is the frame this one replaces, if kept.
 */
class PreviewRenderer {
    @JvmField
    var previousFrame: PlanarFrame? = null
    @JvmField
    var planarFrame: PlanarFrame? = null
    @JvmField
    var format: Int = 0
    @JvmField
    var width: Int = 0
    @JvmField
    var height: Int = 0
    @JvmField
    var rotation: Int = 0
    @JvmField
    var kind: Int = 0
}
