/*
 * Shows coupons in a ViewPager with two tab labels and a small indicator view that slides under
 * the selected tab. initView sets the title, places the indicator under the first tab and
 * registers a page-change listener that animates the indicator and recolours the labels. It then
 * wires the tab clicks and attaches the pager adapter. Each tab's indicator position comes from
 * getTabIndicatorOffset, and moveIndicator animates toward it.
 */
package com.baidu.homework.activity.shopmall.coupon;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.coupon.ExpiredTabClickListener;
import app.coupon.ValidTabClickListener;

import app.display2.DisplayUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;

public class MallInvalidCouponActivity extends CompatTitleActivity {

    public ViewPager viewPager;
    public View indicator;
    public TextView firstTab;
    public TextView secondTab;

    public static Intent createIntent(final Context context) {
        return new Intent(context, MallInvalidCouponActivity.class);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_invalid_coupon_activity_layout);
        initView();
    }

    private void initView() {
        setTitleText("已失效优惠券");
        viewPager = findViewById(R.id.couponViewpager);
        indicator = findViewById(R.id.indicator);
        // This equals getTabIndicatorOffset(0, 30). On a 1080-pixel-wide screen it gives (540 -
        // 30) × 0.5 = 255, which centres a 30-pixel indicator in the left half.
        indicator.setTranslationX((DisplayUtils.getScreenMetrics().widthPixels / 2.0f - 30) * 0.5f);
        // The callback dereferences firstTab and secondTab, which are looked up below but before
        // the adapter is set; keep that order so they exist before any page can be selected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(final int i) {
            }

            @Override
            public void onPageScrolled(final int i, final float v, final int j) {
            }

            @Override
            public void onPageSelected(final int i) {
                moveIndicator(MallInvalidCouponActivity.this, i);
                // Position 0 colours the first label dark and the second light, and any other
                // position does the reverse.
                if (i == 0) {
                    firstTab.setTextColor(Color.parseColor("#333333"));
                    secondTab.setTextColor(Color.parseColor("#999999"));
                } else {
                    firstTab.setTextColor(Color.parseColor("#999999"));
                    secondTab.setTextColor(Color.parseColor("#333333"));
                }
            }
        });
        firstTab = findViewById(R.id.firstTab);
        secondTab = findViewById(R.id.secondTab);
        firstTab.setOnClickListener(new ValidTabClickListener(this));
        secondTab.setOnClickListener(new ExpiredTabClickListener(this));
        MallInvalidCouponPagerAdapter adapter = new MallInvalidCouponPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    /**
     * The animation starts from the indicator's current translationX rather than from a stored tab
     * position, and runs for 200 ms with accelerate-decelerate easing.
     */
    public static void moveIndicator(final MallInvalidCouponActivity activity, final int toPosition) {
        View indicator = activity.indicator;
        float fromX = indicator.getTranslationX();
        float toX = activity.getTabIndicatorOffset(toPosition, 30);
        ObjectAnimator mIndicatorAnimator = ObjectAnimator.ofFloat(indicator, "translationX",
                new float[] {fromX, toX});
        mIndicatorAnimator.setDuration(200);
        mIndicatorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mIndicatorAnimator.start();
    }

    /**
     * Each tab spans half the screen width, and the result is the tab's left edge plus the margin
     * that centres the indicator. With a 1080-pixel screen and width 30, position 0 gives 255 and
     * position 1 gives 540 + 255 = 795.
     */
    private float getTabIndicatorOffset(final int position, final int indicatorWidth) {
        float screenWidth = DisplayUtils.getScreenMetrics().widthPixels;
        float offsetWidth = (screenWidth / 2.0f - indicatorWidth) * .5f;
        return position * screenWidth / 2.0f + offsetWidth;
    }
}
