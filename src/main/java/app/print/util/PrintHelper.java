package app.print.util;

import android.text.TextUtils;

import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.lanlavo.libprinter.printer.device.frame.FrameCodec;

import app.print.checksum.PacketChecksum;
import app.changeset.ByteUtils;
import app.printer.PrinterManager2;
import printer.device.model.UsingDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Centralised helpers for printing: model detection and code mapping,
 * packet framing, line checksums and data chunking.
 */
public class PrintHelper {

    /**
     * Paper width for a model code.
     */
    public static float getPaperWidth(float model) {
        // The float is truncated, so 80.9 maps like 80 and gives 72.0.
        int i = (int) model;
        if (i != 79 && i != 80 && i != 81) {
            if (i != 110 && i != 111 && i != 112) {
                return 48.6f;
            }
            return 105.0f;
        }
        return 72.0f;
    }

    /**
     * Paper-size code for a model code.
     */
    public static int getPaperSizeCode(int model) {
        switch (model) {
            case 80:
            case 82:
            case 83:
                return 14;
            case 81:
                return 0;
            case 84:
                return 18;
            case 85:
            case 86:
                return 20;
            default:
                return 16;
        }
    }

    /** Scale a value by the device model; channel 1 adds one first, other channels than 0 and 1 give -1. */
    public static int adjustForChannel(int value, String mode) {
        int channel = getChannel();
        if (channel != 0) {
            // Any channel other than 0 or 1 returns -1 without scaling.
            if (channel != 1) return -1;
            // For example, value 2 with model "P2" becomes 3 and then 18.
            value = value + 1;
        }
        return scaleForModel(value, mode);
    }

    /** Packet type from its leading byte. */
    public static int parsePacketType(byte[] data) {
        // An empty array throws ArrayIndexOutOfBoundsException. Bytes other than 2, 7 and 0xA5
        // give -1.
        switch (data[0]) {
            case 2: return 0;
            case 7: return 1;
            // Java bytes are signed, so 0xA5 only matches after the cast to byte.
            case (byte) 165: return 2;
        }
        return -1;
    }

    /** Model name for the connected printer via the connector. */
    public static String getConnectedModel() {
        return BluetoothManager.getInstance().getDeviceType();
    }

    /** The channel of the printer connection in use (PrinterManager2's); 0 while there is none. */
    private static int getChannel() {
        UsingDevice connection = PrinterManager2.getInstance().getConnection();
        return connection == null ? 0 : connection.getChannel();
    }

    /** Convert a device name to a model string. */
    public static String modelFromDeviceName(String deviceName) {
        // Null or empty names, and any name not listed below, fall back to "P1".
        if (TextUtils.isEmpty(deviceName)) return "P1";
        switch (deviceName) {
            case "bang-S1":        return "BS1";
            case "MiaoMiaoJi":
            case "Lanlavo":       return "P1";
            case "Lanlavo_P2S":   return "P2S";
            case "Lanlavo_P2":    return "P2";
            case "Lanlavo_D1":    return "D1";
            case "Lanlavo_T1":    return "T1";
            case "Lanlavo_T2":    return "T2";
            case "Lanlavo_C1M":   return "C1M";
            case "Lanlavo_C1":    return "C1";
            case "Lanlavo_P3 Pro": return "P3 Pro";
            case "Lanlavo_P3":    return "P3";
            case "Lanlavo_C2":    return "C2";
            default:               return "P1";
        }
    }

    /** Split data into chunks according to the current channel. */
    public static List<byte[]> splitData(byte[] data, byte framingType, int chunkSize) {
        int channel = getChannel();
        if (channel == 0) return chunkBytes(data, chunkSize);
        if (channel != 1) {
            if (channel == 2) return splitBytesPlain(data, chunkSize);
            // Channels outside 0 to 3 return null, so callers must check for it.
            if (channel != 3) return null;
            return chunkBytes(data, chunkSize);
        }
        // On channel 1, framing type 0 inserts a checksum byte per line before chunking.
        return splitByMode(data, framingType, chunkSize);
    }

    /** Split a byte array into fixed chunks of the given size. */
    public static List<byte[]> splitBytes(byte[] data, int chunkSize) {
        return chunkBytes(data, chunkSize);
    }

