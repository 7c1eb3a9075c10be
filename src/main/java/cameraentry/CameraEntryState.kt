package cameraentry

/**
 * The camera entry's location position, written by the page that opens the camera and read back
 * when its intent is built.
 */
object CameraEntryState {
    @JvmField
    var locationPosition = 0
}
