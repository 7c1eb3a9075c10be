package com.syronix.hybrid.cache;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A page module kept as its tar file: a resource of the module is read straight out of the tar,
 * at the place its catalog file gives. The catalog has one line per entry:
 * name TAB data offset TAB size.
 */
public class TarModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String name;
    private final String hash;
    private final String tarFilePath;
    private final String catalogFilePath;
    private Map<String, ZybTarArchiveEntry> entries;

    public TarModule(String name, String hash, String tarFilePath, String catalogFilePath) {
        this.name = name;
        this.hash = hash;
        this.tarFilePath = tarFilePath;
        this.catalogFilePath = catalogFilePath;
    }

    public String getName() {
        return name;
    }

    public String getHash() {
        return hash;
    }

    public String getTarFilePath() {
        return tarFilePath;
    }

    public String getCatalogFilePath() {
        return catalogFilePath;
    }

    /**
     * The content of the resource at the path, or null when the module has no such entry or its
     * tar can't be read. The caller closes the stream.
     */
    public InputStream getInputStream(String resourcePath) {
        ZybTarArchiveEntry entry = findEntry(resourcePath);
        if (entry == null) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(tarFilePath);
            long skipped = 0;
            while (skipped < entry.getDataOffset()) {
                long n = in.skip(entry.getDataOffset() - skipped);
                if (n <= 0) {
                    in.close();
                    return null;
                }
                skipped += n;
            }
            return new BoundedInputStream(in, entry.getSize());
        } catch (IOException e) {
            return null;
        }
    }

    private synchronized ZybTarArchiveEntry findEntry(String resourcePath) {
        if (resourcePath == null) {
            return null;
        }
        if (entries == null) {
            entries = readCatalog(new File(catalogFilePath));
        }
        String path = normalize(resourcePath);
        ZybTarArchiveEntry entry = entries.get(path);
        // Urls name the module first; the tar may hold its files without that folder.
        if (entry == null && name != null && path.startsWith(name + "/")) {
            entry = entries.get(path.substring(name.length() + 1));
        }
        return entry;
    }

    static String normalize(String path) {
        String p = path;
        while (p.startsWith("/") || p.startsWith("./")) {
            p = p.startsWith("/") ? p.substring(1) : p.substring(2);
        }
        return p;
    }

    static Map<String, ZybTarArchiveEntry> readCatalog(File catalog) {
        Map<String, ZybTarArchiveEntry> map = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(catalog))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\t");
                if (parts.length != 3) {
                    continue;
                }
                ZybTarArchiveEntry entry = new ZybTarArchiveEntry();
                entry.setName(parts[0]);
                entry.setDataOffset(Long.parseLong(parts[1]));
                entry.setSize(Long.parseLong(parts[2]));
                map.put(normalize(parts[0]), entry);
            }
        } catch (IOException | NumberFormatException e) {
            // an unreadable catalog leaves the module without entries
        }
        return map;
    }

    /**
     * Reads at most the entry's size from the tar.
     */
    private static final class BoundedInputStream extends FilterInputStream {
        private long remaining;

        BoundedInputStream(InputStream in, long size) {
            super(in);
            this.remaining = size;
        }

        @Override
        public int read() throws IOException {
            if (remaining <= 0) {
                return -1;
            }
            int b = super.read();
            if (b >= 0) {
                remaining--;
            }
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (remaining <= 0) {
                return -1;
            }
            int n = super.read(b, off, (int) Math.min(len, remaining));
            if (n > 0) {
                remaining -= n;
            }
            return n;
        }

        @Override
        public long skip(long n) throws IOException {
            long skipped = super.skip(Math.min(n, remaining));
            remaining -= skipped;
            return skipped;
        }

        @Override
        public int available() throws IOException {
            return (int) Math.min(super.available(), remaining);
        }
    }
}
