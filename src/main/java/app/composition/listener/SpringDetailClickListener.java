/*
 * Opens the share dialog of CompositionSpringDetailActivity on a click, unless a Robust patch
 * claims the call. The clicked view itself is not used.
 */
package app.composition.listener;

import android.view.View;

import com.baidu.homework.activity.composition.circle.CompositionSpringDetailActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SpringDetailClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CompositionSpringDetailActivity activity;

    public SpringDetailClickListener(CompositionSpringDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[] { v}, this, changeQuickRedirect, false, 1340, new Class[] {
                    View.class }, Void.TYPE).isSupported)
            return;
        // The dialog's content comes entirely from the activity, so this listener keeps no state
        // besides the activity reference.
        activity.showShareDialog();
    }
}
