package permission;

import android.content.Context;

import com.yanzhenjie.permission.checker.PermissionChecker;
import com.yanzhenjie.permission.checker.StandardChecker;

import app.permission2.ActionBuilder;
import permission.source.ActionConfig;

/**
 * Entry to the app's runtime permission requests: with(context).runtime() gives the builder whose
 * requests go through app.permission2. permissionChecker is the plain grant check.
 */
public final class ActionFactory {
    public static final PermissionChecker permissionChecker = new StandardChecker();

    private final ActionConfig config;

    private ActionFactory(ActionConfig config) {
        this.config = config;
    }

    public static ActionFactory with(Context context) {
        return new ActionFactory(new ActionConfig(context));
    }

    public ActionBuilder runtime() {
        return new ActionBuilder(config);
    }
}
