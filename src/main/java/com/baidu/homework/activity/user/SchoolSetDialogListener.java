/*
 * Dialog callback for UserSchoolSetActivity. The OK button dismisses the activity's dialog,
 * finishes the activity and opens the personal-edit page in ZybWebActivity using that route's
 * hybrid URL. The close and image-load callbacks do nothing.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.PageRoute;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.dialog2.DialogFactory;
import ui.dialog.DialogListener;

public final class SchoolSetDialogListener implements DialogListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSchoolSetActivity activity;

    public SchoolSetDialogListener(UserSchoolSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOkButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10981, new Class[0],
                void.class).isSupported) {
            return;
        }
        UserSchoolSetActivity userSchoolSetActivity = this.activity;
        DialogFactory dialogHelper = userSchoolSetActivity.dialogHelper;
        // If dialogHelper is null, the OK tap has no effect: the activity is neither finished nor
        // navigated away from.
        if (dialogHelper != null) {
            dialogHelper.dismissDialog();
            // finish is called before startActivity, and the new page is still started from this
            // activity. Back navigation therefore does not return to this screen.
            userSchoolSetActivity.finish();
            userSchoolSetActivity.startActivity(ZybWebActivity.createIntent(userSchoolSetActivity, PageRoute.ZYB_USER_PERSONAL_EDIT.getHybridUrl()));
        }
    }

    @Override
    public final void onCloseClick() {
    }

    @Override
    public final void onLoadImageSuccess() {
    }
}
