/*
 * Fluent permission request: chain calls to set the permissions and result actions, then call
 * start to check and report.
 */
package app.permission2;

import com.yanzhenjie.permission.Action;

import java.util.List;

public interface PermissionRequest2 {
    PermissionRequest2 permissions(String... permissions);

    PermissionRequest2 onGranted(Action<List<String>> action);

    PermissionRequest2 onDenied(Action<List<String>> action);

    void start();
}
