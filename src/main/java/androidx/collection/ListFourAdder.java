package androidx.collection;

import java.util.List;

/**
 * Shared helper: adds four names to a list.
 */
public final class ListFourAdder {
    public static void b(List<String> list, String s1, String s2, String s3, String s4) {
        list.add(s1);
        list.add(s2);
        list.add(s3);
        list.add(s4);
    }
}
