/*
 * Holds the shared text, button, title, divider and cancel settings for the title-and-buttons
 * dialogs, on top of the size and cancel flags of DialogBuilder. Every setter stores one field and
 * returns the builder cast to T, so ListDialogBuilder and MessageDialogBuilder keep their own type
 * through a chain. Most alias methods route to setTitle, setMessage, setButtonText, setModifier or
 * setOnCancelListener, so changing one of those changes its aliases too. The subclass create
 * methods read these fields when the dialog is built, so setters must run before create or show.
 */
package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ui.ToastUtil;

/**
 * T is the concrete builder type; the unchecked (T)this casts hold only when a subclass passes
 * itself as T, as both subclasses here do.
 */
public class CommonDialogBuilder <T extends CommonDialogBuilder> extends DialogBuilder<T> {
    /**
     * Set by the Robust hot-patch runtime; while it is null, PatchProxy.proxy reports not
     * supported and the normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected CharSequence title;

    protected CharSequence message;

    protected CharSequence buttonText;

    /**
     * Held strongly, so the listener stays alive as long as the builder does.
     */
    protected ToastUtil.DialogButtonListener buttonListener;

    /**
     * Both default to true and reach the factory as its showTitle and showDivider arguments.
     */
    protected boolean showTitle = true;

    protected boolean showDivider = true;

    protected DialogInterface.OnCancelListener onCancelListener;

    public CommonDialogBuilder(DialogUtils factory, Activity activity, int type) {
        super(factory, activity, type);
    }

    public T setTitle(CharSequence title) {
        this.title = title;
        return (T)this;
    }

    public T setMessage(CharSequence message) {
        this.message = message;
        return (T)this;
    }


    public T setButtonText(CharSequence buttonText) {
        this.buttonText = buttonText;
        return (T)this;
    }

    /**
     * This stores the button listener, not a BaseDialogCustomizer; it overloads
     * DialogBuilder.setModifier by parameter type, so a bare setModifier(null) call does not
     * compile as ambiguous.
     */
    public T setModifier(DialogUtils.DialogButtonListener buttonListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buttonListener}, this, changeQuickRedirect, false, 16918, new Class[]{DialogUtils.DialogButtonListener.class}, CommonDialogBuilder.class);
        // When a patch is active, its returned builder replaces the whole body and the field is
        // left untouched.
        if (result.isSupported) {
            return (T)result.result;
        }
        this.buttonListener = buttonListener;
        return (T)this;
    }

    /**
     * The setters under the names the fluent callers use. The left button text is held in message
     * and the right one in buttonText (see MessageDialogBuilder.create).
     */
    public T title(CharSequence title) {
        return setTitle(title);
    }

    public T leftButton(CharSequence text) {
        return setMessage(text);
    }

    public T rightButton(CharSequence text) {
        return setButtonText(text);
    }

    public T clickListener(DialogUtils.DialogButtonListener buttonListener) {
        return setModifier(buttonListener);
    }

    public T listener(DialogUtils.DialogButtonListener buttonListener) {
        return setModifier(buttonListener);
    }

    public T setButtonListener(DialogUtils.DialogButtonListener buttonListener) {
        return setModifier(buttonListener);
    }

    public T setListener(DialogUtils.DialogButtonListener buttonListener) {
        return setModifier(buttonListener);
    }

    public T buttonListener(DialogUtils.DialogButtonListener buttonListener) {
        return setModifier(buttonListener);
    }

    /** Takes any of the button listener kinds (DialogUtil.ButtonListener as well). */
    public T buttonClickListener(ToastUtil.DialogButtonListener buttonListener) {
        this.buttonListener = buttonListener;
        return (T)this;
    }

    public T setLeftText(CharSequence text) {
        return setMessage(text);
    }

    public T setRightText(CharSequence text) {
        return setButtonText(text);
    }

    public T onCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        return setOnCancelListener(onCancelListener);
    }

    public T setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return (T)this;
    }


    public T setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return (T)this;
    }


    public T setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return (T)this;
    }

    @Override
    public AlertDialog create() {
        // Apart from a patched result this defers to DialogBuilder.create, which returns null; the
        // list and message subclasses override it to build real dialogs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16919, new Class[0], AlertDialog.class);
        if (result.isSupported) {
            return (AlertDialog)result.result;
        }
        return super.create();
    }
}
