/*
 * Receives the current device index as an int.
 */
package app.print.listener.device;

/**
 * Desc: 切换设备索引
 */
public interface DeviceIndexListener {

    void onDeviceIndex(int currentIndex);
}
