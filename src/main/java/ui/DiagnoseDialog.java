package ui;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog of the diagnose page (welnerix.support.DiagnoseViews keeps it beside the page's
 * views).
 */
public class DiagnoseDialog extends Dialog {

    public DiagnoseDialog(Context context) {
        super(context);
    }
}
