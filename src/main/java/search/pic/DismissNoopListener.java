package search.pic;

import android.content.DialogInterface;

/**
 * Used where a dismiss listener is required but dismissal needs no action.
 */
public final class DismissNoopListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Nothing to do when the dialog is dismissed.
    }
}
