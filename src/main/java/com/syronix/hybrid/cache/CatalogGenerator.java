/*
 * Turns a module's tar into a catalog of its regular files, each with the offset and size of its
 * data, and from that a TarModule. generateTarModuleAndSaveCatalogToDisk parses the tar, writes
 * the catalog to a .tmp file and renames it to HASH.catalog beside the tar.
 * createTarModuleFromTarFile takes a catalog already there as it is and parses only when none
 * exists. Every failure ends in null.
 */
package com.syronix.hybrid.cache;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.hybrid.stat.CacheFromTarResult;
import com.syronix.hybrid.stat.HybridStat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the entries of a module's tar file and writes them to the module's catalog file, next to
 * the tar as HASH.catalog, so that a TarModule can serve the module's resources from the tar.
 */
public final class CatalogGenerator implements TarParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int BLOCK = 512;

    private final String name;
    private final String hash;
    private final String tarFilePath;

    private CatalogGenerator(String name, String hash, String tarFilePath) {
        this.name = name;
        this.hash = hash;
        this.tarFilePath = tarFilePath;
    }

    public static CatalogGenerator create(String name, String hash, String tarFilePath) {
        return new CatalogGenerator(name, hash, tarFilePath);
    }

    /**
     * Reads the tar, writes its catalog and gives the module; null when either step failed.
     */
    public TarModule generateTarModuleAndSaveCatalogToDisk() {
        CacheFromTarResult result = parseCatalogFromTarWithJava(tarFilePath);
        if (!result.isSuccess()) {
            HybridStat.hundredPercentStat("Hybrid_TarCatalogFail").put("moduleName", name)
                    .put("err", result.getErrorMsg()).send();
            return null;
        }
        File catalog = catalogFile();
        // The rename makes the catalog name appear only once every line is written, so an existing
        // catalog can be taken as complete.
        File temp = new File(catalog.getPath() + ".tmp");
        try (Writer writer = new FileWriter(temp)) {
            for (ZybTarArchiveEntry entry : result.getEntries()) {
                // name TAB offset TAB size, the three-field line that TarModule.readCatalog
                // parses.
                writer.write(entry.getName() + "\t" + entry.getDataOffset() + "\t" + entry.getSize() + "\n");
            }
        } catch (IOException e) {
            temp.delete();
            HybridStat.hundredPercentStat("Hybrid_TarCatalogFail").put("moduleName", name)
                    .put("err", String.valueOf(e.getMessage())).send();
            return null;
        }
        // A failed rename returns null without a stat.
        if (!temp.renameTo(catalog)) {
            temp.delete();
            return null;
        }
        HybridStat.onePercentStat("Hybrid_TarCatalogSuc").put("moduleName", name)
                .put("cost", String.valueOf(result.getCostTime())).send();
        return new TarModule(name, hash, tarFilePath, catalog.getAbsolutePath());
    }

    /**
     * The module of the tar, with its catalog file written if there is none yet.
     */
    public TarModule createTarModuleFromTarFile() {
        File catalog = catalogFile();
        if (catalog.exists()) {
            return new TarModule(name, hash, tarFilePath, catalog.getAbsolutePath());
        }
        return generateTarModuleAndSaveCatalogToDisk();
    }

    private File catalogFile() {
        return new File(new File(tarFilePath).getParentFile(), hash + ".catalog");
    }

    /**
     * The regular files of a POSIX (ustar or GNU) tar, each with the offset of its data.
     */
    @Override
    public CacheFromTarResult parseCatalogFromTarWithJava(String tarFilePath) {
        long start = SystemClock.elapsedRealtime();
        List<ZybTarArchiveEntry> entries = new ArrayList<>();
        byte[] header = new byte[BLOCK];
        String longName = null;
        // Counts the bytes read so far, so right after a header it is where that entry's data
        // starts.
        long offset = 0;
        try (InputStream in = new BufferedInputStream(new FileInputStream(tarFilePath))) {
            // A stream ending without a zero block, or in the middle of a header, still succeeds
            // with the entries read so far.
            while (readBlock(in, header)) {
                offset += BLOCK;
                if (isZeroBlock(header)) {
                    break;
                }
                // Size is 12 octal bytes at 124; the type flag is the byte at 156.
                long size = parseOctal(header, 124, 12);
                char type = (char) header[156];
                long dataOffset = offset;
                // A GNU 'L' entry's data is the next entry's full name, so it is read rather than
                // skipped; a long name serves one entry only.
                if (type == 'L') {
                    byte[] nameBytes = new byte[(int) size];
                    readFully(in, nameBytes);
                    longName = cString(nameBytes, 0, nameBytes.length);
                } else {
                    // Only regular files are cataloged; other types are skipped but still advance
                    // offset.
                    if (type == '0' || type == '\0') {
                        String entryName = longName != null ? longName : entryName(header);
                        ZybTarArchiveEntry entry = new ZybTarArchiveEntry();
                        entry.setName(entryName);
                        entry.setDataOffset(dataOffset);
                        entry.setSize(size);
                        entries.add(entry);
                    }
                    longName = null;
                    skipFully(in, size);
                }
                // Size 1000 pads to 1024, so 24 bytes are skipped; for a first entry the next
                // header is at 512 + 1024 = 1536.
                long padded = (size + BLOCK - 1) / BLOCK * BLOCK;
                skipFully(in, padded - size);
                offset += padded;
            }
        } catch (IOException | RuntimeException e) {
            return new CacheFromTarResult(null, String.valueOf(e.getMessage()),
                    SystemClock.elapsedRealtime() - start);
        }
        return new CacheFromTarResult(entries, null, SystemClock.elapsedRealtime() - start);
    }

    private static String entryName(byte[] header) {
        String entryName = cString(header, 0, 100);
        // The 155-byte prefix at 345 is joined with a slash only under the ustar magic at 257;
        // trim lets trailing spaces match.
        if ("ustar".equals(cString(header, 257, 6).trim())) {
            String prefix = cString(header, 345, 155);
            if (!prefix.isEmpty()) {
                entryName = prefix + "/" + entryName;
            }
        }
        return entryName;
    }

    /**
     * read may return short counts, so this loops; end of stream returns false and drops a partial
     * block.
     */
    private static boolean readBlock(InputStream in, byte[] block) throws IOException {
        int read = 0;
        while (read < block.length) {
            int n = in.read(block, read, block.length - read);
            if (n < 0) {
                return false;
            }
            read += n;
        }
        return true;
    }

    private static void readFully(InputStream in, byte[] bytes) throws IOException {
        if (!readBlock(in, bytes)) {
            throw new IOException("truncated tar");
        }
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        long left = count;
        while (left > 0) {
            // skip may return 0 before the end, so one byte is read to tell a stall from
            // truncation.
            long n = in.skip(left);
            if (n <= 0) {
                if (in.read() < 0) {
                    throw new IOException("truncated tar");
                }
                n = 1;
            }
            left -= n;
        }
    }

    private static boolean isZeroBlock(byte[] block) {
        for (byte b : block) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }

    private static long parseOctal(byte[] bytes, int off, int len) {
        long value = 0;
        for (int i = off; i < off + len; i++) {
            byte b = bytes[i];
            // NULs and spaces are skipped while the value is 0 and end the field after that:
            // "00000001750 " gives 1*512 + 7*64 + 5*8 = 1000.
            if (b == 0 || b == ' ') {
                if (value != 0) {
                    break;
                }
                continue;
            }
            if (b < '0' || b > '7') {
                throw new IllegalArgumentException("bad tar header");
            }
            value = value * 8 + (b - '0');
        }
        return value;
    }

    /**
     * Stops at the first NUL or the field end; decoded as UTF-8.
     */
    private static String cString(byte[] bytes, int off, int len) {
        int end = off;
        while (end < off + len && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, off, end - off, StandardCharsets.UTF_8);
    }
}
