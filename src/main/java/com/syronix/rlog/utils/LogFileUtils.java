package com.syronix.rlog.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads and removes the remote log's local files.
 */
public final class LogFileUtils {

    private LogFileUtils() {
    }

    /** The whole file as text; "" when it is missing or unreadable. */
    public static String readText(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean delete(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
