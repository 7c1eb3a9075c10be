/*
 * Splits and reassembles byte chunks received from a printer. assembleFrames takes the raw chunks
 * and routes them three ways: complete A5…5A frames go to processFrame, text replies starting with
 * '{', N, R or D go to PrintPacketBuilder, and partial chunks are buffered in the static
 * pendingData until PrinterProtocol.decodeLength says enough bytes have arrived. dispatchFrames
 * cuts a buffer at that decoded length and recurses on the rest. processFrame does the same using
 * the length field in bytes 2–3. Only assembleFrames touches pendingData, and it is synchronized.
 */
package protocol;

import packet.PrinterProtocol;

import com.lanlavo.libprinter.printer.device.packet.PacketSender;
import com.lanlavo.libprinter.printer.device.packet.PrintPacketBuilder;
import com.lanlavo.libprinter.printer.device.packet.ProtocolState;
import com.lanlavo.libprinter.printer.device.packet.TypeTwoPacketHandler;

import app.changeset.ByteUtils;
import auth.util.AuthHelper;

public final class DataAnalyzer {

    public static byte[] pendingData = null;

    public static void dispatchFrames(final byte[] data) {
        final int length = data.length;
        // The decoded length is the size of the first frame. A zero or negative value dispatches
        // nothing, and the bytes are dropped.
        final int parseLength = PrinterProtocol.decodeLength(data);
        if (parseLength > 0) {
            // For example, 20 bytes with a decoded length of 12 send bytes 0–11 as one frame and
            // then recurse on the last 8.
            if (length > parseLength) {
                final byte[] head = new byte[parseLength];
                System.arraycopy(data, 0, head, 0, parseLength);
                if (isValidFrame(head)) {
                    processFrame(head);
                } else {
                    // Chunks that are not shaped as A5…5A frames go straight to sendToPrinter.
                    PacketSender.sendToPrinter(head);
                }
                // The bytes after the first frame are dispatched after it, on the same thread
                byte[] rest = new byte[(length - head.length)];
                System.arraycopy(data, head.length, rest, 0, rest.length);
                AuthHelper.logDebug("in 3, finals: " + ByteUtils.toHexString(head));
                AuthHelper.logDebug("in 3, byteLength: " + length + ", finals.length: " + head.length);
                StringBuilder sb = new StringBuilder();
                sb.append("in 3, second: ");
                sb.append(ByteUtils.toHexString(rest));
                AuthHelper.logDebug(sb.toString());
                // Each recursion level handles one frame, so the call depth grows with the number
                // of frames in the buffer.
                dispatchFrames(rest);
            } else if (isValidFrame(data)) {
                processFrame(data);
            } else {
                PacketSender.sendToPrinter(data);
            }
        }
    }

