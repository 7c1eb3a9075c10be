/*
 * Stores each new course wheel position in the courseIndex field of the picker given at
 * construction, so the picker always holds the latest course choice.
 */
package com.homework.take.paper.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import wheel.WheelPositionListener;

public final class CourseIndexListener implements WheelPositionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GradeSubjectPicker picker;

    public CourseIndexListener(GradeSubjectPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onPositionChanged(int position) {
        // When PatchProxy reports the call as supported, courseIndex is left unchanged.
        if (!(PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 32207, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)) {
            this.picker.courseIndex = position;
        }
    }
}
