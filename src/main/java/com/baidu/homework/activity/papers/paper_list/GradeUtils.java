/*
 * Works out which school grade the paper list uses and names grades by their code. resolveGrade
 * tries the logged-in user's grade, then the GradeManager grade, then falls back to code 16.
 * getPaperGrade adjusts that result for the paper list. The range checks group codes into primary
 * 11–16, junior 2–4 and senior 5–7 or 31–33. The static grade field is written only by setGrade
 * and read only by getGrade; the resolution methods never touch it.
 */
package com.baidu.homework.activity.papers.paper_list;

import com.baidu.homework.common.grade.GradeManager;
import com.baidu.homework.common.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GradeUtils {

    /**
     * Each patched method checks this first; when the proxy result reports isSupported, its value
     * replaces the method body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class GradeItem {
        public int code;
        public String label;

        public GradeItem(int c, String l) {
            code = c;
            label = l;
        }
    }

    /**
     * Lookup table for getGradeName; codes not listed here, such as 31, get the default name.
     */
    private static GradeItem[] grades = {
            new GradeItem(5, "高一"),
            new GradeItem(6, "高二"),
            new GradeItem(7, "高三"),
            new GradeItem(2, "初一"),
            new GradeItem(3, "初二"),
            new GradeItem(4, "初三"),
            new GradeItem(11, "一年级"),
            new GradeItem(12, "二年级"),
            new GradeItem(13, "三年级"),
            new GradeItem(14, "四年级"),
            new GradeItem(15, "五年级"),
            new GradeItem(16, "六年级")
    };

    // 年级解析：已登录且用户年级有效时用用户年级 → 否则用 GradeManager → 默认六年级
    public static int resolveGrade() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5733, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (LoginManager.getInstance().isLoggedIn()) {
            int userGradeId = LoginManager.getInstance().getGradeId();
            // Both 0 and 255 count as no grade, so the next source is tried instead.
            if (userGradeId != 0 && userGradeId != 255) {
                return userGradeId;
            }
        }
        int gradeId = GradeManager.getGradeId();
        if (gradeId != 0 && gradeId != 255) {
            return gradeId;
        }
        return 16;
    }

    public static void setGrade(int grade) {
        GradeUtils.grade = grade;
    }

    // 返回通过 setGrade 设置的年级
    public static int getGrade() {
        return grade;
    }

    // 试卷默认年级：一、二年级及 isPreschoolGrade 的年级使用三年级，其余沿用 resolveGrade
    public static int getPaperGrade() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5735, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int raw = resolveGrade();
        // Example: a resolved 12 becomes 13, while 14 is returned unchanged.
        if (raw == 11 || raw == 12 || GradeManager.isPreschoolGrade(raw)) {
            return 13;
        }
        return raw;
    }

    /**
     * Stays 0 until setGrade is called.
     */
    public static int grade = 0;

    public static String getGradeName(int grade) {
        for (GradeItem g : grades) {
            if (g.code == grade) {
                return g.label;
            }
        }
        // Returned for any code missing from the table, e.g. 60.
        return "三年级";
    }

    public static boolean isHighGradeCode(int code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code)}, null, changeQuickRedirect, true, 5739, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Example: 12 and 62 give true, while 14 gives false.
        return (code <= 13 && code >= 11) || isSpecialCode(code);
    }

    public static boolean isSpecialCode(int code) {
        return code >= 60 && code <= 64;
    }

    public static boolean isNumberedGrade(int code) {
        return code >= 11 && code <= 16;
    }

    public static boolean isJuniorGrade(int code) {
        return code >= 2 && code <= 4;
    }

    public static boolean isSeniorHighGrade(int code) {
        return (code >= 5 && code <= 7) || (code >= 31 && code <= 33);
    }
}
