/*
 * Config subtype that fixes the listener type to OnPartitionPrintListener, as
 * PrintApi.printWebPartition expects.
 */
package com.lanlavo.libprint.ui.capture.model;

import com.lanlavo.libprint.ui.capture.listener.OnPartitionPrintListener;

public class PartitionPrintConfigModel extends BasePrintConfigModel<OnPartitionPrintListener> {

    public PartitionPrintConfigModel(int printCount) {
        super(printCount);
    }

    public PartitionPrintConfigModel(final int printCount, final OnPartitionPrintListener callback) {
        super(printCount, callback);
    }

}
