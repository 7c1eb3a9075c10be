/*
 * Each instance wraps one ToastUtil and forwards calls to it. The static toast overloads go
 * straight to ToastUtil's statics. The waiting dialog, the message, view and list dialogs, and
 * isShowing, dismissDialog and release go through the instance's util field. createCustomDialog
 * and attach hand util, or this object, to the builder they make, so the dialogs those builders
 * show go through the same util. createMessageDialog and createListDialog first add title and
 * divider hiding to whatever customizer the caller passes, by way of withTitle.
 */
package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;

import java.util.List;

import ui.ToastUtil;

/**
 * Toasts and the dialogs of one screen for the callers of this package's builders
 * (MessageDialogBuilder, ListDialogBuilder). The dialogs and toasts themselves are ToastUtil's;
 * the builders' dialogs take a title, the left and right button texts and a body, with the title
 * and the divider under it optional.
 */
public class DialogUtils {
    /**
     * Made with the instance and never replaced, so every instance method below reaches the same
     * ToastUtil, while two DialogUtils objects each have their own.
     */
    private final ToastUtil util = new ToastUtil();

    /**
     * Adds nothing to ToastUtil's listener, so any instance of it can also be passed where the
     * methods below ask for a ToastUtil.DialogButtonListener.
     */
    public interface DialogButtonListener extends ToastUtil.DialogButtonListener {
    }

    /**
     * Likewise an item listener that fits the ToastUtil.DialogItemListener parameters below.
     */
    public interface DialogItemListener extends ToastUtil.DialogItemListener {
    }

    // ---- toasts ----

    public static void showToast(Context context, int type, CharSequence text, boolean longShow) { ToastUtil.showToast(context, type, text, longShow); }
    /**
     * Each toast overload passes its arguments unchanged to the ToastUtil static of the same shape
     * and never touches util, so none needs an instance.
     */
    public static void showToast(Context context, CharSequence text, boolean longShow) { ToastUtil.showToast(context, text, longShow); }
    public static void showToast(Context context, int resId, boolean longShow) { ToastUtil.showToast(context, resId, longShow); }
    public static void showToast(Context context, int type, CharSequence text) { ToastUtil.showToast(context, type, text); }
    public static void showToast(Context context, CharSequence text) { ToastUtil.showToast(context, text); }
    public static void showToast(Context context, int resId) { ToastUtil.showToast(context, resId); }
    public static void showToast(CharSequence text) { ToastUtil.showToast(text); }
    public static void showToast(CharSequence text, boolean longShow) { ToastUtil.showToast(text, longShow); }
    public static void showToast(int resId) { ToastUtil.showToast(resId); }
    /**
     * The only toast overload that passes duration, gravity and the x and y offsets through.
     */
    public static void showToast(Context context, int type, CharSequence text, int duration, int gravity, int xOffset, int yOffset) {
        ToastUtil.showToast(context, type, text, duration, gravity, xOffset, yOffset);
    }

    /** Whether the user can cancel the dialogs shown through this object (see ToastUtil.cancelable). */
    public void setCancelable(boolean cancelable) {
        // Writes the field on util itself rather than on one dialog, so the value stays there
        // until it is set again.
        util.cancelable = cancelable;
    }

    // ---- the waiting dialog ----

    public void showWaitingDialog(Activity activity, CharSequence title, CharSequence message, boolean cancelable,
                                  boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
        // The fullest waiting-dialog overload. The shorter ones below each call util's overload of
        // the same shape, so defaults for the left-out title, flags or listener come from
        // ToastUtil.
        util.showWaitingDialog(activity, title, message, cancelable, canceledOnTouchOutside, cancelListener);
    }
    public void showWaitingDialog(Activity a, CharSequence m, boolean c, boolean o, DialogInterface.OnCancelListener l) { util.showWaitingDialog(a, m, c, o, l); }
    public void showWaitingDialog(Activity a, CharSequence m, DialogInterface.OnCancelListener l) { util.showWaitingDialog(a, m, l); }
    public void showWaitingDialog(Activity a, CharSequence m, boolean c) { util.showWaitingDialog(a, m, c); }
    public void showWaitingDialog(Activity a, CharSequence m) { util.showWaitingDialog(a, m); }
    public void showWaitingDialog(Activity a) { util.showWaitingDialog(a); }
    /**
     * These two act on the waiting dialog util keeps, so they pair with this same instance's
     * showWaitingDialog calls.
     */
    public void dismissWaitingDialog() { util.dismissWaitingDialog(); }
    public boolean isWaitingDialogShowing() { return util.isWaitingDialogShowing(); }

