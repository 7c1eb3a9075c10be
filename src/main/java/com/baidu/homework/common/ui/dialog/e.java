package com.baidu.homework.common.ui.dialog;

import android.app.Activity;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;

import ui.ToastUtil;

/**
 * Builds a message dialog with a title, a message and a left and a right button: a(title),
 * d(message), b(left text), c(right text), a(cancelable), b(canceled on touch outside),
 * a(listener); a() builds and shows it. The setTitle... spellings do the same; the negative
 * button is the left one and the positive the right one, as the listener's callbacks are named.
 */
public class e extends CommonDialog {
    protected final Activity activity;
    protected CharSequence title;
    protected CharSequence message;
    protected CharSequence leftText;
    protected CharSequence rightText;
    protected boolean cancelable = true;
    protected boolean canceledOnTouchOutside = true;
    protected ToastUtil.DialogButtonListener listener;
    /** When set, the dialog is shown through it, so its isShowing and dismiss see the dialog. */
    protected final DialogUtils owner;

    public e(Activity activity) {
        this(null, activity);
    }

    public e(DialogUtils owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public e a(CharSequence title) {
        this.title = title;
        return this;
    }

    public e d(CharSequence message) {
        this.message = message;
        return this;
    }

    public e b(CharSequence leftText) {
        this.leftText = leftText;
        return this;
    }

    public e c(CharSequence rightText) {
        this.rightText = rightText;
        return this;
    }

    public e a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public e b(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public e a(ToastUtil.DialogButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public e setTitle(CharSequence title) {
        return a(title);
    }

    public e setMessage(CharSequence message) {
        return d(message);
    }

    public e setNegativeText(CharSequence text) {
        return b(text);
    }

    public e setPositiveText(CharSequence text) {
        return c(text);
    }

    public e setButtonListener(ToastUtil.DialogButtonListener listener) {
        return a(listener);
    }

    public e setLeftButtonText(CharSequence text) { return b(text); }
    public e setRightButtonText(CharSequence text) { return c(text); }
    public e setCancelable(boolean cancelable) { return a(cancelable); }
    public e setCanceledOnTouchOutside(boolean canceledOnTouchOutside) { return b(canceledOnTouchOutside); }

    /** Builds and shows the dialog; see CommonDialog.show. */
    public AlertDialog a() {
        return show();
    }

    @Override
    public AlertDialog show() {
        if (owner == null) {
            return super.show();
        }
        dialog = owner.showDialog(activity, title, leftText, rightText, listener, message, cancelable,
                canceledOnTouchOutside, null, null);
        return dialog;
    }

    @Override
    public AlertDialog create() {
        if (activity == null) {
            return null;
        }
        return ToastUtil.createAlertDialog(activity, title, leftText, rightText, listener, null, cancelable,
                canceledOnTouchOutside, null, null, 0, 0, message);
    }
}
