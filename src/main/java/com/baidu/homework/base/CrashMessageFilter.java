/*
 * A Handler.Callback that swallows selected crash messages. A message is consumed only when its
 * what equals scheduleCrashCode and its obj is a String containing one of the listed fragments.
 * Such a message is logged and answered with true, so the Handler skips its own handling; every
 * other message gets false and proceeds normally.
 */
package com.baidu.homework.base;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.homework.common.utils.ReflectFieldUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CrashMessageFilter implements Handler.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read once during class loading and fixed after that, so every filter instance compares
     * against the same code.
     */
    public static final int scheduleCrashCode;

    static {
        // Fallback used when ActivityThread$H.SCHEDULE_CRASH can't be read
        int temp = 134;
        // Both the class lookup and the field read may throw on a given system; any Throwable
        // keeps the fallback assigned above.
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread$H");
            temp = ReflectFieldUtils.findField(activityThreadClass, "SCHEDULE_CRASH").getInt(null);
        } catch (Throwable e) {
        }
        scheduleCrashCode = temp;
    }

    @Override
    public boolean handleMessage(Message msg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 15756, new Class[]{Message.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        boolean result = false;
        // Both conditions are required: a matching code with a non-String obj passes through
        // untouched.
        if (msg.what == scheduleCrashCode
                && msg.obj instanceof String) {
            String str = (String) msg.obj;
            if (str.contains("Couldn't expand RemoteViews")
                    || str.contains("Couldn't create icon")
                    || str.contains("com.lishu.net.LishuNet")
                    || str.contains("JobStatus.getUid")
                    || str.contains("Class not found using the boot class loader")
                    || str.contains("java.lang.System.arraycopy")
                    || str.contains("can't deliver broadcast")
                    || str.contains("finalize()")
                    || str.contains("DeadSystemException")
                    || str.contains("com.lbe.security.service.core")) {
                Log.e("HandlerCrashCallback", str);
                // Returning true marks the message as handled, which is how the crash is
                // suppressed rather than delivered.
                result = true;
            }
        }
        return result;
    }
}
