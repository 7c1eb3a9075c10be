package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

/**
 * Stand-in for the connector of channel 1 printers (a device, not rebuilt here). No printer is
 * ever connected through it, so a disconnect by the user has no link to close.
 */
public class LanlavoConnector {

    private static final LanlavoConnector INSTANCE = new LanlavoConnector();

    public static LanlavoConnector getInstance() {
        return INSTANCE;
    }

    public void handleUserDisconnect() {
    }
}
