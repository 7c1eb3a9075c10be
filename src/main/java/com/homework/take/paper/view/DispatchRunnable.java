/*
 * Runs one action chosen by an int type against a stored target. Only type 1 does work: it passes
 * the target, cast to BluetoothManager, to its queued-task runner. Every other type throws
 * UnsupportedOperationException.
 */
package com.homework.take.paper.view;

import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(Object target2, int type2) {
        this.type = type2;
        this.target = target2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            // Stands inline in PaperClearMarkView (its postDelayed lambdas).
            case 0:
                throw new UnsupportedOperationException("PaperClearMarkView posts its own tasks");
            case 1:
                // A target that is not a BluetoothManager fails here with a ClassCastException.
                BluetoothManager.runQueuedTask((BluetoothManager) this.target);
                return;
            // Stands inline in HandWriteSettingGuideView (mShuShiGuideAnimSeven.post { ... }).
            default:
                throw new UnsupportedOperationException("HandWriteSettingGuideView posts its own animation step");
        }
    }
}
