/*
 * Dismiss callback that does nothing, passed with the research dialog so that closing it triggers
 * no further action.
 */
package app.drarolio.recommend;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Empty dismiss listener for evaluate dialog.
 */
public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // no-op
    }
}
