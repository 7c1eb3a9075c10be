/*
 * Logs one statistics event for a fused search result. It attaches the user's uid, grade and cuid,
 * the result's right and wrong counts, subject and sid, and the caller's index, show type and tab
 * type. A null result logs nothing.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2;
import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;
import stats.LoginManager;

public final class SearchStatReporter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void report(String eventName, FuseResultV2 resultV2, int i, String showType, String tabtype) {

        if (PatchProxy.proxy(new Object[]{eventName, resultV2, Integer.valueOf(i), showType, tabtype}, null, changeQuickRedirect, true, 8528, new Class[]{String.class, FuseResultV2.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultV2 == null) {
            return;
        }
        // Arguments alternate key and value; numbers are turned into strings, while sid, showType
        // and tabtype pass through as given.
        StatisticsLogger.logEvent(eventName, "uid", UserIdHelper.buildUid("", new StringBuilder()), "grade", "" + LoginManager.getInstance().getGradeId(), "cuid", BaseApplication.getCuid(), "searchResultRight", String.valueOf(resultV2.correctNum), "searchResultWrong", String.valueOf(resultV2.errorNum), "index", String.valueOf(i), "showType", showType, "subID", String.valueOf(resultV2.subjectId), "mSid", resultV2.sid, "tabtype", tabtype);

    }
}
