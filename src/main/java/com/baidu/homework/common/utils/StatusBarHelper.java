/*
 * Sets light or dark status bar icons across device ROMs, makes the status bar transparent or
 * colored, and measures its height. setStatusBarDarkMode tries setMiuiDarkStatusBar, then
 * setFlymeDarkStatusBar, then setDarkStatusBarByFlags. It records which one worked in
 * darkModeType, so later set and clear calls reuse that path without probing again. The height is
 * computed once and cached in statusBarHeight, with a 25dp floor and, when host is null, a
 * large-screen landscape case. Most methods first offer the call to PatchProxy.proxy with
 * changeQuickRedirect and return its result when isSupported is set.
 */
package com.baidu.homework.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.display2.DisplayUtils;

import com.baidu.homework.activity.init.InitActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * statusbar相关工具类
 */
public class StatusBarHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Records which path setStatusBarDarkMode found working: 0 none yet, 1 setMiuiDarkStatusBar, 2
     * setFlymeDarkStatusBar, 3 setDarkStatusBarByFlags. Any other value makes clear return true
     * and set return false without acting.
     */
    public static int darkModeType = 0;

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean setDarkStatusBarByFlags(Window window, boolean dark) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{window, Byte.valueOf(dark ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21326, new Class[]{Window.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        View decor = window.getDecorView();
        final int ui;
        // A dark request sets the light-status-bar flag, which gives dark icons. A light request
        // drops that flag and starts from the layout-stable flag instead.
        if (dark) {
            ui = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // Each nested addUiFlagIfSet call copies one listed flag into ui when the decor view
        // already has it on. The value written therefore replaces the decor's flags with ui plus
        // only those listed flags it already had, and a redirect here may supply the whole value
        // instead.
        PatchProxyResult flagsResult = PatchProxy.proxy(new Object[]{window, Integer.valueOf(ui)}, null, changeQuickRedirect, true, 21324, new Class[]{Window.class, Integer.TYPE}, Integer.TYPE);
        // keep the layout/visibility flags that are already set on the decor view
        decor.setSystemUiVisibility(flagsResult.isSupported ? ((Integer) flagsResult.result).intValue() : addUiFlagIfSet(window, addUiFlagIfSet(window, addUiFlagIfSet(window, addUiFlagIfSet(window, addUiFlagIfSet(window, addUiFlagIfSet(window, ui, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN), View.SYSTEM_UI_FLAG_FULLSCREEN), View.SYSTEM_UI_FLAG_HIDE_NAVIGATION), View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY), View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN), View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION));
        // setMiuiDarkStatusBar also runs when RomUtils.isMiui() is true. Without a redirect, the
        // method returns true whatever either step did.
        if (RomUtils.isMiui()) {
            setMiuiDarkStatusBar(window, dark);
        }
        return true;
    }


    public static boolean setFlymeDarkStatusBar(Window window, boolean dark) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{window, Byte.valueOf(dark ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21329, new Class[]{Window.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean result = false;
        if (window != null) {
            // The standard flags are applied first on every non-null window. That change stays
            // even when the reflection below fails and false is returned.
            setDarkStatusBarByFlags(window, dark);
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // Reads the flag bit from a static field and the window's current flag word, then
                // sets or clears only that bit. For example, with bit 4 and value 1, dark gives 5
                // and light gives 1.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes writes the changed params back. A missing field or an access
                // failure skips this and leaves result false.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static boolean setMiuiDarkStatusBar(Window window, boolean dark) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{window, Byte.valueOf(dark ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21327, new Class[]{Window.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean result = false;
        if (window != null) {
            // The extra-flag method is looked up on the window's runtime class and the flag value
            // on a class loaded by name. On a ROM lacking either, the exception is swallowed and
            // false is returned.
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * -1 means not yet computed. getStatusBarHeight fills it once, and later calls return it
     * directly because the whole computation sits under the -1 check.
     */
    public static int statusBarHeight = -1;

    public static int getStatusBarHeight(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 21333, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // The computation runs only while the cache holds -1. If the void redirect checked here
        // reports support, the computation is skipped and whatever statusBarHeight then holds is
        // returned.
        if (statusBarHeight == -1 && !PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 21335, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // From Android Q the public dimen lookup is used. Older releases read the resource id
            // by reflection from the internal R$dimen class.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                statusBarHeight = getStatusBarHeightCompat(context);
            } else {
                Field found = null;
                Object obj = null;
                try {
                    Class<?> realClass = Class.forName("com.android.internal.R$dimen");
                    obj = realClass.newInstance();
                    // The large variant is tried first when RomUtils asks for it. If that field is
                    // absent, the regular status_bar_height field is used.
                    if (RomUtils.useLargeStatusBarHeight()) {
                        try {
                            found = realClass.getField("status_bar_height_large");
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    if (found == null) {
                        found = realClass.getField("status_bar_height");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Both the field and the instance are needed. A failure at any step leaves
                // statusBarHeight at -1, which, without a redirect, is raised to 25dp below.
                if (!(found == null || obj == null)) {
                    try {
                        // The field holds a resource id, which is read as text and parsed to an
                        // int before Resources is asked for its pixel size.
                        statusBarHeight = context.getResources().getDimensionPixelSize(Integer.parseInt(found.get(obj).toString()));
                    } catch (Throwable e2) {
                        e2.printStackTrace();
                    }
                }
            }
            // With host present, the height is only floored: a value of 0 or less becomes 25dp,
            // and no large-screen handling applies.
            if (host != null) {
                int height = statusBarHeight;
                // A redirect keyed to InitActivity's changeQuickRedirect may supply the height
                // instead.
                PatchProxyResult initResult = PatchProxy.proxy(new Object[]{context, Integer.valueOf(height), Float.valueOf(-1.0f)}, null, InitActivity.changeQuickRedirect, true, 4001, new Class[]{Context.class, Integer.TYPE, Float.TYPE}, Integer.TYPE);
                if (initResult.isSupported) {
                    height = ((Integer) initResult.result).intValue();
                } else if (height <= 0) {
                    height = DisplayUtils.dpToPx(context, 25);
                }
                statusBarHeight = height;
            } else {
                // On a large, non-dual screen with a height above 25dp, landscape (width greater
                // than height) returns 0 while the read value stays cached, and portrait keeps the
                // read value. Both return before the 25dp floor below.
                if (RomUtils.isLargeScreen(context) && statusBarHeight > DisplayUtils.dpToPx(context, 25.0f) && !isDualDisplay()) {
                    if (DisplayUtils.getScreenMetrics().widthPixels > DisplayUtils.getScreenMetrics().heightPixels) {
                        return 0;
                    }
                    return statusBarHeight;
                }
                if (statusBarHeight <= 0) {
                    statusBarHeight = DisplayUtils.dpToPx(context, 25.0f);
                }
            }
        }
        return statusBarHeight;
    }

    /**
     * Returns 0 when the platform has no status_bar_height dimen, since getIdentifier then yields
     * 0.
     */
    private static int getStatusBarHeightCompat(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 21336, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int result = 0;
        int height = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return height > 0 ? context.getResources().getDimensionPixelSize(height) : result;
    }


    /**
     * Reports true for fold devices, for one named model of one manufacturer, and for devices
     * whose feature manager reports the fold feature. Each check can be replaced by its own
     * redirect.
     */
    private static boolean isDualDisplay() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21334, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (RomUtils.isFoldDevice()) {
            return true;
        } else {
            PatchProxyResult huaweiResult = PatchProxy.proxy(new Object[0], null, RomUtils.changeQuickRedirect, true, 20799, new Class[0], Boolean.TYPE);
            if (huaweiResult.isSupported ? ((Boolean) huaweiResult.result).booleanValue() : DeviceUtils.isManufacturer("huawei") && DeviceUtils.isModel("mrx-w09")) {
                return true;
            }
            PatchProxyResult foldResult = PatchProxy.proxy(new Object[0], null, RomUtils.changeQuickRedirect, true, 20800, new Class[0], Boolean.TYPE);
            if (foldResult.isSupported) {
                return ((Boolean) foldResult.result).booleanValue();
            }
            PatchProxyResult oppoResult = PatchProxy.proxy(new Object[0], null, RomUtils.changeQuickRedirect, true, 20801, new Class[0], Boolean.TYPE);
            if (oppoResult.isSupported) {
                return ((Boolean) oppoResult.result).booleanValue();
            }
            // The feature lookup is cached in RomUtils.oppoFold. oppoFoldChecked is set even when
            // the lookup fails or the manufacturer does not match, so the reflection runs at most
            // once. A failed lookup leaves oppoFold as it was.
            if (RomUtils.oppoFoldChecked) {
                return RomUtils.oppoFold;
            }
            if (DeviceUtils.isManufacturer("oppo")) {
                try {
                    Class mOplusFeatureClazz = Class.forName("com.oplus.content.OplusFeatureConfigManager");
                    Object mOplusFeatureManager = mOplusFeatureClazz.getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                    Object retValue = mOplusFeatureClazz.getDeclaredMethod("hasFeature", new Class[]{String.class}).invoke(mOplusFeatureManager, new Object[]{"oplus.hardware.type.fold"});
                    if (retValue instanceof Boolean) {
                        RomUtils.oppoFold = ((Boolean) retValue).booleanValue();
                    }
                } catch (Throwable th) {
                }
            }
            RomUtils.oppoFoldChecked = true;
            return RomUtils.oppoFold;
        }
    }


    /**
     * Adds flag to flags only when all of its bits are already set in the decor view's visibility.
     * For example, flags 0x2000 with flag 0x4 returns 0x2004 if the decor has 0x4 set, and 0x2000
     * otherwise.
     */
    public static int addUiFlagIfSet(Window window, int flags, int flag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{window, Integer.valueOf(flags), Integer.valueOf(flag)}, null, changeQuickRedirect, true, 21325, new Class[]{Window.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if ((window.getDecorView().getSystemUiVisibility() & flag) == flag) {
            return flags | flag;
        } else {
            return flags;
        }
    }


    /**
     * The status bar calls under the names some callers use: light mode is a light bar with dark
     * icons (setStatusBarDarkMode), dark mode undoes it.
     */
    public static boolean setLightMode(Activity activity) {
        return setStatusBarDarkMode(activity);
    }

    public static boolean setDarkMode(Activity activity) {
        return clearStatusBarDarkMode(activity);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor2(activity, color);
    }

    public static void setStatusBarColor2(Activity activity, int color) {
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(color)}, null, changeQuickRedirect, true, 21312, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        activity.getWindow().setStatusBarColor(color);
    }

    public static boolean clearStatusBarDarkMode(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 21323, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (activity == null) {
            return false;
        } else {
            // Type 0 means no path ever succeeded, so there is nothing to undo and true is
            // returned. Types 1 to 3 clear through the same path that set the icons.
            if (darkModeType == 0) {
                return true;
            } else if (darkModeType == 1) {
                return setMiuiDarkStatusBar(activity.getWindow(), false);
            } else if (darkModeType == 2) {
                return setFlymeDarkStatusBar(activity.getWindow(), false);
            } else {
                if (darkModeType == 3) {
                    return setDarkStatusBarByFlags(activity.getWindow(), false);
                }
                return true;
            }
        }
    }

    /**
     * Only its null-ness is read here; it picks the branch taken in getStatusBarHeight.
     */
    @Nullable
    public static Object host;

    public static boolean setStatusBarDarkMode(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 21321, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (activity == null) {
            return false;
        } else {
            // A ROM-level opt-out returns false before any path is tried, leaving darkModeType
            // unchanged.
            if (RomUtils.disableDarkStatusBar()) {
                return false;
            }
            if (darkModeType == 0) {
                PatchProxyResult romResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21328, new Class[0], Boolean.TYPE);
                // Example, on API 30 with none of the RomUtils checks true: the first path is
                // skipped. setFlymeDarkStatusBar applies the standard flags but returns false when
                // its reflection fails. The API M branch then applies the flags again and stores
                // type 3.
                boolean useMiui = romResult.isSupported ? ((Boolean) romResult.result).booleanValue()
                        : (RomUtils.isMiui() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || RomUtils.isMiuiRom() || RomUtils.isMiuiLikeRom() || RomUtils.isMiuiBasedRom() || RomUtils.isMiuiCompatibleRom();
                if (useMiui && setMiuiDarkStatusBar(activity.getWindow(), true)) {
                    darkModeType = 1;
                    return true;
                } else if (setFlymeDarkStatusBar(activity.getWindow(), true)) {
                    darkModeType = 2;
                    return true;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setDarkStatusBarByFlags(activity.getWindow(), true);
                    darkModeType = 3;
                    return true;
                } else {
                    // Below API M with neither ROM path working, false is returned and
                    // darkModeType stays 0, so the next call probes again.
                    return false;
                }
            }
            // Once a type is stored, a separate redirect receives the activity and the type.
            // Otherwise the recorded path is reused with dark set to true.
            PatchProxyResult typeResult = PatchProxy.proxy(new Object[]{activity, Integer.valueOf(darkModeType)}, null, changeQuickRedirect, true, 21322, new Class[]{Activity.class, Integer.TYPE}, Boolean.TYPE);
            if (typeResult.isSupported) {
                return ((Boolean) typeResult.result).booleanValue();
            }
            if (darkModeType == 1) {
                return setMiuiDarkStatusBar(activity.getWindow(), true);
            }
            if (darkModeType == 2) {
                return setFlymeDarkStatusBar(activity.getWindow(), true);
            }
            if (darkModeType == 3) {
                return setDarkStatusBarByFlags(activity.getWindow(), true);
            }
            return false;
        }
    }

    public static void makeStatusBarTransparent(FragmentActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 21313, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing the translucent flag and adding the bar-background flag let setStatusBarColor
        // take effect. The visibility call replaces every earlier flag, any light-status-bar flag
        // included, with a stable fullscreen layout, so content draws under the bar.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

}
