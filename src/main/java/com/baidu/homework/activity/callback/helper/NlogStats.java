/*
 * Reports statistics events through Statistics.INSTANCE, each time attaching the current grade id
 * from GradeUtils and an edit type, plus a photo count in the second variant. When
 * DebugConfig.debugEnabled is true, each call first writes its arguments to the debug log under
 * the PaperNlog tag.
 */
package com.baidu.homework.activity.callback.helper;

import android.util.Log;

import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.nlog.statistics.Statistics;

public class NlogStats {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 上报NLog事件, 附带年级id和编辑类型
     *
     * @param event    事件名称
     * @param editType 编辑类型
     */
    public static void logEvent(String event, String editType) {
        if (PatchProxy.proxy(new Object[]{event, editType}, null, changeQuickRedirect, true, 5232, new Class[]{String.class, String.class}, Void.TYPE).isSupported)
            return;
        if (DebugConfig.debugEnabled) {
            Log.d("PaperNlog", "event " + event);
            Log.d("PaperNlog", "editType " + editType);
        }
        // The arguments after the event name are alternating key/value strings, so each pair must
        // stay together. The grade is turned into text by concatenation, e.g. a grade of 3 is sent
        // as "3".
        Statistics.INSTANCE.onNlogStatEvent(event,
                "gradeId", GradeUtils.resolveGrade() + "",
                "editType", editType);
    }

    public static void logEventWithPhotoNum(String event, String editType, String photoNum) {
        if (PatchProxy.proxy(new Object[]{event, editType, photoNum}, null, changeQuickRedirect, true, 5233, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        if (DebugConfig.debugEnabled) {
            Log.d("PaperNlog", "event " + event);
            Log.d("PaperNlog", "editType " + editType);
            Log.d("PaperNlog", "photoNum " + photoNum);
        }
        // Sends the same pairs as logEvent plus photoNum, which is already a string and is passed
        // without conversion.
        Statistics.INSTANCE.onNlogStatEvent(event,
                "gradeId", GradeUtils.resolveGrade() + "",
                "editType", editType,
                "photoNum", photoNum);
    }

}
