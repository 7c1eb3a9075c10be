package com.dradenor.camera.demo

/**
 * What the host's custom demo view asks the camera's demo controller to do.
 */
enum class DemoOp {
    REMOVE,
    HIDE,
    UPLOAD
}
