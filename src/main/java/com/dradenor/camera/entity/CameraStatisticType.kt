package com.dradenor.camera.entity

/**
 * Camera events that the host app may count (ICameraConfigDelegate.cameraStatistics).
 */
enum class CameraStatisticType {
    LIVE_GALLERY_GO_CROP,
    LIVE_SYSTEM_GO_CROP,
    LIVE_CAMERA_PORTRAIT,
    LIVE_CAMERA_GO_CROP,
    LIVE_CAMERA_TAKE_DATA_NULL,
    LIVE_CAMERA_GALLERY
}
