/*
 * Permission check service registered for PermissionCheckService. It answers questions against the
 * context stored by init. hasPermissions delegates to the shared ActionFactory.permissionChecker,
 * and strictCheck to this instance's own StrictChecker. hasAlwaysDeniedPermission walks the
 * requested permissions and asks whether the system would show a rationale for each. Each method
 * first asks PatchProxy and, when the call is supported, returns its boxed result instead.
 */
package com.dradenor.permission.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.router.IService;
import com.dradenor.router.annotation.ServiceImpl;

import com.yanzhenjie.permission.checker.PermissionChecker;
import com.yanzhenjie.permission.checker.StrictChecker;

import permission.ActionFactory;
import permission.PermissionCheckService;

import java.lang.reflect.Method;

@ServiceImpl(PermissionCheckService.class)
public class PermissionCheckServiceImpl implements PermissionCheckService, IService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One StrictChecker per service instance, separate from the shared checker used by
     * hasPermissions.
     */
    private final PermissionChecker STRICT_PERMISSION_CHECKER = new StrictChecker();
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public boolean hasPermissions(String... permissions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {permissions}, this, changeQuickRedirect, false,
                                                   51262, new Class[] {String[].class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Reads mContext, so init must have run first.
        return ActionFactory.permissionChecker.hasPermission(mContext, permissions);
    }

    @Override
    public boolean strictCheck(String... permissions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {permissions}, this, changeQuickRedirect, false,
                                                   51263, new Class[] {String[].class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return STRICT_PERMISSION_CHECKER.hasPermission(mContext, permissions);
    }

    @Override
    public boolean hasAlwaysDeniedPermission(String... permissions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {permissions}, this, changeQuickRedirect, false,
                                                   51261, new Class[] {String[].class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        Context context = mContext;
        // Starts false, so an empty permission array returns false.
        boolean has_always = false;
        for (String permission : permissions) {
            boolean shouldShowRequestPermissionRationale = false;
            // Below Android M the rationale flag stays false, so the first permission alone makes
            // the method return true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context instanceof Activity) {
                    shouldShowRequestPermissionRationale =
                            ((Activity) context).shouldShowRequestPermissionRationale(permission);
                } else {
                    // For a non-Activity context, the method is looked up by reflection on the
                    // PackageManager's runtime class. getMethod finds only public methods,
                    // including inherited ones.
                    PackageManager pm = context.getPackageManager();
                    try {
                        Method method = pm.getClass().getMethod("shouldShowRequestPermissionRationale",
                                                                String.class);
                        if (!method.isAccessible()) {
                            method.setAccessible(true);
                        }
                        shouldShowRequestPermissionRationale = (Boolean) method.invoke(pm, permission);
                    } catch (Exception e) {
                        // 如果反射发生了意外,兜底
                        shouldShowRequestPermissionRationale = false;
                    }
                }
            }

            // Stops at the first permission without a rationale. For example, with CAMERA showing
            // a rationale and LOCATION not, the loop ends on LOCATION and returns true.
            if (!shouldShowRequestPermissionRationale) {
                has_always = true;
                break;
            }
        }

        return has_always;
    }
}
