package com.syronix.design.dialog;

import android.app.Activity;

import com.baidu.homework.common.ui.dialog.DialogBuilder2;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;

import app.dialog2.DialogFactory;

/**
 * The toast and dialog factory under the name these callers import; the dialogs are DialogUtils'.
 */
public class DialogBuilder extends DialogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** A dialog with a view of the caller's, built on the given activity and shown through this util, so dismissDialog closes it. */
    public DialogBuilder2 setActivity(Activity activity) {
        return createCustomDialog(activity);
    }

    /** Makes the bottom sheets of createBottomSheet / createBottomDialog; made when first needed. */
    private DialogFactory sheets;

    private DialogFactory sheets() {
        if (sheets == null) {
            sheets = new DialogFactory();
        }
        return sheets;
    }

    /** A bottom sheet of the default size. */
    public DesignDialogBuilder createBottomSheet(Activity activity) {
        return new DesignDialogBuilder(sheets().createBottomSheet(activity), 0);
    }

    /** A bottom sheet in the given theme (style resource). */
    public DesignDialogBuilder setStyle(Activity activity, int style) {
        return new DesignDialogBuilder(sheets().createDefaultEditBottomSheet(activity, style), 0);
    }

    /** setStyle under the name that its Kotlin callers use. */
    public DesignDialogBuilder viewDialog(Activity activity, int style) {
        return setStyle(activity, style);
    }

    /** A bottom sheet of the given size (0 keeps the default) that first opens to peekHeight. */
    public DesignDialogBuilder createBottomDialog(Activity activity, int width, int height, int peekHeight) {
        return new DesignDialogBuilder(sheets().createBottomSheetWithSize(activity, width, height), peekHeight);
    }

    /** Closes the dialogs of DialogUtils and the last bottom sheet. */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (sheets != null) {
            sheets.dismissDialog();
        }
    }
}
