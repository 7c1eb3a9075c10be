package permission.source;

import android.content.Context;

import com.yanzhenjie.permission.source.ContextSource;

/**
 * Where a permission request comes from: the context the requests and the settings page start
 * from. AndPermission's ContextSource, with the rationale check under the name the requests call.
 */
public class ActionConfig extends ContextSource {

    public ActionConfig(Context context) {
        super(context);
    }

    public boolean shouldShowRationale(String permission) {
        return isShowRationalePermission(permission);
    }
}
