package splash

import com.homework.alrato.util.AlraToLog
import debug.DebugConfig

/**
 * Told by AlraToStrategyConfig each time the ad strategy maps are rebuilt. Nothing of the splash
 * flow in this program waits on it (splash loads wait through AlraToStrategyConfig.waitForConfig),
 * so it only logs the update in debug builds.
 */
object SplashStrategyNotifier {
    @JvmStatic
    fun onStrategyUpdated() {
        if (DebugConfig.debugEnabled) {
            AlraToLog.logInfo("SplashStrategyNotifier strategy updated")
        }
    }
}
