/*
 * Reports firmware update errors, or a newly found version and its URL.
 */
package app.print.listener.device;

/**
 * Desc: 固件ota流程监听
 */
public interface FirmwareUpdateListener {

    void onNewFirmwareError(int code, String message);

    void onNewFirmwareFound(String ver, String url);
}
