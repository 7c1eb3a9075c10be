/*
 * Hides the soft keyboard of the given search activity whenever the pager selects another result
 * page; the scroll callbacks do nothing.
 */
package com.baidu.homework.activity.search.core;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.common.utils.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SoftInputHideListener implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The activity whose window the keyboard is hidden from; it is held for as long as the
     * listener is registered.
     */
    public final AbstractSearchActivity activity;

   public SoftInputHideListener(AbstractSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6283,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        ActivityUtils.hideSoftInputFromWindow(this.activity);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
