package com.dradenor.bspatch;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Replacement for the bspatch native library: applies a BSDIFF40 patch (header, then the
 * bzip2-compressed control, diff and extra blocks) in Java. patch returns 0 when the new file is
 * written, 1 when a file can't be read or written, 2 when the patch is corrupt.
 */
public final class BsPatchUtils {

    private BsPatchUtils() {
    }

    public static int patch(String oldPath, String newPath, String patchPath) {
        try {
            byte[] old = Files.readAllBytes(new File(oldPath).toPath());
            byte[] patch = Files.readAllBytes(new File(patchPath).toPath());
            byte[] result = apply(old, patch);
            if (result == null) {
                return 2;
            }
            try (FileOutputStream out = new FileOutputStream(newPath)) {
                out.write(result);
            }
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    private static byte[] apply(byte[] old, byte[] patch) throws IOException {
        if (patch.length < 32 || !"BSDIFF40".equals(new String(patch, 0, 8, "US-ASCII"))) {
            return null;
        }
        long ctrlLen = offtin(patch, 8);
        long diffLen = offtin(patch, 16);
        long newSize = offtin(patch, 24);
        if (ctrlLen < 0 || diffLen < 0 || newSize < 0 || newSize > Integer.MAX_VALUE
                || 32 + ctrlLen + diffLen > patch.length) {
            return null;
        }
        int diffStart = (int) (32 + ctrlLen);
        int extraStart = (int) (diffStart + diffLen);
        byte[] result = new byte[(int) newSize];
        try (DataInputStream ctrl = block(patch, 32, (int) ctrlLen);
             DataInputStream diff = block(patch, diffStart, (int) diffLen);
             DataInputStream extra = block(patch, extraStart, patch.length - extraStart)) {
            byte[] buf = new byte[8];
            long[] c = new long[3];
            int oldPos = 0;
            int newPos = 0;
            while (newPos < newSize) {
                for (int i = 0; i < 3; i++) {
                    ctrl.readFully(buf);
                    c[i] = offtin(buf, 0);
                }
                if (c[0] < 0 || c[1] < 0 || newPos + c[0] > newSize) {
                    return null;
                }
                diff.readFully(result, newPos, (int) c[0]);
                for (int i = 0; i < c[0]; i++) {
                    if (oldPos + i >= 0 && oldPos + i < old.length) {
                        result[newPos + i] += old[oldPos + i];
                    }
                }
                newPos += (int) c[0];
                oldPos += (int) c[0];
                if (newPos + c[1] > newSize) {
                    return null;
                }
                extra.readFully(result, newPos, (int) c[1]);
                newPos += (int) c[1];
                oldPos += (int) c[2];
            }
        }
        return result;
    }

    private static DataInputStream block(byte[] patch, int start, int length) throws IOException {
        InputStream in = new ByteArrayInputStream(patch, start, length);
        return new DataInputStream(new BZip2CompressorInputStream(in));
    }

    /** A 64-bit sign-and-magnitude little-endian number, as bsdiff writes it. */
    private static long offtin(byte[] b, int at) {
        long y = b[at + 7] & 0x7F;
        for (int i = 6; i >= 0; i--) {
            y = y * 256 + (b[at + i] & 0xFF);
        }
        return (b[at + 7] & 0x80) != 0 ? -y : y;
    }
}
