package androidx.constraintlayout.core.parser;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;

import java.util.Map;

/**
 * Shared string helpers of the statistics and URL builders.
 */
public final class StatTextHelper {
    /** Appends the key and the separator; returns the entry's value for the caller to append. */
    public static Object a(StringBuilder sb, String key, String separator, Map.Entry<?, ?> entry) {
        sb.append(key);
        sb.append(separator);
        return entry.getValue();
    }

    /** The current grade as text. */
    public static String b() {
        return String.valueOf(GradeHelper.getCurrentGrade());
    }

    public static String c(Object value) {
        return String.valueOf(value);
    }

    public static StringBuilder d(String s1, Object v1, String s2, Object v2, String s3) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(v1);
        sb.append(s2);
        sb.append(v2);
        sb.append(s3);
        return sb;
    }

    public static void f(StringBuilder sb, String s1, Object value, String s2) {
        sb.append(s1);
        sb.append(value);
        sb.append(s2);
    }
}
