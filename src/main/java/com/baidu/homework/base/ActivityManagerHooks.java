/*
 * Wraps an object held in target behind an InvocationHandler so that failing calls can be turned
 * into fallback values. Every call that no hotfix patch answers first is forwarded to target by
 * reflection. When that call throws, the method name picks the outcome: the listed lifecycle and
 * query names give null, startActivity and bindService give 0, and getActivityDisplayId and
 * checkPermission give -1. unbindService and isUserAMonkey give false, and any other name is
 * rethrown as a RemoteException.
 */
package com.baidu.homework.base;

import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Hooks for IActivityManager
 */
public final class ActivityManagerHooks {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * The Activity manager invocation handler.
     */
    public static final class ActivityManagerInvocationHandler implements InvocationHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Receiver of every forwarded call; it must be set before use, because a null target makes
         * the reflective call fail, and that failure is then handled by the name table below like
         * any other.
         */
        public Object target;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            // A patch registered in changeQuickRedirect may answer the call; isSupported tells
            // whether its result replaces the normal path.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 15759, new Class[]{Object.class, Method.class, Object[].class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }

            try {
                // Failures arrive wrapped by reflection, so the catch below handles both errors
                // thrown inside target and errors from the reflective call itself.
                return method.invoke(target, args);
            } catch (Exception e) {
                String methodName = method.getName();
                // Any of these names ends the failure silently with null, and the caller sees an
                // empty result instead of an exception.
                if ("reportSizeConfigurations".equals(methodName)
                        || "activityStopped".equals(methodName)
                        || "getActivityOptions".equals(methodName)
                        || "activityPaused".equals(methodName)
                        || "activityDestroyed".equals(methodName)
                        || "activitySlept".equals(methodName)
                        || "getServices".equals(methodName)
                        || "serviceDoneExecuting".equals(methodName)
                        || "activityResumed".equals(methodName)
                        || "registerReceiver".equals(methodName)
                        || "getRunningAppProcesses".equals(methodName)
                        || "unregisterReceiver".equals(methodName)
                        || "getProcessesInErrorState".equals(methodName)
                        || "activityRelaunched".equals(methodName)
                        || "reportAssistContextExtras".equals(methodName)
                        || "getContentProvider".equals(methodName)
                        ) {
                    return null;
                }

                // The zero is boxed as an Integer, so it only fits methods whose return type is
                // int.
                if ("startActivity".equals(methodName)
                        || "bindService".equals(methodName)) {
                    return 0;
                }

                if ("getActivityDisplayId".equals(methodName)
                        || "checkPermission".equals(methodName)) {
                    // The display id falls back to -1, and a permission check to denied (-1).
                    return -1;
                }

                // Both names fall back to false, so an unbind or monkey query that fails reads as
                // a plain negative answer.
                if ("unbindService".equals(methodName) || "isUserAMonkey".equals(methodName)) {
                    return false;
                }

                // Unlisted methods still fail, but as a RemoteException built from the caught
                // exception's message, so callers see the remote-call failure type.
                throw new RemoteException(e.getMessage());
            }
        }
    }

}
