package androidx.core.content;

import com.homework.alrato.util.AlraToLog;

/**
 * Shared helpers: four parts appended to a builder, and a two-part info log line.
 */
public final class AppendLogHelper {
    public static String b(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        return sb.toString();
    }

    public static void c(String tag, String message) {
        AlraToLog.logInfo(tag + message);
    }
}
