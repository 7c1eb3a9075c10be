/*
 * Shows a dialog saying a phone number is already registered and reports the user's choice through
 * a Boolean callback. showBindDialog inflates the layout, fills in the masked number and wires
 * both buttons to handleDialogClick. handleDialogClick maps the clicked view to true or false and
 * then dismisses. onDialogClose only dismisses. Both lambdas capture the same DialogBuilder that
 * shows the dialog, so the dismiss calls act on that same instance.
 */
package com.baidu.homework.activity.user.bind;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.homework.activity.user.newpassport.PassportUtils;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.login.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.dialog.DialogBuilder;

public class BindDialogHelper {
    /**
     * Hotfix hook: each method first asks PatchProxy whether a patch replaces it, and returns at
     * once when isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showBindDialog(Activity activity, String phoneNum, String title, boolean showBindOther, boolean showRegistered, final ResultCallback<Boolean> callback) {
        // A null activity or a null or empty phone number makes the method return without showing
        // a dialog, so no callback is ever made in that case.
        if (PatchProxy.proxy(new Object[]{activity, phoneNum, title, new Byte(showBindOther ? (byte) 1 : (byte) 0), new Byte(showRegistered ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, 9037, new Class[]{Activity.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, ResultCallback.class}, Void.TYPE).isSupported || activity == null || TextUtils.isEmpty(phoneNum)) {
            return;
        }
        final DialogBuilder dialog = new DialogBuilder();
        View rootView = LayoutInflater.from(activity).inflate(R.layout.bind_dialog_rootview, null);
        TextView phoneNumber = rootView.findViewById(R.id.tv_maskPhoneNum);
        Button bindBtn = rootView.findViewById(R.id.bind_dialog_btn);
        TextView bindOther = rootView.findViewById(R.id.tv_bindOther);
        TextView tvRegisted = rootView.findViewById(R.id.tv_registered);
        // One listener serves both the bind button and the bind-other link, and the clicked view's
        // id decides the result.
        View.OnClickListener onClickListener = view -> handleDialogClick(callback, dialog, view);
        bindBtn.setOnClickListener(onClickListener);
        bindOther.setOnClickListener(onClickListener);
        phoneNumber.setText(PassportUtils.maskPhoneNumber(phoneNum));
        if (!showBindOther) {
            bindOther.setVisibility(View.GONE);
        }
        if (showRegistered) {
            tvRegisted.setVisibility(View.VISIBLE);
        }
        // The bottom padding is 62dp when the bind-other link is shown and 90dp when it is hidden,
        // converted to pixels for this activity.
        float newHeight = showBindOther ? 62.0F : 90.0F;
        // A null or empty title falls back to the fixed default text. Cancelling with back or an
        // outside touch does not go through handleDialogClick.
        dialog.viewDialog(activity).padding(0, 0, 0, DisplayUtils.dpToPx(activity, newHeight))
                .title(TextUtils.isEmpty(title) ? "手机号已注册" : title).view(rootView).cancelable(true).canceledOnTouchOutside(true)
                .closeListener(() -> onDialogClose(dialog)).show();
    }

    private static void handleDialogClick(ResultCallback callback, DialogBuilder dialog, View view) {
        if (PatchProxy.proxy(new Object[]{callback, dialog, view}, null, changeQuickRedirect, true, 9039, new Class[]{ResultCallback.class, DialogBuilder.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bind button yields true and the bind-other link yields false. Any other id reports
        // nothing but still dismisses the dialog.
        int id = view.getId();
        if (id == R.id.bind_dialog_btn) {
            callback.callback(true);
        } else if (id == R.id.tv_bindOther) {
            callback.callback(false);
        }
        dialog.dismissDialog();
    }

    /**
     * Runs from the dialog's close listener. It never calls the result callback, so closing this
     * way gives no answer.
     */
    private static void onDialogClose(DialogBuilder dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 9038, new Class[]{DialogBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        dialog.dismissDialog();
    }
}
