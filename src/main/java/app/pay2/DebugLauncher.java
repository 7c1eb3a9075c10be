package app.pay2;

import android.app.Activity;

import com.baidu.homework.debug.DebugNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.DebugAction;

public final class DebugLauncher implements DebugAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void openDebugPage(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 24908, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }

        // activity must be non-null, since createIntent and startActivity are called on it
        // directly.
        activity.startActivity(DebugNewActivity.createIntent(activity));
    }


}
