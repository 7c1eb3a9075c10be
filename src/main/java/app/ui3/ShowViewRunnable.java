/*
 * Runnable that, when run, focuses the given view and hides the soft keyboard through
 * ActivityUtils for the composition submit-edit activity. A null view makes run do nothing.
 */
package app.ui3;

import android.view.View;

import com.baidu.homework.activity.composition.submit.ZuoWenSubmitEditActivity;
import com.baidu.homework.common.utils.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowViewRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View view;
    public final ZuoWenSubmitEditActivity activity;

    public ShowViewRunnable(View view, ZuoWenSubmitEditActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Returns early when a supported patch has taken over this call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            ActivityUtils.focusAndHideSoftInput(activity, view);
        }
    }
}
