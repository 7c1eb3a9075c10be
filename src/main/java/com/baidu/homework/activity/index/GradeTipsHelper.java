/*
 * Sets the grade-update tip preference to 2, but only during the update month. Each step first
 * asks PatchProxy whether a patch takes over, and a supported patch skips the whole method.
 */
package com.baidu.homework.activity.index;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GradeTipsHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showGradeTipsIfNeeded() {
        if (!PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 3443, new Class[0], Void.TYPE).isSupported) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 3440, new Class[0], Boolean.TYPE);
            // Unpatched, it is the update month only when TimeUtils.getCurrentMonth() returns
            // exactly 8, in whatever month numbering TimeUtils uses.
            boolean isUpdateMonth = result.isSupported ? ((Boolean) result.result).booleanValue() : TimeUtils.getCurrentMonth() == 8;
            if (isUpdateMonth && !PatchProxy.proxy(new Object[]{new Integer(2)}, (Object) null, changeQuickRedirect, true, 3441, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                // In any other month the stored value is left as it was.
                PreferenceHelper.setInt(IndexPreference.IS_SHOWED_UPDATE_GRADE_TIPS, 2);
            }
        }
    }
}
