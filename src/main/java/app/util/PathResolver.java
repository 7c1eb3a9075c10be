package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Where the callers hide a path, property or command name, they pass it through resolve. Hidden
 * strings are not decoded here: resolve hands back what it is given.
 */
public final class PathResolver {
    private PathResolver() {
    }

    public static String resolve(String value) {
        return value;
    }

    /** True when every permission is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
