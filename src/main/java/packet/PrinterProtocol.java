/*
 * Static helpers for a printer link. They map advertised Bluetooth names to model strings and
 * model strings to numeric codes and per-model values, read total lengths from headers, encrypt
 * and decrypt with Triple DES, split print data into chunks, and build a Huffman lookup table.
 * splitPackets depends on shared state: it reads the package type from ProtocolState and, for type
 * 1, the connected model from BluetoothManager. getPaperLength also reads that model; the other
 * helpers use only their arguments.
 */
package packet;

import android.text.TextUtils;
import android.util.Log;

import app.changeset.ByteUtils;

import com.google.jtm.internal.IvUtils;
import com.google.gson.internal.ObjectConstructor;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.lanlavo.libprinter.printer.device.packet.ProtocolState;

import java.util.ArrayList;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PrinterProtocol implements ObjectConstructor {

    /**
     * As a Gson ObjectConstructor, this returns a new empty TreeMap on each call, so maps built
     * through it keep their keys sorted.
     */
    @Override
    public Object construct() {
        return new TreeMap();
    }

    /**
     * A null or unlisted name yields -1, and several names share a code; for example "P1" and
     * "P2L" both give 80. splitPackets switches on these codes.
     */
    public static int getModelCode(String deviceName) {
        if (deviceName != null) {
            switch (deviceName) {
                case "BS1":
                    return 86;
                case "C1":
                case "C1M":
                    return 83;
                case "C2":
                    return 90;
                case "D1":
                    return 84;
                case "F1":
                case "F1S":
                    return 88;
                case "P1":
                case "P1L":
                case "P1S":
                case "P2L":
                    return 80;
                case "P2":
                case "P2S":
                    return 82;
                case "P3":
                case "P3 Pro":
                    return 85;
                case "T1":
                    return 81;
                case "T2":
                    return 89;
                case "X2":
                    return 87;
            }
        }
        return -1;
    }

    /**
     * The first byte picks the layout. A 2 reads bytes 3 and 4 and adds 10, a 7 reads bytes 4 and
     * 5 and adds 11, and -91 reads bytes 2 and 3 and adds 9. Any other first byte returns -1. The
     * header must reach the highest index read, or an ArrayIndexOutOfBoundsException follows.
     */
    public static int decodeLength(byte[] header) {
        byte signal = header[0];
        int typeCode = -1;
        if (signal != -91) {
            if (signal != 2) {
                if (signal == 7) typeCode = 1;
            } else typeCode = 0;
        } else typeCode = 2;

        int computedLength = -1;
        if (typeCode != 0) {
            if (typeCode == 1) {
                computedLength = ByteUtils.bytesToInt(new byte[]{header[4], header[5]}) + 11;
            } else if (typeCode == 2) {
                computedLength = ByteUtils.bytesToInt(new byte[]{header[2], header[3]}) + 9;
            }
        } else {
            computedLength = ByteUtils.bytesToInt(new byte[]{header[3], header[4]}) + 10;
        }
        return computedLength;
    }

    /**
     * Splits print data into chunks of the given size. For package type 1 with flag 0,
     * each row of the data is first prefixed with a checksum byte.
     */
    public static ArrayList splitPackets(byte[] printData, byte flag, int packetId) {
        // Types 0, 2 and 3 chunk the data unchanged, as does type 1 with a nonzero flag; any other
        // type returns null.
        int protocolType = ProtocolState.getPackageType();
        switch (protocolType) {
            case 0:
            case 2:
                return splitChunks(packetId, printData);
            case 1:
                if (flag == 0) {
                    String modelString = BluetoothManager.getInstance().getDevType2();
                    int modelCode = getModelCode(modelString);
                    // Codes without a case here, including -1, leave bufferSize at -1. numPackets
                    // then becomes 0 and the division below throws ArithmeticException.
                    int bufferSize = -1;

                    switch (modelCode) {
                        case 80:
                        case 84:
                            bufferSize = 384;
                            break;
                        case 81:
                            bufferSize = 64;
                            break;
                        case 82:
                        case 86:
                            bufferSize = 576;
                            break;
                        case 83:
                            bufferSize = 1248;
                            break;
                        case 85:
                            bufferSize = 864;
                            break;
                    }

                    // numPackets is the row width in bytes; 384 gives 48. Only whole rows are
                    // kept, so 100 bytes at width 48 make 2 rows, drop the last 4 bytes, and
                    // produce 98 output bytes.
                    int numPackets = bufferSize / 8;
                    int numItems = printData.length / numPackets;
                    byte[] adjustedData = new byte[(numPackets + 1) * numItems];

                    for (int i = 0; i < numItems; i++) {
                        // The row is copied in from offset 1, so slot 0 is still zero while
                        // summing and the sum covers only the row's bytes, taken as unsigned.
                        byte[] tempPacket = new byte[numPackets + 1];
                        System.arraycopy(printData, i * numPackets, tempPacket, 1, numPackets);
                        int index = 0;
                        for (byte b : tempPacket) {
                            index += b & 255;
                        }
                        // The checksum is the sum's low byte plus 85, wrapping: a 48-byte row of
                        // 1s sums to 48, giving 133, which is stored as -123.
                        tempPacket[0] = (byte) ((byte) index + 85);
                        System.arraycopy(tempPacket, 0, adjustedData, i * (numPackets + 1), numPackets + 1);
                    }
                    printData = adjustedData;
                }
                // packetId is used as the chunk size, so zero makes splitChunks throw
                // ArithmeticException.
                return splitChunks(packetId, printData);
            case 3:
                return splitChunks(packetId, printData);
        }
        return null;
    }

    /**
     * Decrypts data using Triple DES with PKCS5 padding.
     * Uses a given key and IV (initialization vector).
     */
    public static byte[] decrypt(String key, String iv, byte[] encryptedData) {
        try {
            // The key bytes come from String.getBytes in the platform default charset, so encrypt
            // and decrypt must run where the key string yields the same bytes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(IvUtils.b(cipher, iv)));
            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            Log.e("PrinterProtocol", "decrypt failed", e);
            return null;
        }
    }

    /**
     * Returns a model-specific value for the connected device; 280 for unlisted models.
     */
    public static int getPaperLength() {
        // A null device type makes the String switch throw NullPointerException. Unlisted models,
        // including P1, P2 and T2, get the default of 280.
        String device = BluetoothManager.getInstance().getDevType2();
        switch (device) {
            default:
                return 280;
            case "C1":
                return 160;
            case "D1":
                return 400;
            case "P2S":
                return 100;
            case "P3 Pro":
            case "P3":
                return 220;
            case "T1":
                return 130;
        }
    }

    /**
     * Scales a value based on the printer model.
     */
    public static int scaleByModel(int value, String model) {
        // A null model throws NullPointerException, and unlisted models such as C2, T2 or X2
        // return -1. For example, 10 gives 400 on a P1 and 2520 on a T1; large products wrap as
        // int.
        switch (model) {
            case "BS1":
            case "P2":
            case "P2S":
                return value * 6;
            case "P1":
            case "P1L":
            case "P1S":
            case "P2L":
            case "D1":
                return value * 40;
            case "C1":
            case "C1M":
                return value * 13;
            case "P3":
            case "P3 Pro":
                return value * 5;
            case "T1":
                return value * 252;
        }
        return -1;
    }

    /**
     * Encrypts data using Triple DES with PKCS5 padding.
     * Uses a given key and IV (initialization vector).
     */
    public static byte[] encrypt(String key, String iv, byte[] data) {
        try {
            // Uses the same key derivation, mode and padding as decrypt, so output from here
            // decrypts with the same strings. Padding adds 1 to 8 bytes, so 16 input bytes give
            // 24.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(IvUtils.b(cipher, iv)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            Log.e("PrinterProtocol", "encrypt failed", e);
            return null;
        }
    }

    /**
     * Maps a Bluetooth device name to a known model string.
     * If no match, returns a default value ("P1").
     */
    public static String mapDeviceName(String deviceName) {
        // TextUtils.isEmpty treats null and "" alike. Names must match exactly, anything else
        // falls back to "P1", and every result is a name getModelCode recognises.
        if (TextUtils.isEmpty(deviceName)) return "P1";

        switch (deviceName) {
            case "MiaoMiaoJi":
            case "Lanlavo":
                return "P1";
            case "Lanlavo_P2":
                return "P2";
            case "Lanlavo_P2S":
                return "P2S";
            case "Lanlavo_P3":
                return "P3";
            case "Lanlavo_P3 Pro":
                return "P3 Pro";
            case "Lanlavo_T1":
                return "T1";
            case "Lanlavo_T2":
                return "T2";
            case "Lanlavo_C1":
                return "C1";
            case "Lanlavo_C1M":
                return "C1M";
            case "Lanlavo_C2":
                return "C2";
            case "Lanlavo_D1":
                return "D1";
            case "bang-S1":
                return "BS1";
        }
        return "P1";
    }

    /**
     * Splits the input data into chunks of the specified packet size and returns a list of these chunks.
     * The function handles edge cases where the data length is not a multiple of the packet size.
     */
    public static ArrayList splitChunks(int packetSize, byte[] data) {
        ArrayList<byte[]> splitData = new ArrayList<>();
        // With size 4, ten bytes give chunks of 4, 4 and 2, each a new copy. Empty data gives an
        // empty list, and a size of zero throws ArithmeticException here.
        int packetCount = data.length / packetSize;
        int i = 0;

        // Process the full packets
        while (i < packetCount) {
            byte[] currentPacket = new byte[packetSize];
            System.arraycopy(data, i * packetSize, currentPacket, 0, packetSize);
            splitData.add(currentPacket);
            i++;
        }

        // Process any remaining bytes that do not fit into a complete packet
        int start = i * packetSize;
        if (data.length - start > 0) {
            byte[] lastPacket = new byte[data.length - start];
            System.arraycopy(data, start, lastPacket, 0, data.length - start);
            splitData.add(lastPacket);
        }
        return splitData;
    }

    /**
     * Builds a Huffman table based on code lengths and symbol values.
     * Used for decoding compressed data.
     */
    public static void buildHuffmanTable(int index, int length, int[] table, int[] codeLengths, int size) {
        // Each codeLengths entry must be 0 to 15, since counts has 16 slots, and 0 means the
        // symbol gets no code. Output goes into table from index onward: a root table of 2^length
        // entries, each packing (bits << 16) | symbol, then sub-tables for longer codes. table2
        // receives the symbols sorted by code length, with ties in symbol order.
        int[] table2 = new int[size];
        int[] counts = new int[16];
        int[] nextCode = new int[16];
        int key = 0, maxCode = size;

        // Initialize the counts array for each bit length
        for (int i = 0; i < maxCode; i++) {
            int code = codeLengths[i];
            counts[code]++;
        }

        // Initialize nextCode array with cumulative counts for each bit length
        nextCode[1] = 0;
        for (int i = 1; i < 15; i++) {
            nextCode[i + 1] = nextCode[i] + counts[i];
        }

        // Assign codes to symbols based on bit lengths
        for (int i = 0; i < maxCode; i++) {
            int code = codeLengths[i];
            if (code != 0) {
                table2[nextCode[code]++] = i;
            }
        }

        // i is the root size. Each nextCode slot has now advanced to where the next length begins,
        // so nextCode[15] counts every symbol with a nonzero length.
        int i = 1 << length;

        // A single symbol fills every entry of the root table
        if (nextCode[15] == 1) {
            for (int j = 0; j < i; j++) {
                table[index + j] = table2[0];
            }
        } else {
            // key holds the current code bit-reversed, because the table is indexed by bits read
            // lowest first; j is the step 2^nextBit.
            int j = 2, k = 0, nextBit;
            // Codes that fit into the root table
            for (nextBit = 1; nextBit <= length; nextBit++) {
                while (counts[nextBit] > 0) {
                    int nextKey = index + key;
                    // Stepping by j covers every root index whose low nextBit bits match the code:
                    // with length 2, a 1-bit code at key 0 fills slots 2 and 0.
                    int currentEntry = (nextBit << 16) | table2[k++];
                    int fillPos = i;
                    do {
                        fillPos -= j;
                        table[nextKey + fillPos] = currentEntry;
                    } while (fillPos > 0);

                    int reverseItem;
                    // Advances key as a bit-reversed counter, clearing set bits from the top and
                    // then setting the first clear one; 2-bit codes run 0, 2, 1, 3.
                    for (reverseItem = 1 << (nextBit - 1); (key & reverseItem) != 0; reverseItem >>= 1) {
                    }
                    key = (key & (reverseItem - 1)) + reverseItem;
                    counts[nextBit]--;
                }
                j <<= 1;
            }

            // low starts at -1, so the first code longer than length always opens a sub-table.
            int mask = i - 1;
            int low = -1;
            int offset = index;
            int bitLength = length + 1;
            int subStep = 2;
            // Longer codes go into sub-tables linked from the root table
            while (bitLength <= 15) {
                while (counts[bitLength] > 0) {
                    int reversedKey = key & mask;
                    // A new root slot opens a sub-table right after the previous table, whose size
                    // is i. The width grows while codes of length subLength leave free slots; i
                    // tracks those slots and doubles per extra bit.
                    if (reversedKey != low) {
                        offset += i;
                        i = 1 << (bitLength - length);
                        int subLength = bitLength;
                        while (subLength < 15) {
                            int len = i - counts[subLength];
                            if (len <= 0) break;
                            subLength++;
                            i = len << 1;
                        }

                        int subBits = subLength - length;
                        i = 1 << subBits;
                        // The root slot links to the sub-table: the total bit count in the high
                        // half, and the distance from that slot to the sub-table start in the low
                        // half.
                        table[index + reversedKey] = ((length + subBits) << 16) | (offset - index - reversedKey);
                        low = reversedKey;
                    }
                    // The code's bits above length pick the slot, replicated every subStep =
                    // 2^(bitLength - length) entries.
                    int entryOffset = (key >> length) + offset;
                    int entry = ((bitLength - length) << 16) | table2[k];
                    int fillPos = i;
                    do {
                        fillPos -= subStep;
                        table[entryOffset + fillPos] = entry;
                    } while (fillPos > 0);
                    k++;
                    int bit;
                    for (bit = 1 << (bitLength - 1); (key & bit) != 0; bit >>= 1) {
                    }
                    key = (key & (bit - 1)) + bit;
                    counts[bitLength]--;
                }
                subStep <<= 1;
                bitLength++;
            }
        }
    }
}
