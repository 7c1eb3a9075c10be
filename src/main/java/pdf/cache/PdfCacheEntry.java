/*
 * Holds one cached PDF's title, URL, local file path, checksum and last-modified time. Every field
 * is final and set once; the constructor takes the long time first, then title, URL, path and
 * checksum.
 */
package pdf.cache;

public final class PdfCacheEntry {

    public final String checksum;

    public final String filePath;
    public final long lastModified;

    public final String title;

    public final String url;

    public PdfCacheEntry(long j, String str, String str2, String str3, String str4) {
        this.title = str;
        this.lastModified = j;
        this.url = str2;
        this.filePath = str3;
        this.checksum = str4;
    }
}
