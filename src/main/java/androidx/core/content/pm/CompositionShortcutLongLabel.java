package androidx.core.content.pm;

import android.content.pm.ShortcutInfo;

/**
 * Sets the long label of the composition shortcut of a launcher shortcut (API 25); returns the same builder.
 */
public final class CompositionShortcutLongLabel {
    public static ShortcutInfo.Builder a(ShortcutInfo.Builder builder) {
        return builder.setLongLabel("语文作文");
    }
}
