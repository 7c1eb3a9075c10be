/*
 * Static checks on a device model name: a list of supported models, a per-channel rule built on
 * that list, and a narrower special subset.
 */
package printer.device.model;

import android.text.TextUtils;

public class LanlavoModels {
    public static boolean isSupportedModel(String modelName) {
        if (TextUtils.isEmpty(modelName)) {
            return false;
        }
        // The E, Q, X and H1 families match by substring anywhere in the name. F1 and F2S_WiFi
        // must match exactly, so "Lanlavo_F1x" is not supported.
        return modelName.contains("Lanlavo_E")
                || modelName.contains("Lanlavo_Q")
                || modelName.contains("Lanlavo_X")
                || TextUtils.equals(modelName, "Lanlavo_F1")
                || TextUtils.equals(modelName, "Lanlavo_F2S_WiFi")
                || modelName.contains("Lanlavo_H1");
    }

    public static boolean isSupportedModelOnChannel(String modelName, int connectChannel) {
        if (isSupportedModel(modelName)) {//支持的设备
            // Supported models are rejected only on channel 1, and all others only on channel 2.
            // For example, an empty name on channel 1 gives 1 != 2, which is true.
            return connectChannel != 1;
        } else {
            return connectChannel != 2;
        }
    }

    public static boolean isSpecialModel(String modelName) {
        if (TextUtils.isEmpty(modelName)) {
            return false;
        }
        return TextUtils.equals(modelName, "Lanlavo_F1")
                || TextUtils.equals(modelName, "Lanlavo_F2S_WiFi")
                || modelName.contains("Lanlavo_X");
    }
}
