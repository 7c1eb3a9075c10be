/*
 * Reads the whole text of the file whose path PathResolver.resolve gives for SKEY, returning an
 * empty string when it is missing, unreadable or fails to read.
 */
package app.file;

import app.util.PathResolver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public final class FileTextReader {

    private static final String SKEY = "";

    public static String readFileText() {
        String text = "";
        try {
            String path = PathResolver.resolve(SKEY);
            File file = new File(path);
            if (!file.exists()) {
                return "";
            }
            if (!file.canRead()) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Every line gets a "\n", the last one too, so a file holding "a\r\nb" comes
                    // back as "a\nb\n".
                    sb.append(line).append("\n");
                }
                return sb.toString();
            } catch (Throwable e) {
                return "";
            } finally {
                // The reader is closed even after a failure, and any close error is ignored.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (Throwable e) {
            text = "";
        }
        return text;
    }

}
