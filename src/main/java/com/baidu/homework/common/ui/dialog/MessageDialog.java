/*
 * Collects the texts, two cancel flags and the button listener through chained setters, then
 * builds the dialog in one of two ways. With an owner, show sends everything to owner.showDialog.
 * Without one, the inherited show runs, and create builds the dialog through ToastUtil's static
 * createAlertDialog.
 */
package com.baidu.homework.common.ui.dialog;

import android.app.Activity;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;

import ui.ToastUtil;

/**
 * Builds a message dialog with a title, a message and a left and a right button; show builds and
 * shows it.
 */
public class MessageDialog extends CommonDialog {
    protected final Activity activity;
    protected CharSequence title;
    protected CharSequence message;
    protected CharSequence leftText;
    protected CharSequence rightText;
    /**
     * Both flags start true, so back and an outside tap close the dialog unless a setter turns
     * them off.
     */
    protected boolean cancelable = true;
    protected boolean canceledOnTouchOutside = true;
    protected ToastUtil.DialogButtonListener listener;
    /** When set, the dialog is shown through it, so its isShowing and dismiss see the dialog. */
    protected final DialogUtils owner;

    public MessageDialog(Activity activity) {
        this(null, activity);
    }

    public MessageDialog(DialogUtils owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public MessageDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public MessageDialog setLeftButtonText(CharSequence leftText) {
        this.leftText = leftText;
        return this;
    }

    public MessageDialog setRightButtonText(CharSequence rightText) {
        this.rightText = rightText;
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MessageDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public MessageDialog setButtonListener(ToastUtil.DialogButtonListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public AlertDialog show() {
        if (owner == null) {
            return super.show();
        }
        // The owner path passes no cancel listener and no customizer. It keeps the result in the
        // inherited dialog field before returning it.
        dialog = owner.showDialog(activity, title, leftText, rightText, listener, message, cancelable,
                canceledOnTouchOutside, null, null);
        return dialog;
    }

    @Override
    public AlertDialog create() {
        // Without an activity, nothing is built and null is returned.
        if (activity == null) {
            return null;
        }
        // The message goes in the last argument, while the sixth, the slot DialogBuilder2 fills
        // with its view, stays null; width and height are 0.
        return ToastUtil.createAlertDialog(activity, title, leftText, rightText, listener, null, cancelable,
                canceledOnTouchOutside, null, null, 0, 0, message);
    }
}
