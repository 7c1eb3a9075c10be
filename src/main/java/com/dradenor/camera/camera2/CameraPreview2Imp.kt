package com.dradenor.camera.camera2

/**
 * Stand-in for the camera SDK's Camera2 preview: the camera is a device and is not rebuilt here,
 * so no camera opens, no frame is ever valid and a pinch zoom changes nothing.
 */
class CameraPreview2Imp : AbsCameraPreview() {

    override fun isFrameDataValid(): Boolean = false

    companion object {
        /** The preview's pinch zoom (ZybCameraView.ZoomListener.onZoom2); there is no camera to zoom. */
        @JvmStatic
        fun handleZoom(preview: CameraPreview2Imp, mode: Float, focusX: Float, focusY: Float) {
        }
    }
}
