/*
 * Reports whether the navigation bar is hidden by reading a system setting chosen by device brand.
 * A private property maps Build.BRAND to a setting name. isNavBarHide then picks by brand which
 * settings table (Secure, System or Global) to read, and treats a nonzero value as hidden. Any
 * exception while reading gives false.
 */
package com.syronix.lib_correct.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.baidu.homework.common.utils.StringUtil

object NavigationUtils {

    /**
     * An empty brand and any unlisted brand fall back to the same default name. Brand tests ignore
     * case, except the second comparison in the first branch, which needs an exact match.
     */
    private val deviceForceName: String
        get() {
            val brand = Build.BRAND
            if (StringUtil.isEmpty(brand)) {
                return "navigationbar_is_min"
            }
            return when {
                brand.equals("HUAWEI", true) || "HONOR" == brand -> {
                    "navigationbar_is_min"
                }
                brand.equals("XIAOMI", true) -> {
                    "force_fsg_nav_bar"
                }
                brand.equals("VIVO", true) -> {
                    "navigation_gesture_on"
                }
                brand.equals("OPPO", true) -> {
                    "hide_navigationbar_enable"
                }
                brand.equals("samsung", true) -> {
                    "navigationbar_hide_bar_enabled"
                }
                brand.equals("Nokia", true) -> {
                    // Below API 28 (P) one setting name is returned; from P on, another.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                        "navigation_bar_can_hiden"
                    else
                        "swipe_up_to_switch_apps_enabled"
                }
                else -> {
                    "navigationbar_is_min"
                }
            }
        }


    /*导航栏是否隐藏*/
    fun isNavBarHide(context: Context): Boolean {
        try {
            when {
                ("VIVO".equals(Build.BRAND, true) || "OPPO".equals(Build.BRAND, true)) && !StringUtil.isEmpty(Build.BRAND) -> {
                    // Read from Settings.Secure with a default of 0, so a missing key counts as
                    // not hidden.
                    val result = Settings.Secure.getInt(context.getContentResolver(), deviceForceName, 0)
                    if (result != 0) {
                        return true
                    }
                }
                "Nokia".equals(Build.BRAND, true) && !StringUtil.isEmpty(Build.BRAND) -> {
                    val result = Settings.Secure.getInt(
                        context.getContentResolver(),
                        "swipe_up_to_switch_apps_enabled",
                        0
                    )
                    // Hidden if the Secure value is exactly 1 or the System setting is nonzero;
                    // both reads default to 0.
                    if (result == 1 ||
                        Settings.System.getInt(context.getContentResolver(), "navigation_bar_can_hiden", 0) != 0) {
                        return true
                    }
                }
                else -> {
                    // Every other brand reads Settings.Global under the name from deviceForceName.
                    val result = Settings.Global.getInt(context.getContentResolver(), deviceForceName, 0)
                    if (result != 0) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
