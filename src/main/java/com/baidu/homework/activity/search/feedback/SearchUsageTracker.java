/*
 * Stores in preferences, as epoch seconds, when search use began, and reports whether that moment
 * is less than a day old. recordUsage writes the time that isSearchUsageValid reads.
 */
package com.baidu.homework.activity.search.feedback;

import android.text.TextUtils;

import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.common.utils.PreferenceUtils2;

/**
 * 搜题使用记录
 */
public class SearchUsageTracker {
    private static int retryLimit = 4;
    private static long windowSeconds = 2 * 60 * 60;
    private static String sessionKey = "";

    public static void setSessionKey(String key) {
        sessionKey = key;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static void recordUsage(int usageCount) {
        String lastTakePicTime = PreferenceUtils2.getString(SearchPreference.LAST_TAKE_PICTURE_TIME);
        long now = System.currentTimeMillis();
        if (usageCount > 0) {
            if (TextUtils.isEmpty(lastTakePicTime)) {
                // With no stored picture time, each call with a positive count overwrites the
                // start with the current second.
                PreferenceUtils2.setLong(SearchPreference.USE_SEARCH_TIME, now/1000);
            } else {
                // 老用户，但是没搜过题的，提前2天
                long useSearchTime = PreferenceUtils2.getLong(SearchPreference.USE_SEARCH_TIME);
                if (useSearchTime == 0) {
                    // Set only while unset: 7200 × 24 = 172800 seconds, two days back, so
                    // isSearchUsageValid returns false at once.
                    PreferenceUtils2.setLong(SearchPreference.USE_SEARCH_TIME, now/1000 - windowSeconds * 24);
                }
            }
        }
    }

    public static boolean isSearchUsageValid() {
        long now = System.currentTimeMillis();
        long useSearchTime = PreferenceUtils2.getLong(SearchPreference.USE_SEARCH_TIME);
        // True for 86400 seconds after the stored start; a stored 0 is always false.
        return now/1000 <= (useSearchTime + 60 * 60 * 24);
    }
}
