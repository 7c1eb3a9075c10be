/*
 * Confirm-button handler that passes the dialog's EditText to a TempHostApplier and then dismisses
 * the activity's current dialog.
 */
package debug;

import android.view.View;
import android.widget.EditText;

import com.baidu.homework.debug.DebugNewActivity;
import com.meituan.robust.PatchProxy;

public final class DebugHostInputClickListener implements View.OnClickListener {
    public final TempHostApplier handler;
    public final DebugNewActivity activity;
    public final EditText input;

    public DebugHostInputClickListener(DebugNewActivity debugNewActivity, TempHostApplier tempHostApplier, EditText editText) {
        this.activity = debugNewActivity;
        this.handler = tempHostApplier;
        this.input = editText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The patch signature names the callback as TextInputCallback, even though the field is
        // typed as TempHostApplier.
        if (PatchProxy.proxy(new Object[]{this.handler, this.input, view}, this.activity, DebugNewActivity.changeQuickRedirect, false, 22106, new Class[]{DebugNewActivity.TextInputCallback.class, EditText.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The host switch runs before the dismissal, while the field is still on screen.
        this.handler.onTextConfirmed(this.input);
        this.activity.dialogManager.dismissDialog();
    }
}
