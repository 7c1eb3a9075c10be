package android.support.v4.media.session;

import java.util.List;

/**
 * Shared helpers: one byte added to a list (returns the next index), and a value appended before
 * a suffix.
 */
public final class AppendHelper {
    public static int a(byte value, List<Byte> list, int index, int step) {
        list.add(value);
        return index + step;
    }

    /** Appends value and suffix; returns the whole builder text. */
    public static String b(Object value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