    /**
     * Synchronized because every branch below may read or replace the static pendingData.
     */
    public static synchronized void assembleFrames(byte[] data) {
        int length = data.length;
        // A complete A5…5A chunk skips buffering and leaves pendingData untouched.
        if (isValidFrame(data)) {
            processFrame(data);
            return;
        }
        if (data.length > 0) {
            byte first = data[0];
            byte last = data[data.length - 1];
            // A chunk that is a whole {…} reply, or that starts with N, R or D, is delivered at
            // once, and any partial data already buffered is discarded.
            if (first == 123 && last == 125) {
                AuthHelper.logFlush();
                PrintPacketBuilder.handleResponse(data);
                pendingData = null;
                return;
            } else if (first == 78 || first == 82 || first == 68) {
                ByteUtils.toHexString(new byte[]{});
                AuthHelper.logFlush();
                PrintPacketBuilder.handleResponse(data);
                pendingData = null;
                return;
            }
        }
        // In package type 3, chunks are appended until one ends with '}'. The joined buffer is
        // then delivered only if it starts with '{', N, R or D; otherwise it is dropped. An empty
        // chunk just keeps waiting.
        if (ProtocolState.getPackageType() == 3) {
            pendingData = ByteUtils.concatBytes(pendingData, data);
            if (data.length == 0 || data[data.length - 1] != 125) {
                ByteUtils.toHexString(pendingData);
                AuthHelper.logFlush();
            } else {
                ByteUtils.toHexString(pendingData);
                AuthHelper.logFlush();
                byte[] joined = pendingData;
                pendingData = null;
                if (joined[0] == 123 || joined[0] == 78 || joined[0] == 82 || joined[0] == 68) {
                    PrintPacketBuilder.handleResponse(joined);
                }
            }
        } else if (length <= 5) {
            ByteUtils.toHexString(data);
            AuthHelper.logFlush();
            if (pendingData == null) {
                AuthHelper.logFlush();
                pendingData = data;
            } else {
                pendingData = ByteUtils.concatBytes(pendingData, data);
                ByteUtils.toHexString(pendingData);
                AuthHelper.logFlush();
                byte[] joined = pendingData;
                pendingData = null;
                assembleFrames(joined);
            }
        } else {
            ByteUtils.toHexString(data);
            AuthHelper.logFlush();
            pendingData = ByteUtils.concatBytes(pendingData, data);
            ByteUtils.toHexString(pendingData);
            AuthHelper.logFlush();
            int pendingLength = pendingData.length;
            // The decoded length of the whole buffer decides whether it is still incomplete,
            // over-full or an exact frame.
            int parseLength = PrinterProtocol.decodeLength(pendingData);
            // A decoded length beyond the buffer (still incomplete) or a negative one keeps the
            // bytes for the next chunk.
            if (parseLength > pendingLength || parseLength < 0) {
                ByteUtils.toHexString(pendingData);
                AuthHelper.logFlush();
            } else if (parseLength < pendingLength) {
                ByteUtils.toHexString(pendingData);
                AuthHelper.logFlush();
                // For example, 30 buffered bytes with a decoded length of 18 dispatch the first 18
                // and feed the remaining 12 back in as a fresh chunk.
                byte[][] parts = ByteUtils.splitBytes(parseLength, pendingData);
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(ByteUtils.toHexString(parts[0]));
                AuthHelper.logDebug(sb.toString());
                dispatchFrames(parts[0]);
                // Cleared before the recursive call, so the leftover starts a new buffer instead
                // of being appended to the bytes just dispatched.
                pendingData = null;
                assembleFrames(parts[1]);
            } else if (parseLength == pendingLength) {
                ByteUtils.toHexString(pendingData);
                AuthHelper.logFlush();
                StringBuilder sb2 = new StringBuilder();
                sb2.append("");
                sb2.append(ByteUtils.toHexString(pendingData));
                AuthHelper.logDebug(sb2.toString());
                // An exact fit is dispatched whole and the buffer is emptied.
                dispatchFrames(pendingData);
                pendingData = null;
            }
        }
    }

    // A frame starts with 0xA5 and ends with 0x5A
    public static boolean isValidFrame(byte[] data) {
        // Empty arrays are rejected before any indexing. A single byte can never pass, because it
        // cannot be both 0xA5 and 0x5A.
        return (data.length <= 0 || data[0] != -91 || data[data.length - 1] != 90) ? false : true;
    }

    public static void processFrame(byte[] data) {
        // Fewer than 4 bytes cannot hold the length field in bytes 2 and 3, so such input is
        // ignored.
        if (data == null || data.length < 4) {
            return;
        }
        // The two length bytes plus 9 give the full frame size; for example, a length value of 3
        // means a 12-byte frame.
        int frameLength = ByteUtils.bytesToInt(new byte[]{data[2], data[3]}) + 9;
        // When bytes follow the first frame, that frame is handled and the remainder is parsed
        // recursively. Otherwise, including when data is shorter than the computed size, the whole
        // array goes to the handler.
        if (frameLength > 0 && frameLength < data.length) {
            byte[][] parts = ByteUtils.splitBytes(frameLength, data);
            ByteUtils.toHexString(parts[0]);
            AuthHelper.logFlush();
            ByteUtils.toHexString(parts[1]);
            AuthHelper.logFlush();
            TypeTwoPacketHandler.handle(parts[0]);
            processFrame(parts[1]);
            return;
        }
        TypeTwoPacketHandler.handle(data);
    }
}
