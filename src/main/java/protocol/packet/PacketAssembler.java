/*
 * Reassembles printer byte chunks that arrive split or merged, and routes each whole frame to a
 * handler chosen by its framing bytes. receive is the entry point. It keeps partial data in the
 * static buffer between calls and recurses on joined or leftover bytes. Complete packets go
 * through handleChunk, and A5…5A frames go through printFrame, ending at FrameHandler,
 * Protocol17Handler or RawPacketHandler. receive is synchronized on the class, so the shared
 * buffer is updated by one chunk at a time.
 */
package protocol.packet;

import app.print.support.PrintLog;
import app.print.util.PrintHelper;
import app.changeset.ByteUtils;

import com.lanlavo.libprinter.printer.device.handler.FrameHandler;
import com.lanlavo.libprinter.printer.device.handler.Protocol17Handler;
import com.lanlavo.libprinter.printer.device.handler.ProtocolMode;
import com.lanlavo.libprinter.printer.device.handler.RawPacketHandler;

public class PacketAssembler {
    /**
     * Bytes held across receive calls while a packet is still incomplete, or null when nothing is
     * pending.
     */
    private static byte[] buffer;

    public PacketAssembler() {
    }

    public synchronized static void receive(byte[] bytes) {
        int byteLength = bytes.length;
        // Chunks that already start with 0xA5 and end with 0x5A skip the buffer and leave any
        // pending bytes in it untouched.
        if (isStartFrame(bytes)) {
            printFrame(bytes);
        } else if (isCommandFrame(bytes)) {
            printSpecialFrame(bytes);
            buffer = null;
        } else {
            if (ProtocolMode.get() == 3) {
                // In mode 3, chunks accumulate until one ends with 0x7D. The joined buffer is then
                // dispatched if it is a command frame, and buffer is cleared either way.
                buffer = ByteUtils.concatBytes(buffer, bytes);
                if (bytes[bytes.length - 1] != 0x7D) {
                    PrintLog.warn("Zorvex --> 非7D结尾 (tmp) [" + ByteUtils.toHexString(
                        buffer) + "]");
                } else {
                    PrintLog.warn("Zorvex --> 是7D结尾 (tmp) [" + ByteUtils.toHexString(
                        buffer) + "]");
                    byte[] joined = buffer;
                    buffer = null;
                    if (isCommandFrame(joined)) {
                        printSpecialFrame(joined);
                    }
                }
                return;
            }
            // If nothing is pending, a short chunk is parked. Otherwise it is appended and the
            // joined bytes re-enter receive, so a 3-byte chunk followed by a 4-byte chunk is
            // reprocessed as one 7-byte chunk.
            if (byteLength <= 5) {  // 5个字节以内，通过tmp数组，合并处理
                PrintLog.warn("Zorvex --> 不够 (bytes<=最小长度) [" + ByteUtils.toHexString(
                        bytes) + "]");
                if (buffer == null) {
                    PrintLog.warn("Zorvex --> 没有 (tmp) []");
                    buffer = bytes;//tmp为null，则直接给
                } else {
                    buffer = ByteUtils.concatBytes(buffer, bytes);  // tmp不为null，连上bytes
                    PrintLog.warn("Zorvex --> 有了 (tmp) [" + ByteUtils.toHexString(
                            buffer) + "]");
                    byte[] joined = buffer;
                    // Clearing buffer before recursing keeps the joined bytes from being appended
                    // to themselves on re-entry.
                    buffer = null;
                    receive(joined);  // 再次进入，处理合并后的数据
                }
            } else {// 超过5个字节，直接合并到tmp数组中
                PrintLog.warn("Zorvex --> 够了 (bytes>最小长度) [" + ByteUtils.toHexString(
                        bytes) + "]");
                buffer = ByteUtils.concatBytes(buffer, bytes);
                PrintLog.warn("Zorvex --> 临时 (tmp) [" + ByteUtils.toHexString(
                        buffer) + "]");
                byte[][] splitByte;
                int tempLen = buffer.length;
                // PrintHelper derives the expected packet length from the buffered bytes. A
                // negative result, or one longer than the buffer, leaves everything in buffer to
                // wait for the next chunk.
                int packetSize = PrintHelper.getPacketLength(buffer);
                if (packetSize <= tempLen && packetSize >= 0) {
                    if (packetSize < tempLen) {  // tmp中的数据多于一个包
                        PrintLog.warn("Zorvex --> 够了 (" + tempLen + "实际长度>" + packetSize + "测算长度), tmp [" + ByteUtils.toHexString(
                                buffer) + "]");
                        // For example, 20 buffered bytes with a packet length of 12 dispatch the
                        // first 12 and feed the other 8 back through receive with an empty buffer.
                        splitByte = ByteUtils.splitBytes(packetSize, buffer);
                        PrintLog.error("in 1, " + ByteUtils.toHexString(splitByte[0]));
                        handleChunk(splitByte[0]);
                        buffer = null;
                        receive(splitByte[1]);
                    } else if (packetSize == tempLen) {  // 刚好要=bytes
                        PrintLog.warn("Zorvex --> 刚好 (" + tempLen + "实际长度=" + packetSize + "测算长度), split [" + ByteUtils.toHexString(
                                buffer) + "]");
                        PrintLog.error("in 2, " + ByteUtils.toHexString(buffer));
                        handleChunk(buffer);
                        buffer = null;
                    }
                } else {
                    PrintLog.warn("Zorvex --> 不够 (" + tempLen + "实际长度<" + packetSize + "测算长度), tmp [" + ByteUtils.toHexString(
                            buffer) + "]");
                }
            }
        }
    }

