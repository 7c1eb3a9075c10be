/*
 * Computes a float from the device's type, paper width and protocol, together with the ratio
 * printerWidth / paperDpi. Types X2, X3 and F1 return a fixed 297; otherwise the width selects a
 * base value, which is divided by the ratio and then offset by a constant chosen from the protocol
 * and the model code.
 */
package app.sdk.setup;

import android.text.TextUtils;

import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.lanlavo.sdk.device.DeviceInfo;

import core.AppContext;

import packet.PrinterProtocol;

public final class PaperLengthCalculator extends AppContext {

    public static float computePaperLength(DeviceInfo deviceInfo, int printerWidth, int paperDpi) {
        int protocol;
        BluetoothManager manager = BluetoothManager.getInstance();
        // With no device info, the type falls back to the manager's value or to P1, the width to
        // 0, and the protocol to 0.
        String defaultType = manager.getDevType2();
        if (TextUtils.isEmpty(defaultType)) {
            defaultType = "P1";
        }
        String devType = defaultType;
        int deviceWidth = 0;
        if (deviceInfo != null) {
            deviceWidth = deviceInfo.getDevPaperWidth();
            devType = deviceInfo.getDevType();
            if (TextUtils.equals("X2", devType) || TextUtils.equals("X3", devType) || TextUtils.equals("F1", devType)) {
                return 297.0f;
            }
        }
        if (deviceInfo != null) {
            protocol = deviceInfo.getProtocol();
        } else {
            protocol = 0;
        }

        float contentWidth = 48.6f;
        float paperLength = 0.0f;
        // Widths 79 to 81 select 72, widths 110 to 112 select 105, and anything else, including 0
        // for null input, selects 48.6.
        switch (deviceWidth) {
            case 79:
            case 80:
            case 81:
                contentWidth = 72.0f;
                break;
            case 110:
            case 111:
            case 112:
                contentWidth = 105.0f;
                break;
            default:
                contentWidth = 48.6f;
                break;
        }

        int length = 20;
        // This is float division, so paperDpi 0 raises no exception; with a positive printerWidth
        // the ratio is infinite and offset becomes 0. Example: printerWidth 384 and paperDpi 8
        // give 48, and width 0 then gives offset 48.6 / 48 = 1.0125.
        float dpmm = ((float) printerWidth) * 1.0f / ((float) paperDpi);
        float offset = contentWidth / dpmm;
        // For protocols 0 and 1, the added constant depends on the model code: 14 for 80, 82 and
        // 83; 0 for 81; 18 for 84; 20 for 85 and 86; and 16 otherwise. Continuing the example with
        // an unlisted code, the result is 1.0125 + 16 = 17.0125. Protocol 2 adds 11, and any other
        // protocol returns 0.
        switch (protocol) {
            case 0:
            case 1:
                switch (PrinterProtocol.getModelCode(devType)) {
                    case 80:
                    case 82:
                    case 83:
                        length = 14;
                        break;
                    case 81:
                        length = 0;
                        break;
                    case 84:
                        length = 18;
                        break;
                    case 85:
                    case 86:
                        break;
                    default:
                        length = 16;
                        break;
                }
                paperLength = offset + ((float) length);
                return paperLength;
            case 2:
                paperLength = 11 + offset;
                return paperLength;
            default:
                return paperLength;
        }
    }
}
