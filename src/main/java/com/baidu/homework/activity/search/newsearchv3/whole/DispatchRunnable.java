/*
 * Chooses its action from the type code given at construction and casts target to the matching
 * class. Type 0 expands the activity's bottom sheet, type 1 asks the Bluetooth manager for its
 * print queue, and any other value makes the DNS service resolve its host. A target that does not
 * match its type fails with ClassCastException when run.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import app.cronet.DnsResolverService;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;

public final class DispatchRunnable implements Runnable {

    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                NewV2PicManySearchActivity activity = (NewV2PicManySearchActivity) target;
                if (PatchProxy.proxy(new Object[]{activity}, null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8847,
                        new Class[]{NewV2PicManySearchActivity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With no bottom sheet behavior, type 0 does nothing.
                if (activity.bottomSheetBehavior != null) {
                    activity.bottomSheetBehavior.setState(3);
                    return;
                }
                return;
            }
            case 1: {
                // Types other than 0 skip the patch-proxy check and call straight into their
                // targets.
                BluetoothManager manager = (BluetoothManager) target;
                BluetoothManager.requestPrintQueue(manager);
                break;
            }
            default: {
                DnsResolverService service = (DnsResolverService) target;
                service.resolveHost();
                break;
            }
        }
    }

}
