/*
 * Calls a named public one-argument method on an activity by reflection, but only when
 * isHomeworkPackage accepts the activity's package name. Any failure is printed and swallowed, so
 * a missing method is a silent no-op.
 */
package com.baidu.homework.share.action;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

//统一处理反射调用
public class ShareInvoker {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressWarnings("unchecked")
    public static <T> void invokeActivityMethod(Activity activity, String method_name, Class<?> paramClass, T param) {
        if (PatchProxy.proxy(new Object[]{activity, method_name, paramClass, param}, null, changeQuickRedirect, true, 20327, new Class[]{Activity.class, String.class, Class.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            /* 仅对主工程的Activity调用 */
            if (isHomeworkPackage(activity)) {
                // getMethod finds public methods, inherited ones included, whose single parameter
                // type equals paramClass exactly. A method declared with a supertype or a
                // primitive parameter is not matched by a subtype or wrapper class.
                activity.getClass().getMethod(method_name, paramClass).invoke(activity, param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
           throwable.printStackTrace();
        }
    }

    public static boolean isHomeworkPackage(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 20328, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return activity.getPackageName().startsWith("com.baidu.homework");
    }
}
