/*
 * Sends click and stat events to Statistics.INSTANCE; every stat event carries the current grade
 * id, and the variants add edit type and export details. Extra parameters go as one flat String
 * array of alternating keys and values.
 */
package app.paper.ui;

import com.homework.take.paper.TakePaperService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.nlog.statistics.Statistics;

/**
 * [拍照Nlog统计帮助类]
 */
public final class StatisticsHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Click events carry only the event id, without the grade id.
     */
    public static void logClick(String eventId) {
        if (PatchProxy.proxy(new Object[]{eventId}, null, changeQuickRedirect, true, 31988, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onNlogClkEvent(eventId);
    }

    public static void logStat(String eventId) {
        if (PatchProxy.proxy(new Object[]{eventId}, null, changeQuickRedirect, true, 31987, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keys and values alternate, so this array holds one pair, for example {"gradeId", "3"}.
        Statistics.INSTANCE.onNlogStatEvent(eventId, new String[]{
                "gradeId",
                String.valueOf(getGradeId2())
        });
    }

    /**
     * Adds "editType" as a second pair after the grade id; editType is passed through as given,
     * null included.
     */
    public static void logStatWithEditType(String eventId, String editType) {
        if (PatchProxy.proxy(new Object[]{eventId, editType}, null, changeQuickRedirect, true, 31991, new Class[]{String.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(eventId, new String[]{
                "gradeId",
                String.valueOf(getGradeId2()),
                "editType",
                editType
        });
    }

    /**
     * Sends five pairs in fixed key order; photoNum is already text, so callers convert counts
     * before calling.
     */
    public static void logExport(String eventId, String editType, String photoNum, String exportFormat, String photoType) {
        if (PatchProxy.proxy(new Object[]{eventId, editType, photoNum, exportFormat, photoType}, null, changeQuickRedirect, true, 31993, new Class[]{String.class,String.class,String.class,String.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(eventId, new String[]{
                "gradeId",
                String.valueOf(getGradeId2()),
                "editType",
                editType,
                "photoNum",
                photoNum,
                "exportFormat",
                exportFormat,
                "photoType",
                photoType
        });
    }

    /**
     * Read afresh on each call, so every event reports the grade id at the time it is sent.
     */
    public static int getGradeId2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31990, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Casts the object RouterAndAppendHelper.b returns for TakePaperService.class and calls
        // getGradeId on it; the cast throws if that object is not a TakePaperService.
        return ((TakePaperService) android.support.v4.media.RouterAndAppendHelper.b(TakePaperService.class)).getGradeId();
    }
}
