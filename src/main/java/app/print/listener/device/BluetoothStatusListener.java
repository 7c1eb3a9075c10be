/*
 * Notified of phone Bluetooth status changes, with a code and message.
 */
package app.print.listener.device;

/**
 * Desc: 手机蓝牙状态异常监听
 */
public interface BluetoothStatusListener {

    void onMobileBTStatusChanged(int status, String msg);
}
