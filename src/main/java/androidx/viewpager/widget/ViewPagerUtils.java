package androidx.viewpager.widget;

import android.view.View;

/**
 * The page view that a ViewPager shows now. It sits in the ViewPager's package to read the page
 * position that the pager keeps in each child's layout params.
 */
public final class ViewPagerUtils {
    public static View getCurrentView(ViewPager viewPager) {
        int currentItem = viewPager.getCurrentItem();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            ViewPager.LayoutParams params = (ViewPager.LayoutParams) child.getLayoutParams();
            if (!params.isDecor && params.position == currentItem) {
                return child;
            }
        }
        return null;
    }
}
