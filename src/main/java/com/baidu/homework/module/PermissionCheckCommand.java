/*
 * Requests runtime permissions for an activity taken from a parameter map and reports the outcome
 * through the callback: 0 when the permission library reports a grant and -1 on denial. A non-Map
 * parameter, a missing activity or a missing permissions array returns silently without calling
 * back. Callers waiting on the callback therefore get no answer in those cases.
 */
package com.baidu.homework.module;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.yanzhenjie.permission.Action;
import com.dradenor.permission.PermissionCheck;

import java.util.List;
import java.util.Map;

public class PermissionCheckCommand implements ModuleCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void execute(Object param, final ResultCallback<Object> callback) {
        if (PatchProxy.proxy(new Object[]{param, callback}, this, changeQuickRedirect, false, 19971, new Class[]{Object.class, ResultCallback.class}, Void.TYPE).isSupported)
            return;

        if (param instanceof Map) {
            Map infoMap = (Map) param;
            Activity activity = (Activity) infoMap.get("activity");
            // Must be a String array; a List stored under this key throws a ClassCastException
            // here.
            String[] permissions = (String[]) infoMap.get("permissions");

            if (activity != null && permissions != null) {
                // The first Action is the grant handler and the second the denial handler; this
                // argument order decides which code the caller receives.
                PermissionCheck.checkPermission(activity, new Action() {
                            @Override
                            public void onAction(Object o) {
                                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 19973, new Class[]{Object.class}, Void.TYPE).isSupported)
                                    return;
                                onGranted((List<String>) o);
                            }

                            // Its parameter shadows the outer permissions array and is not read;
                            // only the fact of the grant is passed on.
                            public void onGranted(List<String> permissions) {
                                if (PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 19972, new Class[]{List.class}, Void.TYPE).isSupported)
                                    return;
                                if (callback != null)
                                    callback.callback(0);
                            }
                        },
                        new Action() {
                            @Override
                            public void onAction(Object o) {
                                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 19975, new Class[]{Object.class}, Void.TYPE).isSupported)
                                    return;
                                onDenied((List<String>) o);
                            }

                            public void onDenied(List<String> permissions) {
                                if (PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 19974, new Class[]{List.class}, Void.TYPE).isSupported)
                                    return;
                                // A denial reports -1, the same code ModuleHomework sends for an
                                // unknown command, so a caller cannot tell the two apart by code
                                // alone.
                                if (callback != null)
                                    callback.callback(-1);
                            }
                        }, permissions
                );
            }
        }
    }
}
