/*
 * Paper widths in whole millimetres, stored as int constants from 57 up to 210.
 */
package com.lanlavo.libprint.ui.module.device.model;

public interface PrintPaperWidth {

    /**
     * 2 寸
     */
    int mm_57 = 57;

    /**
     * 3寸
     */
    int mm_79 = 79;

    /**
     * 4寸
     */
    int mm_110 = 110;

    /**
     * A4
     */
    int mm_210 = 210;
}
