package ad.splash

/**
 * Supplies the app name to the splash ad sources; the app registers its provider through
 * SplashAdManager.init.
 */
interface AppNameCallback {
    fun getAppName(): String
}
