/*
 * Reassembles framed packets from a byte stream that may arrive split or merged. parseData puts
 * any bytes buffered in ProtocolState in front of the new data. parseBuffer then takes the frame
 * type from the first byte and the total length from a two-byte field; it dispatches complete
 * frames, recurses on what follows them, and buffers incomplete tails for the next call. When the
 * expected frame end does not check out, splitPackages scans for embedded frames. Each dispatch
 * stores the frame type as the fallback for an unrecognised first byte, and the parsing methods
 * are synchronized on the class because they share this state.
 */
package com.lanlavo.libprinter.printer.device.packet;

import app.sdk.setup.AppConfig;
import app.changeset.ByteUtils;
import auth.util.AuthHelper;

public abstract class ProtocolParser {

    // Maps a frame's start byte to its protocol type; unknown headers fall back to the last type seen.
    public static int getPackageType(byte header) {
        if (header == 2) {
            return 0;
        }
        if (header == 7) {
            return 1;
        }
        // The stored type starts at 0, so before any dispatch an unknown first byte is read as a
        // type 0 frame.
        return header == -91 ? 2 : ProtocolState.getPackageType();
    }

    /**
     * Reads the two bytes of the body-length field, relative to the frame start: offsets 3 and 4
     * for type 0, 4 and 5 for type 1, and 2 and 3 for type 2. An unknown type gives 0. Data too
     * short for the field throws ArrayIndexOutOfBoundsException, which callers treat as an
     * incomplete frame.
     */
    private static int readLengthField(byte[] data, int packageType, int offset) {
        int secondIndex;
        int firstIndex;
        if (packageType == 0) {
            secondIndex = 4;
            firstIndex = 3;
        } else if (packageType != 1) {
            if (packageType != 2) {
                return 0;
            }
            secondIndex = 3;
            firstIndex = 2;
        } else {
            secondIndex = 5;
            firstIndex = 4;
        }
        return ByteUtils.bytesToInt(new byte[]{data[offset + firstIndex], data[offset + secondIndex]});
    }

    // Adds the fixed frame overhead of each protocol type to the body length.
    private static int totalLength(int bodyLength, int packageType) {
        // Example: a type 0 frame with body length 5 is 10 + 5 = 15 bytes. Type 1 adds 11 and type
        // 2 adds 9, and an unknown type gives 0 whatever the body.
        int headerLength = 10;
        if (packageType != 0) {
            if (packageType != 1) {
                if (packageType != 2) {
                    return 0;
                }
                headerLength = 9;
            } else {
                headerLength = 11;
            }
        }
        return headerLength + bodyLength;
    }

    private static int readLength(byte[] data, int packageType, int offset) {
        return totalLength(readLengthField(data, packageType, offset), packageType);
    }

    // Dispatches every complete frame found in the data and returns what is left over.
    private static byte[] splitPackages(int packageType, byte[] remainder) {
        // Start and end markers per type are 2 and 3 for type 0, 7 and 3 for type 1, and -91 and
        // 90 for type 2.
        int endFlag = 3;
        int startFlag = 2;
        if (packageType != 0) {
            if (packageType != 1) {
                if (packageType != 2) {
                    logMessage("Protocol, 尝试拆包 --> 无法解析协议 ");
                    return remainder;
                }
                startFlag = -91;
                endFlag = 90;
            } else {
                startFlag = 7;
            }
        }
        int dataLen = remainder.length;
        int endPositionFlag = 0;
        int firstEndPosition = -1;

        // Every start-marker byte is tried as a frame start, and a length field that runs past the
        // data is skipped. A candidate counts only if its computed last byte is in range, equals
        // the end marker and passes isValidPackage.
        for (int i = 0; i < dataLen; i++) {
            if (remainder[i] == startFlag) {
                int packageLenTemp;
                try {
                    packageLenTemp = readLengthAt(remainder, (byte) startFlag, i);
                } catch (ArrayIndexOutOfBoundsException e) {
                    continue;
                }
                int endPosition = packageLenTemp + i - 1;
                if (endPosition < dataLen && endFlag == remainder[endPosition]) {
                    byte[] onePackage = ByteUtils.copyBytesRange(remainder, i, packageLenTemp);

                    boolean checkPackage = isValidPackage(packageType, onePackage);
                    if (checkPackage) {
                        logMessage(androidx.collection.LogLineBuilder.b(i, endPosition,
                                "Protocol, 尝试拆包 --> 拆包范围--- 【", "，",
                                "】，packageLen：").append(packageLenTemp).toString());

                        dispatchPackage(packageType, onePackage);
                        if (firstEndPosition < 0) {
                            logPackageType(endPosition);
                            // Moving i to the frame's last byte makes the loop resume right after
                            // it, so bytes inside a dispatched frame are never rescanned as
                            // starts.
                            i = endPosition;
                            endPositionFlag = i;
                            firstEndPosition = endPositionFlag;
                        } else {
                            i = endPosition;
                            endPositionFlag = i;
                        }
                    }
                }
            }
        }

        // If no frame was found, the input comes back unchanged. If the last frame ends on the
        // final byte, the result is null; otherwise only the bytes after the last frame are
        // returned, and bytes before or between frames are dropped. Example: 2 stray bytes, a
        // 12-byte frame and 4 trailing bytes make 18 bytes, with the frame ending at index 13 and
        // the 4 bytes from index 14 returned.
        if (endPositionFlag == 0) {
            logMessage("Protocol, 尝试拆包 --> 失败，原封不动");
            return remainder;
        } else if (endPositionFlag == dataLen - 1) {
            logMessage("Protocol, 尝试拆包 --> 全部解析");
            return null;
        } else {
            return ByteUtils.copyBytesRange(remainder, endPositionFlag + 1, dataLen - endPositionFlag - 1);
        }
    }

