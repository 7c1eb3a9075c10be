/*
 * Logs search-result statistics events built from a FuseResultV2: one method logs the fixed
 * PS_N12_2_2 show event, the other logs an event named by the caller. Both return without logging
 * when the result is null or a Robust patch takes the call. Both add uid, grade, cuid, correct and
 * wrong counts, subject id, sid and mode 9.
 */
package app.search.share;

import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2;
import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logSearchResultShow(FuseResultV2 fuseResultV2, int index, String showType, String searchType, String searchResultFrom, String resultIndex) {
        // The PatchProxy arguments include the event name and mode constant, matching what is
        // logged below.
        if (PatchProxy.proxy(new Object[]{"PS_N12_2_2", fuseResultV2, new Integer(index), showType, searchType, searchResultFrom, resultIndex, "9"}, null, changeQuickRedirect, true, 8073, new Class[]{String.class, FuseResultV2.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported || fuseResultV2 == null) {
            return;
        }
        // Arguments after the event name alternate key and value; uid and grade are built from an
        // empty prefix with a fresh StringBuilder on each call.
        StatisticsLogger.logEvent("PS_N12_2_2", "uid", UserIdHelper.buildUid("", new StringBuilder()), "grade", GradeIdHelper.appendGradeId("", new StringBuilder()),
                "searchResultRight", String.valueOf(fuseResultV2.correctNum), "searchResultWrong", String.valueOf(fuseResultV2.errorNum), "index",
                String.valueOf(index), "showType", showType, "searchtype", searchType, "searchresultfrom", searchResultFrom, "resultindex", resultIndex, "cuid",
                BaseApplication.getCuid(), "subID", String.valueOf(fuseResultV2.subjectId), "mSid", fuseResultV2.sid, "mode", "9");
    }

    public static void logSearchResultEvent(String eventName, FuseResultV2 fuseResultV2, int index, String showType) {
        // Unlike logSearchResultShow, this event carries no searchtype, searchresultfrom or
        // resultindex keys.
        if (PatchProxy.proxy(new Object[]{eventName, fuseResultV2, new Integer(index), showType, "9"}, null, changeQuickRedirect, true, 8072, new Class[]{String.class, FuseResultV2.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported || fuseResultV2 == null) {
            return;
        }
        // Counts and ids are converted with String.valueOf, while sid and showType are passed as
        // they are.
        StatisticsLogger.logEvent(eventName, "uid", UserIdHelper.buildUid("", new StringBuilder()), "grade", GradeIdHelper.appendGradeId("", new StringBuilder()), "cuid",
                BaseApplication.getCuid(), "searchResultRight", String.valueOf(fuseResultV2.correctNum), "searchResultWrong",
                String.valueOf(fuseResultV2.errorNum), "index", String.valueOf(index), "showType", showType, "subID", String.valueOf(fuseResultV2.subjectId), "mSid",
                fuseResultV2.sid, "mode", "9");
    }
}
