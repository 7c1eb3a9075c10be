/*
 * Dismisses the helper's area picker when the close listener set on the picker's config fires. No
 * selection is passed to the helper's callback.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChooseAreaClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SchoolPickerHelper helper;

    public ChooseAreaClickListener(SchoolPickerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10908, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // picker is assigned in createDialog before show(), so it is set once a click can arrive.
        helper.picker.dismiss();
    }
}
