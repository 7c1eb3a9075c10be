/*
 * Server-relative API paths, each starting with a slash, for device endpoints.
 */
package com.lanlavo.libprint.ui.consts;

public interface NetUrl {

    /**
     * 使用行程
     */
    String USE_TRIP = "/api/device/usetrip";
    /**
     * 打印机信息
     */
    String PRINTER_INFO = "/api/device/printerinfo";

}
