package androidx.constraintlayout.core.state;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.base.NetworkConfig;

/**
 * Shared helpers: request URLs from a host id and a path, debug activity intents, and a
 * two-value append.
 */
public final class UrlIntentHelper {
    /** An explicit intent for the activity class, with the given flags. */
    public static Intent a(Context context, Class<?> cls, int flags) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(flags);
        return intent;
    }

    /** Appends the host that the id resolves to and the path, then returns the whole text. */
    public static String b(String pid, String path, StringBuilder sb) {
        sb.append(NetworkConfig.resolveAddress(pid));
        sb.append(path);
        return sb.toString();
    }

    /** Appends value2, key1, value1 and key2 in that order. */
    public static void d(Object value1, Object value2, String key1, String key2, StringBuilder sb) {
        sb.append(value2);
        sb.append(key1);
        sb.append(value1);
        sb.append(key2);
    }
}
