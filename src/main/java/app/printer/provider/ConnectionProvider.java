/*
 * Supplies NetworkChecker with an Android Context and with printer details looked up by model, mac
 * and sn.
 */
package app.printer.provider;

import android.content.Context;

import app.printer.info.PrinterInfo;

public interface ConnectionProvider {

    Context getContext();

    PrinterInfo getPrinterInfo(String model, String mac, String sn);
}
