/*
 * Holds string keys for an about-printer page and two print-preview variants.
 */
package com.lanlavo.libprint.ui.consts;

public interface AppUrlKey {

    //关于打印机
    String AboutPrinter = "market-page-zyb";
    //打印预览
    String PrintPreview = "print-view-zyb";
    //打印预览
    String PrintPreviewRestruct = "print-view-zyb-1";

}
