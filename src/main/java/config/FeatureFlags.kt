package config

/**
 * Camera feature switches, off unless the app turns them on: a separate opener thread for
 * Camera2, and a preview ratio picked from the screen instead of the fixed 4:3.
 */
object FeatureFlags {
    @JvmField
    var useCameraOpenerThread: Boolean = false

    @JvmField
    var adaptiveAspectRatio: Boolean = false
}
