/*
 * Passes the whole current text of the second value field to the activity's convertValue, with
 * source index 2, after every edit. beforeTextChanged and onTextChanged are empty, so each change
 * causes exactly one conversion call.
 */
package com.baidu.homework.activity.more;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SecondUnitTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UnitConvertActivity activity;

    public SecondUnitTextWatcher(UnitConvertActivity unitConvertActivity) {
        this.activity = unitConvertActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Index 2 tells convertValue that the edit came from the second field. A patch that
        // handles the proxy call replaces this forwarding.
        if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 4250, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            this.activity.convertValue(2, editable.toString());
        }
    }
}
