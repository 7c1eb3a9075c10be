/*
 * Applies one enabled flag to both the action icon and the action text of a CorrectResultActivity,
 * skipping whichever view field is null. A registered PatchProxy replacement for the activity's
 * static method can take over the whole call.
 */
package app.correct.result;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.lib_correct.activity.CorrectResultActivity;

public final class ResultButtonsEnabler implements Runnable {
    public final CorrectResultActivity activity;
    public final boolean enabled;

    public ResultButtonsEnabler(CorrectResultActivity correctResultActivity, boolean z) {
        this.activity = correctResultActivity;
        this.enabled = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = CorrectResultActivity.changeQuickRedirect;
        boolean enabled = this.enabled;
        CorrectResultActivity activity = this.activity;
        // The flag is passed as a Byte of 1 or 0 for the Boolean.TYPE parameter.
        if (PatchProxy.proxy(new Object[]{activity, new Byte((byte) (enabled ? 1 : 0))}, null, CorrectResultActivity.changeQuickRedirect, true, 39800, new Class[]{CorrectResultActivity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The fields are read when run executes, so views assigned after this runnable was created
        // are still reached.
        View iconView = activity.actionIconView;
        if (iconView != null) {
            iconView.setEnabled(enabled);
        }
        TextView textView = activity.actionTextView;
        if (textView != null) {
            textView.setEnabled(enabled);
        }
    }
}
