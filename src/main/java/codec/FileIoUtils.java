/*
 * Small I/O helpers: one reads a whole text file into a String, the other closes a stream while
 * ignoring IOException.
 */
package codec;

import java.io.CharArrayWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public final class FileIoUtils {

    /**
     * Reads with FileReader in 8192-char chunks. Any exception, such as a missing file, gives
     * null, while an empty file gives an empty string. The reader is closed in finally, and close
     * failures are ignored.
     */
    public static String readText(final File file) {
        Reader reader = null;
        try {
            reader = new FileReader(file);
            final char[] array = new char[8192];
            final CharArrayWriter charArrayWriter = new CharArrayWriter();
            while (true) {
                final int read = reader.read(array);
                if (read <= 0) {
                    break;
                }
                charArrayWriter.write(array, 0, read);
            }
            return charArrayWriter.toString();
        }
        catch (Exception ex) {
            return null;
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (Exception ex) {}
            }
        }
    }

    /**
     * A null argument is ignored. Only IOException is swallowed, so a RuntimeException from close
     * still propagates.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            }
            catch (IOException ex) {}
        }
    }
}
