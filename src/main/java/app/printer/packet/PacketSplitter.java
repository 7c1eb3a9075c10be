/*
 * Builds packets sized for the model: PrintHelper gives a per-line byte count, adjusts it for the
 * model, and then splitData cuts the data with the company byte.
 */
package app.printer.packet;

import java.util.List;

import app.print.util.PrintHelper;

public class PacketSplitter {

    /**
     * 分割数据
     */
    public static List<byte[]> buildPackets(byte[] data, byte companyByte, String model) {
        int lineBytes = PrintHelper.getLineBytes(model);
        lineBytes = PrintHelper.adjustForChannel(lineBytes, model);
        return PrintHelper.splitData(data, companyByte, lineBytes);
    }
}
