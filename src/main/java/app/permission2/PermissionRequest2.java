package app.permission2;

import callback.ActionCallback;

import java.util.List;

/**
 * Builder-style request whose setters return this; start() reports to onGranted or onDenied.
 */
public interface PermissionRequest2 {
    PermissionRequest2 permissions(String... permissions);

    PermissionRequest2 onGranted(ActionCallback<List<String>> action);

    PermissionRequest2 onDenied(ActionCallback<List<String>> action);

    void start();
}
