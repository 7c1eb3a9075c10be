package ui.widget.dialog.core;

import android.app.Dialog;
import android.content.Context;

/**
 * Creates a screen's bottom sheets and dismisses the one shown last.
 */
public class DialogController {
    private Dialog dialog;

    /** A sheet with the given theme (0 for the default one). */
    public BottomSheetDialogBuilder createBottomSheet(Context context, int themeResId) {
        return new BottomSheetDialogBuilder(this, context, themeResId);
    }

    void onShown(Dialog shown) {
        dismissDialog();
        dialog = shown;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Dismisses the dialog shown last, if it still shows. */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // its window is already gone
            }
        }
        dialog = null;
    }
}
