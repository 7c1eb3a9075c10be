/*
 * Static helpers that send statistics events through StatisticsLogger. Each reads page context
 * such as tid, exam, course, counts and source from a PaperParamManager, and the grade id from
 * PracticeBaseUtil. Every method first hands the call to PatchProxy and returns if a patch
 * supports it, then drops the event when the inputs it requires are missing. Parameters are passed
 * as alternating key and value strings, so numbers are turned into text by concatenation.
 */
package com.dradenor.practice.paper.manager;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.api.PracticeBaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.stat2.StatisticsLogger;

/**
 * @Description 日志上报
 */

public class NLogManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 普通日志直接上报
     */
    public static void paperNormalNLog(String logCode,PaperParamManager paramManager) {
        // The null target and the true flag match this method being static; a supported result
        // means the patch has already done the work.
        if (PatchProxy.proxy(new Object[]{logCode,paramManager}, null, changeQuickRedirect, true, 51414, new Class[]{String.class,PaperParamManager.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is logged for an empty or null code or a missing manager; TextUtils.isEmpty
        // treats null as empty.
        if (TextUtils.isEmpty(logCode) ||  null == paramManager)return;
        // currentNum is never null because setQuestionNumber stores empty text for null input;
        // examId and comeFrom stay null until the manager's setters or setData set them, and
        // pageType is "1" or "0" from isLookUp.
        StatisticsLogger.logEvent(logCode,"fromType", "" + paramManager.getmType(), "tid", paramManager.getCurrentTid(), "comeFrom", paramManager.getPageComeFrom(),
                "examId", paramManager.getExamId(), "gradeId", PracticeBaseUtil.getGradeId() + "",
                "subjectId", paramManager.getCourseId() + "", "totalNum", paramManager.getTotalNum() + "", "pageType", paramManager.getLookUpStr(), "currentNum", paramManager.getQuestionNumber());
    }

    /**
     * 普通日志带额外参数上报
     */
    public static void paperNormalNLog(String logCode,PaperParamManager paramManager,String extraKey,String extraValue) {
        if (PatchProxy.proxy(new Object[]{logCode,paramManager,extraKey,extraValue}, null, changeQuickRedirect, true, 51415, new Class[]{String.class,PaperParamManager.class,String.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(logCode) ||  null == paramManager)return;
        // A missing key or a null value falls back to the plain overload, so the base fields are
        // still logged; an empty but non-null value is kept.
        if (TextUtils.isEmpty(extraKey) || null == extraValue){
            paperNormalNLog(logCode,paramManager);
            return;
        }
        // Sends the same fields as the plain overload, with the extra pair appended last.
        StatisticsLogger.logEvent(logCode,"fromType", "" + paramManager.getmType(), "tid", paramManager.getCurrentTid(), "comeFrom", paramManager.getPageComeFrom(),
                "examId", paramManager.getExamId(), "gradeId", PracticeBaseUtil.getGradeId() + "",
                "subjectId", paramManager.getCourseId() + "", "totalNum", paramManager.getTotalNum() + "", "pageType", paramManager.getLookUpStr(),"currentNum", paramManager.getQuestionNumber(), extraKey, extraValue);
    }

    /**
     * 收藏、取消收藏日志
     */
    public static void paperCollectNLog(String logCode, String cancel, PaperParamManager paramManager) {
        if (PatchProxy.proxy(new Object[]{logCode,cancel,paramManager}, null, changeQuickRedirect, true, 51416, new Class[]{String.class,String.class,PaperParamManager.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(logCode) ||  null == paramManager)return;
        // Uses a smaller key set: the source id as from, the grade, and the cancel text exactly as
        // passed, with no null check on cancel.
        StatisticsLogger.logEvent(logCode,"from", paramManager.getSourceId() + "", "grade", PracticeBaseUtil.getGradeId() + "", "isCancel", cancel);
    }

    /**
     * 未完成提交上报
     */
    public static void unfinishSubmitNLog(String logCode, String clickType, PaperParamManager paramManager) {
        if (PatchProxy.proxy(new Object[]{logCode,clickType,paramManager}, null, changeQuickRedirect, true, 51417, new Class[]{String.class,String.class,PaperParamManager.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(logCode) ||  null == paramManager)return;
        // clickType is forwarded without any check.
        StatisticsLogger.logEvent(logCode, "fromType", paramManager.getmType() + "", "tid", paramManager.getCurrentTid(), "comeFrom", paramManager.getPageComeFrom(), "clickType", clickType);
    }

    /**
     * 离开作答页上报
     */
    public static void paperBackSubmitNLog(String logCode, boolean isSubmit, long enterTime, int answerNum,
                                           PaperParamManager paramManager) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the Object array given to
        // PatchProxy.
        if (PatchProxy.proxy(new Object[]{logCode,new Byte(isSubmit ? (byte) 1 : (byte) 0),enterTime,answerNum,paramManager}, null, changeQuickRedirect, true, 51418, new Class[]{String.class,
                Boolean.TYPE,Long.TYPE,Integer.TYPE,PaperParamManager.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the manager is checked here, so an empty logCode is still passed to the logger.
        if (null == paramManager)return;
        // qType stays empty when extra is not valid JSON or has no qtype key. With extra at its
        // default empty string, the JSONObject constructor throws, the stack trace is printed, and
        // the event still goes out with an empty qType.
        String qtype = "";
        try {
            JSONObject info = new JSONObject(paramManager.getExtra());
            qtype = info.optString("qtype");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // completed is "1" after a submit and "0" otherwise; enterTime is sent as its decimal
        // string under a_time, so 45000 becomes "45000".
        StatisticsLogger.logEvent(logCode, "fromType", paramManager.getmType  () + "", "completed", isSubmit ? "1" : "0", "a_time", enterTime + "", "gradeId",
                PracticeBaseUtil.getGradeId() + "", "examId", paramManager.getExamId(), "subjectId", paramManager.getCourseId() + "", "comeFrom", paramManager.getPageComeFrom(),
                "currentNum", paramManager.getQuestionNumber(), "answerNum", answerNum + "", "totalNum", paramManager.getTotalNum() + "", "qType", qtype);
    }

    /**
     * 相似题推荐默认上报
     */
    public static void paperRecommendNLog(String logCode, boolean isClick, PaperParamManager paramManager) {
        if (PatchProxy.proxy(new Object[]{logCode,new Byte(isClick ? (byte) 1 : (byte) 0),paramManager}, null, changeQuickRedirect, true, 51419, new Class[]{String.class,
                Boolean.TYPE,PaperParamManager.class}, Void.TYPE).isSupported) {
            return;
        }
        // logCode is not checked in this method; only a missing manager stops the event.
        if (null == paramManager) {
            return;
        }
        // enter_type is "click" when isClick is true and "slide" otherwise; the remaining keys
        // match paperNormalNLog.
        StatisticsLogger.logEvent(logCode, "enter_type", isClick ? "click" : "slide", "fromType", paramManager.getmType() + "", "tid", paramManager.getCurrentTid(), "comeFrom",
                paramManager.getPageComeFrom(), "examId", paramManager.getExamId(), "gradeId", PracticeBaseUtil.getGradeId() + "",
                "subjectId", paramManager.getCourseId() + "", "totalNum", paramManager.getTotalNum() + "", "pageType", paramManager.getLookUpStr(), "currentNum", paramManager.getQuestionNumber());
    }
}
