/*
 * Handles the two buttons of the leave dialog on the edit screen. Both buttons close the dialog
 * and finish the activity. The left button first discards the stored draft. The right button first
 * saves the current title and content as the draft.
 */
package com.baidu.homework.activity.composition.submit;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class LeaveDialogListener implements ToastUtil.DialogButtonListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ZuoWenSubmitEditActivity activity;

    public LeaveDialogListener(ZuoWenSubmitEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZuoWenSubmitEditActivity context = activity;
        context.dialogFactory.dismissDialog();
        // Storing null under the draft key replaces any previously saved draft.
        PreferenceHelper.setObject(CommonPreference.ZUOWEN_SUBMIT_DRAFT_KEY, null);
        context.finish();
    }

    @Override
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZuoWenSubmitEditActivity context = activity;
        context.dialogFactory.dismissDialog();
        // The on-screen text is copied into the activity's draft object before it is stored, so
        // the saved draft matches the fields.
        context.draft.zuowenTitle = android.support.v4.media.TextHelper.b(context.titleEdit);
        context.draft.zuowenContent = android.support.v4.media.TextHelper.b(context.contentEdit);
        final ZuoWenSubmitInfo draft = context.draft;
        // A saved draft is always marked as not being a resubmission before it is written to
        // preferences.
        draft.isSubmitAgain = false;
        PreferenceHelper.setObject(CommonPreference.ZUOWEN_SUBMIT_DRAFT_KEY, draft);
        context.finish();
    }
}
