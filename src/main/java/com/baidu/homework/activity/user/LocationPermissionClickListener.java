/*
 * A click handler in the school chooser. It hides the soft keyboard for the search field, logs an
 * event with isLocationPermissionOpen set to "2", and opens the activity's area picker.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class LocationPermissionClickListener implements View.OnClickListener {
    public final UserSchoolChooseActivity activity;
    public static ChangeQuickRedirect changeQuickRedirect;

    public LocationPermissionClickListener(UserSchoolChooseActivity userSchoolChooseActivity) {
        this.activity = userSchoolChooseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10950, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The keyboard is closed before the picker opens.
        ViewUtils.hideKeyboard(this.activity.searchEditText, this.activity);
        StatisticsLogger.logEvent("JC_N38_1_2", "isLocationPermissionOpen", "2");
        this.activity.areaPicker.showPicker();
    }
}
