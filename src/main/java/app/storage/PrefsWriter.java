/*
 * Writes every entry of a map as a string into the named private preferences file in a single
 * commit.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Set;

public final class PrefsWriter {
    public static void savePreferences(Context context, String fileName, HashMap hashMap) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (editor != null) {
            // Values are cast to String, so a non-String value throws ClassCastException before
            // commit and nothing from the batch is written. commit itself is synchronous.
            for (String key : (Set<String>) hashMap.keySet()) {
                editor.putString(key, (String) hashMap.get(key));
            }
            editor.commit();
        }
    }
}
