/*
 * Supplies a firmware directory, fetches preview data for a PDF path through a
 * PrinterDataCallback, and reports whether a printer about screen opened.
 */
package com.baidu.homework.printer.api;

import android.content.Context;

import com.baidu.homework.common.utils.INoProguard;

public interface PrinterCallback extends INoProguard {
    String getFirmwareFileDir();

    void queryPreviewData(Context context, String pdfPath, PrinterDataCallback printerDataCallback);

    boolean startAboutPrinter(Context context);
}
