/*
 * Holds two decoding helpers: a standard-alphabet Base64 decoder that tolerates whitespace and '='
 * padding, and a reader that checks one MPEG transport stream packet at a given position. If that
 * packet carries a program clock reference for the wanted PID, the reader returns its 33-bit base.
 * Both signal bad input by return value: null from the decoder, Long.MIN_VALUE + 1 from the
 * reader.
 */
package media;

import xm.ByteReader;

public final class BinaryUtils {

    public static boolean flagA = false;
    public static boolean flagB = false;

    public static byte[] decodeBase64(byte[] input) {
        int start = input.length;

        // 计算输出长度
        int outputLen = start / 4 * 3;
        if (outputLen == 0) {
            return new byte[0];
        }

        byte[] output = new byte[outputLen];
        int padding = 0;

        // Scanning back from the end drops trailing whitespace and '=' and counts each '=', so
        // start ends just after the last data character.
        while (start > 0) {
            byte last = input[start - 1];
            // 忽略空白字符
            if (last == '\n' || last == '\r' || last == ' ' || last == '\t') {
                start--;
                continue;
            }
            // 统计'='个数
            if (last == '=') {
                start--;
                padding++;
                continue;
            }
            break;
        }

        int temp = 0;
        int outIndex = 0;
        int pos = 0;

        for (int i = 0; i < start; i++) {
            byte b = input[i];
            // 忽略空白字符
            if (b == '\n' || b == '\r' || b == ' ' || b == '\t') {
                continue;
            }

            int val;
            // 解码字符值 (A-Z:0-25, a-z:26-51, 0-9:52-61, +:62, /:63)
            if (b >= 'A' && b <= 'Z') {
                val = b - 'A';
            } else if (b >= 'a' && b <= 'z') {
                val = b + 26 - 'a';
            } else if (b >= '0' && b <= '9') {
                val = b + 52 - '0';
            } else if (b == '+') {
                val = 62;
            } else if (b == '/') {
                val = 63;
            } else {
                return null; // 非法字符
            }

            // Older bits move above bit 23 but are masked off when bytes are emitted, so temp
            // needs no reset between groups.
            temp = (temp << 6) | val;

            // 每4个字符转为3字节
            if (pos % 4 == 3) {
                output[outIndex++] = (byte) ((temp & 0xFF0000) >> 16);
                output[outIndex++] = (byte) ((temp & 0xFF00) >> 8);
                output[outIndex++] = (byte) (temp & 0xFF);
            }
            pos++;
        }

        // 处理末尾剩余的等号
        if (padding > 0) {
            // With one '=' three characters (18 bits) shift by 6 to fill 24 bits and emit two
            // bytes; with two, 12 bits shift by 12 and emit one. "TWE=" gives 19, 22, 4, then
            // bytes 'M' and 'a'.
            temp = temp << (padding * 6);
            output[outIndex++] = (byte) ((temp & 0xFF0000) >> 16);
            if (padding == 1) {
                output[outIndex++] = (byte) ((temp & 0xFF00) >> 8);
            }
        }

        // 截取有效数据
        byte[] result = new byte[outIndex];
        System.arraycopy(output, 0, result, 0, outIndex);
        return result;
    }

    /**
     * Returns the PCR base in 90 kHz units, or Long.MIN_VALUE + 1 when bytes run short, the error
     * bit is set, the PID differs, or no PCR is present.
     */
    public static long readTimestamp(ByteReader reader, int pos, int targetPid) {
        reader.setPosition(pos);
        // At least 5 bytes are needed: the 4-byte header plus the adaptation field length byte.
        if (reader.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int header = reader.readInt();
        // 0x800000 is the transport error indicator; flagged packets are rejected.
        if ((0x800000 & header) != 0) {
            return -9223372036854775807L;
        }
        // Bits 8-20 of the header hold the 13-bit PID.
        int pid = (0x1fff00 & header) >> 8;
        if (pid != targetPid) {
            return -9223372036854775807L;
        }
        // 检查调整字段标志
        if ((header & 0x20) != 0 && reader.readUnsignedByte() >= 7 && reader.bytesLeft() >= 7) {
            // 检查PCR标志位
            if ((reader.readUnsignedByte() & 0x10) == 16) {
                // Reached only when an adaptation field of at least 7 bytes flags a PCR; the
                // bytesLeft check ensures these 6 bytes exist. The base is the first four bytes
                // plus the top bit of the fifth, so 00 00 00 01 80 gives (1 << 1) | 1 = 3.
                byte[] pcrBytes = new byte[6];
                reader.readBytes(pcrBytes, 0, 6);
                // 计算PCR时间戳
                return (((pcrBytes[0] & 0xFFL) << 25) |
                        ((pcrBytes[1] & 0xFFL) << 17) |
                        ((pcrBytes[2] & 0xFFL) << 9) |
                        ((pcrBytes[3] & 0xFFL) << 1) |
                        (pcrBytes[4] & 0xFFL) >> 7);
            }
        }
        // Also reached when the adaptation field length is under 7 or the PCR flag is clear.
        return -9223372036854775807L;
    }

}
