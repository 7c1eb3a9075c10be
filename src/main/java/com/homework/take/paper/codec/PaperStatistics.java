/*
 * Sends analytics events through the Statistics singleton, logging each argument first when
 * PaperTool.debug is set. Every event except clickEvent carries a gradeId field that is fetched
 * from TakePaperService through ARouter on each call. Extra fields follow as alternating name and
 * value strings.
 */
package com.homework.take.paper.codec;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.homework.take.paper.TakePaperService;
import com.dradenor.nlog.statistics.Statistics;

public class PaperStatistics {

    public static void statEvent(String event) {
        if (PaperTool.debug) {
            Log.d("PaperNlog", "event " + event);
        }
        // getGradeId runs before the event is sent, so if the service lookup fails the event is
        // not recorded.
        Statistics.INSTANCE.onNlogStatEvent(event,
                "gradeId", getGradeId() + "");
    }

    /**
     * Sent through the click-event entry with no extra fields, so no grade lookup takes place.
     */
    public static void clickEvent(String event) {
        if (PaperTool.debug) {
            Log.d("PaperNlog", "event " + event);
        }
        Statistics.INSTANCE.onNlogClkEvent(event);
    }

    /**
     * The fields go out in this order: gradeId, content, feedbackClassify, jsq_pid.
     */
    public static void statEventWithFeedback(String event, String content,
                                             String feedbackClassify, String jsqPid) {
        if (PaperTool.debug) {
            Log.d("PaperNlog", "event " + event);
            Log.d("PaperNlog", "content " + content);
            Log.d("PaperNlog", "feedbackClassify " + feedbackClassify);
            Log.d("PaperNlog", "jsq_pid " + jsqPid);
        }
        Statistics.INSTANCE.onNlogStatEvent(event,
                "gradeId", getGradeId() + "",
                "content", content,
                "feedbackClassify", feedbackClassify,
                "jsq_pid", jsqPid);
    }

    /**
     * The service's grade id, turned into a string by the callers.
     */
    private static int getGradeId() {
        // There is no null check on the navigation result, so a missing service throws out of the
        // calling stat method.
        TakePaperService service = (TakePaperService) ARouter.getInstance().navigation(TakePaperService.class);
        return service.getGradeId();
    }

    public static void statEditEvent(String event, String editType) {
        if (PaperTool.debug) {
            Log.d("PaperNlog", "event " + event);
            Log.d("PaperNlog", "editType " + editType);
        }
        Statistics.INSTANCE.onNlogStatEvent(event,
                "gradeId", getGradeId() + "",
                "editType", editType);
    }

    /**
     * All values are passed as strings, including photoNum, so callers must convert counts
     * beforehand.
     */
    public static void statExportEvent(String event, String editType, String photoNum,
                                       String exportFormat, String photoType) {
        if (PaperTool.debug) {
            Log.d("PaperNlog", "event " + event);
            Log.d("PaperNlog", "editType " + editType);
            Log.d("PaperNlog", "photoNum " + photoNum);
            Log.d("PaperNlog", "exportFormat " + exportFormat);
            Log.d("PaperNlog", "photoType " + photoType);
        }
        Statistics.INSTANCE.onNlogStatEvent(event,
                "gradeId", getGradeId() + "",
                "editType", editType,
                "photoNum", photoNum,
                "exportFormat", exportFormat,
                "photoType", photoType);
    }

}
