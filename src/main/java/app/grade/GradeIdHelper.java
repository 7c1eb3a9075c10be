package app.grade;

import com.baidu.homework.common.grade.GradeManager;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The current grade id as text, for statistics parameters: the builder gets the grade id, then the
 * suffix, and its whole content is returned. Callers pass "" and a new builder, so the result is
 * the grade id alone. The other names are the ones other callers use.
 */
public final class GradeIdHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private GradeIdHelper() {
    }

    public static String appendGradeId(String suffix, StringBuilder sb) {
        sb.append(GradeManager.getGradeId());
        sb.append(suffix);
        return sb.toString();
    }

    public static String buildGradeId(String s, StringBuilder sb) { return appendGradeId(s, sb); }
    public static String build(String s, StringBuilder sb) { return appendGradeId(s, sb); }
    public static String buildGrade(String s, StringBuilder sb) { return appendGradeId(s, sb); }
    public static String appendGrade(String s, StringBuilder sb) { return appendGradeId(s, sb); }
    public static String gradeString(String s, StringBuilder sb) { return appendGradeId(s, sb); }
    public static String getGradeValue(String s, StringBuilder sb) { return appendGradeId(s, sb); }
    public static String getGradeIdForLog(String s, StringBuilder sb) { return appendGradeId(s, sb); }
    public static String gradeIdString(String s, StringBuilder sb) { return appendGradeId(s, sb); }
    public static String getGradeId(String s, StringBuilder sb) { return appendGradeId(s, sb); }
    public static String format(String s, StringBuilder sb) { return appendGradeId(s, sb); }
    public static String concat(String s, StringBuilder sb) { return appendGradeId(s, sb); }
    public static String buildString(String s, StringBuilder sb) { return appendGradeId(s, sb); }
    public static String buildGradeText(String s, StringBuilder sb) { return appendGradeId(s, sb); }
    public static String buildGradeString(String s, StringBuilder sb) { return appendGradeId(s, sb); }
    public static String append(String s, StringBuilder sb) { return appendGradeId(s, sb); }
}
