/*
 * Callbacks for the stages of sending print data, saving history and finishing.
 */
package com.lanlavo.libprint.ui.capture.listener;

public interface IOnPrintListener {

    void onBeforeSendPrintData();

    void onSendPrintDataFailed(String msg);

    void onAfterSendPrintData();

    void onSavePrintHistory();

    void onPrintFinished();

}
