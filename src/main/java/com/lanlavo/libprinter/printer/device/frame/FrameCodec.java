package com.lanlavo.libprinter.printer.device.frame;

import app.changeset.ByteUtils;

/**
 * Stand-in for the printer's frame codec (the printer is a device, not rebuilt here): a frame's
 * length goes as four bytes, as the file-transfer packets carry theirs, and the frame passes
 * unchanged, since no printer is ever connected to decode it.
 */
public final class FrameCodec {

    public static byte[] encodeLength(int length) {
        return ByteUtils.intToBytes(length);
    }

    public static byte[] encode(byte[] frame) {
        return frame;
    }
}
