package popup;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the dialog a page shows, so a close button can dismiss it and drop the reference.
 */
public final class DialogHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Dialog dialog;

    /** The held dialog while it is on screen, else null. */
    public Dialog showingDialog() {
        Dialog d = dialog;
        return d != null && d.isShowing() ? d : null;
    }
}
