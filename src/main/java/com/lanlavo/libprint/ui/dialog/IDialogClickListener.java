/*
 * Callbacks for a dialog's two buttons, each receiving the clicked dialog.
 */
package com.lanlavo.libprint.ui.dialog;

import android.app.Dialog;

/**
 * <p/>
 * 对话框事件监听
 */
public interface IDialogClickListener {

    void onNoBtnClick(Dialog dialog);

    void onYesBtnClick(Dialog dialog);
}
