package config

/**
 * Camera feature switches, off unless the app turns them on: a separate opener thread for
 * Camera2, a preview ratio picked from the screen instead of the fixed 4:3, and a preview size
 * matched to the reference size (the smallest one not below it).
 */
object FeatureFlags {
    @JvmField
    var useCameraOpenerThread: Boolean = false

    @JvmField
    var adaptiveAspectRatio: Boolean = false

    @JvmField
    var matchReferenceSize: Boolean = false
}
