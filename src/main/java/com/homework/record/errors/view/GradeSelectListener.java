/*
 * Wheel callback that records the grade wheel's selected position on the popup that owns it.
 */
package com.homework.record.errors.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GradeSelectListener implements OnLoopSelectListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FilterPickerPopup popup;

    public GradeSelectListener(FilterPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onIndexChanged(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 31659, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored without bounds checks; the popup later uses it as an index into the state's
        // grades list.
        this.popup.gradeIndex = index;
    }
}
