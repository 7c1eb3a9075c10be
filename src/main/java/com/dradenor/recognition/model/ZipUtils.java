/*
 * Writes the data of each non-directory entry in a zip stream to the one file outDir/outFileName,
 * truncating it for every entry. The path overload opens and closes the archive file. The stream
 * overload closes the stream it is given, since closing the ZipInputStream closes the stream it
 * wraps. An archive with no file entries writes nothing.
 */
package com.dradenor.recognition.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a model archive: the file it holds is written to outDir under outFileName (a model
 * archive holds one file; with more, the last one wins).
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    public static void UnZipFolder(String zipPath, String outDir, String outFileName) throws IOException {
        try (InputStream in = new FileInputStream(zipPath)) {
            UnZipFolder(in, outDir, outFileName);
        }
    }

    public static void UnZipFolder(InputStream in, String outDir, String outFileName) throws IOException {
        File out = new File(outDir, outFileName);
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    int len;
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((len = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
