package androidx.core.content.pm;

import android.content.pm.ShortcutInfo;

/**
 * Sets the short label of the fourth fixed shortcut of a launcher shortcut (API 25); returns the same builder.
 */
public final class SearchShortcutShortLabel {
    public static ShortcutInfo.Builder a(ShortcutInfo.Builder builder) {
        return builder.setShortLabel("搜索");
    }
}
