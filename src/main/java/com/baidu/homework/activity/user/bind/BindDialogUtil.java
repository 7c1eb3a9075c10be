/*
 * Builds and shows a bottom sheet that offers to bind a phone number, with the number shown
 * masked. The confirm and change buttons share one click listener. That listener gets the caller's
 * callback and the DialogFactory that creates the sheet, so it can report the choice and work with
 * that sheet. The caller's options decide whether the change button and the login hint appear, and
 * they pick the bottom spacing.
 */
package com.baidu.homework.activity.user.bind;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.favorite.FavoriteCallbacks;
import com.baidu.homework.activity.user.newpassport.LoginUtil;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import app.display2.DisplayUtils;

/**
 * 绑定手机号弹窗
 */
public final class BindDialogUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 显示绑定手机号 dialog
     */
    public static void showBindDialog(Activity activity, String number, String title,
                               boolean hasCancel, boolean showLoginTip, ResultCallback<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{activity, number, title, new Byte(hasCancel ? (byte) 1 : (byte) 0), new Byte(showLoginTip ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, 11178, new Class[]{Activity.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no activity or an empty number, nothing is shown and the callback is never called.
        if (activity == null || TextUtils.isEmpty(number)) {
            return;
        }
        DialogFactory dialogUtil = new DialogFactory();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.bind_phone_dialog_bottom, null);
        TextView numberTv = contentView.findViewById(R.id.bind_number);
        Button confirmBtn = contentView.findViewById(R.id.confirm_bind);
        TextView changeBtn = contentView.findViewById(R.id.change_bind);
        TextView loginTip = contentView.findViewById(R.id.login_tip);
        // Type 0 with the same DialogFactory that builds the sheet below, so both buttons report
        // through one listener.
        BindDispatchClickListener clickListener = new BindDispatchClickListener(0, callback, dialogUtil);
        confirmBtn.setOnClickListener(clickListener);
        changeBtn.setOnClickListener(clickListener);
        numberTv.setText(LoginUtil.maskPhone(number));
        if (!hasCancel) {
            changeBtn.setVisibility(View.GONE);
        }
        if (showLoginTip) {
            loginTip.setVisibility(View.VISIBLE);
        }
        BottomSheetBuilder builder = dialogUtil.createBottomSheet(activity);
        // Without the change button the last margin is larger: hasCancel false gives 90 dp and
        // true gives 62 dp, each converted to pixels for this activity's display.
        float dp = hasCancel ? 62.0F : 90.0F;
        builder.setMargins(0, 0, DisplayUtils.dpToPx(activity, dp));
        // A null or empty title falls back to the default heading.
        builder.title = TextUtils.isEmpty(title) ? "手机号已注册" : title;
        builder.contentView = contentView;
        builder.showClose = true;
        builder.cancelableOutside = true;
        builder.callback = new FavoriteCallbacks(dialogUtil);
        builder.build();
    }
}
