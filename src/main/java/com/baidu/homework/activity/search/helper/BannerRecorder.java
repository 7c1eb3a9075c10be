package com.baidu.homework.activity.search.helper;

import android.text.TextUtils;

import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.newsearchv3.SearchBottomBannerMgr;
import com.baidu.homework.activity.search.newsearchv3.ai.BannerInfo;
import com.syronix.homework.video.clip.utils.TimeUtil;

import kotlin.Pair;

/**
 * When the bottom banner of the result page may show, by its key: not until closeDayControl days
 * after the user closed it, and at most dayMax times a day. Shows are stored as "time>count" and
 * closes as the close time; a banner without a key counts as "defaultBannerKey".
 */
public final class BannerRecorder {
    private static final String DEFAULT_KEY = "defaultBannerKey";

    private BannerRecorder() {
    }

    private static String keyOf(String bannerKey) {
        return TextUtils.isEmpty(bannerKey) ? DEFAULT_KEY : bannerKey;
    }

    public static boolean shouldShow(BannerInfo bannerInfo) {
        SearchBottomBannerMgr mgr = SearchBottomBannerMgr.instance;
        String key = keyOf(bannerInfo.getBannerKey());
        String closeTime = mgr.getStringFromSP(SearchPreference.BANNER_XIDI_COLLEGE_CLICK_CLOSE_TIME, key, "2023/01/01 00:00:00");
        if (TimeUtil.getExpendDays(closeTime, TimeUtil.getCurrentTime()) < bannerInfo.getCloseDayControl()) {
            return false;
        }
        Pair<Long, Integer> shows = mgr.getBannerShowRecord(key);
        return !(TimeUtil.INSTANCE.isToday(shows.getFirst()) && shows.getSecond() >= bannerInfo.getDayMax());
    }

    /** Counts one more show today; the first show of a day starts the count at 1. */
    public static void recordShow(String bannerKey) {
        SearchBottomBannerMgr mgr = SearchBottomBannerMgr.instance;
        String key = keyOf(bannerKey);
        Pair<Long, Integer> shows = mgr.getBannerShowRecord(key);
        int todayShows = TimeUtil.INSTANCE.isToday(shows.getFirst()) ? shows.getSecond() + 1 : 1;
        mgr.putStringToSP(SearchPreference.BANNER_XIDI_COLLEGE_TODAY_SHOW_TIMES, key, System.currentTimeMillis() + ">" + todayShows);
    }

    public static void recordClose(String bannerKey) {
        SearchBottomBannerMgr.instance.putStringToSP(SearchPreference.BANNER_XIDI_COLLEGE_CLICK_CLOSE_TIME, keyOf(bannerKey),
                TimeUtil.getCurrentTime());
    }
}
