/*
 * Handles the left and right buttons of a dialog. Each counts a newcomer-chain stat event, stores
 * a yongster status value (1 for left, 0 for right), and then hands off to MinorProtectionDialogs
 * with the InitDismissCallback given at construction.
 */
package com.baidu.homework.base;

import android.app.Activity;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.NewcomerChainStatPreference;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.config.YongsterStatusPreference;
import ui.ToastUtil;

public final class YongsterDialogClickListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final InitDismissCallback helper;

    public YongsterDialogClickListener(Activity activity, InitDismissCallback helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15943, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NewcomerChainStatCounter.increment(NewcomerChainStatPreference.KBS_003_2);
        // The left path stores status 1 and continues with handleMinorAge, which also gets the
        // activity.
        PreferenceHelper.setInt(YongsterStatusPreference.KEY_YONGSTER_STATUS, 1);
        MinorProtectionDialogs.handleMinorAge(1, activity, helper);
    }

    @Override
    public void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NewcomerChainStatCounter.increment(NewcomerChainStatPreference.KBS_002_2);
        // Only the right button sets KEY_YONGSTER_DIALOG_SHOW to true; the left path leaves it as
        // it was.
        CommonPreference.KEY_YONGSTER_DIALOG_SHOW.set(true);
        PreferenceHelper.setInt(YongsterStatusPreference.KEY_YONGSTER_STATUS, 0);
        MinorProtectionDialogs.notifyConfirmed(helper);
    }
}
