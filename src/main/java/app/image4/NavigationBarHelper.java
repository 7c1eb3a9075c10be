/*
 * Decides whether the device hides its navigation bar by reading brand-specific keys from
 * Android's settings tables. isNavigationBarHidden picks the table from Build.BRAND and, for every
 * brand except Nokia, asks getNavigationBarKey for the key name. A missing key reads as 0, so an
 * absent setting counts as not hidden.
 */
package app.image4;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

import kotlin.text.StringsKt;

public final class NavigationBarHelper {
    @NotNull
    public static final NavigationBarHelper instance = new NavigationBarHelper();
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * VIVO and OPPO read Settings.Secure, Nokia reads two fixed keys, and every other brand reads
     * Settings.Global. Any exception is printed and gives false.
     */
    public final boolean isNavigationBarHidden(@NotNull ZybBaseActivity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 40066, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            String brand = Build.BRAND;
            // For example, brand "vivo" reads Secure "navigation_gesture_on", and any nonzero
            // value there means hidden.
            if (!StringUtils.isEmpty(brand) && (StringsKt.equals(brand, "VIVO", true) || StringsKt.equals(brand, "OPPO", true))) {
                if (Settings.Secure.getInt(activity.getContentResolver(), getNavigationBarKey(), 0) != 0) {
                    return true;
                }
            } else if (!StringUtils.isEmpty(brand) && StringsKt.equals(brand, "Nokia", true)) {
                // Nokia counts as hidden when the Secure swipe key is exactly 1 or the System key
                // is nonzero, whatever the SDK level.
                if (Settings.Secure.getInt(activity.getContentResolver(), "swipe_up_to_switch_apps_enabled", 0) == 1 || Settings.System.getInt(activity.getContentResolver(), "navigation_bar_can_hiden", 0) != 0) {
                    return true;
                }
            } else if (Settings.Global.getInt(activity.getContentResolver(), getNavigationBarKey(), 0) != 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Brand comparisons ignore case, except "HONOR", which matches only in upper case. An empty or
     * unlisted brand gets "navigationbar_is_min".
     */
    public final String getNavigationBarKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40067, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String brand = Build.BRAND;
        if (StringUtils.isEmpty(brand)) {
            return "navigationbar_is_min";
        }
        if (StringsKt.equals(brand, "HUAWEI", true) || "HONOR".equals(brand)) {
            return "navigationbar_is_min";
        }
        if (StringsKt.equals(brand, "XIAOMI", true)) {
            return "force_fsg_nav_bar";
        }
        if (StringsKt.equals(brand, "VIVO", true)) {
            return "navigation_gesture_on";
        }
        if (StringsKt.equals(brand, "OPPO", true)) {
            return "hide_navigationbar_enable";
        }
        if (StringsKt.equals(brand, "samsung", true)) {
            return "navigationbar_hide_bar_enabled";
        }
        if (StringsKt.equals(brand, "Nokia", true)) {
            // Below Android P (API 28), Nokia uses the older key.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? "navigation_bar_can_hiden" : "swipe_up_to_switch_apps_enabled";
        }
        return "navigationbar_is_min";
    }
}
