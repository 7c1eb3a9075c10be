/*
 * Boot-time setup that runs in a fixed order within one run call. It installs a global
 * uncaught-exception handler after saving the previous one, logs the boot duration when
 * performance logging is on, and registers two activity lifecycle trackers. On some platform
 * versions and devices it also replaces the activity-manager singleton's instance with a dynamic
 * proxy whose handler keeps the original as its target. A reflection failure is printed and leaves
 * the original instance in place.
 */
package app.init2;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.os.SystemClock;

import com.baidu.homework.base.ActivityLifecycleTracker;
import com.baidu.homework.base.ActivityManagerHooks;
import com.baidu.homework.base.ActivityTimeoutCallbacks;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ExitClickListener;
import com.baidu.homework.common.utils.DeviceInfo2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ranking.BaseTask;
import app.stat2.StatisticsLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.WeakHashMap;

/**
 * App启动Hook任务
 */
public final class BootHookTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BootHookTask(String str) {
        super(str);
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24722, new Class[0], Void.TYPE).isSupported) {
            ExitClickListener exceptionHandler = ExitClickListener.INSTANCE;
            if (!PatchProxy.proxy(new Object[0], exceptionHandler, ExitClickListener.changeQuickRedirect, false, 15760, new Class[0], Void.TYPE).isSupported) {
                // The previous handler is saved before replacing it. On a second run this would
                // save ExitClickListener itself, since it is then the default.
                ExitClickListener.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
            }
            // This subtraction only makes sense if mColdBootStartTime was taken from
            // elapsedRealtime too. For example, a start of 1000 and a current value of 1450 logs
            // "450".
            long elapsedRealtime = SystemClock.elapsedRealtime() - BaseApplication.mColdBootStartTime;
            if (BaseApplication.enablePerformanceLog()) {
                StatisticsLogger.logEvent("BOOT", String.valueOf(elapsedRealtime));
            }
            // The same tracker is both set as the splash listener and registered for lifecycle
            // callbacks, with initActivityStarted cleared before either step.
            ActivityLifecycleTracker activityLifecycleTracker = new ActivityLifecycleTracker();
            activityLifecycleTracker.initActivityStarted = false;
            BaseApplication.setMSplashListener(activityLifecycleTracker);
            BaseApplication.getApplication().registerActivityLifecycleCallbacks(activityLifecycleTracker);
            Application application = BaseApplication.getApplication();
            ActivityTimeoutCallbacks timeoutCallbacks = new ActivityTimeoutCallbacks();
            // The map is set before registration so it exists for any callback that arrives once
            // the object is registered.
            timeoutCallbacks.pendingRunnables = new WeakHashMap<>();
            application.registerActivityLifecycleCallbacks(timeoutCallbacks);
            if (!PatchProxy.proxy(new Object[0], null, ActivityManagerHooks.changeQuickRedirect, true, 15757, new Class[0], Void.TYPE).isSupported) {
                // 8.0~9.0 始终代理 IActivityManager,7.x 仅在部分机型上代理
                int sdkInt = Build.VERSION.SDK_INT;
                // API levels 26 to 28 skip this block and always hook. Otherwise a patch may
                // decide; failing that, only API 25 and 24 devices whose name contains one of the
                // listed substrings are hooked, and every other version returns here. For example,
                // API 29 gives needHook false and run ends.
                if (sdkInt < 26 || sdkInt > 28) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, ActivityManagerHooks.changeQuickRedirect, true,
                            15758, new Class[0], Boolean.TYPE);
                    boolean needHook;
                    if (result.isSupported) {
                        needHook = (Boolean) result.result;
                    } else if (sdkInt == 25) {
                        String device = DeviceInfo2.getDeviceName();
                        // A null device name counts as no match, so no hook is installed.
                        if (device == null || !device.contains("vivo X9") && !device.contains("X9Plus") && !device.contains("A83")
                                && !device.contains("A73") && !device.contains("A77") && !device.contains("Redmi")
                                && !device.contains("Xiaomi") && !device.contains("SMARTISAN") && !device.contains("nubia")
                                && !device.contains("xiaolajiao")) {
                            needHook = false;
                        } else {
                            needHook = true;
                        }
                    } else if (sdkInt != 24) {
                        needHook = false;
                    } else {
                        String device = DeviceInfo2.getDeviceName();
                        if (device == null || !device.contains("MEIZU") && !device.contains("Meizu") && !device.contains("EEBBK")
                                && !device.contains("Redmi") && !device.contains("ZTE") && !device.contains("HUAWEI")) {
                            needHook = false;
                        } else {
                            needHook = true;
                        }
                    }
                    if (!needHook) {
                        return;
                    }
                }
                try {
                    // Below API 26 the singleton is a static field of ActivityManagerNative; from
                    // 26 on it is a static field of ActivityManager. Because both are static, get
                    // is called with null.
                    Field singletonField = sdkInt < 26
                            ? Class.forName("android.app.ActivityManagerNative").getDeclaredField("gDefault")
                            : ActivityManager.class.getDeclaredField("IActivityManagerSingleton");
                    singletonField.setAccessible(true);
                    Object singleton = singletonField.get(null);
                    if (singleton != null) {
                        // mInstance is read from the singleton's superclass, not its runtime
                        // class. A null singleton or superclass leaves everything unchanged.
                        Class<?> superclass = singleton.getClass().getSuperclass();
                        if (superclass != null) {
                            Field instanceField = superclass.getDeclaredField("mInstance");
                            instanceField.setAccessible(true);
                            // The original instance becomes the handler's target before the field
                            // is overwritten with the proxy. The proxy implements only
                            // IActivityManager and is defined in that interface's class loader.
                            Object activityManager = instanceField.get(singleton);
                            Class<?> managerClass = Class.forName("android.app.IActivityManager");
                            Class<?>[] interfaces = {managerClass};
                            ClassLoader classLoader = managerClass.getClassLoader();
                            ActivityManagerHooks.ActivityManagerInvocationHandler handler = new ActivityManagerHooks.ActivityManagerInvocationHandler();
                            handler.target = activityManager;
                            instanceField.set(singleton, Proxy.newProxyInstance(classLoader, interfaces, handler));
                            return;
                        }
                    }
                } catch (NoSuchFieldException | IllegalAccessException | ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
