/*
 * Gives empty bodies to every IOnPrintListener stage, so subclasses override only the stages they
 * need.
 */
package com.lanlavo.libprint.ui.capture.listener;

public abstract class OnPartitionPrintListener implements IOnPrintListener {

    @Override
    public void onBeforeSendPrintData() {

    }

    @Override
    public void onSendPrintDataFailed(String msg) {

    }

    @Override
    public void onAfterSendPrintData() {

    }

    @Override
    public void onSavePrintHistory() {

    }

    @Override
    public void onPrintFinished() {

    }

    /**
     * Left abstract, so each subclass must handle a denied permission, given its name and request
     * code.
     */
    public abstract void onPrintPermissionDenied(String permissionName, int requestCode);
}
