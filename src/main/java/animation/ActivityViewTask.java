/*
 * Runnable that, when executed, passes its stored activity and view to
 * ActivityUtil.focusAndHideSoftInput, and does nothing if either reference is null.
 */
package animation;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.utils.ActivityUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityViewTask
        implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final View view;

    public ActivityViewTask(final Activity activity, final View view) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // When PatchProxy reports the call as supported, the patched code has already run and the
        // body below is skipped; the same early return opens the methods throughout these classes.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = this.view;
        if (view != null) {
            Activity activity = this.activity;
            if (activity != null) {
                ActivityUtil.focusAndHideSoftInput(activity, view);
            }
        }
    }
}
