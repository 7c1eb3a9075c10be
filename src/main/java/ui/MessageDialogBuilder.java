/*
 * Adds title, footer, message, button and cancel listener settings to the shared builder. Its
 * setters return the builder typed as T, so calls can be chained.
 */
package ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class MessageDialogBuilder<T extends MessageDialogBuilder> extends DialogBuilder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DialogInterface.OnCancelListener cancelListener;
    public CharSequence footer;
    /**
     * Read by subclasses through get(), which yields null if the listener is gone.
     */
    public WeakReference<ToastUtil.DialogButtonListener> listener;
    /**
     * A strong reference to the same listener, so it stays reachable while this builder lives and
     * the weak reference is not cleared early.
     */
    private ToastUtil.DialogButtonListener heldListener;
    public CharSequence message;
    public CharSequence title;

    public MessageDialogBuilder(ToastUtil manager, Activity activity, int type) {
        super(manager, activity, type);
    }

    public final T setListener(ToastUtil.DialogButtonListener buttonListener) {
        // A supported PatchProxy result is returned in place of this builder, and neither listener
        // field is set.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buttonListener}, this, changeQuickRedirect, false, 19581, new Class[]{ToastUtil.DialogButtonListener.class}, MessageDialogBuilder.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Set before the WeakReference so both fields always name the same listener, null
        // included.
        this.heldListener = buttonListener;
        // A null argument still makes a WeakReference, whose get() returns null.
        this.listener = new WeakReference<>(buttonListener);
        return (T) this;
    }

    public final T setTitle(CharSequence title) {
        this.title = title;
        return (T) this;
    }

    public final T setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return (T) this;
    }

    /** Builds and shows the dialog; see show. */
    public AlertDialog build() {
        return show();
    }
}
