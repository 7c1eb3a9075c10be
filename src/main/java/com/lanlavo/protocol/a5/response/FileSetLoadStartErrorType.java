/*
 * Declares integer error codes for a failed file-load start as interface constants.
 */
package com.lanlavo.protocol.a5.response;

import java.io.Serializable;

public interface FileSetLoadStartErrorType extends Serializable {
    int UNKNOWN = 0;
    int UNSUPPORT = 1;
    int OVER_SIZE = 2;
    int LOWER_BATTERY = 3;
    int CAN_NOT_CONTINUE_DOWNLOAD = 0x04;

    /**
     * Negative codes stay clear of 0 to 4, the range that ResultCodeParser.parseStatus can return.
     */
    int UNAVAILABLE_DEVICE = -1;
    int UNKNOWN_PROTOCOL = -2;
    int EMPTY_DATA = -3;
    int ERROR_INDEX = -4;
    int WRITE_ERROR = -5;
}
