package overlay

import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * Floating-window (overlay) helpers.
 */
object Navigator {
    /**
     * Whether the app may draw over other apps; granted by default before Android 6.
     */
    @JvmStatic
    fun hasOverlayPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
}
