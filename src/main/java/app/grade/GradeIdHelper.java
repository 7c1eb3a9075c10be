package app.grade;

import com.baidu.homework.common.grade.GradeManager;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The current grade id as text, for statistics parameters: the builder gets the grade id, then the
 * suffix, and its whole content is returned. Callers pass "" and a new builder, so the result is
 * the grade id alone.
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
}
