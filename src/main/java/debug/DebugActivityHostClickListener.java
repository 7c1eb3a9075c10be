/*
 * Confirm-button handler for a text-entry dialog: it hands the dialog's EditText to the stored
 * callback and then dismisses the activity's current dialog.
 */
package debug;

import android.view.View;
import android.widget.EditText;

import com.baidu.homework.debug.DebugNewActivity;
import com.meituan.robust.PatchProxy;

public final class DebugActivityHostClickListener implements View.OnClickListener {
    public final DebugNewActivity.TextInputCallback listener;
    public final DebugNewActivity activity;
    public final EditText input;

    public DebugActivityHostClickListener(DebugNewActivity debugNewActivity, DebugNewActivity.TextInputCallback textInputCallback, EditText editText) {
        this.activity = debugNewActivity;
        this.listener = textInputCallback;
        this.input = editText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The patch check runs against the activity's redirect, with the callback, field and view
        // as arguments. A handled call skips both the callback and the dismissal.
        if (PatchProxy.proxy(new Object[]{this.listener, this.input, view}, this.activity, DebugNewActivity.changeQuickRedirect, false, 22104, new Class[]{DebugNewActivity.TextInputCallback.class, EditText.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The callback runs first, so it reads the field while the dialog is still showing.
        this.listener.onTextConfirmed(this.input);
        this.activity.dialogManager.dismissDialog();
    }
}
