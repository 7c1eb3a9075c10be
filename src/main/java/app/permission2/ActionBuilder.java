package app.permission2;

import android.os.Build;

import permission.source.ActionConfig;

/**
 * Builds runtime permission requests for one ActionConfig. From Android 6 on, missing permissions
 * are asked for through the permission activity; before that they are only checked.
 */
public final class ActionBuilder {
    /** Makes the request object for a config. */
    public interface Creator {
        PermissionRequest2 create(ActionConfig actionConfig);
    }

    private static final Creator CREATOR = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ? new ActivityRequestFactory() : new RequestFactory();

    public final ActionConfig config;

    public ActionBuilder(ActionConfig config) {
        this.config = config;
    }

    public PermissionRequest2 permission(String... permissions) {
        return CREATOR.create(config).permissions(permissions);
    }
}
