/*
 * Builds choice views over the grade list or over one grade's course list. If no data source was
 * set, it creates one from the context on first use. Before a list reaches the view, a leading
 * entry with id 0 can be dropped. The removal edits the data source's own list, so it persists for
 * later calls that share that source.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.content.Context;

import com.baidu.homework.base.Pair2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class VipChooseItemFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GradeCourseData dataSource;

    public void setDataSource(GradeCourseData gradeCourseData) {
        this.dataSource = gradeCourseData;
    }

    public VipChooseItemView createView(Context context, boolean z, String str, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Byte(z ? (byte) 1 : 0), str, new Integer(i)}, this, changeQuickRedirect, false, 10427, new Class[]{Context.class, Boolean.TYPE, String.class, Integer.TYPE}, VipChooseItemView.class);
        if (proxy.isSupported) {
            return (VipChooseItemView) proxy.result;
        }
        // Only the first call without a set source loads the asset; later calls reuse it.
        if (this.dataSource == null) {
            this.dataSource = new GradeCourseData(context);
        }
        List<Pair2<Integer, String>> grades = this.dataSource.getGrades();
        try {
            // Failures here are only printed, so an empty list or a null course list still reaches
            // init unchanged.
            dropZeroItem(z, grades);
        } catch (Exception e) {
            e.printStackTrace();
        }
        VipChooseItemView vipChooseItemView = new VipChooseItemView(context);
        vipChooseItemView.init(str, grades, i);
        return vipChooseItemView;
    }

    public VipChooseItemView createViewForGrade(Context context, int i, boolean z, String str, int i2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(i), new Byte(z ? (byte) 1 : 0), str, new Integer(i2)}, this, changeQuickRedirect, false, 10428, new Class[]{Context.class, Integer.TYPE, Boolean.TYPE, String.class, Integer.TYPE}, VipChooseItemView.class);
        if (proxy.isSupported) {
            return (VipChooseItemView) proxy.result;
        }
        if (this.dataSource == null) {
            this.dataSource = new GradeCourseData(context);
        }
        // Null when the data source has no grade with id i.
        List<Pair2<Integer, String>> courses = this.dataSource.getCourses(i);
        try {
            dropZeroItem(z, courses);
        } catch (Exception e) {
            e.printStackTrace();
        }
        VipChooseItemView vipChooseItemView = new VipChooseItemView(context);
        vipChooseItemView.init(str, courses, i2);
        return vipChooseItemView;
    }

    private void dropZeroItem(boolean z, List<Pair2<Integer, String>> list) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0), list}, this, changeQuickRedirect, false, 10429, new Class[]{Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unless z is set, a leading entry with id 0 is removed
        if (!z && list.get(0).getFirst().intValue() == 0) {
            // Removes in place. For example, ids [0, 3, 5] become [3, 5] for this caller and every
            // later one. A second call removes again only if the new head also has id 0.
            list.remove(0);
        }
    }
}
