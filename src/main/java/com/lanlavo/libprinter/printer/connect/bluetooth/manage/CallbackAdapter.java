/*
 * Adapter that routes two unrelated callback interfaces to static methods, using one untyped
 * target. onClock treats the target as a ClockInfo, and onItemSelected treats it as a
 * PracticeMathBFragment. Calling the method that does not match the target's real type throws
 * ClassCastException.
 */
package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import com.lanlavo.sdk.printer.model.timer.clock.ClockInfo;
import com.dradenor.parent.activity.practice.PracticeMathBFragment;

import subject.SubjectData;
import textbook.choice.ItemSelectListener;

public final class CallbackAdapter implements BluetoothManager.ClockCallback, ItemSelectListener {
    /**
     * Untyped target; each callback method casts it to the type it needs.
     */
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClock(int i) {
        BluetoothManager.applyClockInfo((ClockInfo) this.target, i);
    }

    @Override
    public final void onItemSelected(SubjectData.MajorGroup.SubjectItem subjectItem, int i) {
        PracticeMathBFragment.handleGradeDialogSelect((PracticeMathBFragment) this.target, subjectItem, i);
    }
}