    /**
     * Build a data frame for one chunk of the list.
     */
    public static byte[] buildDataFrame(List<byte[]> getBytesList, int length, int currentSize, int count, byte framingType, int chunkSize) {
        List<Byte> bodies = new ArrayList<>();
        bodies.add(framingType);
        // Integer division. For example, a length of 1000 with chunkSize 256 gives 3.
        for (byte b : ByteUtils.intToBytes(length / chunkSize)) {
            bodies.add(b);
        }
        for (byte b : ByteUtils.intToBytes(currentSize)) {
            bodies.add(b);
        }
        bodies.add((byte) 0);
        byte[] sizeBytes = ByteUtils.intToBytes(getBytesList.get(count).length);
        for (byte b : sizeBytes) {
            bodies.add(b);
        }
        for (byte b : getBytesList.get(count)) {
            bodies.add(b);
        }
        byte[] bodiesBytes = ByteUtils.toByteArray(bodies);
        List<Byte> heads = new ArrayList<>();
        // Sequence numbers are 1-based: chunk index 0 is sent as 1.
        for (byte b : ByteUtils.intToBytes(count + 1)) {
            heads.add(b);
        }
        for (byte b : ByteUtils.intToBytes(bodiesBytes.length)) {
            heads.add(b);
        }
        // The header holds the sequence number and body length. The whole frame is then
        // length-prefixed and passed through FrameCodec.
        byte[] frame = ByteUtils.concatBytes(ByteUtils.toByteArray(heads), bodiesBytes);
        return FrameCodec.encode(ByteUtils.concatBytes(FrameCodec.encodeLength(frame.length), frame));
    }

    /** Length of a printed label for a label/tape model code. */
    public static float getLabelLength(int model) {
        if (model == 81 || model == 89) return 15.0f;
        if (model == 83) return 110.0f;
        if (model == 85 || model == 86) return 79.0f;
        if (model == 87 || model == 88) return 210.0f;
        return 57.0f;
    }

    /** Default print-area height for the connected model. */
    public static int getDefaultPageHeight() {
        switch (getConnectedModel()) {
            case "T1":     return 130;
            case "C1":     return 160;
            case "P3":
            case "P3 Pro": return 220;
            case "D1":     return 400;
            case "P2S":    return 100;
            default:       return 280;
        }
    }

    /** Scale a value by a factor depending on the device model. */
    private static int scaleForModel(int value, String model) {
        // A null model throws NullPointerException. Unlisted models give -1.
        switch (model) {
            case "P1":     case "P1L":   case "P1S":   case "P2L":  case "D1":
                return value * 40;
            case "T1":     return value * 252;
            case "C1":     case "C1M":   return value * 13;
            case "P3":     case "P3 Pro": return value * 5;
            case "P2":     case "P2S":   case "BS1":  return value * 6;
            default:       return -1;
        }
    }

    /** Map a model name string to its integer code. */
    public static int getModelCode(String model) {
        if (model == null) return -1;
        switch (model) {
            case "P1": case "P1S": case "P2L": case "P1L": return 80;
            case "T1":  return 81;
            case "T2":  return 89;
            case "P2":  case "P2S": return 82;
            case "C1":  case "C1M": return 83;
            case "BS1": return 86;
            case "D1":  return 84;
            case "P3":  case "P3 Pro": return 85;
            case "X2":  return 87;
            case "F1":  case "F1S": return 88;
            case "C2":  return 90;
            default: return -1;
        }
    }

    /** Total packet length given the leading type byte. */
    public static int getPacketLength(byte[] data) {
        int type = parsePacketType(data);
        if (type == 0) {
            // The length is read from offsets 3-4, plus 10 bytes of fixed overhead. For example, a
            // length of 100 gives 110. The array must hold at least 5 bytes.
            return ByteUtils.bytesToInt(new byte[]{data[3], data[4]}) + 5 + 4 + 1;
        }
        if (type == 1) {
            // The length is read from offsets 4-5, plus 11 bytes of fixed overhead.
            return ByteUtils.bytesToInt(new byte[]{data[4], data[5]}) + 11;
        }
        if (type != 2) return -1;
        // The length is read from offsets 2-3, plus 9 bytes of fixed overhead.
        return ByteUtils.bytesToInt(new byte[]{data[2], data[3]}) + 4 + 4 + 1;
    }

    /** Split an array into equal chunks; the last may be shorter. */
    private static List<byte[]> chunkBytes(byte[] data, int chunkSize) {
        List<byte[]> chunks = new ArrayList<>();
        // chunkSize 0 throws ArithmeticException. For example, 10 bytes in chunks of 4 give 4, 4
        // and 2, and empty data gives an empty list.
        int fullCount = data.length / chunkSize;
        int i;
        for (i = 0; i < fullCount; i++) {
            byte[] chunk = new byte[chunkSize];
            System.arraycopy(data, i * chunkSize, chunk, 0, chunkSize);
            chunks.add(chunk);
        }
        int bytesSent = i * chunkSize;
        int remaining = data.length - bytesSent;
        if (remaining > 0) {
            byte[] chunk = new byte[remaining];
            System.arraycopy(data, bytesSent, chunk, 0, remaining);
            chunks.add(chunk);
        }
        return chunks;
    }