    // ---- dialogs ----

    public AlertDialog showDialog(Activity a, CharSequence t, CharSequence l, CharSequence r, ToastUtil.DialogButtonListener b) { return util.showDialog(a, t, l, r, b); }
    /**
     * Adds a message body m to the overload above; t is the title, l and r the left and right
     * button texts, b their listener.
     */
    public AlertDialog showDialog(Activity a, CharSequence t, CharSequence l, CharSequence r, ToastUtil.DialogButtonListener b, CharSequence m) { return util.showDialog(a, t, l, r, b, m); }
    /**
     * c and o are the cancel and cancel-on-touch-outside flags, cl the cancel listener and z the
     * customizer for the built view.
     */
    public AlertDialog showDialog(Activity a, CharSequence t, CharSequence l, CharSequence r, ToastUtil.DialogButtonListener b, CharSequence m, boolean c, boolean o, DialogInterface.OnCancelListener cl, BaseDialogCustomizer z) {
        return util.showDialog(a, t, l, r, b, m, c, o, cl, z);
    }
    public AlertDialog showDialog(Activity a, CharSequence t, CharSequence l, CharSequence r, ToastUtil.DialogButtonListener b, CharSequence m, boolean c, boolean o, DialogInterface.OnCancelListener cl) { return util.showDialog(a, t, l, r, b, m, c, o, cl); }
    /**
     * flag1 and flag2 go to util as given, and ToastUtil decides what they switch.
     */
    public AlertDialog showDialog(Activity a, CharSequence t, CharSequence l, CharSequence r, ToastUtil.DialogButtonListener b, CharSequence m, boolean c, boolean o, DialogInterface.OnCancelListener cl, BaseDialogCustomizer z, boolean flag1, boolean flag2) {
        return util.showDialog(a, t, l, r, b, m, c, o, cl, z, flag1, flag2);
    }
    /**
     * Like showDialog, but with a view v where those take the message text m.
     */
    public AlertDialog showViewDialog(Activity a, CharSequence t, CharSequence l, CharSequence r, ToastUtil.DialogButtonListener b, View v) { return util.showViewDialog(a, t, l, r, b, v); }
    public AlertDialog showViewDialog(Activity a, CharSequence t, CharSequence l, CharSequence r, ToastUtil.DialogButtonListener b, View v, boolean c, BaseDialogCustomizer z) { return util.showViewDialog(a, t, l, r, b, v, c, z); }
    public AlertDialog showViewDialog(Activity a, CharSequence t, CharSequence l, CharSequence r, ToastUtil.DialogButtonListener b, View v, boolean c, boolean o, DialogInterface.OnCancelListener cl) { return util.showViewDialog(a, t, l, r, b, v, c, o, cl); }
    /** A width of 0 or less keeps the default width; the flag is kept for callers, the dialog looks the same either way. */
    public AlertDialog showViewDialog(Activity a, CharSequence t, CharSequence l, CharSequence r, ToastUtil.DialogButtonListener b, View v, boolean c, boolean o, DialogInterface.OnCancelListener cl, int width, boolean flag, BaseDialogCustomizer z) {
        // Calls createDialog directly: width goes on as given, height as 0 and the last argument
        // as null, and z is passed without withTitle.
        return util.createDialog(a, t, l, r, b, v, c, o, cl, z, width, 0, null);
    }
    public AlertDialog showListDialog(Activity a, CharSequence t, CharSequence l, CharSequence r, ToastUtil.DialogButtonListener b, List<? extends CharSequence> items, ToastUtil.DialogItemListener i) {
        // Buttons plus a list of items, with i told of item taps.
        return util.showListDialog(a, t, l, r, b, items, i);
    }
    public AlertDialog showListDialog(Activity a, CharSequence t, CharSequence l, CharSequence r, ToastUtil.DialogButtonListener b, List<? extends CharSequence> items, ToastUtil.DialogItemListener i, DialogInterface.OnCancelListener cl) {
        // Sets both cancel flags to true and passes no customizer, so only the cancel listener is
        // new over the overload above.
        return util.showListDialog(a, t, l, r, b, items, i, true, true, cl, null);
    }
    public AlertDialog showListDialog(Activity a, CharSequence t, List<? extends CharSequence> items, ToastUtil.DialogItemListener i, DialogInterface.OnCancelListener cl) {
        // The list overload without button texts or a button listener.
        return util.showListDialog(a, t, items, i, cl);
    }
    /**
     * These three act on util, the object every show call of this instance also goes through.
     */
    public boolean isShowing() { return util.isShowing(); }
    public void dismissDialog() { util.dismissDialog(); }
    public void release() { util.release(); }

