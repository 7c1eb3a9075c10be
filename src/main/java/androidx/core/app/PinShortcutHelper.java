package androidx.core.app;

import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

/**
 * API 26 helper: asks the launcher to pin a shortcut, with the sender told of success.
 */
public final class PinShortcutHelper {
    public static boolean e(ShortcutManager manager, ShortcutInfo shortcut, IntentSender callback) {
        return manager.requestPinShortcut(shortcut, callback);
    }
}
