package com.dradenor.camera.entity

/**
 * Answer to the camera page's back press: CAMERA_BACK_CONFIRM lets the page close.
 */
enum class CameraBackEnum {
    CAMERA_BACK_CONFIRM
}
