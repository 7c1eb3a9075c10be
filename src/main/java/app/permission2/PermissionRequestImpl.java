/*
 * Permission request that only checks the current state and never prompts the user. start tests
 * each listed permission with the shared checker. It then calls the granted action with the full
 * list, or the denied action with the missing ones, synchronously on the calling thread. host and
 * the permission list must be set before start.
 */
package app.permission2;

import android.util.Log;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.checker.StandardChecker;
import permission.source.ActionConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionRequestImpl implements PermissionRequest2 {
    public static final StandardChecker helper = new StandardChecker();
    public ActionConfig host;
    public String[] permissionList;
    public Action<List<String>> granted;
    public Action<List<String>> denied;

    @Override
    public final PermissionRequest2 permissions(String... permissions) {
        // A null array makes start fail when it reads the array's length.
        this.permissionList = permissions;
        return this;
    }

    @Override
    public final PermissionRequest2 onGranted(Action<List<String>> action) {
        this.granted = action;
        return this;
    }

    @Override
    public final PermissionRequest2 onDenied(Action<List<String>> action) {
        this.denied = action;
        return this;
    }

    @Override
    public final void start() {
        ActionConfig actionConfig = this.host;
        String[] strArr = this.permissionList;
        // Each permission is checked on its own, so the missing list names exactly the ones not
        // granted, in request order.
        ArrayList arrayList = new ArrayList(1);
        int index = 0;
        int length = strArr.length;
        while (index < length) {
            String str = strArr[index];
            if (!helper.hasPermission(actionConfig.getContext(), new String[]{str})) {
                arrayList.add(str);
            }
            index++;
        }
        // Example: requesting [A, B] with both granted passes [A, B] to granted, while with B
        // missing denied gets [B]. An empty request counts as all granted.
        if (arrayList.isEmpty()) {
            if (this.granted != null) {
                List<String> asList = Arrays.asList(this.permissionList);
                try {
                    this.granted.onAction(asList);
                    return;
                } catch (Exception e) {
                    Log.e("AndPermission", "Please check the onGranted() method body for bugs.", e);
                    if (this.denied != null) {
                        this.denied.onAction(asList);
                        return;
                    }
                    return;
                }
            }
            return;
        }
        Action<List<String>> actionCallback = this.denied;
        if (actionCallback != null) {
            actionCallback.onAction(arrayList);
        }
    }
}
