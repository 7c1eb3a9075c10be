package com.baidu.homework.activity.papers.paper_list;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Grade-range checks of the paper list that its callers use beside GradeHelper's.
 */
public final class PaperListHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ids of 80 and above are the grades past high school; 0xff stays "unset", as in
     * GradeHelper.getCurrentGrade.
     */
    public static boolean isAboveHighGrade(int gradeId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(gradeId)}, null, changeQuickRedirect, true, 5690, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return gradeId >= 80 && gradeId != 0xff;
    }

    /**
     * Handwriting search is for primary school: the callers take grades 11 to 16 themselves, and
     * id 1 is the whole primary stage.
     */
    public static boolean isHandwritingCategory(int category) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(category)}, null, changeQuickRedirect, true, 5691, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return category == 1;
    }
}
