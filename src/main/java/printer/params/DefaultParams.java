/*
 * Fallback parameters that read both values from PrintConfig on every call, so they follow later
 * changes to that config.
 */
package printer.params;

import app.print.config.PrintConfig;

public class DefaultParams implements BlockParams {

    DefaultParams(){}

    @Override
    public int getBlockCount() {
        return PrintConfig.retryCount;
    }

    @Override
    public byte getBlockSize() {
        return PrintConfig.printMode;
    }
}
