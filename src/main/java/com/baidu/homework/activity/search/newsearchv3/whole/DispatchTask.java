/*
 * Runnable that holds two untyped arguments and uses a type code to pick one of three deferred
 * calls; what each argument means depends on that type. Type 0 is the delayed error report posted
 * by CorrectionErrorListener. Type 1 forwards its pair to
 * BluetoothManager$DataSendCallback.forwardFinish, and any other type passes a list to
 * PreloadCatalogGenerator.updatePreloadDataList.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import com.baidu.homework.common.net.NetException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager$DataSendCallback;
import com.syronix.hybrid.cache.PreloadCatalogGenerator;

import device.printer.PrintSendCallback;

import java.util.List;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Callers must pair each type with the matching argument classes; a mismatch throws
     * ClassCastException in run.
     */
    public DispatchTask(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                final CorrectionErrorListener correctionErrorListener = (CorrectionErrorListener) this.first;
                final NetException netException = (NetException) this.second;
                ChangeQuickRedirect changeQuickRedirect = CorrectionErrorListener.changeQuickRedirect;
                // When PatchProxy reports the call as supported for this listener, the error
                // report is skipped.
                if (PatchProxy.proxy(new Object[]{netException}, correctionErrorListener, changeQuickRedirect, false, 8964, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reports the exception saved when the 822001 error arrived to the listener's
                // activity.
                NewV2SearchCorrectionLoadingActivity.onRequestError(correctionErrorListener.activity, netException);
                return;
            case 1:
                BluetoothManager$DataSendCallback.forwardFinish((BluetoothManager$DataSendCallback) this.first, (PrintSendCallback) this.second);
                return;
            // Every type other than 0 and 1 lands here, not only 2.
            default:
                PreloadCatalogGenerator.updatePreloadDataList((PreloadCatalogGenerator) this.first, (List) this.second);
                return;
        }
    }
}
