/*
 * Paper and resolution helpers that combine the connected device's reported values with
 * PrintHelper lookup tables. The tables are keyed by a model code derived from the device type
 * string. calcPaperHeight mixes a scaled paper width with a margin chosen by protocol version.
 */
package app.sdk;

import android.text.TextUtils;

import app.print.util.PrintHelper;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothPrinterManager;
import com.lanlavo.sdk.device.DeviceInfo;

public class PrinterUtils extends SdkGuard {

    /**
     * Divides src by c/origin: with c=406 and origin=203 the ratio is 2, so 40 becomes 20. The
     * float multiply avoids integer division. With origin 0 and positive c, the ratio is infinite
     * and the result is 0 rather than an exception.
     */
    private static float scaleByRatio(float src, int c, int origin) {
        float ratio = c * 1.f / origin;
        return src / ratio;
    }

    /**
     * 获取对应的尺寸
     *
     * @return 尺寸
     */
    public static float getWidthMm(int widthType) {
        return PrintHelper.getPaperSizeCode(widthType);
    }

    /**
     * 计算高度 (mm)
     *
     * @param dpi      缩放比例的分子
     * @param basicDpi 缩放比例的分母
     * @return float        ：最终图像的高度, 未知协议为 0
     */
    public static float calcPaperHeight(DeviceInfo info, int dpi, int basicDpi) {
        // The connected model is only a fallback: it becomes "P1" when empty and is replaced by
        // info's device type whenever info is present.
        String type = PrintHelper.getConnectedModel();
        if (TextUtils.isEmpty(type)) {
            type = "P1";
        }
        int protocolVersion = 0;
        int paperWidth;
        if (info != null) {
            paperWidth = info.getDevPaperWidth();
            type = info.getDevType();
            // These three device types skip the calculation and always report 297.
            if (TextUtils.equals("X2", type) || TextUtils.equals("X3", type) || TextUtils.equals("F1", type)) {
                return 297;
            }
        } else {
            paperWidth = 0;
        }
        // Without info the protocol stays 0 and the width source is 0. The result is then the
        // scaled PrintHelper width for 0 plus the margin of the fallback model type.
        if (info != null) {
            protocolVersion = info.getProtocol();
        }

        float width = scaleByRatio(PrintHelper.getPaperWidth((float) paperWidth), dpi, basicDpi);
        float margin;
        // Protocols 0 and 1 take the margin from the model's size code, and protocol 2 uses a
        // fixed 11. Any other protocol makes the whole result 0.
        switch (protocolVersion) {
            case 0:
            case 1:
                margin = getWidthMm(PrintHelper.getModelCode(type));
                break;
            case 2:
                margin = 11; //11 : 最底端保留纸张宽度 .
                break;
            default:
                return 0;
        }
        return width + margin;
    }

    public static int getPaperDotsByType(String type) {
        return (int) PrintHelper.getLabelLength(PrintHelper.getModelCode(type));
    }

    /**
     * 当前型号打印精度
     *
     * @return 打印点数
     */
    public static int getCurrentDpi() {
        return PrintHelper.getLineDots(PrintHelper.getModelCode(BluetoothPrinterManager.getInstance().getDeviceType()));
    }

}
