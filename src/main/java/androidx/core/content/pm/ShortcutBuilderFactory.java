package androidx.core.content.pm;

import android.content.Context;
import android.content.pm.ShortcutInfo;

/**
 * Starts a launcher shortcut (API 25) with the given id.
 */
public final class ShortcutBuilderFactory {
    public static ShortcutInfo.Builder a(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
