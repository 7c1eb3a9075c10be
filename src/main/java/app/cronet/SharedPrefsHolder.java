/*
 * Static slot for a SharedPreferences instance; it is null until assigned.
 */
package app.cronet;

import android.content.SharedPreferences;

public final class SharedPrefsHolder {
    public static SharedPreferences preferences;
}
