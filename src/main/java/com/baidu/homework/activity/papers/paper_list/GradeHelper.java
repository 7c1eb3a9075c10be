/*
 * Holds the grade table used by the paper list and works out which grade applies. The logged-in
 * user's grade comes first, then the grade from GradeCatalog.getLiveGradeId(), and otherwise a
 * default of 16. getGradeName maps an id back to its label through the fixed table. The two range
 * checks sort ids into numeric bands.
 */
package com.baidu.homework.activity.papers.paper_list;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.usergrade.GradeCatalog;
import stats.LoginManager;

public final class GradeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Thirteen id-to-label pairs, searched in order by getGradeName. The ids are not contiguous:
     * 5–7, 2–4, 11–16 and 61.
     */
    public static final GradeItem2[] grades = {
            new GradeItem2(5, "高一"),
            new GradeItem2(6, "高二"),
            new GradeItem2(7, "高三"),
            new GradeItem2(2, "初一"),
            new GradeItem2(3, "初二"),
            new GradeItem2(4, "初三"),
            new GradeItem2(11, "一年级"),
            new GradeItem2(12, "二年级"),
            new GradeItem2(13, "三年级"),
            new GradeItem2(14, "四年级"),
            new GradeItem2(15, "五年级"),
            new GradeItem2(16, "六年级"),
            new GradeItem2(61, "学前班")
    };
    public static int currentGrade = 0;

    public static int getCurrentGrade() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5681, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (LoginManager.getInstance().isLoggedIn()) {
            int gradeId = LoginManager.getInstance().getGradeId();
            // Both 0 and 0xff (255) mean no grade, so the next source is tried.
            if (gradeId != 0 && gradeId != 0xff) {
                return gradeId;
            }
        }

        int gradeId = GradeCatalog.getLiveGradeId();
        if (gradeId != 0 && gradeId != 0xff) {
            return gradeId;
        }
        // 16 is the id paired with 六年级 in grades.
        return 16;
    }

    public static String getGradeName(int grade) {
        // The loop bound is 13, the current number of entries in grades, so entries past index 12
        // are not searched.
        int size = 13;
        for (int i = 0; i < size; i++) {
            GradeItem2 entry = grades[i];
            if (entry.id == grade) {
                return entry.name;
            }
        }
        // An id not in the table gets the 三年级 label, the same as id 13, rather than null.
        return "三年级";
    }

    public static boolean isPreschool(int gradeId) {
        // Ids 60 to 64 inclusive count as preschool; 61 is the only such id listed in grades.
        return gradeId >= 60 && gradeId <= 64;
    }

    public static boolean isHighSchool(int gradeId) {
        // Two bands count as high school: 5–7 and 31–33. For example 6 and 32 return true, while 8
        // and 30 return false.
        return gradeId >= 5 && gradeId <= 7 || gradeId >= 31 && gradeId <= 33;
    }

    // ---------- Inner Class ----------

    public static final class GradeItem2 {
        public final int id;
        public final String name;

        public GradeItem2(int id, String text) {
            this.id = id;
            name = text;
        }
    }
}
