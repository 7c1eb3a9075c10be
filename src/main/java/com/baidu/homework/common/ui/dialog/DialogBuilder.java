package com.baidu.homework.common.ui.dialog;

import android.app.Activity;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Base of the fluent dialog builders. T is the concrete builder type, so setters return it and a
 * chain keeps the subclass methods available.
 */
public class DialogBuilder <T extends DialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected int type;

    protected Activity activity;

    protected DialogUtils factory;

    protected BaseDialogCustomizer modifier;

    protected boolean cancelable = true;

    protected boolean canceledOnTouchOutside = true;

    /**
     * Width and height default to 0 and are handed on unchanged by the list and message builders.
     */
    protected int width;

    protected int height;

    public DialogBuilder(DialogUtils factory, Activity activity, int type) {
        this.type = type;
        this.activity = activity;
        this.factory = factory;
    }

    public T setWidth(int width) {
        this.width = width;
        return (T)this;
    }


    public T setHeight(int height) {
        this.height = height;
        return (T)this;
    }

    /**
     * Sets whether this dialog is cancelable.
     */
    public T setCancelable(boolean flag) {
        this.cancelable = flag;
        return (T)this;
    }

    /**
     * Sets whether this dialog is canceled when touched outside the window's
     * bounds.
     *
     * @param canceledOnTouchOutside Whether the dialog should be canceled when touched outside
     * the window.
     */
    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return (T)this;
    }

    public T setModifier(BaseDialogCustomizer modifier) {
        this.modifier = modifier;
        return (T)this;
    }


    /** The setters under the names the fluent callers use. */
    public T cancelable(boolean flag) {
        return setCancelable(flag);
    }

    public T canceledOnTouchOutside(boolean canceledOnTouchOutside) {
        return setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public T modifier(BaseDialogCustomizer modifier) {
        return setModifier(modifier);
    }

    /** create builds the dialog and shows it. */
    public AlertDialog show() {
        return create();
    }

    /**
     * Returns null here. Subclasses build a dialog only for their own type and otherwise fall back
     * to this.
     */
    public AlertDialog create() {
        // no op
        return null;
    }

}
