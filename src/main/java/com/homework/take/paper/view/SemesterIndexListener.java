/*
 * Stores each new semester wheel position in the picker's semesterWheelIndex, which is kept
 * separate from the semesterPosition that resolveSelection derives from a semester id.
 */
package com.homework.take.paper.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import wheel.WheelPositionListener;

public final class SemesterIndexListener implements WheelPositionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GradeSubjectPicker picker;

    public SemesterIndexListener(GradeSubjectPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onPositionChanged(int position) {
        // When PatchProxy reports the call as supported, semesterWheelIndex is left unchanged.
        if (!(PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 32208, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)) {
            this.picker.semesterWheelIndex = position;
        }
    }
}
