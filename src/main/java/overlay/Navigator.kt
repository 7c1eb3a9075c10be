package overlay

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import ads.builder.ResultCallback
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils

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

    /**
     * Asks for the overlay permission through the system settings screen; the callback is told
     * whether it is granted.
     */
    @JvmStatic
    fun request(activity: Activity, callback: ResultCallback) {
        PermissionUtils.requestPermission(activity, object : OnPermissionResult {
            override fun permissionResult(isOpen: Boolean) = callback.onResult(isOpen)
        })
    }
}
