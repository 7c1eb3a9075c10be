/*
 * Sets the first slot of a shared boolean array to true when a dialog is cancelled, so other code
 * can check that flag later.
 */
package app.imageshare;

import android.content.DialogInterface;

public final class CancelFlagListener implements DialogInterface.OnCancelListener {
    public final boolean[] flags;

    public CancelFlagListener(boolean[] flags) {
        this.flags = flags;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        flags[0] = true;
    }
}
