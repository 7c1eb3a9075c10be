/*
 * Keeps PracticeFragment's current subject in step with the page the ViewPager selects and logs a
 * statistics event for each selection; PracticeFragment.refreshTabs installs a new instance on
 * every tab refresh.
 */
package com.baidu.homework.activity.discover.newdiscover.prac;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public class SubjectPageChangeListener implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PracticeFragment fragment;

    public SubjectPageChangeListener(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1724, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // An index outside the courses list is ignored, so currentSubjectId keeps its previous
            // value and nothing is logged.
            if (this.fragment.courses != null && this.fragment.courses.size() > index) {
                this.fragment.currentSubjectId = (int) this.fragment.courses.get(index).id;
                StatisticsLogger.logEvent("LX_N11_2_2", new String[]{"subjectID", ((int) this.fragment.courses.get(index).id) + "", "tabContent", "1", "gradeId", this.fragment.gradeId + "", "subjectIndex", index + ""});
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
