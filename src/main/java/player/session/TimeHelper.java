/*
 * Time utilities: a lazily created singleton guarded by a synchronized getInstance, the current
 * Unix time in whole seconds, and the current time formatted with a caller-supplied
 * SimpleDateFormat pattern in the default locale.
 */
package player.session;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeHelper {

    public static TimeHelper instance;

    public static long currentTimeSeconds() {
        // Integer division truncates, so 1999 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }

    public static synchronized TimeHelper getInstance() {
        if (instance == null) {
            instance = new TimeHelper();
        }
        return instance;
    }

    public static String formatNow(String pattern) {
        long currentMillis = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date(currentMillis));
    }
}
