/*
 * Builds the library's dialogs from numeric string, layout and theme resource ids. The showDialog
 * overloads wrap any View in a plain Dialog. The get methods return a configured CommonDialog
 * without showing it, and the show methods configure a dialog and show it at once. Prompts about
 * permissions and switching on Bluetooth or location use CommonDismissDialog with an empty
 * message, and three of them share showOpenDialog, differing only in their title.
 */
package com.lanlavo.libprint.ui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lanlavo.libprint.ui.R;
import com.lanlavo.libprint.ui.dialog.CommonDialog;
import com.lanlavo.libprint.ui.dialog.CommonDismissDialog;
import com.lanlavo.libprint.ui.dialog.IDialogClickListener;

public class DialogUtil {
    /**
     * Passes -1 as the duration, which goes through the three-argument overload and so uses its
     * fixed theme.
     */
    public static Dialog showDialog(Context context, View dialogView) {
        return showDialog(context, dialogView, -1);
    }

    public static Dialog showDialog(Context context, View dialogView, int themeResId, long time) {
        // The dialog is built even when it cannot be shown, so callers get it back unshown for
        // non-Activity contexts and for finishing Activities.
        Dialog dialog = new Dialog(context, themeResId);
        // The back button cancels the dialog, but touching outside it does not. Both flags are set
        // before show().
        dialog.setCancelable(true);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        // Showing a window on a finishing Activity can throw WindowManager.BadTokenException, so
        // show() is skipped in that case.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static Dialog showDialog(Context context, View dialogView, long time) {
        // This theme resource id applies to every showDialog call that does not pass its own
        // theme.
        return showDialog(context, dialogView, 2131886458, time);
    }

    /**
     * Returned unshown, so the caller must call show() itself and can set a listener first.
     */
    public static CommonDialog getDisConnect(Context context) {

        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setContentTitle(context.getString(2131821253));
        commonDialog.setMsg(context.getString(2131821251));
        commonDialog.setYesName(context.getString(2131821252));
        return commonDialog;
    }

    /**
     * Built like getDisConnect, with its own title, message and confirm text, and also not shown.
     */
    public static CommonDialog getLackPagerDialog(Context context) {

        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setContentTitle(context.getString(2131821260));
        commonDialog.setMsg(context.getString(2131821258));
        commonDialog.setYesName(context.getString(2131821259));
        return commonDialog;
    }

    /**
     * Another unshown single-button CommonDialog. Only the resource ids differ from the ones
     * above.
     */
    public static CommonDialog getOpenCapDialog(Context context) {

        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setContentTitle(context.getString(2131821263));
        commonDialog.setMsg(context.getString(2131821261));
        commonDialog.setYesName(context.getString(2131821262));
        return commonDialog;
    }

    /**
     * Unshown, and with no listener attached here.
     */
    public static CommonDialog getOverHeatDialog(Context context) {

        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setContentTitle(context.getString(2131821266));
        commonDialog.setMsg(context.getString(2131821264));
        commonDialog.setYesName(context.getString(2131821265));
        return commonDialog;
    }

    /**
     * Unshown like the other get methods. The caller owns showing and dismissing it.
     */
    public static CommonDialog getPowerOffDialog(Context context) {

        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setContentTitle(context.getString(2131821273));
        commonDialog.setMsg(context.getString(2131821271));
        commonDialog.setYesName(context.getString(2131821272));
        return commonDialog;
    }

    /**
     * Through showOpenDialog this prompt shares its yes/no labels with showBTOpenDialog and
     * showLocationOpenDialog. Only the title resource differs.
     */
    public static void showBTAndLocationOpenDialog(Context context, IDialogClickListener listener) {
        showOpenDialog(context, listener, 2131821164);
    }

    public static void showBTOpenDialog(Context context, IDialogClickListener listener) {
        showOpenDialog(context, listener, 2131821163);
    }

