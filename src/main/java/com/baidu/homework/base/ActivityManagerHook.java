/*
 * Swaps the framework's cached activity-manager binder for a dynamic proxy so that failing calls
 * are absorbed instead of crashing the app. The swap runs on API 26–28, or on API 24/25 when the
 * device name matches a list. installActivityManagerProxy reads the static singleton holder by
 * reflection and takes its mInstance. It then writes back a proxy whose handler forwards every
 * call to that original instance. When a forwarded call throws, the handler returns a fixed
 * default for known method names and rethrows a RemoteException for all others.
 */
package com.baidu.homework.base;

import android.app.ActivityManager;
import android.os.Build;
import android.os.RemoteException;

import com.baidu.homework.common.utils.DeviceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ActivityManagerHook {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Replaces the IActivityManager singleton instance with a proxy that swallows failing calls
    public static void installActivityManagerProxy() {
        Class<?> cls;
        Field declaredField2;
        Object obj;
        // When a Robust patch reports the call as supported, the patch has already run in place of
        // this method and the body is skipped; the same guard opens each method in this file.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13287, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Proceeds on API 26–28 for any device, or when needsProxyHook approves. For example, API
        // 29 fails the range and needsProxyHook returns false there, so nothing is installed.
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) && !needsProxyHook()) {
            return;
        }
        try {
            // Below O this branch is reached only on API 24/25, where the holder is
            // ActivityManagerNative.gDefault; from O on it is
            // ActivityManager.IActivityManagerSingleton.
            Field declaredField3 = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    ? Class.forName("android.app.ActivityManagerNative").getDeclaredField("gDefault")
                    : ActivityManager.class.getDeclaredField("IActivityManagerSingleton");
            declaredField3.setAccessible(true);
            // The holder field is static, so it is read with a null receiver.
            Object obj2 = declaredField3.get(null);
            if (obj2 == null || (cls = obj2.getClass().getSuperclass()) == null) {
                return;
            }
            // mInstance is looked up on the superclass of the holder's runtime class, not on that
            // class itself.
            declaredField2 = cls.getDeclaredField("mInstance");
            declaredField2.setAccessible(true);
            obj = declaredField2.get(obj2);
            Class<?>[] clsArr = new Class[1];
            clsArr[0] = Class.forName("android.app.IActivityManager");
            // The original instance is captured in the handler before the field is overwritten, so
            // every later call through the singleton reaches invoke and is forwarded to it.
            declaredField2.set(obj2, Proxy.newProxyInstance(clsArr[0].getClassLoader(), clsArr, new ActivityManagerProxyHandler(obj)));
        } catch (NoSuchFieldException | IllegalAccessException | ClassNotFoundException e2) {
            // Any reflection failure happens before the set call, so the original instance stays
            // in place and only a stack trace is printed.
            e2.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Returns true only on API 25 or 24 when the device name contains one of the listed
     * substrings. Matching is case-sensitive, and a null name gives false.
     */
    private static boolean needsProxyHook() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13288, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            String deviceName = DeviceUtils2.getDeviceName();
            return deviceName != null && (deviceName.contains("vivo X9") || deviceName.contains("X9Plus") || deviceName.contains("A83") || deviceName.contains("A73") || deviceName.contains("A77") || deviceName.contains("Redmi") || deviceName.contains("Xiaomi") || deviceName.contains("SMARTISAN") || deviceName.contains("nubia") || deviceName.contains("xiaolajiao"));
        }
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
            return false;
        }
        String deviceName = DeviceUtils2.getDeviceName();
        return deviceName != null && (deviceName.contains("MEIZU") || deviceName.contains("Meizu") || deviceName.contains("EEBBK") || deviceName.contains("Redmi") || deviceName.contains("ZTE") || deviceName.contains("HUAWEI"));
    }

    public static class ActivityManagerProxyHandler implements InvocationHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The original activity-manager instance that every proxied call is forwarded to.
         */
        private Object target;

        public ActivityManagerProxyHandler(Object obj) {
            this.target = obj;
        }

        @Override // java.lang.reflect.InvocationHandler
        public Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, method, objArr}, this, changeQuickRedirect, false, 13289, new Class[]{Object.class, Method.class, Object[].class}, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
            try {
                // Reflection wraps an exception thrown by the target in InvocationTargetException,
                // which the catch below handles like any other Exception.
                return method.invoke(this.target, objArr);
            } catch (Exception e) {
                String name = method.getName();
                // For these names the failure is swallowed and the caller receives null.
                if ("reportSizeConfigurations".equals(name) || "activityStopped".equals(name) || "getActivityOptions".equals(name) || "activityPaused".equals(name) || "activityDestroyed".equals(name) || "activitySlept".equals(name) || "getServices".equals(name) || "serviceDoneExecuting".equals(name) || "activityResumed".equals(name) || "registerReceiver".equals(name) || "getRunningAppProcesses".equals(name) || "unregisterReceiver".equals(name) || "getProcessesInErrorState".equals(name) || "activityRelaunched".equals(name) || "reportAssistContextExtras".equals(name) || "getContentProvider".equals(name)) {
                    return null;
                }
                // startActivity and bindService report 0, and the two names below report -1.
                if ("startActivity".equals(name) || "bindService".equals(name)) {
                    return 0;
                }
                if ("getActivityDisplayId".equals(name) || "checkPermission".equals(name)) {
                    return -1;
                }
                if ("unbindService".equals(name) || "isUserAMonkey".equals(name)) {
                    return false;
                }
                // Only the message is carried over; the caught exception is not attached as the
                // cause.
                throw new RemoteException(e.getMessage());
            }
        }
    }
}