    /**
     * Stores the type as the fallback for the next unrecognised header, then routes the frame:
     * type 0 is written to the printer, and types 1 and 2 go to their handlers.
     */
    private static void dispatchPackage(int packageType, byte[] bytes) {
        ProtocolState.setPackageType(packageType);
        if (packageType == 0) {
            PacketSender.sendToPrinter(bytes);
        } else if (packageType == 1) {
            TypeOnePacketHandler.handle(bytes);
        } else if (packageType == 2) {
            TypeTwoPacketHandler.handle(bytes);
        }
    }

    private static boolean isValidPackage(int packageType, byte[] data) {
        // A frame needs at least two bytes; after that, only its first and last bytes are compared
        // against the type's marker pair.
        if (data == null || data.length <= 1) {
            return false;
        }
        byte first = data[0];
        byte last = data[data.length - 1];
        if (packageType == 0) {
            return PacketSender.isFramePair(first, last);
        }
        if (packageType == 1) {
            return TypeOnePacketHandler.isFramePair(first, last);
        }
        if (packageType == 2) {
            return TypeTwoPacketHandler.isFramePair(first, last);
        }
        return false;
    }

    private static void logMessage(String message) {
        AuthHelper.logDebug(message);
        AuthHelper.logEnter();
    }

    private static void logPackageType(int endPosition) {
        String tag = AppConfig.logTag;
    }

    /**
     * Entry point for each received chunk. An ArrayIndexOutOfBoundsException escaping the parse is
     * logged and swallowed, and bytes already taken out of the buffer but not re-appended are not
     * kept.
     */
    public static synchronized void parseData(byte[] data) {
        try {
            appendAndParse(data);
        } catch (ArrayIndexOutOfBoundsException e) {
            AuthHelper.logError("Protocol.parseData exception", e);
        }
    }

    private static synchronized void appendAndParse(byte[] data) {
        if (data == null) {
            return;
        }
        if (data.length == 0) {
            return;
        }

        byte[] buffer = ProtocolState.getBuffer();
        byte[] combined = ByteUtils.concatBytes(buffer, data);

        // The buffer is cleared before parsing so that parseBuffer's appendBuffer calls store only
        // the still-unparsed tail instead of adding to the old bytes again.
        ProtocolState.clearBuffer();

        parseBuffer(combined);
    }

    private static synchronized void parseBuffer(byte[] data) {
        if (data != null) {
            if (data.length != 0) {
                byte header = data[0];
                int packageType = getPackageType(header);
                // A negative type can only come from the stored fallback, and the data is then
                // buffered whole.
                if (packageType <= -1) {
                    logMessage("Protocol, 残缺包，非合理协议头");
                    ProtocolState.appendBuffer(data);
                    return;
                }
                int realDataLen = data.length;
                // Needs enough bytes to reach the length field; shorter data is kept until more
                // arrive.
                int packageLen;
                try {
                    packageLen = readLengthAt(data, header, 0);
                } catch (ArrayIndexOutOfBoundsException e) {
                    logMessage("Protocol, 残缺包，实际 < 理论，等待下次触发解析");
                    ProtocolState.appendBuffer(data);
                    return;
                }
                logMessage("Protocol, realDataLen=" + realDataLen);
                logMessage("Protocol, packageLen=" + packageLen);
                // Example: type 0 with body length 5 expects 15 bytes. Exactly 15 bytes are
                // dispatched, 10 are buffered to wait for more, and 20 take the over-length path
                // below.
                if (realDataLen == packageLen) {
                    logMessage("Protocol, 完整包，实际 = 理论");
                    dispatchPackage(packageType, data);
                } else if (realDataLen < packageLen) {
                    logMessage("Protocol, 残缺包，实际 < 理论，等待下次触发解析");
                    ProtocolState.appendBuffer(data);
                } else {
                    logMessage("Protocol, 多余包，实际 > 理论，试一下拆包");
                    // The first packageLen bytes are taken as the frame. If its markers check out,
                    // it is dispatched and the rest is parsed again, typed by its own first byte.
                    // Otherwise splitPackages scans the whole data, and only what it leaves over
                    // is buffered.
                    byte[] onePackage = ByteUtils.copyBytesRange(data, 0, packageLen);
                    if (onePackage != null && onePackage.length != 0) {
                        boolean checkPackage = isValidPackage(packageType, onePackage);
                        if (checkPackage) {
                            logMessage("Protocol, 拆包成功 --> : " + ByteUtils.toHexString(onePackage));
                            dispatchPackage(packageType, onePackage);
                            logMessage("Protocol, 继续拆包 ");
                            byte[] remainder = ByteUtils.copyBytesRange(data, packageLen, realDataLen - packageLen);
                            if (remainder != null && remainder.length != 0) {
                                parseBuffer(remainder);
                                return;
                            }
                            logMessage("Protocol, 剩下空包 ");
                            return;
                        }
                        logMessage("Protocol, 拆包 --> 非整包 ");
                        byte[] remainder = splitPackages(packageType, data);
                        if (remainder != null && remainder.length != 0) {
                            logMessage("Protocol, 尝试拆包 --> 剩余：" + remainder.length);
                            ProtocolState.appendBuffer(remainder);
                            return;
                        }
                        logMessage("Protocol, 拆包 --> 已经解析完毕 ");
                        return;
                    }
                    logMessage("Protocol, 拆包 --> 失败 ");
                    ProtocolState.appendBuffer(data);
                }
            }
        }
    }

    private static int readLengthAt(byte[] data, byte header, int offset) {
        return readLength(data, getPackageType(header), offset);
    }
}
