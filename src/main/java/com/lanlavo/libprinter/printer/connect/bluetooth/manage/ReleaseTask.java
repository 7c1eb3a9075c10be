/*
 * Runnable that runs one deferred action on target, chosen by kind. Kind 0 executes a
 * BluetoothManager.PrintCheckTask and any other kind releases an AdAdapter; the constructor takes
 * target before kind.
 */
package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import ad.alrato.AdAdapter;

public final class ReleaseTask implements Runnable {
    public final int kind;
    public final Object target;

    public ReleaseTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BluetoothManager.PrintCheckTask.execute((BluetoothManager.PrintCheckTask) target);
                return;
            default:
                AdAdapter.release((AdAdapter) target);
                return;
        }
    }
}
