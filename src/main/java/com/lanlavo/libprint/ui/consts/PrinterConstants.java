/*
 * Device name strings for each supported printer model, plus the print-head width in pixels for
 * each model series.
 */
package com.lanlavo.libprint.ui.consts;

/**
 * Device names keep their exact case and spacing, for example the space in "Lanlavo_P3 pro".
 */
public interface PrinterConstants {

    /**
     * The P1 name carries no underscore or model suffix.
     */
    String DEV_LANLAVO_P1 = "Lanlavo";

    String DEV_LANLAVO_P2 = "Lanlavo_P2";

    String DEV_LANLAVO_P2L = "Lanlavo_P2L";

    String DEV_LANLAVO_P2S = "Lanlavo_P2S";

    String DEV_LANLAVO_T1 = "Lanlavo_T1";

    String DEV_LANLAVO_C1 = "Lanlavo_C1";

    String DEV_LANLAVO_C1M = "Lanlavo_C1M";

    String DEV_LANLAVO_D1 = "Lanlavo_D1";

    String DEV_IBANG_S1 = "bang-S1";

    String DEV_LANLAVO_P3 = "Lanlavo_P3";

    String DEV_LANLAVO_P3_pro = "Lanlavo_P3 pro";

    String DEV_LANLAVO_D2 = "Lanlavo_D2";
    String DEV_LANLAVO_C1S = "Lanlavo_C1S";

    String DEV_MIAOMIAOJI = "MiaoMiaoJi";


    /**
     * 各系列打印头的像素宽度
     */
    interface PrintHeadPixel {

        /**
         * Several series share widths: P1 and D1 use 384, P2 and BS1 use 576.
         */
        int SERIES_P1 = 384;

        int SERIES_P2 = 576;

        int SERIES_D1 = 384;

        int SERIES_T1 = 64;

        int SERIES_C1 = 1248;

        int SERIES_BS1 = 576;

        /**
         * P3 sits between P2 and C1 at 864 pixels.
         */
        int SERIES_P3 = 864;
    }
}
