package androidx.collection;

/**
 * Shared helper: the logged-in user's id as text.
 */
public final class CurrentUserId {
    public static String a() {
        return UserIdUtils.getUserId();
    }
}
