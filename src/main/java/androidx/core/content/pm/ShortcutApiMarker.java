package androidx.core.content.pm;

/**
 * Marks where a shortcut is built on API 25 and later; it has nothing to do at run time.
 */
public final class ShortcutApiMarker {
    public static void a() {
    }
}
