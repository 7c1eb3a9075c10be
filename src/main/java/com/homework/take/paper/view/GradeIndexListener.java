/*
 * Stores each new grade wheel position in the gradeIndex field of the picker given at
 * construction, so the picker always holds the latest grade choice.
 */
package com.homework.take.paper.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import wheel.WheelPositionListener;

public final class GradeIndexListener implements WheelPositionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GradeSubjectPicker picker;

    public GradeIndexListener(GradeSubjectPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onPositionChanged(int position) {
        // When PatchProxy reports the call as supported, gradeIndex is left unchanged.
        if (!(PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 32206, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)) {
            this.picker.gradeIndex = position;
        }
    }
}
