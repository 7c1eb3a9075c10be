package com.homework.take.paper.view;

import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.dradenor.parent.activity.practice.main.HandWriteSettingGuideView;

/**
 * One Runnable class for three posted tasks; type picks which static method runs with target.
 */
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(Object target2, int type2) {
        this.type = type2;
        this.target = target2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any type other than 0 or 1 takes the default branch. target must be of the class its
        // branch casts to, or the cast throws.
        switch (this.type) {
            case 0:
                PaperClearMarkView.runPostedTask((PaperClearMarkView) this.target);
                return;
            case 1:
                BluetoothManager.runQueuedTask((BluetoothManager) this.target);
                return;
            default:
                HandWriteSettingGuideView.positionShuShiSevenAnim((HandWriteSettingGuideView) this.target);
                return;
        }
    }
}
