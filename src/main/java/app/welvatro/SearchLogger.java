/*
 * Maps integer click codes from a search-result screen and an answer-detail screen to named
 * statistics events and sends them through StatisticsLogger as alternating key/value strings.
 * setSearchParams stores the current result's context in static fields, and later logEventByType
 * calls read some of them, so that context is shared by all callers and holds whatever was last
 * set. The three public entry points all funnel into logEventByType, which adds the logged-in
 * user's grade, age, sex and city to most events. Every method first asks PatchProxy.proxy and
 * skips its own body when the result reports isSupported.
 */
package app.welvatro;

import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;
import stats.LoginManager;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.DateUtils2;
import com.baidu.homework.common.utils.LocationUtils;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 统计相关的代码
 */
public final class SearchLogger {
    /**
     * Handed to every PatchProxy.proxy call below; the shown code never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared search context read by logEventByType for the system-back, left-button and PS_N46
     * events; queryType and sid are not assigned in this class.
     */
    public static String queryType;
    public static String sid;
    public static String searchType;

    /**
     * Holds the text form of the hasUgc flag, "true" or "false", after setSearchParams runs.
     */
    public static String searchResultFrom;
    public static String resultIndex;
    public static String tid;

    // 点击系统返回
    public static final int LOG_EVENT_CLICK_SYSTEM_BACK = 2;//---->SEARCHRESULT_SYSTEM_RETURN_CLICK

    // 点击顶部题号
    public static final int LOG_EVENT_CLICK_NUMBER = LOG_EVENT_CLICK_SYSTEM_BACK + 1;//---->SEARCHRESULT_TOP_NUMBER_CLICK

    // 点击分享-----------AUTO_ANSWER_SHARE_CLICK
    public static final int LOG_EVENT_CLICK_SHARE = LOG_EVENT_CLICK_NUMBER + 1;

    // 点击 分享给好友----------SEARCHRESULT_WECHAT_SHARE_CLICK
    public static final int LOG_EVENT_CLICK_WEIXIN = LOG_EVENT_CLICK_SHARE + 1;

    // 点击分享 到 微信朋友圈--------SEARCHRESULT_WECHAT_FRIENDS_SHARE_CLICK
    public static final int LOG_EVENT_CLICK_FRIENDS = LOG_EVENT_CLICK_WEIXIN + 1;

    //点击 分享到 QQ---------SEARCHRESULT_QQ_FRIENDS_SHARE_CLICK
    public static final int LOG_EVENT_CLICK_QQ = LOG_EVENT_CLICK_FRIENDS + 1;

    // 点击分享到QQ空间-------SEARCHRESULT_QQ_ZONE_SHARE_CLICK
    public static final int LOG_EVENT_CLICK_QQ_ZONE = LOG_EVENT_CLICK_QQ + 1;

    // 点击分享到新浪微博----------SEARCHRESULT_SINA_WEIBO_SHARE_CLICK
    public static final int LOG_EVENT_CLICK_SINA_WEIBO = LOG_EVENT_CLICK_QQ_ZONE + 1;

    // 点击添加至错题本/取消按钮--------SEARCHRESULT_NOTEBOOK_ADD_CANCEL_CLICK
    public static final int LOG_EVENT_ADD_NOTEBOOK = LOG_EVENT_CLICK_SINA_WEIBO + 1;

    // 点击答案下拉箭头SEARCHRESULT_UGC_MORE_CLICK
    public static final int LOG_EVENT_UGC_MORE = LOG_EVENT_ADD_NOTEBOOK + 1;

    // 点击猜你想搜下拉箭头SEARCHRESULT_FEEDBACK_MORE_CLICK
    public static final int LOG_EVENT_FEEDBACK_MORE = LOG_EVENT_UGC_MORE + 1;

    // 点击下拉框 ------SEARCHRESULT_MORE_MORE_CLICK
    public static final int LOG_EVENT_ARROW_MORE = LOG_EVENT_FEEDBACK_MORE + 1;

    // 点击下拉框取消  ----------SEARCHRESULT_MORE_CANCLE_CLICK
    public static final int LOG_EVENT_ARROW_MORE_CANCEL = LOG_EVENT_ARROW_MORE + 1;

