/*
 * Page listener that acts only on page selection: unless a patch hook handles the call, it calls
 * ActivityUtils.hideSoftInputFromWindow with a null argument. The scroll state and scroll progress
 * callbacks do nothing.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.common.utils.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AbstractSearchV2Activity$6
implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7257, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityUtils.hideSoftInputFromWindow(null);
    }
}
