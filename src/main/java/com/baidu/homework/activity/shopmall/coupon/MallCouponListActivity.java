/*
 * Shows the user's coupons in a ViewPager with a TabIndicator above it and three text labels that
 * act as tabs. onCreate inflates the layout, then initView looks up the views, initTabListener
 * wires the pager, the indicator and the label clicks, and setTitle shows the title bar. initView
 * must run first because the other steps use the fields it fills. The inner adapter supplies the
 * page fragments, and the page-change callback restyles the labels whenever the selected page
 * changes.
 */
package com.baidu.homework.activity.shopmall.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.coupon.CouponTabClickListener;

import app.display2.DisplayUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.ui.widget.TabIndicator;

public class MallCouponListActivity extends CompatTitleActivity {

    /**
     * These view fields are public and are filled by initView, so they stay null until onCreate
     * has run and must not be touched before then.
     */
    public ViewPager viewPager;
    public TabIndicator tabIndicator;
    public TextView secondTab;
    public TextView firstTab;
    public TextView thirdTab;

    /**
     * The intent carries no extras, and onCreate reads none.
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, MallCouponListActivity.class);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_coupon_list_activity);

        // Order matters: initTabListener and its callbacks dereference the fields set by initView,
        // so swapping these calls would throw a NullPointerException.
        initView();
        initTabListener();
        setTitle();

    }

    private void setTitle() {
        setTitleVisible(true);
        setTitleText("我的优惠券");
    }

    private void initView() {
        viewPager = findViewById(R.id.coupon_view_pager);
        tabIndicator = findViewById(R.id.tabIndicator);
        secondTab = findViewById(R.id.tv_second_tab);
        firstTab = findViewById(R.id.tv_first_tab);
        thirdTab = findViewById(R.id.tv_third_tab);
    }

    private void initTabListener() {
        final CouponListPagerAdapter adapter = new CouponListPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Both margins are converted from 48 dp to pixels for the screen density, e.g. 48 × 3 =
        // 144 px at a density of 3.
        tabIndicator.setLeftMargin(DisplayUtils.dpToPx(48.0F));
        tabIndicator.setRightMargin(DisplayUtils.dpToPx(48.0F));
        // On every page selection this listener restyles the labels. The selected position's label
        // becomes selected, fake-bold, 18 sp and main_text_color, and the other two go back to
        // unselected, regular, 14 sp and normal_text_color. Each branch sets all three labels, so
        // no earlier style can linger.
        tabIndicator.setup(viewPager, new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                if (position == 0) {
                    firstTab.setSelected(true);
                    firstTab.getPaint().setFakeBoldText(true);
                    firstTab.setTextSize(18);
                    firstTab.setTextColor(getResources().getColor(R.color.main_text_color));

                    secondTab.setSelected(false);
                    secondTab.getPaint().setFakeBoldText(false);
                    secondTab.setTextSize(14);
                    secondTab.setTextColor(getResources().getColor(R.color.normal_text_color));

                    thirdTab.setSelected(false);
                    thirdTab.getPaint().setFakeBoldText(false);
                    thirdTab.setTextSize(14);
                    thirdTab.setTextColor(getResources().getColor(R.color.normal_text_color));
                } else if (position == 1) {
                    firstTab.setSelected(false);
                    firstTab.getPaint().setFakeBoldText(false);
                    firstTab.setTextSize(14);
                    firstTab.setTextColor(getResources().getColor(R.color.normal_text_color));

                    secondTab.setSelected(true);
                    secondTab.getPaint().setFakeBoldText(true);
                    secondTab.setTextSize(18);
                    secondTab.setTextColor(getResources().getColor(R.color.main_text_color));

                    thirdTab.setSelected(false);
                    thirdTab.getPaint().setFakeBoldText(false);
                    thirdTab.setTextSize(14);
                    thirdTab.setTextColor(getResources().getColor(R.color.normal_text_color));
                } else if (position == 2) {
                    secondTab.setSelected(false);
                    secondTab.getPaint().setFakeBoldText(false);
                    secondTab.setTextSize(14);
                    secondTab.setTextColor(getResources().getColor(R.color.normal_text_color));

                    firstTab.setSelected(false);
                    firstTab.getPaint().setFakeBoldText(false);
                    firstTab.setTextSize(14);
                    firstTab.setTextColor(getResources().getColor(R.color.normal_text_color));

                    thirdTab.setSelected(true);
                    thirdTab.getPaint().setFakeBoldText(true);
                    thirdTab.setTextSize(18);
                    thirdTab.setTextColor(getResources().getColor(R.color.main_text_color));
                }
            }
        });
        // one listener instance is shared by all tab labels
        final CouponTabClickListener tabClickListener = new CouponTabClickListener(this);
        secondTab.setOnClickListener(tabClickListener);
        firstTab.setOnClickListener(tabClickListener);
        thirdTab.setOnClickListener(tabClickListener);

        // The first label's selected style is applied directly after selecting page 0. This makes
        // the initial look match what onPageSelected sets for position 0 without relying on that
        // callback for the first page.
        viewPager.setCurrentItem(0);
        firstTab.setSelected(true);
        firstTab.getPaint().setFakeBoldText(true);
        firstTab.setTextSize(18);
        firstTab.setTextColor(getResources().getColor(R.color.main_text_color));
        tabIndicator.setTabIndicatorColor(getResources().getColor(R.color.mall_main_color));
    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager does not already hold a
     * fragment for that position, so a page's fragment is built once while the manager keeps it.
     */
    public class CouponListPagerAdapter extends FragmentPagerAdapter {
        public CouponListPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final Fragment getItem(final int position) {
            // Position 0 yields a VipCouponListFragment and every other position yields a
            // MallCouponListFragment; both get an empty argument bundle.
            if (position == 0) {
                Bundle bundle = new Bundle();
                Fragment fragment = new VipCouponListFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            Bundle bundle = new Bundle();
            Fragment fragment = new MallCouponListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
