/*
 * Reacts to page changes in the item-select pager. Tab indexes 0 and 1 each log their own event,
 * and the index is written to preferences where the activity's setCurrentItem call reads it next
 * time.
 */
package com.homework.record.errors;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.homework.record.errors.util.WrongBookPreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

/**
 * Logs which tab was picked and stores its index; PelriRiaItemSelectActivity reads that index
 * back when it opens.
 */
public class PelriRiaTabChangeListener implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onPageSelected(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 31332, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An index other than 0 or 1 logs nothing but is still stored.
        if (index == 0) {
            StatisticsLogger.logEvent("GPK_004", 100);
        } else if (index == 1) {
            StatisticsLogger.logEvent("GPK_003", 100);
        }
        // Remember the tab for the next visit
        PreferenceHelper.setInt(WrongBookPreference.WRONG_BOOK_SELECTED_TAB, index);
    }

    /**
     * Scroll progress and scroll state changes are ignored; only onPageSelected acts.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
