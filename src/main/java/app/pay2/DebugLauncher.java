/*
 * Opens the debug page for DebugProvider callers. openDebugPage starts DebugNewActivity from the
 * given activity unless the PatchProxy redirect claims the call.
 */
package app.pay2;

import android.app.Activity;

import com.baidu.homework.debug.DebugNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.syronix.export.DebugProvider;

public final class DebugLauncher implements DebugProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void openDebugPage(Activity activity) {
        // A supported redirect replaces the whole method, so no activity is started.
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 24908, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }

        activity.startActivity(DebugNewActivity.createIntent(activity));
    }


}
