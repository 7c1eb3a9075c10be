package com.baidu.homework.activity.search.newsearchv3.whole;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brivolix.framework.view.behavior.ViewPagerBottomSheetBehavior;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Bottom sheet behavior of the whole-page result screen: the framework's view-pager bottom sheet
 * (anchor state 6, disable-expand and disable-anchor-down switches), base of
 * {@link ViewPagerBottomSheetBehaviorNew}.
 */
public class ViewPagerBottomSheetBehaviorV2<V extends View> extends ViewPagerBottomSheetBehavior<V> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewPagerBottomSheetBehaviorV2() {
    }

    public ViewPagerBottomSheetBehaviorV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Callback of this sheet; a drag release needs no handling unless a subclass adds it. */
    public abstract static class BottomSheetCallback extends ViewPagerBottomSheetBehavior.BottomSheetCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
