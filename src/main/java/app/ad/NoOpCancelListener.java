/*
 * Cancel listener whose onCancel ignores the event, so cancelling runs no extra work.
 */
package app.ad;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
