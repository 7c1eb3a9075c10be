/*
 * Holds, for each grade id, a list of course entries whose values are string maps, and returns the
 * list for a grade on request.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.util.SparseArray;

import com.baidu.homework.base.KeyValuePair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;

public final class CourseMapStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SparseArray<List<KeyValuePair<Integer, HashMap<String, String>>>> gradeCourseMaps;

    public final List<KeyValuePair<Integer, HashMap<String, String>>> getCourseMaps(int gradeId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(gradeId)}, this, changeQuickRedirect, false, 12797, new Class[]{Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // SparseArray.get returns null for a grade with no stored list, and so does this method;
        // gradeCourseMaps must be assigned before the first call.
        return this.gradeCourseMaps.get(gradeId);
    }
}
