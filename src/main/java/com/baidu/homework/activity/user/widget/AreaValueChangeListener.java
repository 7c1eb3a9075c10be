/*
 * Keeps LocationDialogView.districtIndex in step with the district picker by storing each new
 * picker value. The old value is not used.
 */
package com.baidu.homework.activity.user.widget;

import com.baidu.homework.common.ui.widget.NumberPickerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Records the district the district picker now shows.
 */
public final class AreaValueChangeListener implements NumberPickerView.OnValueChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LocationDialogView dialogView;

    public AreaValueChangeListener(LocationDialogView locationDialogView) {
        this.dialogView = locationDialogView;
    }

    @Override
    public final void onValueChange(NumberPickerView numberPickerView, int oldVal, int newVal) {
        // PatchProxy.proxy lets an installed patch take the call. When it reports isSupported, the
        // patch has handled it and the index is not written here.
        if (!PatchProxy.proxy(new Object[]{numberPickerView, Integer.valueOf(oldVal), Integer.valueOf(newVal)}, this, changeQuickRedirect, false, 13334, new Class[]{NumberPickerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            this.dialogView.districtIndex = newVal;
        }
    }
}
