package com.baidu.homework.activity.composition.submit;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.dialog.DialogBuilder2;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.knowledge.R;

public class ZuoWenCopyrightHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showCopyrightDialogIfNeeded(Activity activity) {
        // When a Robust patch handles this call, the patch runs instead and the rest of the body
        // is skipped.
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 1666, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every uid that has already reached this point is appended here one after another, with
        // nothing between them.
        String getUids = PreferenceUtils2.getString(CommonPreference.KEY_ZUOWEN_SUBMIT_UID);
        long uid = LoginManager.getInstance().getUid();
        // 每个用户只展示一次
        if (getUids.contains(uid + "") || uid == 0) {
            return;
        }
        // The uid is saved before the activity checks, so if the activity is null or finishing,
        // this user never sees the dialog later either.
        getUids = getUids + uid;
        PreferenceUtils2.putString(CommonPreference.KEY_ZUOWEN_SUBMIT_UID, getUids);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogBuilder2 builder = new DialogBuilder().setActivity(activity);
        final LinearLayout dialog = (LinearLayout) View.inflate(activity, R.layout.zuowen_copyright_desc_dialog, null);
        final Button button = dialog.findViewById(R.id.bt_my_know_imm);
        builder.setView(dialog).setCancelable(true).setCanceledOnTouchOutside(true);
        // The activity is checked again right before show(), after the layout inflation and
        // builder setup.
        if (activity.isFinishing()) {
            return;
        }
        final AlertDialog alertDialogReal = builder.show();
        // The button only dismisses the dialog; it can also be closed by back or by a touch
        // outside, because it is cancelable.
        button.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1667, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                alertDialogReal.dismiss();
            }
        });
    }

}
