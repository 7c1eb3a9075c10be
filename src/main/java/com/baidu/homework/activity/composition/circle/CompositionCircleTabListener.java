/*
 * Reacts to taps on the circle activity's tabs. It switches the activity's ViewPager to the tapped
 * index and logs a tab-click event with the grade. Tabs 0 and 1 only log. Tab 2 also clears the
 * activity's unread mark and adds an unread flag to the event. That flag is worked out from the
 * cached attention fragment by comparing the stored attention update time with the fragment's
 * request lastTime.
 */
package com.baidu.homework.activity.composition.circle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.grade.GradeIdHelper;

import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.message.widget.MessageTabLineView;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CompositionCircleTabListener implements MessageTabLineView.TabPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionCircleNewActivity activity;

    public CompositionCircleTabListener(CompositionCircleNewActivity compositionCircleNewActivity) {
        this.activity = compositionCircleNewActivity;
    }

    @Override
    public final void onTabReselected2(int i) {
        boolean z = true;
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1280, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CompositionCircleNewActivity compositionCircleNewActivity = this.activity;
        ViewPager viewPager = compositionCircleNewActivity.viewPager;
        // The pager may be null, in which case the page switch is skipped; the event is still
        // logged.
        if (viewPager != null) {
            viewPager.setCurrentItem(i);
        }
        // Starts as "0" and becomes "1" only for tab 2 when the attention fragment still counts as
        // unread; indexes other than 0, 1 and 2 log nothing.
        String unread = "0";
        if (i == 0) {
            StatisticsLogger.logEvent("COMPOSITION_CIRCLE_TAB_CLICK", "grade", GradeIdHelper.appendGradeId("", new StringBuilder()), "tab", "0");
        } else if (i == 1) {
            StatisticsLogger.logEvent("COMPOSITION_CIRCLE_TAB_CLICK", "grade", GradeIdHelper.appendGradeId("", new StringBuilder()), "tab", "1");
        } else if (i == 2) {
            // The tab's unread mark is cleared on every tap of tab 2, separately from the value
            // logged below.
            compositionCircleNewActivity.setTabUnread(false);
            CompositionCircleNewActivity.CircleClassAdapter pagerAdapter = compositionCircleNewActivity.pagerAdapter;
            if (pagerAdapter != null) {
                // Only a cached attention fragment is checked; if none is cached or it has another
                // type, unread stays "0" even though z is still true.
                Fragment fragment = pagerAdapter.getCachedFragment(2);
                if (fragment instanceof CompoCircleAttentionFragment) {
                    CompoCircleAttentionFragment attentionFragment = (CompoCircleAttentionFragment) fragment;
                    // A patch may supply the unread answer directly. Otherwise z starts true and
                    // is cleared only when the times are equal; e.g. a stored 1700 against a
                    // lastTime of 1650 keeps z true and logs "1".
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], attentionFragment, CompoCircleAttentionFragment.changeQuickRedirect, false, 1231, new Class[0], Boolean.TYPE);
                    if (proxy.isSupported) {
                        z = (Boolean) proxy.result;
                    } else if (PreferenceUtils2.getLong(CommonPreference.KEY_ATTENTION_UPDATE_LASTTIME).longValue() == attentionFragment.request.lastTime) {
                        // The attention tab counts as read when the stored update time matches the fragment's
                        z = false;
                    }
                    if (z) {
                        unread = "1";
                    }
                }
            }
            StatisticsLogger.logEvent("COMPOSITION_CIRCLE_TAB_CLICK", "grade", GradeIdHelper.appendGradeId("", new StringBuilder()), "tab", "2", "unread", unread);
        }
    }
}