    // 点击反馈 SEARCHRESULT_PROBLEM_REPORT_CLICK
    public static final int LOG_EVENT_PROBLEM_REPORT = 22;

    /**
     * The chained constants above take the values 2 through 14, and the others here use 1 and 19
     * through 24, so 15 to 18 are free. A new code must not reuse any taken value, or the switch
     * in logEventByType gets duplicate case labels and will not compile.
     */
    public static final int LOG_EVENT_PS_N46_8_3 = 24;

    public static final int LOG_EVENT_PS_N46_8_2 = 23;


    // left button click
    public static final int LOG_EVENT_LEFT_BUTTON_CLICK = 1;

    // 点击反馈界面的讲解邀请回复邀请回复按钮
    public static final int LOG_EVENT_BTN_INVITE_REPLY = 19;

    // 点击答案，上报错误
    public static final int LOG_EVENT_ANSWER_REPORT = 20;

    // 点击反馈界面的我有话说
    public static final int LOG_EVENT_TALK = 21;

    /**
     * 设置搜索参数
     *
     * @param searchType  搜索的类别
     * @param resultIndex 搜索结果列表中的索引位置
     * @param tid         题id
     * @param hasUgc      是否有ugc答案
     */
    public static void setSearchParams(int searchType, int resultIndex, String tid, boolean hasUgc) {
        // Note the boolean is boxed as a Byte (1 or 0) and sits second in the argument array,
        // before resultIndex, while the Class array lists Boolean.TYPE in the same slot.
        if (PatchProxy.proxy(new Object[]{new Integer(searchType), new Byte(hasUgc ? (byte) 1 : (byte) 0), new Integer(resultIndex), tid}, null, changeQuickRedirect, true, 21710, new Class[]{Integer.TYPE, Boolean.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each int is stored as decimal text, e.g. resultIndex 3 becomes "3", so the log calls can
        // pass it straight through as a value.
        SearchLogger.searchType = String.valueOf(searchType);
        SearchLogger.searchResultFrom = String.valueOf(hasUgc);
        SearchLogger.resultIndex = String.valueOf(resultIndex);
        // String.valueOf on a null tid stores the four-character text "null", not a null
        // reference.
        SearchLogger.tid = String.valueOf(tid);
    }

    /**
     * write log
     *
     * @param type log type
     */
    public static void logClickEvent(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, 21704, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks logged here always count as the search-result source with empty serveSet and
        // feLog and no extra pairs, so param1 arrives as an empty array.
        logEventByType(type, ShareUtils.ShareSource.FROM_DRAROLIO, "", "");
    }

    /**
     * Builds the user fields once, then picks the event name and parameter list by type; the event
     * name can also depend on shareSource. serveSet and feLog reach only the system-back,
     * left-button and PS_N46 events.
     */
    public static void logEventByType(int type, ShareUtils.ShareSource shareSource, String serveSet, String feLog, String... param1) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), shareSource, serveSet, feLog, param1}, null, changeQuickRedirect, true, 21703, new Class[]{Integer.TYPE, ShareUtils.ShareSource.class, String.class, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // With no logged-in user the fields keep their defaults, so an anonymous event carries
        // gradeid "0" and empty age and sex.
        User user = LoginManager.getInstance().getUser();
        int gradeId = 0;
        String age = "";
        String sex = "";
        if (user != null) {
            gradeId = user.gradeId;
            age = DateUtils2.getAge(user.birthDay);
            sex = user.sex.getName();
        }
        String city = LocationUtils.getCity();
        switch (type) {
            case LOG_EVENT_CLICK_SYSTEM_BACK:
                // Unlike the other click events, system back also sends the stored search context
                // plus cuid and a uid from UserIdHelper.buildUid.
                StatisticsLogger.logEvent("SEARCHRESULT_SYSTEM_RETURN_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city, "querytype", queryType, "mSid", sid, "cuid", BaseApplication.getCuid(), "uid", UserIdHelper.buildUid("", new StringBuilder()), "resultindex", resultIndex, "tid", tid, "serveSet", serveSet, "feLog", feLog);
                break;
            case LOG_EVENT_CLICK_NUMBER:
                // Most events from here down send only the four user pairs, gradeid, age, sex and
                // city.
                StatisticsLogger.logEvent("SEARCHRESULT_TOP_NUMBER_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                break;
            case LOG_EVENT_CLICK_SHARE:
                // Share and more-menu events log only for FROM_DRAROLIO or FROM_UGCDETAILPAGER.
                // Any other source, or null, records nothing for that click.
                if (shareSource == ShareUtils.ShareSource.FROM_DRAROLIO) {
                    StatisticsLogger.logEvent("AUTO_ANSWER_SHARE_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                } else if (shareSource == ShareUtils.ShareSource.FROM_UGCDETAILPAGER) {
                    StatisticsLogger.logEvent("QB1_SHARE_DIALOG_DISPLY", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                }
                break;
            case LOG_EVENT_CLICK_WEIXIN:
                if (shareSource == ShareUtils.ShareSource.FROM_DRAROLIO) {
                    StatisticsLogger.logEvent("SEARCHRESULT_WECHAT_SHARE_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                } else if (shareSource == ShareUtils.ShareSource.FROM_UGCDETAILPAGER) {
                    StatisticsLogger.logEvent("QB1_WECHAT_SHARE_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                }
                break;
            case LOG_EVENT_CLICK_FRIENDS:
                if (shareSource == ShareUtils.ShareSource.FROM_DRAROLIO) {
                    StatisticsLogger.logEvent("SEARCHRESULT_WECHAT_FRIENDS_SHARE_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                } else if (shareSource == ShareUtils.ShareSource.FROM_UGCDETAILPAGER) {
                    StatisticsLogger.logEvent("QB1_WECHAT_FRIENDS_SHARE_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                }
                break;
            case LOG_EVENT_CLICK_QQ:
                if (shareSource == ShareUtils.ShareSource.FROM_DRAROLIO) {
                    StatisticsLogger.logEvent("SEARCHRESULT_QQ_FRIENDS_SHARE_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                } else if (shareSource == ShareUtils.ShareSource.FROM_UGCDETAILPAGER) {
                    StatisticsLogger.logEvent("QB1_QQ_FRIENDS_SHARE_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                }
                break;
            case LOG_EVENT_CLICK_QQ_ZONE:
                if (shareSource == ShareUtils.ShareSource.FROM_DRAROLIO) {
                    StatisticsLogger.logEvent("SEARCHRESULT_QQ_ZONE_SHARE_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                } else if (shareSource == ShareUtils.ShareSource.FROM_UGCDETAILPAGER) {
                    StatisticsLogger.logEvent("QB1_QQ_ZONE_SHARE_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                }
                break;
            case LOG_EVENT_CLICK_SINA_WEIBO:
                if (shareSource == ShareUtils.ShareSource.FROM_DRAROLIO) {
                    StatisticsLogger.logEvent("SEARCHRESULT_SINA_WEIBO_SHARE_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                } else if (shareSource == ShareUtils.ShareSource.FROM_UGCDETAILPAGER) {
                    StatisticsLogger.logEvent("QB1_SINA_WEIBO_SHARE_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                }
                break;
            case LOG_EVENT_ADD_NOTEBOOK:
                StatisticsLogger.logEvent("SEARCHRESULT_NOTEBOOK_ADD_CANCEL_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                break;
            case LOG_EVENT_UGC_MORE:
                StatisticsLogger.logEvent("SEARCHRESULT_UGC_MORE_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                break;
            case LOG_EVENT_FEEDBACK_MORE:
                StatisticsLogger.logEvent("SEARCHRESULT_FEEDBACK_MORE_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                break;
            case LOG_EVENT_ARROW_MORE:
                if (shareSource == ShareUtils.ShareSource.FROM_DRAROLIO) {
                    StatisticsLogger.logEvent("SEARCHRESULT_MORE_MORE_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                } else if (shareSource == ShareUtils.ShareSource.FROM_UGCDETAILPAGER) {
                    StatisticsLogger.logEvent("QB1_SYSTEM_MORE_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                }
                break;
            case LOG_EVENT_ARROW_MORE_CANCEL:
                if (shareSource == ShareUtils.ShareSource.FROM_DRAROLIO) {
                    StatisticsLogger.logEvent("SEARCHRESULT_MORE_CANCLE_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                } else if (shareSource == ShareUtils.ShareSource.FROM_UGCDETAILPAGER) {
                    StatisticsLogger.logEvent("QB1_CANCLE_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                }
                break;
            case LOG_EVENT_PROBLEM_REPORT:
                // The problem-report event is sent with no parameters at all, not even the user
                // fields.
                StatisticsLogger.logEvent("SEARCHRESULT_PROBLEM_REPORT_CLICK");
                break;
            case LOG_EVENT_BTN_INVITE_REPLY:
                StatisticsLogger.logEvent("QB1_INVITE_REPLY_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                break;
            case LOG_EVENT_ANSWER_REPORT:
                StatisticsLogger.logEvent("QB1_PROBLEM_REPORT_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                break;
            case LOG_EVENT_TALK:
                StatisticsLogger.logEvent("QB1_USE_HELP_CLICK", "gradeid", gradeId + "", "age", age, "sex", sex, "city", city);
                break;
            case LOG_EVENT_LEFT_BUTTON_CLICK:
                // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList
                // before the adds below; param1 must not be null, since Arrays.asList rejects a
                // null array. The caller's pairs come first.
                ArrayList<String> params = new ArrayList<>(Arrays.asList(param1));
                params.add("gradeid");
                params.add(gradeId + "");
                params.add("age");
                params.add(age);
                params.add("sex");
                params.add(sex);
                params.add("city");
                params.add(city);
                params.add("querytype");
                params.add(queryType);
                params.add("mSid");
                params.add(sid);
                params.add("cuid");
                params.add(BaseApplication.getCuid());
                params.add("uid");
                // This event takes its uid from LoginManager.getUid(), while the other events in
                // the switch that send a uid use UserIdHelper.buildUid.
                params.add(LoginManager.getInstance().getUid() + "");
                params.add("resultindex");
                params.add(resultIndex);
                params.add("tid");
                params.add(tid);
                params.add("serveSet");
                params.add(serveSet);
                params.add("feLog");
                params.add(feLog);
                // With caller pairs ("a", "b") the array holds 26 strings: the 2 given, then 12
                // fixed key/value pairs.
                StatisticsLogger.logEvent("SEARCHRESULT_LEFT_BUTTON_CLICK", params.toArray(new String[0]));
                break;
            case LOG_EVENT_PS_N46_8_2:
                // The PS_N46 events skip the user fields and send only search context and ids.
                StatisticsLogger.logEvent("PS_N46_8_2", "querytype", queryType, "mSid", sid, "cuid", BaseApplication.getCuid(), "uid", UserIdHelper.buildUid("", new StringBuilder()), "resultindex", resultIndex, "tid", tid, "serveSet", serveSet, "feLog", feLog);
                break;
            case LOG_EVENT_PS_N46_8_3:
                // Same as the one above but without feLog.
                StatisticsLogger.logEvent("PS_N46_8_3", "querytype", queryType, "mSid", sid, "cuid", BaseApplication.getCuid(), "uid", UserIdHelper.buildUid("", new StringBuilder()), "resultindex", resultIndex, "tid", tid, "serveSet", serveSet);
                break;
            // Any code without a case, e.g. 15, sends nothing.
            default:
                break;
        }
    }

    /**
     * write log
     */
    public static void logEventWithParams(int type, String serveSet, String feLog) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), serveSet, feLog}, null, changeQuickRedirect, true, 21705, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fixes the source to FROM_DRAROLIO, so share and more-menu codes passed here log their
        // search-result event names.
        logEventByType(type, ShareUtils.ShareSource.FROM_DRAROLIO, serveSet, feLog);
    }

    public static void logLeftButtonClick(String serveSet, String feLog, String... param) {
        if (PatchProxy.proxy(new Object[]{new Integer(LOG_EVENT_LEFT_BUTTON_CLICK), serveSet, feLog, param}, null, changeQuickRedirect, true, 21707, new Class[]{Integer.TYPE, String.class, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // A shortcut for the left-button event: the caller supplies only serveSet, feLog and extra
        // key/value pairs, which logEventByType places ahead of the fixed ones.
        logEventByType(LOG_EVENT_LEFT_BUTTON_CLICK, ShareUtils.ShareSource.FROM_DRAROLIO, serveSet, feLog, param);
    }

}
