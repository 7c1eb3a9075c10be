/*
 * Writes raw frames out through the BluetoothManager singleton and checks frames for start byte 2
 * and end byte 3.
 */
package com.lanlavo.libprinter.printer.device.packet;

import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;

public class PacketSender {
    public static void sendToPrinter(byte[] bytes) {
        BluetoothManager.getInstance().writeBytes(bytes);
    }

    public static boolean isFramePair(byte start, byte end) {
        return start == 2 && end == 3;
    }
}
