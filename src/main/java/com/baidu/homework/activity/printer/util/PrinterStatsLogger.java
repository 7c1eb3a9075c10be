/*
 * Builds and sends the printer-button show and click analytics events. Each short overload fills
 * the extra fields with empty strings and calls the full one. The full one gathers user, grade,
 * province, role and connection state and passes them to StatsManager.logEvent as alternating key
 * and value strings. A click sets a stored flag that later show events read, so the order of
 * clicks and shows changes the reported user type.
 */
package com.baidu.homework.activity.printer.util;

import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.LocationUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 统一打印埋点管理类
 */
public class PrinterStatsLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 打点-打印按钮展示
     * @param from 入口来源
     */
    public static void logPrinterButtonShow(String from) {
        if (PatchProxy.proxy(new Object[]{from}, null, changeQuickRedirect, true, 6085, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty strings keep every key in the event, each with a blank value.
        logPrinterButtonShow(from, "", "", "", "", "");
    }

    /**
     * 带多一些参数的打点
     */
    public static void logPrinterButtonShow(String from, String querytype, String sid, String resultIndex, String tid, String serveSet) {
        if (PatchProxy.proxy(new Object[]{from, querytype, sid, resultIndex, tid, serveSet}, null, changeQuickRedirect, true, 6086, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Role defaults to 0 when no user is logged in.
        int roleId = LoginManager.getInstance().getUser() != null ? LoginManager.getInstance().getUser().playRole : 0;
        String province = LocationUtils.getProvince();
        boolean isPrinterConnected = PrinterConnectionChecker.isPrinterConnected(BaseApplication.getApplication());
        boolean isClickEvent = PreferenceUtils2.getBoolean(CommonPreference.KEY_PRINTER_ICON_CLICK_EVENT);
        String user = "";
        // Trace: not connected and never clicked gives new; not connected after any logged click
        // gives old; a connected printer gives printer whatever the flag says.
        if (!isPrinterConnected) {
            if (isClickEvent) {
                user = "old";
            } else {
                user = "new";
            }
        } else {
            user = "printer";
        }
        // Even positions hold keys and odd positions hold their values. userId and uid both carry
        // getUid, and numbers become text through string concatenation.
        String[] strs = {"userId", LoginManager.getInstance().getUid() + "", "gradeId", GradeUtils.resolveGrade() + "", "province", province, "roleId", roleId + "", "from", from, "user", user,
                "querytype", querytype, "mSid", sid, "cuid", BaseApplication.getCuid() + "", "uid", LoginManager.getInstance().getUid() + "", "resultindex", resultIndex,
                "tid", tid, "serveSet", serveSet};
        StatsManager.logEvent("BBJ_Search_PrinterButton_show", strs);
    }


    /**
     * 打点-用户点击打印按钮
     */
    public static void logPrinterButtonClick(String from) {
        if (PatchProxy.proxy(new Object[]{from}, null, changeQuickRedirect, true, 6087, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Six empty strings fill querytype through feLog.
        logPrinterButtonClick(from, "", "", "", "", "", "");
    }

    /**
     * 打点，带完整的属性
     */
    public static void logPrinterButtonClick(String from, String querytype, String sid, String resultIndex, String tid, String serveSet, String feLog) {
        if (PatchProxy.proxy(new Object[]{from, querytype, sid, resultIndex, tid, serveSet, feLog}, null, changeQuickRedirect, true, 6088, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        int roleId = LoginManager.getInstance().getUser() != null ? LoginManager.getInstance().getUser().playRole : 0;
        // Set before the event is built, so every later show event sees the flag as true. This
        // flag does not feed this event's own scene.
        PreferenceUtils2.setBoolean(CommonPreference.KEY_PRINTER_ICON_CLICK_EVENT, true);
        String province = LocationUtils.getProvince();
        String scene = "";
        // This class only reads the guide flag and never writes it.
        boolean isPrinterConfigShow = PreferenceUtils2.getBoolean(CommonPreference.KEY_PRINTER_GUIDE);
        // Trace: guide not yet flagged gives first; flagged and not connected gives once; flagged
        // and connected gives last.
        if (!isPrinterConfigShow) {
            scene = "first";
        } else {
            if (!PrinterConnectionChecker.isPrinterConnected(BaseApplication.getApplication())) {
                scene = "once";
            } else {
                scene = "last";
            }
        }
        // Same pair layout as the show event, with scene in place of user and feLog appended at
        // the end.
        String[] strs = {"userId", LoginManager.getInstance().getUid() + "", "gradeId", GradeUtils.resolveGrade() + "", "province", province, "roleId", roleId + "", "from", from, "scene", scene,
                "querytype", querytype, "mSid", sid, "cuid", BaseApplication.getCuid() + "", "uid", LoginManager.getInstance().getUid() + "", "resultindex", resultIndex,
                "tid", tid, "serveSet", serveSet, "feLog", feLog};
        StatsManager.logEvent("BBJ_Search_PrinterButton_click", strs);
    }
}
