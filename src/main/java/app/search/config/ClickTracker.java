/*
 * Static helpers for statistics logging. logWithParams sends an event whose parameter array is the
 * caller's key-value pairs with uid, cuid and grade pairs placed in front by mergeArrays.
 * appendCommonParams builds a similar array without the grade pair. mergeArrays is the shared step
 * and always places its extra values before the original ones, and getDeviceFlag reports "1" or
 * "0" from the search-window check.
 */
package app.search.config;

import androidx.collection.CurrentUserId;

import app.feedback2.SearchTimeUtil;
import app.grade.GradeIdHelper;
import app.stat2.StatisticsLogger;

import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ClickTracker {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logWithParams(String eventId,
                                     String... params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{eventId, params},
                null, changeQuickRedirect,
                true, 16371, new Class[]{String.class, String[].class}, Void.TYPE
        );

        // When a patch handles the call, nothing is logged here.
        if (!proxyResult.isSupported) {
            StatisticsLogger.logEvent(eventId, mergeArrays(
                    params,
                    "uid",
                    CurrentUserId.a(),
                    "cuid",
                    BaseApplication.getCuid(),
                    "grade",
                    GradeIdHelper.appendGradeId("", new StringBuilder())));
        }

    }

    public static String[] appendCommonParams(String[] params, String... extra) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{params, extra},
                null, changeQuickRedirect,
                true, 16373, new Class[]{String[].class, String[].class}, String[].class
        );

        // Worked order: params {a, 1} and extra {b, 2} first merge to {b, 2, a, 1}, and then
        // become {uid, <uid>, cuid, <cuid>, b, 2, a, 1}.
        return proxyResult.isSupported ? (String[]) proxyResult.result :
                mergeArrays(
                        mergeArrays(
                                params,
                                extra
                        ), "uid",
                        CurrentUserId.a(),
                        "cuid",
                        BaseApplication.getCuid());

    }


    public static String[] mergeArrays(String[] original, String... extra) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{original, extra},
                null,
                changeQuickRedirect,
                true,
                16372,
                new Class[]{String[].class, String[].class},
                String[].class
        );


        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        } else {

            // The result length is the sum of both lengths, and empty arrays are allowed, but a
            // null array for either argument fails on .length.
            String[] merged = new String[original.length + extra.length];
            System.arraycopy(extra, 0, merged, 0, extra.length);
            for (int i = 0; i < original.length; i++) {
                merged[i + extra.length] = original[i];
            }
            return merged;
        }

    }

    public static String getDeviceFlag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[0],
                null,
                changeQuickRedirect,
                true,
                16374,
                new Class[0],
                String.class
        );

        if (!proxyResult.isSupported) {
            return SearchTimeUtil.isWithinSearchWindow() ? "1" : "0";
        }
        return (String) proxyResult.result;
    }
}