    /**
     * Unlike the open prompts, this uses CommonDialog with a message body and its own confirm and
     * cancel texts. The listener is set before show() so the first click can reach it.
     */
    public static void showBTPermissionDialog(Context context, IDialogClickListener listener) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setContentTitle(context.getString(2131821270));
        commonDialog.setMsg(context.getString(2131821268));
        commonDialog.setYesName(context.getString(2131821269));
        commonDialog.setNoName(context.getString(2131821267));
        commonDialog.setListener(listener);
        commonDialog.show();
    }

    /**
     * The 1st and non-1st permission variants differ only in their resource ids. Both leave the
     * message empty and show at once.
     */
    public static void showBlePermission1stDialog(Context context, IDialogClickListener listener) {
        CommonDismissDialog commonDialog = new CommonDismissDialog(context);
        commonDialog.setContentTitle(context.getString(2131821160));
        commonDialog.setMsg("");
        commonDialog.setYesName(context.getString(2131821904));
        commonDialog.setNoName(context.getString(2131820810));
        commonDialog.setListener(listener);
        commonDialog.show();
    }

    public static void showBlePermissionDialog(Context context, IDialogClickListener listener) {
        CommonDismissDialog commonDialog = new CommonDismissDialog(context);
        commonDialog.setContentTitle(context.getString(2131821159));
        commonDialog.setMsg("");
        commonDialog.setYesName(context.getString(2131821903));
        commonDialog.setNoName(context.getString(2131820809));
        commonDialog.setListener(listener);
        commonDialog.show();
    }

    /**
     * No listener is set, so this dialog only informs the user.
     */
    public static void showConnectFailedDialog(Context context) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setContentTitle(context.getString(2131821243));
        commonDialog.setMsg(context.getString(2131821241));
        commonDialog.setYesName(context.getString(2131821242));
        commonDialog.show();
    }

    /**
     * 连接设备提示
     */
    public static void showConnectNoneDialog(Context context,IDialogClickListener listener) {
        // A two-button prompt whose clicks go to the supplied listener.
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setContentTitle(context.getString(2131821247));
        commonDialog.setMsg(context.getString(2131821245));
        commonDialog.setYesName(context.getString(2131821246));
        commonDialog.setNoName(context.getString(2131821244));
        commonDialog.setListener(listener);
        commonDialog.show();
    }

    public static void showConnectWithoutNet(Context context) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setContentTitle(context.getString(2131821250));
        commonDialog.setMsg(context.getString(2131821248));
        commonDialog.setYesName(context.getString(2131821249));
        commonDialog.show();
    }

    public static Dialog showImageDialog(Context context, Bitmap bitmap) {
        // Inflating with a null parent means root layout parameters from the XML are not applied.
        // The bitmap goes into R.id.imageView_prevew and the dialog is shown with the default
        // theme through showDialog.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131493439, null);
        ImageView img = view.findViewById(R.id.imageView_prevew);
        img.setImageBitmap(bitmap);
        return showDialog(context, view);
    }

    public static void showLocation1stDialog(Context context, IDialogClickListener listener) {
        CommonDismissDialog commonDialog = new CommonDismissDialog(context);
        commonDialog.setContentTitle(context.getString(2131821162));
        commonDialog.setMsg("");
        commonDialog.setYesName(context.getString(2131821906));
        commonDialog.setNoName(context.getString(2131820812));
        commonDialog.setListener(listener);
        commonDialog.show();
    }

    public static void showLocationDialog(Context context, IDialogClickListener listener) {
        CommonDismissDialog commonDialog = new CommonDismissDialog(context);
        commonDialog.setContentTitle(context.getString(2131821161));
        commonDialog.setMsg("");
        commonDialog.setYesName(context.getString(2131821905));
        commonDialog.setNoName(context.getString(2131820811));
        commonDialog.setListener(listener);
        commonDialog.show();
    }

    public static void showLocationOpenDialog(Context context, IDialogClickListener listener) {
        showOpenDialog(context, listener, 2131821165);
    }

    public static void showOpenBtDialog(Context context, IDialogClickListener listener) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setContentTitle(context.getString(2131821240));
        commonDialog.setMsg(context.getString(2131821238));
        commonDialog.setYesName(context.getString(2131821239));
        commonDialog.setNoName(context.getString(2131821237));
        commonDialog.setListener(listener);
        commonDialog.show();
    }

    /**
     * Shared body for the open-setting prompts. Callers pass only the title string id, the message
     * is empty and the yes/no texts are fixed.
     */
    private static void showOpenDialog(Context context, IDialogClickListener listener, int res_title_string) {
        CommonDismissDialog commonDialog = new CommonDismissDialog(context);
        commonDialog.setContentTitle(context.getString(res_title_string));
        commonDialog.setMsg("");
        commonDialog.setYesName(context.getString(2131821907));
        commonDialog.setNoName(context.getString(2131820813));
        commonDialog.setListener(listener);
        commonDialog.show();
    }

    /**
     * Returns the dialog after showing it, so the caller keeps a handle for dismissing it later.
     */
    public static CommonDialog showSearchNoneDialog(Context context, IDialogClickListener listener) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setContentTitle(context.getString(2131821277));
        commonDialog.setMsg(context.getString(2131821275));
        commonDialog.setYesName(context.getString(2131821276));
        commonDialog.setNoName(context.getString(2131821274));
        commonDialog.setListener(listener);
        commonDialog.show();
        return commonDialog;
    }

    public static void showStoragePermissionDialog(Context context, IDialogClickListener listener) {
        CommonDismissDialog commonDialog = new CommonDismissDialog(context);
        commonDialog.setContentTitle(context.getString(2131821166));
        commonDialog.setMsg("");
        commonDialog.setYesName(context.getString(2131821908));
        commonDialog.setNoName(context.getString(2131820814));
        commonDialog.setListener(listener);
        commonDialog.show();
    }

    /**
     * A single-action notice with empty no-button text and a null listener.
     */
    public static void showTripNotEnoughDialog(Context context) {
        CommonDismissDialog commonDialog = new CommonDismissDialog(context);
        commonDialog.setContentTitle(context.getString(2131821167));
        commonDialog.setMsg("");
        commonDialog.setYesName(context.getString(2131821909));
        commonDialog.setNoName("");
        commonDialog.setListener(null);
        commonDialog.show();
    }

    /**
     * Informational only: no listener and no second button.
     */
    public static void showUpdateFinishDialog(Context context) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setContentTitle(context.getString(2131821280));
        commonDialog.setMsg(context.getString(2131821278));
        commonDialog.setYesName(context.getString(2131821279));
        commonDialog.show();
    }

    /**
     * Same informational shape as showUpdateFinishDialog, with its own resource ids.
     */
    public static void showUpdateFirmwareFailed(Context context) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setContentTitle(context.getString(2131821256));
        commonDialog.setMsg(context.getString(2131821254));
        commonDialog.setYesName(context.getString(2131821255));
        commonDialog.show();
    }
}
