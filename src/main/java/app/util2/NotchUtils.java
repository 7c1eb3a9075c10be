/*
 * Decides whether the activity's screen has a notch by running four vendor-specific probes in a
 * fixed order (a system property, a vendor utility class, a package-manager feature, and a vendor
 * feature class) and returning true at the first probe that reports one. The whole method and each
 * probe first go through PatchProxy, so a Robust patch can supply the answer instead of the local
 * code. Reflection and lookup failures are caught, so a probe that cannot run on a device counts
 * as no notch. A null activity returns false.
 */
package app.util2;

import android.app.Activity;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

/**
 * 挖孔屏检测
 */
public final class NotchUtils {
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class; the proxy consults it
     * to decide whether patched code takes over.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 依次检查小米、华为、OPPO、vivo 的刘海屏标识
     */
    public static boolean hasNotch(Activity activity) {
        // When isSupported is true, the patched Boolean is returned and none of the probes below
        // run.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 40690, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (activity == null) {
            // Every probe needs the activity, for its class loader or package manager, so null
            // stops here.
            return false;
        } else {
            // 小米：读取系统属性 ro.miui.notch
            int miuiNotch = 0;
            PatchProxyResult miuiResult = PatchProxy.proxy(new Object[]{"ro.miui.notch", activity}, null, changeQuickRedirect, true, 40691, new Class[]{String.class, Activity.class}, Integer.TYPE);
            if (miuiResult.isSupported) {
                miuiNotch = (Integer) miuiResult.result;
            } else {
                PatchProxyResult romResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40692, new Class[0], Boolean.TYPE);
                // The property read runs only when the manufacturer string matches, or a patch
                // says the ROM qualifies; otherwise miuiNotch stays 0.
                boolean isMiuiNotchRom = romResult.isSupported ? (Boolean) romResult.result : "Xiaomi".equals(Build.MANUFACTURER);
                if (isMiuiNotchRom) {
                    try {
                        ClassLoader aClassLoader = activity.getClassLoader();
                        // SystemProperties is not in the public SDK, so getInt is found and
                        // invoked by reflection with default 0; a missing property therefore
                        // yields 0.
                        Class aClass = aClassLoader.loadClass("android.os.SystemProperties");
                        Method aMethod = aClass.getMethod("getInt", new Class[]{String.class, Integer.TYPE});
                        Object androidObject = aMethod.invoke(aClass, new Object[]{new String("ro.miui.notch"), new Integer(0)});
                        miuiNotch = ((Integer) androidObject).intValue();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            // Only the exact value 1 counts; 0 or any other value falls through to the next probe.
            if (miuiNotch == 1) {
                return true;
            }

            // 华为
            boolean huaweiNotch = false;
            PatchProxyResult huaweiResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 40693, new Class[]{Activity.class}, Boolean.TYPE);
            if (huaweiResult.isSupported) {
                huaweiNotch = (Boolean) huaweiResult.result;
            } else {
                try {
                    ClassLoader aClassLoader = activity.getClassLoader();
                    // On devices without this class, loadClass throws and the empty catch leaves
                    // huaweiNotch false.
                    Class aClass = aClassLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                    Method aMethod = aClass.getMethod("hasNotchInScreen", new Class[0]);
                    Object androidObject = aMethod.invoke(aClass, new Object[0]);
                    huaweiNotch = ((Boolean) androidObject).booleanValue();
                } catch (Throwable ignored) {
                }
            }
            if (huaweiNotch) {
                return true;
            }

            // OPPO
            boolean oppoNotch = false;
            PatchProxyResult oppoResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 40695, new Class[]{Activity.class}, Boolean.TYPE);
            if (oppoResult.isSupported) {
                oppoNotch = (Boolean) oppoResult.result;
            } else {
                try {
                    // The notch is reported as a system feature flag, so no reflection is needed
                    // here.
                    oppoNotch = activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                } catch (Throwable ignored) {
                }
            }
            if (oppoNotch) {
                return true;
            }

            // vivo
            boolean vivoNotch = false;
            PatchProxyResult vivoResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 40694, new Class[]{Activity.class}, Boolean.TYPE);
            if (vivoResult.isSupported) {
                vivoNotch = (Boolean) vivoResult.result;
            } else {
                try {
                    ClassLoader aClassLoader = activity.getClassLoader();
                    Class aClass = aClassLoader.loadClass("android.util.FtFeature");
                    // Static isFeatureSupport is invoked with the int flag 32; a missing class or
                    // method is swallowed, leaving false.
                    vivoNotch = ((Boolean) aClass.getMethod("isFeatureSupport", new Class[]{Integer.TYPE}).invoke(aClass, new Object[]{32})).booleanValue();
                } catch (Throwable ignored) {
                }
            }
            // The last probe's value is the method's result, so false means none of the four found
            // a notch.
            return vivoNotch;
        }
    }
}
