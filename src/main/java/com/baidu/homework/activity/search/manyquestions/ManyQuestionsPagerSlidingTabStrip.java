/*
 * Builds a horizontally scrolling strip of tabs, one per page of a ViewPager, and marks the
 * current page with a filled circle drawn behind its tab. setViewPager stores the pager, registers
 * the inner PageListener and calls notifyDataSetChanged, which rebuilds the tabs from the adapter
 * as text or icon views. Page events then drive everything through shared fields: currentPosition
 * steers the circle and scroll position, selectedPosition picks which tab text gets the highlight
 * color, and isSliding tells tab clicks apart from swipes for StatLogger. Only currentPosition
 * survives a save and restore, through SavedState.
 */
package com.baidu.homework.activity.search.manyquestions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

import statistics.StatLogger;
import utils.DensityUtil;

/**
 * 类似于tab标签的效果
 */
@SuppressLint("ResourceAsColor")
public class ManyQuestionsPagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Each method first passes its arguments to PatchProxy.proxy with this field; when the result
     * reports isSupported, the method returns at once, or returns the proxied result, and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When the pager's adapter implements this, notifyDataSetChanged builds ImageButton tabs from
     * getIconResId(index) instead of text tabs from the page titles.
     */
    public interface TabIconProvider {
        public int getIconResId(int index);
    }

    // @formatter:off
    private static final int[] ATTRS = new int[] {
            android.R.attr.textSize,
            android.R.attr.textColor
    };
    // @formatter:on

    private final PageListener pageListener = new PageListener();
    /**
     * Receives every page event after this strip has handled it, so callers can react to paging
     * without replacing the strip's own listener.
     */
    public ViewPager.OnPageChangeListener delegatePageListener;

    /**
     * Set by setViewPager; notifyDataSetChanged, tab clicks and PageListener all dereference it,
     * so setViewPager must run first.
     */
    ViewPager pager;

    /**
     * Set true by every scroll-state change and cleared by a tab click, so onPageSelected logs a
     * slide event only for pages reached by swiping.
     */
    private boolean isSliding;
    private int tabCount;

    /**
     * Index of the tab under the circle and the scroll target; updated by onPageSelected, the
     * one-shot layout listener and state restore.
     */
    int currentPosition = 0;
    /**
     * Stored from onPageScrolled but not read by onDraw, so the circle jumps between tabs on
     * selection instead of following the swipe.
     */
    float currentPositionOffset = 0f;
    
    /**
     * 当前选中的标签位置
     */
    int selectedPosition = 0;
    
    private int indicatorColor = Color.parseColor("#45b7ff");
    private int tabTextColor = 0xff333333;
    private int currentTabTextColor = Color.parseColor("#FFFFFF");
    private int underlineColor = 0;
    private boolean shouldExpand = false;
    private boolean textAllCaps = false;

    private int indicatorHeight = 2;
    private int underlineHeight = 0;
    private int dividerPadding = 12;
    private int tabPadding = 13;
    /**
     * Fixed width for every non-expanded tab. Example: with screenWidth 1080 and
     * DensityUtil.dp(40.0F) returning 120, (1080 - 120) / 7.3 = 131.5, truncated to 131.
     */
    private int tabWidth = (int) ((NewV2DraroLioActivity.screenWidth - DensityUtil.dp(40.0F)) / 7.3);
    /**
     * Distance scrollToChild pulls back from a tab's left edge, so the selected tab sits about
     * three tab widths in from the left; with tabWidth 131 this is 393.
     */
    private int scrollOffset = tabWidth * 3;
    /**
     * Passed to TextView.setTextSize(float), which reads the value in scaled pixels (sp).
     */
    private int tabTextSize = 16;
    private int underlineOffset = 0;
    private Typeface tabTypeface = null;

    private int indicatorTopPadding = 12;

    private Paint rectPaint;
    private Paint dividerPaint;

    private LinearLayout.LayoutParams defaultTabLayoutParams;
    private LinearLayout.LayoutParams expandedTabLayoutParams;

    private int lastScrollX = 0;
    private  int circleSize = DensityUtil.dp(24.0F); //  指示小球的尺寸
    private int tabBackgroundResId = 16250871;

    private Locale locale;
    
    int offset = 22;

    public ManyQuestionsPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public ManyQuestionsPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so all setup happens once in this body.
     */
    public ManyQuestionsPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the tab container stretch to at least the strip's width when the tabs are narrower
        // than the view.
        setFillViewport(true);
        // A HorizontalScrollView is a ViewGroup and skips onDraw by default; clearing this flag is
        // what lets the circle indicator get drawn.
        setWillNotDraw(false);

        // These fields start as dp values and are converted to pixels once here, so setters that
        // take pixels must not be converted again.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        this.indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        this.underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
        this.dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
        this.tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);

        // Tabs default to the fixed tabWidth; the expanded variant uses zero width with weight 1
        // so tabs share the container width equally.
        defaultTabLayoutParams = new LinearLayout.LayoutParams(tabWidth, LayoutParams.MATCH_PARENT);
        expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);

        // locale is always null at this point, so it is taken from the current resource
        // configuration.
        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
        
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // 盖住TAB左右两端的空白区域
        tabsContainer.setPadding(-(tabWidth - circleSize) / 2, 0, -(tabWidth - circleSize) / 2, 0);
        // The container is the scroll view's only child; every tab is added to it and its
        // children's left edges drive scrolling and drawing.
        addView(tabsContainer);
    }

    LinearLayout tabsContainer;

    /**
     * 没有资源的时候调用
     *
     * @param position
     * @param title
     */
    private void addTextTab(final int position, String title) {
        // A text tab is a centered, single-line, bold TextView; addTab then attaches the click
        // handling and layout params.
        if (PatchProxy.proxy(new Object[]{position, title}, this, changeQuickRedirect, false, 9197, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(tabTextSize);
        tab.setTypeface(tabTypeface, Typeface.BOLD);
        addTab(position, tab);
    }

    /**
     * Used for every page when the adapter implements TabIconProvider; these ImageButton tabs are
     * skipped by updateTabStyles because they are not TextViews.
     */
    private void addIconTab(final int position, int resId) {
        if (PatchProxy.proxy(new Object[]{position, resId}, this, changeQuickRedirect, false, 9198, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageButton tab = new ImageButton(getContext());
        tab.setImageResource(resId);
        addTab(position, tab);
    }

    /**
     * position doubles as the insertion index in tabsContainer and as the page the tab opens, so
     * tabs must be added in order starting at 0.
     */
    private void addTab(final int position, View tabView) {
        if (PatchProxy.proxy(new Object[]{position, tabView}, this, changeQuickRedirect, false, 9199, new Class[]{int.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        tabView.setFocusable(true);
        // The listener captures position, so a rebuilt tab list needs fresh listeners;
        // notifyDataSetChanged provides them by recreating every tab.
        tabView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9222, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Cleared before switching pages so the resulting onPageSelected does not also
                    // log a slide; the click logs its own event with the 1-based answer number.
                    isSliding = false;
                    // Passing false jumps to the page without a smooth scroll animation.
                    pager.setCurrentItem(position, false);
                    StatLogger.logEvent("CAMERA_WHOLE_SEARCH_INDICATOR_CLICK", "answerNum", String.valueOf(position + 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tabView.setPadding(0, 0, 0, 0);
        tabsContainer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        
        // The shared LayoutParams instance is chosen by shouldExpand at insertion time, so
        // changing shouldExpand later only affects tabs added afterwards.
        tabsContainer.addView(tabView, position, shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
    }

    /**
     * Walks the first tabCount children and colors the one at selectedPosition with
     * currentTabTextColor and the rest with tabTextColor; call it again whenever selectedPosition
     * or a text setting changes.
     */
    private void updateTabStyles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9200, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < tabCount; i++) {

            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(tabTextSize);
                if(i == this.selectedPosition) {
                    tab.setTextColor(currentTabTextColor);
                }else {
                tab.setTextColor(tabTextColor);
                }
                // Caps are only switched on here, never off, so clearing textAllCaps does not undo
                // caps already applied to existing tabs.
                if (textAllCaps) {
                    tab.setAllCaps(true);
                }
            }
        }

    }

    /**
     * Rebuilds every tab from the adapter; call it after the adapter's page count or titles
     * change.
     */
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tabsContainer.removeAllViews();
        // tabCount bounds updateTabStyles, onDraw and scrollToChild; a count of 0 makes onDraw and
        // scrollToChild return early.
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {

            if (pager.getAdapter() instanceof TabIconProvider) {
                addIconTab(i, ((TabIconProvider) pager.getAdapter()).getIconResId(i));
            } else {
                // The adapter must return a non-null title for every page, since toString is
                // called on it directly.
                addTextTab(i, pager.getAdapter().getPageTitle(i).toString());
            }

        }
        updateTabStyles();
        // Scrolling needs the tabs' measured left edges, which exist only after layout, so the
        // sync with the pager's current page waits for the next global layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9221, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Removed first so the listener runs once per rebuild rather than on every later
                // layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                
                // Both indices come from the pager here, so after a rebuild the highlighted text
                // and the circle agree with the page actually shown.
                currentPosition = pager.getCurrentItem();
                selectedPosition = currentPosition;
                updateTabStyles();
                scrollToChild(currentPosition, 0);
            }
        });

    }

    /**
     * 在当前标签处绘制圆形指示器
     *
     * @param canvas
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 9202, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor or before any tabs exist, which also keeps
        // getChildAt from returning null below.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();
        rectPaint.setColor(indicatorColor);

        // 画圆
        View currentTab = tabsContainer.getChildAt(currentPosition);
        // The circle is placed from the current tab's bounds alone; positionOffset is not used, so
        // it moves only when onPageSelected changes currentPosition and calls invalidate.
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        RectF oval3 = new RectF(); // 绘制的矩形区域
        // Centers a circleSize square on the tab's horizontal midpoint. Example: a tab spanning
        // 131 to 262 with circleSize 72 gives left 196.5 - 36 = 160.5 and right 232.5.
        oval3.left = (lineLeft + lineRight) / 2 - circleSize / 2; // 左上角
        // height and circleSize are ints, so this divides in integer math; a height of 101 with
        // circleSize 72 gives top 14.
        oval3.top = (height - circleSize) / 2; // 左上角
        oval3.right = oval3.left + circleSize; // 右下角
        oval3.bottom = oval3.top + circleSize; // 右下角
        // A corner radius of 200 is larger than half the square's side for the sizes used here, so
        // the rounded rect is drawn as a full circle.
        canvas.drawRoundRect(oval3, 200, 200, rectPaint); // 绘制圆角矩形
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 9218, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The incoming state must be the SavedState produced by onSaveInstanceState, or this cast
        // throws ClassCastException.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Only currentPosition is restored; selectedPosition and the tab colors are not, until the
        // pager next reports a selection or the tabs are rebuilt.
        currentPosition = savedState.position;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9219, new Class[0], Parcelable.class);
        if (result.isSupported) {
            return (Parcelable) result.result;
        }
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Written after the superclass state and read back by SavedState(Parcel) in the same
        // order.
        savedState.position = currentPosition;
        return savedState;
    }

    /**
     * Scrolls so that the given tab, shifted right by offset pixels, sits scrollOffset pixels in
     * from the left edge; offset is how far the swipe has moved into the next tab.
     */
    void scrollToChild(int position, int offset) {
        if (PatchProxy.proxy(new Object[]{position, offset}, this, changeQuickRedirect, false, 9201, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tabCount == 0) {
            return;
        }

        // Requires position to be a valid child index; tabsContainer.getChildAt returns null for
        // an index out of range and getLeft would then throw.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;

        // Only the very first tab at rest skips the pull-back, so it lines up at its own left
        // edge. Example: position 3, offset 0, child left 393 and scrollOffset 393 give newScrollX
        // 0.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }

        // Skipping unchanged targets avoids repeated scrollTo calls from the stream of
        // onPageScrolled events during a swipe.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }

    }

    public void setAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
    }

    public void setIndicatorColor(int indicatorColor) {
        if (PatchProxy.proxy(new Object[]{indicatorColor}, this, changeQuickRedirect, false, 9203, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 9204, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public int getIndicatorColor() {
        return this.indicatorColor;
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        if (PatchProxy.proxy(new Object[]{indicatorLineHeightPx}, this, changeQuickRedirect, false, 9205, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setUnderlineColor(int underlineColor) {
        if (PatchProxy.proxy(new Object[]{underlineColor}, this, changeQuickRedirect, false, 9206, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 9207, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public void setUnderlineHeight(int underlineLineHeightPx) {
        if (PatchProxy.proxy(new Object[]{underlineLineHeightPx}, this, changeQuickRedirect, false, 9208, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.underlineHeight = underlineLineHeightPx;
        invalidate();
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    public void setDividerPadding(int dividerPaddingPx) {
        if (PatchProxy.proxy(new Object[]{dividerPaddingPx}, this, changeQuickRedirect, false, 9209, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    public int getDividerPadding() {
        return dividerPadding;
    }

    public void setIndicatorPadding(int indicatorTopPadding) {
        if (PatchProxy.proxy(new Object[]{indicatorTopPadding}, this, changeQuickRedirect, false, 9210, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.indicatorTopPadding = indicatorTopPadding;
        invalidate();
    }

    public void setScrollOffset(int scrollOffsetPx) {
        if (PatchProxy.proxy(new Object[]{scrollOffsetPx}, this, changeQuickRedirect, false, 9211, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * Triggers a layout, but tabs already added keep the params chosen in addTab until
     * notifyDataSetChanged rebuilds them.
     */
    public void setShouldExpand(boolean shouldExpand) {
        if (PatchProxy.proxy(new Object[]{shouldExpand ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 9212, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    public boolean getShouldExpand() {
        return shouldExpand;
    }

    public boolean isTextAllCaps() {
        return textAllCaps;
    }

    /**
     * Applied to existing tabs at once through updateTabStyles, and read again for tabs built
     * later.
     */
    public void setTextSize(int textSizePx) {
        if (PatchProxy.proxy(new Object[]{textSizePx}, this, changeQuickRedirect, false, 9214, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }

    public int getTextSize() {
        return tabTextSize;
    }

    /**
     * Sets the color of every tab except the selected one, which keeps currentTabTextColor.
     */
    public void setTextColor(int textColor) {
        if (PatchProxy.proxy(new Object[]{textColor}, this, changeQuickRedirect, false, 9215, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.tabTextColor = textColor;
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 9216, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.tabTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public int getTextColor() {
        return tabTextColor;
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        if (PatchProxy.proxy(new Object[]{paddingPx}, this, changeQuickRedirect, false, 9217, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.tabPadding = paddingPx;
        updateTabStyles();
    }

    public int getTabPaddingLeftRight() {
        return tabPadding;
    }

    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
    }

    public int getTabBackground() {
        return tabBackgroundResId;
    }

    /**
     * 重置选中位置
     */
    public void resetSelectedPosition() {
        // Does not restyle the tabs; the new value shows up on the next updateTabStyles call, such
        // as from onPageSelected or a rebuild.
        this.selectedPosition = 0;
    }
    
    /**
     * 设置ViewPager
     * @param pager
     */
    public void setViewPager(ViewPager pager) {
        if (PatchProxy.proxy(new Object[]{pager}, this, changeQuickRedirect, false, 9195, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the adapter check, so the field holds this pager even when the method then
        // throws.
        this.pager = pager;

        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // Added, not set, so calling setViewPager again on the same pager registers the listener a
        // second time.
        pager.addOnPageChangeListener(pageListener);

        // Builds the tabs right away; the adapter check above guarantees getAdapter is non-null
        // here.
        notifyDataSetChanged();
    }

    /**
     * Replaces the single delegate rather than adding one; passing null stops the forwarding.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * 监听ViewPager的页面变化
     */
    public class PageListener implements ViewPager.OnPageChangeListener {

        /**
         * Same redirect field as the outer class, but scoped to this listener's methods.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        PageListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (PatchProxy.proxy(new Object[]{position, positionOffset, positionOffsetPixels}, this, changeQuickRedirect, false, 9223, new Class[]{int.class, float.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // Stored for the current swipe only; see the note on the field about how onDraw
            // ignores it.
            currentPositionOffset = positionOffset;

            // Converts the fraction of the swipe into pixels of the current tab's width, so the
            // strip scrolls smoothly; 0.5 on a 131-pixel tab gives an offset of 65.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));

            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 9224, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }
            // Once paging settles, the strip snaps to the pager's final page with no offset,
            // correcting any partial scroll left by the last onPageScrolled.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }

            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
            // Set after any state change, including IDLE, so the next onPageSelected counts as a
            // slide unless a tab click clears it first.
            isSliding = true;
        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 9225, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }
            // Both indices follow the new page; invalidate redraws the circle and updateTabStyles
            // recolors the tab text.
            currentPosition = position;
            selectedPosition = position;
            invalidate();
            updateTabStyles();

            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
            // The flag is reset after logging, so each swipe logs at most one slide event with the
            // 1-based page number.
            if (isSliding) {
                isSliding = false;
                StatLogger.logEvent("CAMERA_WHOLE_SEARCH_VIEWPAGER_SLIDE", "answerNum", String.valueOf(position + 1));
            }
        }

    }

    /**
     * Carries currentPosition across state save and restore alongside the scroll view's own saved
     * state.
     */
    public static class SavedState extends BaseSavedState {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The tab index written by writeToParcel and read by SavedState(Parcel); it is 0 until
         * onSaveInstanceState fills it.
         */
        int position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 9226, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // Superclass data is written first and position last, matching the read order in
            // SavedState(Parcel).
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }

        /**
         * Used by CREATOR to rebuild the state; it must read fields in exactly the order
         * writeToParcel wrote them.
         */
        SavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }

        /**
         * The Parcelable contract requires this static CREATOR so the system can rebuild
         * SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public SavedState createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9229, new Class[]{Parcel.class}, Object.class);
                if (result.isSupported) {
                    return (SavedState) result.result;
                }
                // Delegates to newSavedState, which builds the object through SavedState(Parcel).
                return newSavedState(in);
            }

            public SavedState newSavedState(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9227, new Class[]{Parcel.class}, SavedState.class);
                if (result.isSupported) {
                    return (SavedState) result.result;
                }
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 9228, new Class[]{Integer.TYPE}, Object[].class);
                if (result.isSupported) {
                    return (SavedState[]) result.result;
                }
                // Delegates to createSavedStateArray, which returns an array of the requested size
                // with every slot null.
                return createSavedStateArray(size);
            }

            public SavedState[] createSavedStateArray(int size) {
                return new SavedState[size];
            }

        };

    }

}
