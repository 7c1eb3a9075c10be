/*
 * Handles the two buttons of a dialog shown by UserSchoolChooseActivity: both close the activity's
 * loadingDialog, and only the right button goes on to call requestBindSchool.
 */
package com.baidu.homework.activity.user;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class SchoolChooseButtonListener
    implements ToastUtil.DialogButtonListener
{

    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSchoolChooseActivity activity;

    public SchoolChooseButtonListener(UserSchoolChooseActivity userschoolchooseactivity)
    {
        activity = userschoolchooseactivity;
    }

    @Override
    public final void OnLeftButtonClick()
    {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10940, new Class[0], Void.TYPE).isSupported)
        {
            activity.loadingDialog.dismissDialog();
        }
    }

    @Override
    public final void OnRightButtonClick()
    {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10941, new Class[0], Void.TYPE).isSupported)
        {
            activity.loadingDialog.dismissDialog();
            // Runs after the dismiss, so the dialog is already closed when the bind request
            // starts.
            activity.requestBindSchool();
        }
    }
}