    /**
     * Peels off one computed packet length at a time, dispatches it and recurses on the rest. Data
     * whose computed length is zero or negative is dropped without logging.
     */
    private static void handleChunk(byte[] data) {
        int byteLength = data.length;
        int packetSize = PrintHelper.getPacketLength(data);
        if (packetSize > 0) {
            if (byteLength > packetSize) {
                byte[] finals = new byte[packetSize];
                System.arraycopy(data, 0, finals, 0, finals.length);

                // The remainder after the first packet is handled after finals, on the same thread.
                if (isStartFrame(finals)) {
                    printFrame(finals);
                } else {
                    forwardToPrinter(finals);
                }
                byte[] second = new byte[byteLength - finals.length];
                System.arraycopy(data, finals.length, second, 0, second.length);
                PrintLog.error("in 3, finals: " + ByteUtils.toHexString(finals));
                PrintLog.error("in 3, byteLength: " + byteLength + ", finals.length: " + finals.length);
                PrintLog.error("in 3, second: " + ByteUtils.toHexString(second));
                handleChunk(second);
            } else {
                // Data no longer than its computed length is dispatched whole, even when it is
                // shorter.
                if (isStartFrame(data)) {
                    printFrame(data);
                } else {
                    forwardToPrinter(data);
                }
            }
        }
    }

    /**
     * Only the first and last bytes are checked, and an empty array returns false.
     */
    private static boolean isStartFrame(byte[] data) {
        if (data.length > 0) {
            byte firstByte = data[0];
            byte lastByte = data[data.length - 1];
            if (firstByte == (byte) 0xA5 && lastByte == 0x5A) {
                return true;
            }
        }

        return false;
    }

    private static boolean isCommandFrame(byte[] data) {
        if (data.length > 0) {
            byte firstByte = data[0];
            byte lastByte = data[data.length - 1];
            String logInfo;
            if (firstByte == 0x7B && lastByte == 0x7D) {
                logInfo = "Zorvex --> 17协议";
            } else if (firstByte == 0x4E || firstByte == 0x52 || firstByte == 0x44) {
                PrintLog.warn("Zorvex --> 17协议 - 特殊帧头" + ByteUtils.toHexString(new byte[]{firstByte}));
                return true;
            } else {
                return false;
            }

            PrintLog.warn(logInfo);
            return true;
        } else {
            return false;
        }
    }

    private static void forwardToPrinter(byte[] data) {
        RawPacketHandler.handle(data);
    }

    /**
     * Splits back-to-back start frames. It adds 9 to the two-byte field at offsets 2 and 3 to get
     * the frame length, hands that many bytes to FrameHandler and recurses on the rest.
     */
    private static void printFrame(byte[] data) {
        if (data == null || data.length < 4) {
            // Fewer than 4 bytes cannot hold the length field, so they are logged and dropped.
            PrintLog.warn("Zorvex --> 帧长度不足 [" + (data == null ? "" : ByteUtils.toHexString(data)) + "]");
            return;
        }
        // If that field reads 5, the frame is 14 bytes. A 20-byte input then yields a 14-byte
        // frame and a 6-byte remainder, and the remainder is not rechecked for A5/5A framing.
        int i = ByteUtils.bytesToInt(new byte[]{data[2], data[3]}) + 9;
        if (i < data.length) {
            byte[][] splitByte = ByteUtils.splitBytes(i, data);
            PrintLog.warn("Zorvex --> splitByte0 = " + ByteUtils.toHexString(splitByte[0]));
            PrintLog.warn("Zorvex --> splitByte1 = " + ByteUtils.toHexString(splitByte[1]));
            FrameHandler.handle(splitByte[0]);
            printFrame(splitByte[1]);
        } else {
            FrameHandler.handle(data);
        }
    }

    private static void printSpecialFrame(byte[] data) {
        Protocol17Handler.handle(data);
    }
}
