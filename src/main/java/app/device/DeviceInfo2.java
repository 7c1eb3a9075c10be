/*
 * Lists the system's input devices as a compact JSON array string, one object per device under
 * keys "0" to "4": name, 1 or 0 for virtual, vendor id, source flags, and a location code read
 * from the device's text description. Any exception yields an empty string.
 */
package app.device;

import android.view.InputDevice;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 输入设备信息采集
 */
public final class DeviceInfo2 {
    public static String collectDevices() {
        try {
            int[] ids = InputDevice.getDeviceIds();
            JSONArray values = new JSONArray();
            for (int id : ids) {
                InputDevice device = InputDevice.getDevice(id);
                // getDevice returns null when no device has that id, and such ids are skipped.
                if (device == null) continue;
                JSONObject object = new JSONObject();
                object.put("0", device.getName());
                object.put("1", device.isVirtual() ? 1 : 0);
                object.put("2", device.getVendorId());
                object.put("3", device.getSources());
                String desc = device.toString();
                int location = 0;
                if (desc.indexOf("Location: built-in") > 0) {
                    location = 1;
                } else if (desc.indexOf("Location: external") > 0) {
                    location = 2;
                }
                object.put("4", location);
                values.put(object);
            }
            // Removes every run of three spaces, including any inside device names.
            return values.toString().replace("   ", "");
        } catch (Exception e) {
            // skip
        }
        return "";
    }
}
