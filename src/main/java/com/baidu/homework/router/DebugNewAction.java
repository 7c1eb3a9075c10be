/*
 * Debug provider that opens the debug screen by starting DebugNewActivity from the given activity.
 */
package com.baidu.homework.router;

import android.app.Activity;

import com.baidu.homework.debug.DebugNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.export.DebugProvider;

public class DebugNewAction implements DebugProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void openDebugPage(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 20041, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The activity must be non-null, since it both builds and starts the intent.
        activity.startActivity(DebugNewActivity.createIntent(activity));
    }
}
