/*
 * Keeps a search time in preferences, in seconds, and tests whether the current time lies within
 * one day of it. updateSearchTime writes that value and isWithinSearchWindow reads it, so a
 * back-dated value makes the test false.
 */
package app.feedback2;

import android.text.TextUtils;

import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SearchTimeUtil {
    public static String placeholderText = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    // True while less than a day (in seconds) has passed since the stored search time.
    public static boolean isWithinSearchWindow() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6611, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // For example, with a stored time of 1000 the window ends at 87400: a current time of
        // 87400 gives true and 87401 gives false.
        return System.currentTimeMillis() / 1000 <= PreferenceHelper.getLong(SearchPreference.USE_SEARCH_TIME).longValue() + 86400;
    }

    public static void updateSearchTime(int i3) {
        if (PatchProxy.proxy(new Object[]{new Integer(i3)}, null, changeQuickRedirect, true, 6610, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String k3 = PreferenceHelper.getString(SearchPreference.LAST_TAKE_PICTURE_TIME);
        // A count of zero or less changes nothing.
        if (i3 <= 0) {
            return;
        }
        // With no last-take-picture time stored, the search time is set to now. With one stored
        // and a search time of zero, it is set to now minus 172800. For example, at now = 200000
        // it becomes 27200, the window ends at 113600, and the test reads false. A non-zero search
        // time is left as it is.
        if (TextUtils.isEmpty(k3)) {
            PreferenceHelper.setLong(SearchPreference.USE_SEARCH_TIME, System.currentTimeMillis() / 1000);
        } else if (PreferenceHelper.getLong(SearchPreference.USE_SEARCH_TIME).longValue() == 0) {
            // Back-dates the search time by two days so the window is already closed.
            PreferenceHelper.setLong(SearchPreference.USE_SEARCH_TIME, (System.currentTimeMillis() / 1000) - 172800);
        }
    }
}
