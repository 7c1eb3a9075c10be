/*
 * Supplies the two tabs of the invalid-coupon pager. getCount fixes the count at 2, and getItem
 * creates a MallInvalidCouponFragment with type 101643 for position 0 and 101642 for any other
 * position. FragmentPagerAdapter calls getItem only when it has no fragment for that position yet.
 */
package com.baidu.homework.activity.shopmall.coupon;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 *  无效优惠券列表ViewPager适配器
 */
public class MallInvalidCouponPagerAdapter extends FragmentPagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MallInvalidCouponPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        PatchProxyResult proxyMsg = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 9684,
                new Class[]{Integer.TYPE}, Fragment.class);
        if (proxyMsg.isSupported) {
            return (Fragment) proxyMsg.result;
        }
        // Every position other than 0 falls through to the second type, and
        // MallInvalidCouponFragment maps 101643 to its used-coupon texts.
        if (position == 0) {
            return MallInvalidCouponFragment.newInstance(101643);
        } else {
            return MallInvalidCouponFragment.newInstance(101642);
        }
    }

    @Override
    public final int getCount() {
        return 2;
    }
}
