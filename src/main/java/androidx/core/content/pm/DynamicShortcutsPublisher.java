package androidx.core.content.pm;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

/**
 * Publishes the app's dynamic launcher shortcuts (API 25), replacing the earlier set.
 */
public final class DynamicShortcutsPublisher {
    public static boolean a(ShortcutManager manager, List<ShortcutInfo> shortcuts) {
        return manager.setDynamicShortcuts(shortcuts);
    }
}
