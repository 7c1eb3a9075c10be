/*
 * Turns a response byte array into an int status code, so callers get one fixed set of values to
 * check.
 */
package com.lanlavo.protocol.a5.parse;

import app.changeset.ByteUtils;

public class ResultCodeParser {

    // 只接受 1~4 的结果码，其余情况返回 0
    public static int parseStatus(byte[] responseData) {
        if (responseData == null)
            return 0;
        int resultCode = ByteUtils.bytesToInt(responseData);
        // For example, a decoded 7 reaches the default branch and yields 0, the same as a null
        // array.
        switch (resultCode) {
            case 1:
                return 1;
            case 4:
                return 4;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

}
