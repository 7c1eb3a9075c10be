package com.syronix.design.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;

import app.dialog2.BottomSheetBuilder;
import ui.dialog.CloseListener;

/**
 * The chained builder of a design bottom sheet (DialogBuilder.createBottomSheet /
 * createBottomDialog): title, content view, close button and listener, margins of the content and
 * padding of the sheet. The sheet itself is built and shown by BottomSheetBuilder.
 */
public class DesignDialogBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BottomSheetBuilder sheet;
    private final int peekHeight;
    private int[] sheetPadding;

    public DesignDialogBuilder(BottomSheetBuilder sheet, int peekHeight) {
        this.sheet = sheet;
        this.peekHeight = peekHeight;
    }

    /** Padding of the whole sheet, around the title and the content. */
    public DesignDialogBuilder setPadding(int left, int top, int right, int bottom) {
        sheetPadding = new int[]{left, top, right, bottom};
        return this;
    }

    /** Margins of the content view. */
    public DesignDialogBuilder margin(int left, int top, int right, int bottom) {
        sheet.padding(left, top, right, bottom);
        return this;
    }

    public DesignDialogBuilder setTitle(String title) {
        sheet.title = title;
        return this;
    }

    public DesignDialogBuilder setContentView(View view) {
        sheet.contentView(view);
        return this;
    }

    public DesignDialogBuilder setCancelable(boolean cancelable) {
        sheet.cancelable = cancelable;
        return this;
    }

    public DesignDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        sheet.cancelOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public DesignDialogBuilder showCloseButton(boolean show) {
        sheet.showCloseButton = show;
        return this;
    }

    public DesignDialogBuilder setCloseListener(CloseListener listener) {
        sheet.closeListener(listener);
        return this;
    }

    /** The names that viewDialog's callers use for setContentView, setCloseListener, setPadding and margin. */
    public DesignDialogBuilder setView(View view) {
        return setContentView(view);
    }

    public DesignDialogBuilder setOnCloseListener(CloseListener listener) {
        return setCloseListener(listener);
    }

    public DesignDialogBuilder setContentPadding(int left, int top, int right, int bottom) {
        return setPadding(left, top, right, bottom);
    }

    public DesignDialogBuilder setContentMargin(int left, int top, int right, int bottom) {
        return margin(left, top, right, bottom);
    }

    /** Builds and shows the sheet; null when there is no dialog. */
    public BottomSheetDialog show() {
        BottomSheetDialog dialog = sheet.build();
        if (dialog == null) {
            return null;
        }
        if (sheetPadding != null && sheet.sheetView != null) {
            sheet.sheetView.setSheetLayoutPadding(sheetPadding[0], sheetPadding[1], sheetPadding[2], sheetPadding[3]);
        }
        if (peekHeight > 0) {
            dialog.getBehavior().setPeekHeight(peekHeight);
        }
        return dialog;
    }
}
