/*
 * Click listener whose only effect is a debug log line tagged mRootView; it changes no state.
 */
package app.camera;

import android.view.View;

import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Logs clicks on the root view.
 */
public final class RootViewClickListener implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18848, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        DebugLogger.log("mRootView", "onClick:");
    }
}
