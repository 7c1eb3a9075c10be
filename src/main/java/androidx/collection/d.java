package androidx.collection;

/**
 * Shared helper: the logged-in user's id as text.
 */
public final class d {
    public static String a() {
        return UserIdUtils.getUserId();
    }
}
