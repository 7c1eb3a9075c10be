/*
 * Exposes a printer's details: version, paper width, height and type, printable range, model name,
 * paper sizes and serial number.
 */
package app.printer.info;

import com.lanlavo.sdk.device.TPInfo;
import com.lanlavo.sdk.device.TPSizeInfo;

import java.util.List;

public interface PrinterInfo {

    TPInfo getTPInfo();

    int getVersion();

    int getPaperWidth();

    int getPaperHeight();

    int getPaperType();

    int[] getPrintableRange();

    String getModelName();

    List<TPSizeInfo> getPaperSizes();

    String getSerialNumber();
}
