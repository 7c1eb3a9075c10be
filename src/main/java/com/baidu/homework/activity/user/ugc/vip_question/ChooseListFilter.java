/*
 * Strips a leading entry keyed 0 from a list of (id, label) pairs, the same check the grade
 * listener makes inline before it shows courses.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import com.baidu.homework.base.KeyValuePair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ChooseListFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public GradeCourseRepository repository;

    // Drops a leading entry whose id is 0
    public final void removePlaceholder(List list) {
        // Keys are cast to Integer, and only index 0 is checked, so a zero-keyed entry later in
        // the list stays.
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 0), list}, this, changeQuickRedirect, false, 12780, new Class[]{Boolean.TYPE, List.class}, Void.TYPE).isSupported && ((Integer) ((KeyValuePair) list.get(0)).key).intValue() == 0) {
            list.remove(0);
        }
    }
}
