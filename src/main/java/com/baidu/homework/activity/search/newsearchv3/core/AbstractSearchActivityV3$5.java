/*
 * Listens for page changes on a ViewPager and, on each page selection, passes the activity field
 * to SearchViewUtils.handlePageSelected; the scroll callbacks do nothing.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.common.utils.SearchViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AbstractSearchActivityV3$5 implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Never assigned in this class, so onPageSelected forwards whatever value its creator stored
     * here.
     */
    AbstractSearchActivityV3 activity;

    public void onPageScrolled(int i, float f, int i2) {
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageSelected(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9340, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SearchViewUtils.handlePageSelected(this.activity);
    }
}
