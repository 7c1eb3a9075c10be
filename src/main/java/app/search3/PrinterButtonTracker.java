/*
 * Reports show and click events for the search page's printer button to StatisticsLogger, each
 * tagged with user id, grade id, province, role and the caller's context fields. The short
 * reportShow and reportClick forms pass empty strings for every extra field to the detailed forms.
 * Shared preference flags tie the two events together: a click sets the icon-click flag that later
 * show events read to label the user, and the printer-guide flag plus a live connection check
 * picks the click scene. Every public method first lets a Robust patch take over its body.
 */
package app.search3;

import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;
import stats.LoginManager;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.LocationUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrinterButtonTracker {
    /**
     * Robust patch hook that each method hands to PatchProxy before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportClick(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 6016, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fills querytype, mSid, resultindex, tid, serveSet and feLog with empty strings.
        reportClickDetailed(str, "", "", "", "", "", "");
    }

    public static void reportClickDetailed(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        String str8;
        if (PatchProxy.proxy(new Object[]{str, str2, str3, str4, str5, str6, str7}, null, changeQuickRedirect, true, 6017, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Role 0 is logged whenever getUserInfo returns null.
        int roleId = LoginManager.getInstance().getUserInfo() != null ? LoginManager.getInstance().getUserInfo().playRole : 0;
        // The click flag is stored before the event is built; reportShowDetailed reads it to label
        // later shows "old" instead of "new" when no printer is connected.
        PreferenceHelper.setBoolean(CommonPreference.KEY_PRINTER_ICON_CLICK_EVENT, true);
        String c = LocationUtils.getProvince();
        // Scene is "first" while the printer-guide flag is unset; otherwise it is "last" if a
        // printer is connected and "once" if not, e.g. guide seen and no printer gives "once".
        if (!PreferenceHelper.getBoolean(CommonPreference.KEY_PRINTER_GUIDE)) {
            str8 = "first";
        } else {
            str8 = PrinterConnectionCheck.isPrinterConnected(BaseApplication.getApplication()) ? "last" : "once";
        }
        String str17 = str8;
        String f = UserIdHelper.buildUid("", new StringBuilder());
        String r = GradeIdHelper.appendGradeId("", new StringBuilder());
        // Arguments are key/value pairs in order: str becomes "from", and str2 through str7 map to
        // querytype, mSid, resultindex, tid, serveSet and feLog.
        StatisticsLogger.logEvent("BBJ_Search_PrinterButton_click", "userId", f, "gradeId", r, "province", c, "roleId", androidx.collection.ValueSuffixText.b(roleId, ""), "from", str, "scene", str17, "querytype", str2, "mSid", str3, "cuid", "" + BaseApplication.getCuid(), "uid", UserIdHelper.buildUid("", new StringBuilder()), "resultindex", str4, "tid", str5, "serveSet", str6, "feLog", str7);
    }

    public static void reportShow(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 6014, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fills querytype, mSid, resultindex, tid and serveSet with empty strings; the show event
        // has no feLog field.
        reportShowDetailed(str, "", "", "", "", "");
    }

    public static void reportShowDetailed(String str, String str2, String str3, String str4, String str5, String str6) {
        String str7;
        if (PatchProxy.proxy(new Object[]{str, str2, str3, str4, str5, str6}, null, changeQuickRedirect, true, 6015, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        int roleId = LoginManager.getInstance().getUserInfo() != null ? LoginManager.getInstance().getUserInfo().playRole : 0;
        String c = LocationUtils.getProvince();
        boolean isPrinterConnected = PrinterConnectionCheck.isPrinterConnected(BaseApplication.getApplication());
        // True once any click has been reported through reportClickDetailed and stored in
        // preferences.
        boolean b = PreferenceHelper.getBoolean(CommonPreference.KEY_PRINTER_ICON_CLICK_EVENT);
        // The user label is "printer" whenever a printer is connected, regardless of click
        // history; otherwise "old" after a recorded click and "new" before, e.g. not connected but
        // clicked earlier gives "old".
        if (!isPrinterConnected) {
            str7 = b ? "old" : "new";
        } else {
            str7 = "printer";
        }
        String str16 = str7;
        String f = UserIdHelper.buildUid("", new StringBuilder());
        String r = GradeIdHelper.appendGradeId("", new StringBuilder());
        // Unlike the click event, this uses "user" in place of "scene", has no feLog key, and
        // writes no preference.
        StatisticsLogger.logEvent("BBJ_Search_PrinterButton_show", "userId", f, "gradeId", r, "province", c, "roleId", androidx.collection.ValueSuffixText.b(roleId, ""), "from", str, "user", str16, "querytype", str2, "mSid", str3, "cuid", "" + BaseApplication.getCuid(), "uid", UserIdHelper.buildUid("", new StringBuilder()), "resultindex", str4, "tid", str5, "serveSet", str6);
    }
}
