package androidx.constraintlayout.widget;

import java.util.HashMap;

/**
 * Shared helpers of hashCode, toString and parameter maps.
 */
public final class HashTextMapHelper {
    /** (hash + text's hash) * multiplier, a null text counting as 0. */
    public static int a(int hash, int multiplier, String text) {
        return (hash + (text == null ? 0 : text.hashCode())) * multiplier;
    }

    /** s1 + second + s2 + first + s3. */
    public static StringBuilder b(Object first, String s1, Object second, String s2, String s3) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(second);
        sb.append(s2);
        sb.append(first);
        sb.append(s3);
        return sb;
    }

    public static HashMap<String, String> c(String k1, String v1, String k2, String v2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }
}
