/*
 * Click listener that only writes a debug log entry under the tag "mRootView"; it keeps no state
 * and ignores which view was clicked.
 */
package app.camera;

import android.view.View;

import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewClickLogger implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewClickLogger() {
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18847, new Class[]{View.class}, Void.TYPE).isSupported) {
            DebugLogger.log("mRootView", "onClick:");
        }
    }
}