    /** Split by mode: line-checksum mode prefixes a checksum byte to each line. */
    private static List<byte[]> splitByMode(byte[] data, byte mode, int chunkSize) {
        // Line checksums grow each line by one byte, so chunk boundaries no longer match raw line
        // boundaries.
        if (mode == 0) data = addLineChecksums(data);
        return splitBytes(data, chunkSize);
    }

    /** Dots-per-line for the device model. */
    public static int getLineDots(int model) {
        // Codes not listed here give -1, including 88, 89 and 90, which getModelCode can return.
        if (model == 80 || model == 84) return 384;   // P1/P1S/P2L, D1
        if (model == 81) return 64;                    // T1
        if (model == 82 || model == 86) return 576;   // P2/P2S, BS1
        if (model == 83) return 1248;                  // C1/C1M
        if (model == 85) return 864;                   // P3 / P3 Pro
        return -1;
    }

    /**
     * Bytes per raster line for a model name.
     */
    public static int getLineBytes(String model) {
        // For example, "P2" gives code 82, which has 576 dots, giving 72 bytes per line.
        return getLineDots(getModelCode(model)) / 8;
    }

    /** Split a byte buffer into equal chunks; the last may be shorter. */
    private static List<byte[]> splitBytesPlain(byte[] data, int chunkSize) {
        return splitBytes(data, chunkSize);
    }

    /**
     * Prefix each raster line of the connected model with a checksum byte.
     */
    private static byte[] addLineChecksums(byte[] data) {
        // An unknown model gives -1 dots, so lineBytes is 0 and the division below throws
        // ArithmeticException.
        int lineBytes = getLineBytes(getConnectedModel());
        // Integer division, so trailing bytes shorter than one line are dropped. For example,
        // 48-byte lines and 100 input bytes give 2 lines and a 98-byte result.
        int numLines = data.length / lineBytes;
        int lineSize = lineBytes + 1; // prepend checksum byte
        byte[] result = new byte[numLines * lineSize];
        for (int i = 0; i < numLines; i++) {
            byte[] line = new byte[lineSize];
            System.arraycopy(data, i * lineBytes, line, 1, lineBytes);
            int checksum = 0;
            // line[0] is still zero here, so the sum covers only the data bytes of the line.
            for (int j = 0; j < line.length; j++) {
                checksum += (line[j] & 0xFF);
            }
            // Keeps only the low byte of the sum, adds 85 and wraps modulo 256. For example, a sum
            // of 300 has low byte 44, which gives 129.
            line[0] = (byte) ((byte) checksum + 85);
            System.arraycopy(line, 0, result, i * lineSize, lineSize);
        }
        return result;
    }

    /**
     * Build a data packet framed by 0x02 and 0x03.
     */
    public static byte[] buildPrintPacket(byte[] data, byte flag, int bitmapRow) {
        List<Byte> list = new ArrayList<>();
        list.add((byte) 2);
        list.add(flag);
        // Only the low 8 bits of bitmapRow are kept.
        list.add((byte) bitmapRow);
        int length = data.length;
        for (byte b : ByteUtils.intToBytes(length)) {
            list.add(b);
        }
        for (byte b : data) {
            list.add(b);
        }
        // Flag 24 uses a separate checksum routine. The other packet builder makes the same
        // choice.
        int checksum = (int) (flag == 24 ? PacketChecksum.computeForFlag24(data, length) : PacketChecksum.compute(data, length));
        for (byte b : ByteUtils.intToBytes(checksum)) {
            list.add(b);
        }
        // A closing 0x03 follows the checksum bytes.
        list.add((byte) 3);
        return ByteUtils.toByteArray(list);
    }

    /**
     * Build a 0x07 packet whose header carries a running checksum.
     */
    public static byte[] buildChecksummedPacket(byte[] data, byte flag, int bitmapRow) {
        List<Byte> list = new ArrayList<>();
        list.add((byte) 7);
        list.add(flag);
        list.add((byte) bitmapRow);
        // Line width in bytes for the connected model, cast to a single byte.
        list.add((byte) getLineBytes(getConnectedModel()));
        int length = data.length;
        for (byte b : ByteUtils.intToBytes(length)) {
            list.add(b);
        }
        int checksum = (int) (flag == 24 ? PacketChecksum.computeForFlag24(data, length) : PacketChecksum.compute(data, length));
        for (byte b : ByteUtils.intToBytes(checksum)) {
            list.add(b);
        }
        // The header checksum is the sum of every header byte added so far, truncated to one byte.
        // The payload that follows is not included.
        int checksum2 = 0;
        for (int i = 0; i < list.size(); i++) {
            checksum2 += (list.get(i) & 0xFF);
        }
        list.add((byte) checksum2);
        for (byte b : data) {
            list.add(b);
        }
        return ByteUtils.toByteArray(list);
    }
}
