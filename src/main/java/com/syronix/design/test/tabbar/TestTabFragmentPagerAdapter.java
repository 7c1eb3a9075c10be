/*
 * Generic FragmentPagerAdapter base whose public items list, null until assigned, gives subclasses
 * one entry per tab.
 */
package com.syronix.design.test.tabbar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public abstract class TestTabFragmentPagerAdapter<T> extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<T> items;

    public TestTabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
