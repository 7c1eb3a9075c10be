/*
 * Shows toasts and one screen's dialogs. Every entry point that checks Looper.myLooper() reposts
 * itself on MAIN and returns, so its work runs on the main thread. Message, view and list dialogs
 * are built by createAlertDialog and shown through showBuilt, which first dismisses the alert
 * dialog held in dialog, so at most one is tracked at a time. The waiting dialog lives beside it
 * in waitingDialog and is reused while it still shows for the same activity. The cancelable field
 * caps what each call asks for, and release() closes the alert, waiting and bottom-sheet dialogs
 * together.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.ui.dialog.ProgressDialog;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import app.dialog2.ViewDialogBuilder;

/**
 * Toasts, and the dialogs of one screen: a waiting (progress) dialog and one message, view or list
 * dialog at a time. Dialogs are built as AlertDialogs with a title, a body (text, view or list) and
 * up to two buttons: the left one reports OnLeftButtonClick, the right one OnRightButtonClick.
 * Calls from other threads are posted to the main thread.
 */
public class ToastUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every caller of INSTANCE shares its dialog fields, so a dialog shown through it replaces one
     * that another caller showed through it.
     */
    public static final ToastUtil INSTANCE = new ToastUtil();
    /**
     * Every thread hop in this class posts to this handler, so a posted call runs later and gives
     * its caller no result (showDialog returns null then).
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Set by showWaitingDialog and cleared by dismissWaitingDialog; null when no waiting dialog is
     * tracked.
     */
    private ProgressDialog waitingDialog;
    /**
     * The last alert dialog shown through showBuilt; dismissAlertDialog clears it before
     * dismissing.
     */
    private AlertDialog dialog;
    /**
     * Created on the first createBottomSheet call; until then dismissDialog and release skip it.
     */
    private DialogFactory sheets;
    /** Screens turn this off (the home screen, the call and recommend dialogs) and still show their dialogs through it; nothing here reads it. */
    public boolean enabled = true;
    /** While false, the dialogs shown here can't be cancelled by the user, whatever a call asks. */
    public boolean cancelable = true;

    /** The two buttons of a message dialog; left is the positive button. */
    public interface DialogButtonListener {
        /**
         * Both buttons default to doing nothing, so a listener overrides only the button it needs.
         */
        default void OnLeftButtonClick() {
        }

        default void OnRightButtonClick() {
        }
    }

    /** DialogButtonListener under the names some callers use. */
    public interface ButtonClickListener extends DialogButtonListener {
    }

    public interface DialogItemListener {
        void onItemClick(int position);
    }

    // ---- toasts ----

    private static Context appContext(Context context) {
        // A null context falls back to AppContext.context; a given context is narrowed to its
        // application context, so the toast keeps no activity.
        return context != null ? context.getApplicationContext() : AppContext.context;
    }

    /**
     * Shows text (or the string resId when text is empty) for duration ms at the gravity given.
     * type is the toast's look; every type is a plain text toast here.
     */
    public static void showToast(Context context, int resId, int duration, int gravity, int type, CharSequence text) {
        // The hop comes before anything else, so the context, the resId string and the toast are
        // all handled on the main thread; the lambda re-enters with the same arguments.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> showToast(context, resId, duration, gravity, type, text));
            return;
        }
        Context ctx = appContext(context);
        // Null only when no context was given and AppContext.context is not set; then nothing
        // shows.
        if (ctx == null) {
            return;
        }
        // Text wins over resId; with empty text and resId 0 there is no message, so no toast.
        CharSequence message = !TextUtils.isEmpty(text) ? text : resId != 0 ? ctx.getString(resId) : null;
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Only two lengths exist: more than 2000 ms gives LENGTH_LONG (the 3500 of longShow),
        // anything up to 2000 gives LENGTH_SHORT.
        Toast toast = Toast.makeText(ctx, message, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // 0 and Gravity.BOTTOM keep the system position; 17 (Gravity.CENTER, which the short
        // overloads pass) centres the toast with no offset.
        if (gravity != 0 && gravity != Gravity.BOTTOM) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    /** Shows text at the gravity and offsets given. */
    public static void showToast(Context context, int type, CharSequence text, int duration, int gravity, int xOffset, int yOffset) {
        // Unlike the overload above, the context is resolved and the text checked before the hop,
        // so empty text returns on any thread and the posted call carries the application context.
        Context ctx = appContext(context);
        if (ctx == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> showToast(ctx, type, text, duration, gravity, xOffset, yOffset));
            return;
        }
        // duration is a flag here, not milliseconds: 1 (the value of Toast.LENGTH_LONG) is long,
        // any other value short.
        Toast toast = Toast.makeText(ctx, text, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // Gravity and offsets are applied as given, 0 included.
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    public static void showToast(Context context, int type, CharSequence text, boolean longShow) {
        // 3500 and 2000 fall on either side of the 2000 ms threshold above, and resId 0 leaves
        // text as the only possible message.
        showToast(context, 0, longShow ? 3500 : 2000, 17, type, text);
    }

    public static void showToast(Context context, CharSequence text, boolean longShow) { showToast(context, 0, text, longShow); }
    /**
     * Text is null here, so the string of resId becomes the message.
     */
    public static void showToast(Context context, int resId, boolean longShow) { showToast(context, resId, longShow ? 3500 : 2000, 17, 0, null); }
    public static void showToast(Context context, int type, CharSequence text) { showToast(context, type, text, false); }
    public static void showToast(Context context, CharSequence text) { showToast(context, 0, text, false); }
    public static void showToast(Context context, int resId) { showToast(context, resId, false); }
    /**
     * Without a context the toast uses AppContext.context.
     */
    public static void showToast(CharSequence text) { showToast(null, 0, text, false); }
    public static void showToast(CharSequence text, boolean longShow) { showToast(null, 0, text, longShow); }
    public static void showToast(int resId) { showToast(null, resId, false); }

    /**
     * Shows text in a toast laid out by layoutRes, whose text view is android.R.id.message. Some
     * callers pass a colour instead (the error toast): the text then shows in white on that colour.
     */
    public static void showToast(CharSequence text, int layoutRes) {
        // Always the application context; this overload takes none.
        Context ctx = AppContext.context;
        if (ctx == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Checked after the empty-text test, so empty text or a missing context returns on any
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> showToast(text, layoutRes));
            return;
        }
        View view;
        // The id's resource type picks the branch: a colour id gets a plain TextView, any other id
        // is inflated as a layout; an id unknown to the resources throws
        // Resources.NotFoundException here.
        if ("color".equals(ctx.getResources().getResourceTypeName(layoutRes))) {
            android.widget.TextView label = new android.widget.TextView(ctx);
            // 12 dp in pixels, rounded: at density 2.75 that is 33.
            int padding = Math.round(12 * ctx.getResources().getDisplayMetrics().density);
            label.setPadding(padding, padding, padding, padding);
            label.setBackgroundColor(ctx.getColor(layoutRes));
            label.setTextColor(android.graphics.Color.WHITE);
            label.setText(text);
            view = label;
        } else {
            // Inflated with no parent, so the layout_ attributes of the layout's root are not
            // applied.
            view = LayoutInflater.from(ctx).inflate(layoutRes, null);
            View message = view.findViewById(android.R.id.message);
            // A layout without a TextView at android.R.id.message shows without the text.
            if (message instanceof android.widget.TextView) {
                ((android.widget.TextView) message).setText(text);
            }
        }
        // Custom-view toasts always show centred and short, whatever the layout.
        Toast toast = new Toast(ctx);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    // ---- the waiting dialog ----

    /** Shows the spinner with a message; a second call while it shows only updates the message. */
    public void showWaitingDialog(Activity activity, CharSequence title, CharSequence message, boolean cancelable,
                                  boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
        // Checked before the hop, so a finishing activity gets no dialog even when called from
        // another thread.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> showWaitingDialog(activity, title, message, cancelable, canceledOnTouchOutside, cancelListener));
            return;
        }
        // A new dialog is made when none is tracked, the tracked one has closed, or it belongs to
        // another activity; the old one is dismissed first, so at most one waiting dialog is
        // tracked.
        if (waitingDialog == null || !waitingDialog.isShowing() || waitingDialog.getOwnerActivity() != activity) {
            dismissWaitingDialog();
            waitingDialog = new ProgressDialog(activity, 0);
            // Set so the owner check above can tell, on the next call, which activity this dialog
            // belongs to.
            waitingDialog.setOwnerActivity(activity);
        }
        // An empty title leaves an earlier title in place on a reused dialog.
        if (!TextUtils.isEmpty(title)) {
            waitingDialog.setTitle(title);
        }
        // Set on every call, so a reused dialog takes this call's message, even null.
        waitingDialog.setMessage(message);
        // The call's flags count only while the cancelable field is true: cancelable true with the
        // field false gives false.
        waitingDialog.setCancelable(cancelable && this.cancelable);
        waitingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside && this.cancelable);
        waitingDialog.setOnCancelListener(cancelListener);
        // A dialog already up is not shown again; only its text, flags and cancel listener change.
        if (!waitingDialog.isShowing()) {
            waitingDialog.show();
        }
    }

    public void showWaitingDialog(Activity activity, CharSequence message, boolean cancelable, boolean canceledOnTouchOutside,
                                  DialogInterface.OnCancelListener cancelListener) {
        showWaitingDialog(activity, null, message, cancelable, canceledOnTouchOutside, cancelListener);
    }

    public void showWaitingDialog(Activity activity, CharSequence message, DialogInterface.OnCancelListener cancelListener) {
        showWaitingDialog(activity, null, message, true, false, cancelListener);
    }

    public void showWaitingDialog(Activity activity, CharSequence message, boolean cancelable) {
        showWaitingDialog(activity, null, message, cancelable, false, null);
    }

    public void showWaitingDialog(Activity activity, CharSequence message) {
        // Cancelable by back, not by a touch outside, with no cancel listener.
        showWaitingDialog(activity, null, message, true, false, null);
    }

    public void showWaitingDialog(Activity activity) {
        // No title and no message: just the spinner.
        showWaitingDialog(activity, null, null, true, false, null);
    }

    public void dismissWaitingDialog() {
        // Off the main thread the dismiss is posted, so the dialog may still show when this
        // returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(this::dismissWaitingDialog);
            return;
        }
        // The field is cleared before dismiss, so a dismiss that throws still leaves nothing
        // tracked.
        ProgressDialog d = waitingDialog;
        waitingDialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (RuntimeException ignored) {
                // the window may already be gone with its activity
            }
        }
    }

    public boolean isWaitingDialogShowing() {
        // Reads the field directly with no hop; a dismiss posted from another thread may not have
        // run yet.
        return waitingDialog != null && waitingDialog.isShowing();
    }

    // ---- message, view and list dialogs ----

    public void setShowEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Builds an alert dialog: a title, the left (positive) and right (negative) buttons reported
     * to listener, a body text, and a custom view when given. Width and height 0 keep the defaults.
     */
    public static AlertDialog createAlertDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                                DialogButtonListener listener, View view, boolean cancelable,
                                                boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener,
                                                BaseDialogCustomizer customizer, int width, int height, CharSequence message) {
        // Built but neither shown nor remembered; the callers that want it tracked pass it to
        // showBuilt.
        AlertDialog d = new AlertDialog(activity);
        d.setTitle(title);
        d.setMessage(message);
        if (view != null) {
            d.setView(view);
        }
        // The same listener object is set on both buttons.
        DialogInterface.OnClickListener clicks = new ui.ButtonClickListener(listener);
        // An empty label leaves that button out, so null left and right texts give a dialog with
        // no buttons.
        if (!TextUtils.isEmpty(leftText)) {
            d.setButton(DialogInterface.BUTTON_POSITIVE, leftText, clicks);
        }
        if (!TextUtils.isEmpty(rightText)) {
            d.setButton(DialogInterface.BUTTON_NEGATIVE, rightText, clicks);
        }
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(canceledOnTouchOutside);
        d.setOnCancelListener(cancelListener);
        d.setCustomizer(customizer);
        d.width = width;
        d.height = height;
        // showBuilt reads this owner back to decide whether to show the dialog at all.
        d.setOwnerActivity(activity);
        return d;
    }

    /** Builds, remembers and shows a dialog; null when the activity is gone. */
    private AlertDialog showBuilt(AlertDialog d) {
        Activity owner = d.getOwnerActivity();
        // A finishing or missing owner gets nothing shown, and the dialog tracked before stays as
        // it was.
        if (owner == null || owner.isFinishing()) {
            return null;
        }
        // Always closes the dialog shown before, so a new dialog replaces the last one from this
        // util.
        dismissAlertDialog();
        dialog = d;
        // The field can only make the dialog stricter: false forces non-cancelable, true keeps the
        // call's choice.
        if (!cancelable) {
            d.setCancelable(false);
        }
        d.show();
        return d;
    }

    /** Builds the dialog of the view builders (see createAlertDialog) and remembers it. */
    public AlertDialog createDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                    DialogButtonListener listener, View view, boolean cancelable, boolean canceledOnTouchOutside,
                                    DialogInterface.OnCancelListener cancelListener, BaseDialogCustomizer customizer,
                                    int width, int height, CharSequence message) {
        AlertDialog d = createAlertDialog(activity, title, leftText, rightText, listener, view, cancelable,
                canceledOnTouchOutside, cancelListener, customizer, width, height, message);
        // Null when the owner activity is finishing.
        return showBuilt(d);
    }

    /** Builds and shows the message dialog of ConfirmDialogBuilder. */
    public AlertDialog createDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                    DialogButtonListener listener, CharSequence message, boolean cancelable,
                                    boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener,
                                    BaseDialogCustomizer customizer, int width, int height) {
        // The (View) cast picks the view overload; the message moves to its last parameter.
        return createDialog(activity, title, leftText, rightText, listener, (View) null, cancelable, canceledOnTouchOutside,
                cancelListener, customizer, width, height, message);
    }

    public AlertDialog showDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                  DialogButtonListener listener, CharSequence message, boolean cancelable,
                                  boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener,
                                  BaseDialogCustomizer customizer) {
        // Off the main thread the call is reposted and null returned at once, so only main-thread
        // callers get the dialog back.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Each text is posted as its toString, so spans on a styled text don't reach the
            // dialog.
            MAIN.post(() -> showDialog(activity, str(title), str(leftText), str(rightText), listener, str(message), cancelable,
                    canceledOnTouchOutside, cancelListener, customizer));
            return null;
        }
        // Width and height 0 keep the default size.
        return createDialog(activity, title, leftText, rightText, listener, message, cancelable, canceledOnTouchOutside,
                cancelListener, customizer, 0, 0);
    }

    /** The two trailing flags are kept for callers; the dialog looks the same either way. */
    public AlertDialog showDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                  DialogButtonListener listener, CharSequence message, boolean cancelable,
                                  boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener,
                                  BaseDialogCustomizer customizer, boolean flag1, boolean flag2) {
        return showDialog(activity, title, leftText, rightText, listener, message, cancelable, canceledOnTouchOutside,
                cancelListener, customizer);
    }

    public AlertDialog showDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                  DialogButtonListener listener, CharSequence message, boolean cancelable,
                                  boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
        return showDialog(activity, title, leftText, rightText, listener, message, cancelable, canceledOnTouchOutside,
                cancelListener, null);
    }

    public AlertDialog showDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                  DialogButtonListener listener, CharSequence message, boolean cancelable) {
        // cancelable also decides whether a touch outside cancels.
        return showDialog(activity, title, leftText, rightText, listener, message, cancelable, cancelable, null, null);
    }

    public AlertDialog showDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                  DialogButtonListener listener, CharSequence message, DialogInterface.OnCancelListener cancelListener) {
        // Cancelable both by back and by a touch outside.
        return showDialog(activity, title, leftText, rightText, listener, message, true, true, cancelListener, null);
    }

    public AlertDialog showDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                  DialogButtonListener listener, CharSequence message) {
        return showDialog(activity, title, leftText, rightText, listener, message, true, true, null, null);
    }

    public AlertDialog showDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                  DialogButtonListener listener) {
        // No message: title and buttons only.
        return showDialog(activity, title, leftText, rightText, listener, null, true, true, null, null);
    }

    private static String str(CharSequence text) {
        // Null stays null instead of becoming the text "null".
        return text == null ? null : text.toString();
    }

    public AlertDialog showCancelableDialog(Activity activity, CharSequence message, boolean cancelable, boolean canceledOnTouchOutside,
                                            DialogInterface.OnCancelListener cancelListener) {
        // No title and no buttons; with cancelable false no button can close it, so it closes
        // through dismissAlertDialog or dismissDialog.
        return showDialog(activity, null, null, null, null, message, cancelable, canceledOnTouchOutside, cancelListener, null);
    }

    public AlertDialog showDialogWithWidth(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                           DialogButtonListener listener, CharSequence message, boolean cancelable, int width) {
        // No thread hop; the width is set and the height stays 0, the default.
        AlertDialog d = createAlertDialog(activity, title, leftText, rightText, listener, null, cancelable, cancelable, null,
                null, width, 0, message);
        return showBuilt(d);
    }

    public AlertDialog showViewDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                      DialogButtonListener listener, View view, boolean cancelable, boolean canceledOnTouchOutside,
                                      DialogInterface.OnCancelListener cancelListener) {
        // No thread hop and no message; the view is the dialog's body.
        return createDialog(activity, title, leftText, rightText, listener, view, cancelable, canceledOnTouchOutside,
                cancelListener, null, 0, 0, null);
    }

    public AlertDialog showViewDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                      DialogButtonListener listener, View view, boolean cancelable, BaseDialogCustomizer customizer) {
        // cancelable covers touches outside as well.
        return createDialog(activity, title, leftText, rightText, listener, view, cancelable, cancelable, null, customizer,
                0, 0, null);
    }

    public AlertDialog showViewDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                      DialogButtonListener listener, View view) {
        return createDialog(activity, title, leftText, rightText, listener, view, true, true, null, null, 0, 0, null);
    }

    /** A dialog listing items; a tap reports the index and closes the dialog. */
    public AlertDialog showListDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                      DialogButtonListener buttonListener, List<? extends CharSequence> items,
                                      DialogItemListener itemListener, boolean cancelable, boolean canceledOnTouchOutside,
                                      DialogInterface.OnCancelListener cancelListener, BaseDialogCustomizer customizer) {
        AlertController.Builder builder = new AlertController.Builder(activity);
        // Null items give an empty list instead of failing.
        builder.items = items == null ? new CharSequence[0] : items.toArray(new CharSequence[0]);
        // The item listener is wrapped in IndexClickListener, and every list tap goes through that
        // wrapper.
        builder.itemListener = new IndexClickListener(itemListener);
        AlertDialog d = createAlertDialog(activity, title, leftText, rightText, buttonListener, null, cancelable,
                canceledOnTouchOutside, cancelListener, customizer, 0, 0, null);
        // The items reach the dialog's controller only here, after createAlertDialog, so the list
        // view is looked up afterwards.
        builder.apply(d.controller, customizer);
        // With no list view after apply, taps never reach itemListener.
        if (d.controller.listView != null) {
            d.controller.listView.setOnItemClickListener((parent, v, position, id) -> {
                // The listener runs first, then the dialog closes; dialog still refers to it, and
                // dismissAlertDialog skips it later because it no longer shows.
                builder.itemListener.onClick(d, position);
                d.dismiss();
            });
        }
        // Shown through showBuilt, so a list dialog also replaces the tracked alert dialog.
        return showBuilt(d);
    }

    public AlertDialog showListDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                      DialogButtonListener buttonListener, List<? extends CharSequence> items,
                                      DialogItemListener itemListener) {
        return showListDialog(activity, title, leftText, rightText, buttonListener, items, itemListener, true, true, null, null);
    }

    public AlertDialog showListDialog(Activity activity, CharSequence title, List<? extends CharSequence> items,
                                      DialogItemListener itemListener, DialogInterface.OnCancelListener cancelListener) {
        return showListDialog(activity, title, null, null, null, items, itemListener, true, true, cancelListener, null);
    }

    public AlertDialog showIdentityDialog(Activity activity, List items, DialogItemListener itemListener,
                                          BaseDialogCustomizer customizer) {
        // items is a raw List; each element must be a CharSequence, or toArray in showListDialog
        // throws ArrayStoreException.
        return showListDialog(activity, null, null, null, null, items, itemListener, true, true, null, customizer);
    }

    /** Whether the alert dialog or the waiting dialog shown here is up. */
    public boolean isShowing() {
        // && binds first: either the tracked alert dialog is showing, or the waiting dialog is.
        return dialog != null && dialog.isShowing() || isWaitingDialogShowing();
    }

    /** Dismisses the alert dialog, the waiting dialog and the bottom sheet shown here. */
    public void dismissDialog() {
        // The alert dialog closes at once on this thread, while the waiting dialog's dismiss may
        // be posted to the main thread.
        dismissAlertDialog();
        dismissWaitingDialog();
        // Null until a bottom sheet has been created.
        if (sheets != null) {
            sheets.dismissDialog();
        }
    }

    /** Dismisses the alert dialog that showDialog shows, and leaves a bottom sheet open. */
    public void dismissAlertDialog() {
        // Cleared before dismiss, as with the waiting dialog, so a dismiss that throws leaves
        // nothing tracked.
        AlertDialog d = dialog;
        dialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (RuntimeException ignored) {
                // the window may already be gone with its activity
            }
        }
    }

    /** Dismisses everything this util shows and drops it. */
    public void release() {
        // The bottom sheet is dismissed first, then its factory is released.
        dismissDialog();
        if (sheets != null) {
            sheets.release();
        }
    }

    /** A bottom sheet of this screen, built by a DialogFactory that release() closes too. */
    public BottomSheetBuilder createBottomSheet(Activity activity) {
        // Created once; every later sheet of this util comes from the same factory, which
        // dismissDialog and release close.
        if (sheets == null) {
            sheets = new DialogFactory();
        }
        return sheets.createBottomSheet(activity);
    }

    // ---- builders ----

    public ConfirmDialogBuilder messageDialog(Activity activity) { return new ConfirmDialogBuilder(this, activity, 1); }

    public AlertDialogBuilder alertDialog(Activity activity) { return new AlertDialogBuilder(this, activity, 2); }
    /** A dialog around one view; see ViewDialogBuilder. */
    public ViewDialogBuilder viewDialog(Activity activity) { return new ViewDialogBuilder(this, activity, 2); }
}
