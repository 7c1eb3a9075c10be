/*
 * Runnable that makes one of two deferred static calls, picked by kind. Kind 0 hands a
 * PaperCheckResponse to BluetoothManager.notifyPaperChecked, and any other kind initialises
 * Statistics with a Context and an NlogConfigProvider.
 */
package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import android.content.Context;

import com.lanlavo.sdk.api.entity.model.m.printpaper.PaperCheckResponse;
import com.dradenor.nlog.statistics.Statistics;

import nlog.api.NlogConfigProvider;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BluetoothManager.notifyPaperChecked((BluetoothManager) first, (PaperCheckResponse) second);
                return;
            // Every non-zero kind lands here, so first and second must be a Context and an
            // NlogConfigProvider, or the casts throw.
            default:
                Statistics.init((Context) first, (NlogConfigProvider) second);
                return;
        }
    }
}
