/*
 * Turns a device's type reply into a code: the bytes are read as one integer, values 1 to 4 pass
 * through unchanged, and null or any other value gives 0.
 */
package com.lanlavo.protocol.device;

import app.changeset.ByteUtils;

public class DeviceTypeParser {
    public static int detectDeviceType(byte[] src) {

        if (src == null) {
            return 0;
        }

        int receive = ByteUtils.bytesToInt(src);

        switch (receive) {
            case 0x01:
                return 1;
            case 0x02:
                return 2;
            case 0x03:
                return 3;
            case 0x04:
                return 4;
            default:
                break;
        }

        // 未知类型
        return 0;
    }
}
