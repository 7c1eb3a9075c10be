package com.dradenor.camera.scan

/**
 * Answer to a scanned code: finish the camera page, or keep scanning.
 */
enum class CameraScanEnum {
    CAMERA_SCAN_FINISH,
    CAMERA_SCAN_CONTINUE
}
