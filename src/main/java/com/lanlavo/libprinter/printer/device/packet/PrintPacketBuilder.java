/*
 * Frames byte payloads for a printer link and routes its one-byte replies. buildPrintStart and
 * splitPackages wrap a command in a 0x17 frame that carries a length, its complement, a header and
 * a CRC16. appendAndParse pads data into fixed-size blocks tagged with a size code and its
 * complement, also closed by a CRC16. The two static listeners are shared state: buildPrintStart
 * and sendWithListener register them, and handleResponse invokes and clears them, so a listener
 * has to be registered before the reply it waits for arrives.
 */
package com.lanlavo.libprinter.printer.device.packet;

import auth.util.AuthHelper;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager.PrintStateListener;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager.ResponseListener;
import crc.Crc16Table;
import app.changeset.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrintPacketBuilder extends ProtocolParser{
    /**
     * One-shot listener set by buildPrintStart; handleResponse clears it after its first 0x4E
     * reply.
     */
    public static ResponseListener responseListener;
    public static PrintStateListener mOnSendPrintDataListener;

    /**
     * Header command code written into every frame that buildPrintStart produces.
     */
    private static final int headerCode;

    static {
        // 各命令码转换，结果未使用
        ByteUtils.bytesToInt(new byte[]{0, 3});
        ByteUtils.bytesToInt(new byte[]{0, 8});
        ByteUtils.bytesToInt(new byte[]{0, 9});
        ByteUtils.bytesToInt(new byte[]{0, 21});
        ByteUtils.bytesToInt(new byte[]{0, 24});
        headerCode = ByteUtils.bytesToInt(new byte[]{});
        ByteUtils.bytesToInt(new byte[]{});
    }

    /**
     * 构造打印启动包，此包提供数据大小、数据校验和防伪标志。
     */
    public static byte[] buildPrintStart(final int totalSize, ResponseListener l) {
        responseListener = l;

        // The payload is six bytes: reserved 0, the four bytes ByteUtils.intToBytes gives for
        // totalSize, then the flag byte 0.
        List<Byte> startList = new ArrayList<>();

        startList.add((byte) 0x00); //保留
        byte[] sizeBytes = ByteUtils.intToBytes(totalSize);
        for (int i = 0; i < 4; i++) {
            startList.add(sizeBytes[i]);
        }
        startList.add((byte) 0x00); //防伪标志
        byte[] data = ByteUtils.toByteArray(startList);

        return splitPackages(headerCode, data);
    }

    /**
     * 对数据进行补位，加包码和校验，返回新的数据
     * return byte[]
     */
    public static byte[] appendAndParse(final byte[] src) {
        if (src != null && src.length > 0) {

            int dst_len = src.length;
            AuthHelper.traceCaller();
            byte[] add_data = new byte[0];

            int CODE = 0;
            // Picks the smallest block of 128, 512, 1024, 2048, 5120 or 10240 bytes that fits, so
            // 300 bytes take code 0x19 and 212 pad bytes. Input over 10240 matches no branch and
            // goes out unpadded with code 0.
            if (dst_len <= 128) {
                CODE = 0x18;
                add_data = new byte[128 - dst_len];
            } else if (dst_len <= 512) {
                CODE = 0x19;
                add_data = new byte[512 - dst_len];
            } else if (dst_len <= 1024) {
                CODE = 0x1a;
                add_data = new byte[1024 - dst_len];
            } else if (dst_len <= 2048) {
                CODE = 0x1b;
                add_data = new byte[2048 - dst_len];
            } else if (dst_len <= 5120) {
                CODE = 0x1c;
                add_data = new byte[5120 - dst_len];
            } else if (dst_len <= 10240) {
                CODE = 0x1d;
                add_data = new byte[10240 - dst_len];
            }
            //add_data填充26
            Arrays.fill(add_data, (byte) 26);

            byte[] dst = ByteUtils.concatBytes(src, add_data);

            List<Byte> list = new ArrayList<>();
            byte packageCode = (byte) CODE;
            // Output is the code, its complement, the padded block and two CRC bytes computed over
            // those, so 300 input bytes yield 2 + 512 + 2 = 516 bytes.
            list.add(packageCode);
            list.add((byte) ~packageCode);
            for (byte b : dst) {
                list.add(b);
            }
            dst = ByteUtils.toByteArray(list);

            byte[] crc = parseBuffer(dst);

            for (byte b : crc) {
                list.add(b);
            }
            return ByteUtils.toByteArray(list);
        }
        // Null or empty input comes back as is, with no code or CRC.
        return src;
    }

    /**
     * Layout: 0x17, two length bytes, their complements, the four bytes of intToBytes(1),
     * headerCode high byte then low byte, src, and a CRC16 over all of it. The length counts the
     * intToBytes(1) bytes, the two header bytes and src.
     */
    public static byte[] splitPackages(int headerCode, final byte[] src) {

        byte[] byte1 = ByteUtils.intToBytes(1);
        byte[] byte2 = {(byte) ((headerCode >> 8) & 0xFF), (byte) (headerCode & 0xFF)};

        byte[] combine1 = ByteUtils.concatBytes(byte1, byte2);
        byte[] combine2 = ByteUtils.concatBytes(combine1, src);

        byte[] byte3 = ByteUtils.shortToBytes(combine2.length);

        List<Byte> list = new ArrayList<>();
        list.add((byte) 0x17);

        for (int i = 0; i < 2; i++) {
            list.add(byte3[i]);
        }

        for (int i = 0; i < 2; i++) {
            list.add((byte) ~byte3[i]);
        }

        for (int i = 0; i < 4; i++) {
            list.add(byte1[i]);
        }

        for (byte b : byte2) {
            list.add(b);
        }

        for (byte b : src) {
            list.add(b);
        }

        byte[] bytes = ByteUtils.toByteArray(list);
        bytes = parseBuffer(bytes);

        for (byte b : bytes) {
            list.add(b);
        }

        return ByteUtils.toByteArray(list);

    }

    /**
     * 查表计算CRC16，返回高字节在前的两字节校验值
     */
    private static byte[] parseBuffer(final byte[] buffer) {
        // Table-driven CRC16 starting from 0, one byte at a time. Only bits 8 to 15 of crc feed
        // the index and only the low 16 bits are returned, so bits piling up above 16 in the long
        // never matter. An empty buffer gives two zero bytes.
        long length = buffer.length;
        long crc = 0L;
        for (int i = 0; i < length; i++) {
            int index = (int) ((buffer[i] ^ crc >>> 8) & 0xffL);
            crc = crc << 8 ^ Crc16Table.TABLE[index];
        }
        int value = (int) crc;
        byte[] result = new byte[2];
        result[1] = (byte) (value & 0xff);
        result[0] = (byte) (value >> 8 & 0xff);
        return result;
    }

    /**
     * A new listener is taken only when none is registered, for example after a 0x44 reply has
     * cleared the old one.
     */
    public static byte[] sendWithListener(byte[] sendBytes, PrintStateListener l) {
        if (mOnSendPrintDataListener == null) {
            mOnSendPrintDataListener = l;
        }
        return appendAndParse(sendBytes);
    }

    public static void handleResponse(byte[] src) {
        AuthHelper.logDebug("Lanlavo --> [Resp] " + ByteUtils.bytesToString(src));
        // Replies of any other length are only logged.
        if (src != null && src.length == 1) {
            switch (src[0]) {
                case 0x4E:
                    // A pending start listener takes this reply alone; later 0x4E replies reach
                    // the print listener's onNext.
                    if (responseListener != null) {
                        responseListener.onResponse();
                        responseListener = null;
                    }else{
                        if (mOnSendPrintDataListener != null) {
                            mOnSendPrintDataListener.onNext();
                        }
                    }
                    break;
                case 0x44:
                    if (mOnSendPrintDataListener != null) {
                        AuthHelper.logDebug("Lanlavo --> mOnSendPrintDataListener4, " + ByteUtils.bytesToString(src));
                        mOnSendPrintDataListener.onFinished();
                        mOnSendPrintDataListener = null;
                    }
                    break;
                case 0x52:
                    if (mOnSendPrintDataListener != null) {
                        mOnSendPrintDataListener.onRetry();
                    }

                    break;
                default:
                    break;
            }
        }
    }

}
