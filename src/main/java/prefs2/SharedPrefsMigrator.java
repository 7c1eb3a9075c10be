/*
 * Moves the named SharedPreferences file from sourceContext's storage into context's, using
 * Context.moveSharedPreferencesFrom.
 */
package prefs2;

import android.content.Context;

public final class SharedPrefsMigrator {
    public static void move(Context context, Context sourceContext, String name) {
        context.moveSharedPreferencesFrom(sourceContext, name);
    }
}
