/*
 * Turns share-panel and search-result clicks into analytics events sent through StatsManager.
 * Callers first store search context in static fields through setQueryInfo and setStatsParams. The
 * logging methods then read those fields, together with the logged-in user's grade, birthday and
 * sex and the current city, and send one event whose name and parameters depend on an integer
 * code. logSimpleClick and logClickWithExtra both funnel into logShareClick, while
 * logResultTopicClick builds its own event. Fields that were never set are passed as null, so the
 * order of calls decides what each event carries.
 */
package com.baidu.homework.common.utils.share;

import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.DateUtils;
import com.baidu.homework.common.utils.LocationUtils;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShareStatistics {
    /**
     * Each method passes this field, with its own integer id, to PatchProxy.proxy and returns
     * early when the result reports isSupported; setQueryInfo is the only method that skips the
     * check, and nothing in this class writes the field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * mSid and queryType are set as a pair by setQueryInfo and read only by logShareClick codes 1,
     * 2, 23 and 24; logResultTopicClick takes its sid and query type as arguments instead.
     */
    private static String mSid;
    private static String queryType;
    /**
     * resultIndex, searchResultFrom, searchType and tid are written as text by setStatsParams;
     * resultIndex and tid feed both logging methods, while searchResultFrom and searchType feed
     * only logResultTopicClick.
     */
    private static String resultIndex;
    private static String searchResultFrom;
    private static String searchType;
    private static String tid;

    /**
     * Each shareTarget code maps to one event name. Codes 15 to 18, and any code not listed, log
     * nothing. For codes 4 to 9, 13 and 14 only the FROM_DRAROLIO and FROM_UGCDETAILPAGER sources
     * log anything.
     */
    public static void logShareClick(int shareTarget, ShareUtils.ShareSource source, String feEvent, String logExt) {
        String birthday;
        String sex;
        int gradeId;
        if (PatchProxy.proxy(new Object[]{new Integer(shareTarget), source, feEvent, logExt}, null, changeQuickRedirect, true, 18883, new Class[]{Integer.TYPE, ShareUtils.ShareSource.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // When no user is logged in, the profile values fall back to grade 0 and empty strings, so
        // an anonymous click still logs, with gradeid "0".
        User userInfo = LoginManager.getInstance().getUser();
        if (userInfo != null) {
            gradeId = userInfo.gradeId;
            // birthDay goes through DateUtils.formatSecondsAsDate, and the formatted date is what
            // gets logged under the "age" key.
            birthday = DateUtils.formatSecondsAsDate(userInfo.birthDay);
            sex = userInfo.sex.getName();
        } else {
            gradeId = 0;
            birthday = "";
            sex = "";
        }
        // The city is read once per call and shared by every event variant below.
        String cityName = LocationUtils.getCity();
        // Codes 1 and 2 send the profile fields, the stored search context, feEvent and logExt;
        // codes 23 and 24 send only the search context and feEvent, plus logExt for 23; code 22
        // sends no parameters; the rest send only the profile fields. For example, code 5 with
        // FROM_UGCDETAILPAGER logs QB1_WECHAT_SHARE_CLICK, and with FROM_DRAROLIO logs
        // SEARCHRESULT_WECHAT_SHARE_CLICK.
        switch (shareTarget) {
            case 1:
                // Arguments alternate between key and value; gradeId and the uid become strings by
                // concatenation with an empty string, and queryType, mSid, resultIndex and tid are
                // whatever setQueryInfo and setStatsParams stored last.
                StatsManager.logParamsEvent("SEARCHRESULT_LEFT_BUTTON_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName, "querytype", queryType, "mSid", mSid, "cuid", BaseApplication.getCuid(), "uid", LoginManager.getInstance().getUid() + "", "resultindex", resultIndex, "tid", tid, "serveSet", feEvent, "feLog", logExt);
                return;
            case 2:
                StatsManager.logParamsEvent("SEARCHRESULT_SYSTEM_RETURN_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName, "querytype", queryType, "mSid", mSid, "cuid", BaseApplication.getCuid(), "uid", LoginManager.getInstance().getUid() + "", "resultindex", resultIndex, "tid", tid, "serveSet", feEvent, "feLog", logExt);
                return;
            case 3:
                StatsManager.logParamsEvent("SEARCHRESULT_TOP_NUMBER_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                return;
            case 4:
                if (source == ShareUtils.ShareSource.FROM_DRAROLIO) {
                    StatsManager.logParamsEvent("AUTO_ANSWER_SHARE_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                    return;
                } else if (source == ShareUtils.ShareSource.FROM_UGCDETAILPAGER) {
                    StatsManager.logParamsEvent("QB1_SHARE_DIALOG_DISPLY", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                    return;
                } else {
                    return;
                }
            case 5:
                if (source == ShareUtils.ShareSource.FROM_DRAROLIO) {
                    StatsManager.logParamsEvent("SEARCHRESULT_WECHAT_SHARE_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                    return;
                } else if (source == ShareUtils.ShareSource.FROM_UGCDETAILPAGER) {
                    StatsManager.logParamsEvent("QB1_WECHAT_SHARE_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                    return;
                } else {
                    return;
                }
            case 6:
                if (source == ShareUtils.ShareSource.FROM_DRAROLIO) {
                    StatsManager.logParamsEvent("SEARCHRESULT_WECHAT_FRIENDS_SHARE_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                    return;
                } else if (source == ShareUtils.ShareSource.FROM_UGCDETAILPAGER) {
                    StatsManager.logParamsEvent("QB1_WECHAT_FRIENDS_SHARE_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                    return;
                } else {
                    return;
                }
            case 7:
                if (source == ShareUtils.ShareSource.FROM_DRAROLIO) {
                    StatsManager.logParamsEvent("SEARCHRESULT_QQ_FRIENDS_SHARE_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                    return;
                } else if (source == ShareUtils.ShareSource.FROM_UGCDETAILPAGER) {
                    StatsManager.logParamsEvent("QB1_QQ_FRIENDS_SHARE_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                    return;
                } else {
                    return;
                }
            case 8:
                if (source == ShareUtils.ShareSource.FROM_DRAROLIO) {
                    StatsManager.logParamsEvent("SEARCHRESULT_QQ_ZONE_SHARE_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                    return;
                } else if (source == ShareUtils.ShareSource.FROM_UGCDETAILPAGER) {
                    StatsManager.logParamsEvent("QB1_QQ_ZONE_SHARE_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                    return;
                } else {
                    return;
                }
            case 9:
                if (source == ShareUtils.ShareSource.FROM_DRAROLIO) {
                    StatsManager.logParamsEvent("SEARCHRESULT_SINA_WEIBO_SHARE_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                    return;
                } else if (source == ShareUtils.ShareSource.FROM_UGCDETAILPAGER) {
                    StatsManager.logParamsEvent("QB1_SINA_WEIBO_SHARE_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                    return;
                } else {
                    return;
                }
            case 10:
                StatsManager.logParamsEvent("SEARCHRESULT_NOTEBOOK_ADD_CANCEL_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                return;
            case 11:
                StatsManager.logParamsEvent("SEARCHRESULT_UGC_MORE_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                return;
            case 12:
                StatsManager.logParamsEvent("SEARCHRESULT_FEEDBACK_MORE_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                return;
            case 13:
                if (source == ShareUtils.ShareSource.FROM_DRAROLIO) {
                    StatsManager.logParamsEvent("SEARCHRESULT_MORE_MORE_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                    return;
                } else if (source == ShareUtils.ShareSource.FROM_UGCDETAILPAGER) {
                    StatsManager.logParamsEvent("QB1_SYSTEM_MORE_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                    return;
                } else {
                    return;
                }
            case 14:
                if (source == ShareUtils.ShareSource.FROM_DRAROLIO) {
                    StatsManager.logParamsEvent("SEARCHRESULT_MORE_CANCLE_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                    return;
                } else if (source == ShareUtils.ShareSource.FROM_UGCDETAILPAGER) {
                    StatsManager.logParamsEvent("QB1_CANCLE_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                    return;
                } else {
                    return;
                }
            case 19:
                StatsManager.logParamsEvent("QB1_INVITE_REPLY_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                return;
            case 20:
                StatsManager.logParamsEvent("QB1_PROBLEM_REPORT_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                return;
            case 21:
                StatsManager.logParamsEvent("QB1_USE_HELP_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName);
                return;
            case 22:
                StatsManager.logNoParamEvent("SEARCHRESULT_PROBLEM_REPORT_CLICK");
                return;
            case 23:
                // feEvent goes under serveSet and logExt under feLog, the same keys that codes 1
                // and 2 use.
                StatsManager.logParamsEvent("PS_N46_8_2", "querytype", queryType, "mSid", mSid, "cuid", BaseApplication.getCuid(), "uid", LoginManager.getInstance().getUid() + "", "resultindex", resultIndex, "tid", tid, "serveSet", feEvent, "feLog", logExt);
                return;
            case 24:
                // Same as code 23 but without the feLog pair, so logExt is not sent for this code.
                StatsManager.logParamsEvent("PS_N46_8_3", "querytype", queryType, "mSid", mSid, "cuid", BaseApplication.getCuid(), "uid", LoginManager.getInstance().getUid() + "", "resultindex", resultIndex, "tid", tid, "serveSet", feEvent);
                return;
            default:
                return;
        }
    }

    /**
     * Always logs as FROM_DRAROLIO with empty feEvent and logExt, so codes 4 to 9, 13 and 14 use
     * their search-result event names.
     */
    public static void logSimpleClick(int shareTarget) {
        // The empty strings mean that codes 1, 2, 23 and 24 log serveSet and feLog as empty
        // values.
        if (!PatchProxy.proxy(new Object[]{new Integer(shareTarget)}, null, changeQuickRedirect, true, 18884, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            logShareClick(shareTarget, ShareUtils.ShareSource.FROM_DRAROLIO, "", "");
        }
    }

    /**
     * Works like logSimpleClick but forwards feEvent and logExt, which only codes 1, 2, 23 and 24
     * put into the event, with code 24 dropping logExt; the source is still fixed to
     * FROM_DRAROLIO.
     */
    public static void logClickWithExtra(int shareTarget, String feEvent, String logExt) {
        if (!PatchProxy.proxy(new Object[]{new Integer(shareTarget), feEvent, logExt}, null, changeQuickRedirect, true, 18885, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            logShareClick(shareTarget, ShareUtils.ShareSource.FROM_DRAROLIO, feEvent, logExt);
        }
    }

    /**
     * Logs only for index 18; any other index returns after the user and city lookups. Unlike
     * logShareClick, it takes mSid and the query type from its arguments and adds the stored
     * searchType and searchResultFrom.
     */
    public static void logResultTopicClick(int index, String sid, String queryTypeName, SearchResult results, String feLog) {
        String pageType;
        String sex;
        int gradeId;
        if (!PatchProxy.proxy(new Object[]{new Integer(index), sid, queryTypeName, results, feLog}, null, changeQuickRedirect, true, 18886, new Class[]{Integer.TYPE, String.class, String.class, SearchResult.class, String.class}, Void.TYPE).isSupported) {
            User userInfo = LoginManager.getInstance().getUser();
            // results.flag picks the "page type" value: 1 gives "old", 2 gives "new", and any
            // other flag or a null result gives an empty string.
            if (results != null) {
                if (results.flag == 1) {
                    pageType = "old";
                } else if (results.flag == 2) {
                    pageType = "new";
                } else {
                    pageType = "";
                }
            } else {
                pageType = "";
            }
            String birthday = "";
            if (userInfo != null) {
                // The grade comes from GradeUtils.resolveGrade rather than userInfo.gradeId, and
                // it is used only when a user is logged in; otherwise 0 is logged.
                gradeId = GradeUtils.resolveGrade();
                birthday = DateUtils.formatSecondsAsDate(userInfo.birthDay);
                sex = userInfo.sex.getName();
            } else {
                gradeId = 0;
                sex = "";
            }
            String cityName = LocationUtils.getCity();
            switch (index) {
                case 18:
                    // serveSet is results.logExt, or an empty string when results is null, while
                    // feLog is the feLog argument unchanged.
                    StatsManager.logParamsEvent("PIC_SEARCH_RESULT_RETAKE_TOPIC_CLICK", "gradeid", gradeId + "", "age", birthday, "sex", sex, "city", cityName, "searchtype", searchType, "searchresultfrom", searchResultFrom, "resultindex", resultIndex, "mSid", sid, "querytype", queryTypeName, "page type", pageType, "cuid", BaseApplication.getCuid(), "uid", LoginManager.getInstance().getUid() + "", "tid", tid, "serveSet", results != null ? results.logExt : "", "feLog", feLog);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Only stores search context for later log calls; nothing is logged here.
     */
    public static void setStatsParams(int searchTypeId, boolean fromSearchResult, int index, String tidValue) {
        // The boolean is packed as a Byte of 1 or 0 for the PatchProxy argument array.
        if (!PatchProxy.proxy(new Object[]{new Integer(searchTypeId), new Byte(fromSearchResult ? (byte) 1 : 0), new Integer(index), tidValue}, null, changeQuickRedirect, true, 18887, new Class[]{Integer.TYPE, Boolean.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            // Every value is stored as text: setStatsParams(3, true, 5, null) leaves searchType
            // "3", searchResultFrom "true", resultIndex "5" and tid "null", because String.valueOf
            // on a null object reference returns the string "null".
            searchType = String.valueOf(searchTypeId);
            searchResultFrom = String.valueOf(fromSearchResult);
            resultIndex = String.valueOf(index);
            tid = String.valueOf(tidValue);
        }
    }

    /**
     * Stores its arguments directly, so a null stays null here instead of turning into the text
     * "null" as it does in setStatsParams.
     */
    public static void setQueryInfo(String queryType, String mSid) {
        ShareStatistics.queryType = queryType;
        ShareStatistics.mSid = mSid;
    }
}
