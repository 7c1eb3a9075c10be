/*
 * Calls a named public one-argument method on an Activity by reflection, only when the activity's
 * package name starts with a fixed prefix. Any failure to look up or invoke the method, including
 * Errors, is printed and dropped.
 */
package app.webshare;

import android.app.Activity;

/**
 * <pre>
 * <p> 通过反射调用 Activity 的公共方法，仅在宿主应用包名下生效 </p>
 * </pre>
 */

public final class ReflectionInvoker {
    public static <T> void invokeActivityMethod(Activity activity, String methodName, Class<?> param, T paramValue) {
        try {
            if (isHostApp(activity)) {
                activity.getClass().getMethod(methodName, param).invoke(activity, paramValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static boolean isHostApp(Activity activity) {
        return activity.getPackageName().startsWith("com.baidu.homework");
    }

}
