package ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;

/**
 * Builds the alert dialogs of the view builders; see ToastUtil.createAlertDialog.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static AlertDialog createAlertDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                                ToastUtil.DialogButtonListener listener, View view, boolean cancelable,
                                                boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener,
                                                BaseDialogCustomizer customizer, int width, int height, CharSequence message) {
        return ToastUtil.createAlertDialog(activity, title, leftText, rightText, listener, view, cancelable,
                canceledOnTouchOutside, cancelListener, customizer, width, height, message);
    }
}
