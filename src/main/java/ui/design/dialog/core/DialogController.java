package ui.design.dialog.core;

import android.content.Context;

import ui.widget.dialog.core.BottomSheetDialogBuilder;

/**
 * The sheet controller under the name these callers use; a custom dialog is a sheet that holds
 * the caller's view.
 */
public class DialogController extends ui.widget.dialog.core.DialogController {

    public BottomSheetDialogBuilder createCustomDialog(Context context, int themeResId) {
        return createBottomSheet(context, themeResId);
    }
}
