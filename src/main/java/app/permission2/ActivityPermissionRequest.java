/*
 * Runtime permission request that asks the user through a permission activity. start finds which
 * listed permissions are not yet granted. If none are missing it reports at once; otherwise it
 * launches PermissionProcessRequireActivity or PermissionActivity with the missing ones. When that
 * activity calls back, permission state is checked again on the main thread after 100 ms. The
 * result then goes to the granted action with the full list, or to the denied action with the
 * permissions still missing. host and the permission list must be set before start.
 */
package app.permission2;

import android.content.Context;
import android.util.Log;

import app.main.MainHandler;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.checker.StandardChecker;
import com.yanzhenjie.permission.checker.PermissionChecker;
import com.yanzhenjie.permission.PermissionActivity;
import com.dradenor.permission.PermissionProcessRequireActivity;
import com.dradenor.permission.PermissionRequireActivity;
import permission.source.ActionConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ActivityPermissionRequest implements PermissionRequest2, PermissionActivity.RequestListener {
    public static final MainHandler mainHandler = new MainHandler();
    /**
     * Checker shared by every request and used to test one permission per call.
     */
    public static final StandardChecker helper = new StandardChecker();
    public ActionConfig host;
    public String[] permissionList;
    public Action<List<String>> granted;
    public Action<List<String>> denied;
    public ActivityCallback callback;
    public String[] deniedPermissions;

    /**
     * Returns, in input order, the permissions the checker reports as not granted. Each one is
     * checked alone, so one missing permission does not hide the others. Example: with A granted
     * and B not, the input [A, B] yields [B]. An empty array yields an empty list.
     */
    public static ArrayList filterDenied(PermissionChecker grantChecker, ActionConfig actionConfig, String... strArr) {
        ArrayList arrayList = new ArrayList(1);
        int index = 0;
        int length = strArr.length;
        while (index < length) {
            String str = strArr[index];
            if (!grantChecker.hasPermission(actionConfig.getContext(), new String[]{str})) {
                arrayList.add(str);
            }
            index++;
        }
        return arrayList;
    }

    /**
     * Called when the permission activity finishes. The callback carries no results, so
     * dispatchResult reads the permission state again after a 100 ms delay on the main handler.
     */
    @Override
    public final void onRequestCallback() {
        Runnable dispatch = () -> dispatchResult();
        mainHandler.getClass();
        MainHandler.mainHandler.postDelayed(dispatch, 100L);
    }

    @Override
    public final PermissionRequest2 permissions(String... permissions) {
        // Stored as given; start and dispatchResult both read it, and a null array fails in
        // filterDenied when its length is read.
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

    /**
     * Reports the final outcome from a fresh check. If all permissions are granted, granted
     * receives the whole requested list. Otherwise denied receives only the missing ones. A null
     * action is skipped. Example: for requested [A, B] with B still missing, denied is called with
     * [B].
     */
    public final void dispatchResult() {
        ActionConfig actionConfig = this.host;
        String[] strArr = this.permissionList;
        ArrayList filterDenied = filterDenied(helper, actionConfig, strArr);
        if (filterDenied.isEmpty()) {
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
            actionCallback.onAction(filterDenied);
        }
    }

    /**
     * Asks only for the missing permissions that start saved, so start must run first. A
     * PermissionRequireActivity context goes through PermissionProcessRequireActivity and any
     * other context through PermissionActivity, and both report back to this request.
     */
    public final void launchPermissionActivity() {
        ActionConfig actionConfig = this.host;
        if (actionConfig.getContext() instanceof PermissionRequireActivity) {
            PermissionProcessRequireActivity.requestPermission(actionConfig.getContext(), this.deniedPermissions, this);
            return;
        }
        Context context = actionConfig.getContext();
        String[] permissions = this.deniedPermissions;
        // The permission activity reports its result back to this request.
        PermissionActivity.requestPermission(context, permissions, this);
    }

    @Override
    public final void start() {
        ActionConfig actionConfig = this.host;
        String[] strArr = this.permissionList;
        ArrayList filterDenied = filterDenied(helper, actionConfig, strArr);
        // Kept in a field because launchPermissionActivity reads it later.
        this.deniedPermissions = (String[]) filterDenied.toArray(new String[filterDenied.size()]);
        // Nothing is missing, so the result is reported without showing any activity.
        if (this.deniedPermissions.length <= 0) {
            dispatchResult();
            return;
        }
        // Gathers the permissions that warrant a rationale; either branch below ends in
        // launchPermissionActivity.
        ArrayList arrayList = new ArrayList(1);
        for (String str : this.deniedPermissions) {
            if (actionConfig.shouldShowRationale(str)) {
                arrayList.add(str);
            }
        }
        if (arrayList.isEmpty()) {
            launchPermissionActivity();
            return;
        }
        // callback must be non-null at this point, which ActivityRequestFactory ensures when it
        // builds the request.
        ActivityCallback activityCallback = this.callback;
        actionConfig.getContext();
        activityCallback.getClass();
        launchPermissionActivity();
    }
}