    // ---- the builders' dialogs ----

    public MessageDialogBuilder messageDialog(Activity activity) { return new MessageDialogBuilder(this, activity, 1); }
    public ListDialogBuilder listDialog(Activity activity) { return new ListDialogBuilder(this, activity, 3); }
    /** A dialog around one view (DialogBuilder2), shown through this util so dismissDialog closes it. */
    public DialogBuilder2 createCustomDialog(Activity activity) { return new DialogBuilder2(util, activity); }
    /** A two-button message dialog shown through this util; see MessageDialog. */
    public MessageDialog attach(Activity activity) { return new MessageDialog(this, activity); }
    /**
     * Unlike the builders above, this one comes from util itself.
     */
    public app.dialog2.ViewDialogBuilder viewDialog(Activity activity) { return util.viewDialog(activity); }

    /** Adds to the customizer the hiding of the title and of the divider under it. */
    private static BaseDialogCustomizer withTitle(BaseDialogCustomizer modifier, boolean showTitle, boolean showDivider) {
        // A caller's customizer is changed in place, not copied, so passing the same one to
        // several calls adds one more hiding listener each time; null gets a new one.
        BaseDialogCustomizer customizer = modifier != null ? modifier : new BaseDialogCustomizer();
        // The listener runs inside the customizer's modify, after customModify and any listeners
        // added earlier. When AlertDialog.onCreate calls modify, that is after it has shown or
        // hidden the header by the title.
        customizer.addModify((AlertController controller, View root) -> {
            if (!showTitle) {
                // For example, showTitle false and showDivider true hide the header even when a
                // title is set, and leave the divider.
                root.findViewById(com.baidu.homework.R.id.iknow_alert_dialog_header).setVisibility(View.GONE);
            }
            if (!showDivider) {
                root.findViewById(com.baidu.homework.R.id.iknow_alert_dialog_divider).setVisibility(View.GONE);
            }
        });
        return customizer;
    }

    /** The message dialog of MessageDialogBuilder: title, left and right buttons, body. */
    public AlertDialog createMessageDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                           ToastUtil.DialogButtonListener listener, CharSequence message, boolean cancelable,
                                           boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener,
                                           BaseDialogCustomizer modifier, boolean showTitle, boolean showDivider, int width, int height) {
        // width and height go to util as given; only the customizer is wrapped, so a null
        // customizer still gets the title and divider hiding.
        return util.createDialog(activity, title, leftText, rightText, listener, message, cancelable, canceledOnTouchOutside,
                cancelListener, withTitle(modifier, showTitle, showDivider), width, height);
    }

    /** The list dialog of ListDialogBuilder: a tap reports the index and closes the dialog. */
    public AlertDialog createListDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                        ToastUtil.DialogButtonListener listener, List<? extends CharSequence> items,
                                        ToastUtil.DialogItemListener itemListener, boolean cancelable, boolean canceledOnTouchOutside,
                                        DialogInterface.OnCancelListener cancelListener, BaseDialogCustomizer modifier,
                                        boolean showTitle, boolean showDivider, int width, int height) {
        // Passes the cancel flags, the cancel listener and the wrapped customizer on to util's
        // full list overload.
        return util.showListDialog(activity, title, leftText, rightText, listener, items, itemListener, cancelable,
                canceledOnTouchOutside, cancelListener, withTitle(modifier, showTitle, showDivider));
    }
}
