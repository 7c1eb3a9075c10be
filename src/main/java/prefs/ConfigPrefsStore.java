/*
 * Process-wide, lazily created holder of one SharedPreferences file and one shared editor for it.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigPrefsStore {
    private static final String PREFS_NAME = "wm_leroadcfg";

    public SharedPreferences preferences;

    public SharedPreferences.Editor editor;

    public static ConfigPrefsStore instance;

    public static synchronized ConfigPrefsStore getInstance(Context context) {
        // A null context returns whatever instance exists, which is null before the first call
        // with a real context.
        if (context == null) {
            return instance;
        }
        if (instance == null) {
            ConfigPrefsStore store = new ConfigPrefsStore();
            // Mode 4 is Context.MODE_MULTI_PROCESS. The editor is created once and shared, so
            // callers must commit or apply their changes.
            store.preferences = context.getSharedPreferences(PREFS_NAME, 4);
            store.editor = store.preferences.edit();
            instance = store;
        }
        return instance;
    }

}
