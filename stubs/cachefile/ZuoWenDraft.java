// Replacement for the video cache library's disk usage (the library is not served): a cache file
// that is used is marked as the newest, and the oldest files go while the cache holds more than
// 512 MB.
package cachefile;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public final class ZuoWenDraft {
    private static final long MAX_SIZE = 512L * 1024 * 1024;

    public void touch(File file) {
        file.setLastModified(System.currentTimeMillis());
        File[] files = file.getParentFile() == null ? null : file.getParentFile().listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (File f : files) {
            if (total <= MAX_SIZE) {
                break;
            }
            if (!f.equals(file)) {
                long length = f.length();
                if (f.delete()) {
                    total -= length;
                }
            }
        }
    }
}
