/*
 * Builds a horizontally scrollable tab strip tied to a ViewPager. setViewPager creates one
 * single-line TextView per adapter page inside a horizontal LinearLayout and registers
 * PageListener on the pager. As the pager scrolls, PageListener stores the page index and fraction
 * in currentPosition and currentPositionOffset and invalidates, and onDraw reads them to place a
 * rounded indicator bar (solid or gradient) under the tabs. When a page is selected, the strip
 * animates its scroll to that tab through a Scroller advanced in computeScroll, and then restyles
 * the tabs. Every pager callback is then passed on to an optional delegate listener, and the
 * current position is carried across state save and restore by SavedState.
 */
package com.baidu.homework.activity.exercises.newpager.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

import app.display2.DisplayUtils;

public class ViewPagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Robust hook that every method checks first: when PatchProxy reports isSupported, the method
     * returns (or returns the proxy result) without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Duration in milliseconds that smoothScrollToSlow gives the Scroller.
     */
    public static final int MOVE_ANIM_TIME = 1000;
    /**
     * Null until setViewPager runs; tab clicks and the pager field writes all go through it.
     */
    ViewPager mPager;
    /**
     * The scroll view's only child; child i is the tab for page i, so indexes here and pager
     * positions must stay aligned.
     */
    LinearLayout mTabContainer;
    public OnTabClickListener mOnTabClickListener;
    /**
     * Gets each pager callback after the strip has handled it; may be null.
     */
    private ViewPager.OnPageChangeListener mDelegatePageListener;
    /**
     * Kept as one instance so setViewPager can detach it from a previous pager before attaching it
     * to a new one.
     */
    private PageListener mPageListener = new PageListener();
    //标记当前的currentPosition
    int currentPosition = 0;
    //标记当前的滑块偏移
    float currentPositionOffset = 0f;
    //上一次中间子控件偏移量
    private int lastScrollX = 0;
    //item的左右padding
    private int tabLeftRightPadding = 15;
    //滑块的高度
    private int indicatorHeight = 2;
    //滑块距离底部的高度
    private int indicatorMarTop = 12;
    //滑块的左右距离item偏移量
    private int indicatorLeftRightOffset = DisplayUtils.dpToPx(22.0F);
    private int indicatorColor;//默认用于LinearGradient为null时
    private int currentTabTextColor;//选中的文字颜色
    private int currentTabTextStyle;//选中的文字样式
    private int tabTextColor;//默认文本颜色
    private int tabTextSize;//tab文本大小

    /**
     * Created once in initIndicator; its shader is replaced on every draw when isGradient is set.
     */
    private Paint indicatorPaint;
    /**
     * Reused on every draw; onDraw rewrites all four edges each time.
     */
    private RectF indicatorRectF;
    //画笔左坐标
    private float lineLeft;
    //画笔右坐标
    private float lineRight;

    //滑块选中颜色
    private int indicatorStartColor;
    /**
     * End color of the gradient, paired with indicatorStartColor; used only when isGradient is
     * true.
     */
    private int indicatorEndColor;
    //是否是渐变色
    private boolean isGradient;
    //是否可以滑动
    private boolean isScroll;
    // 圆角矩形的X轴圆角度数
    private int mRoundX;
    // 圆角矩形的Y轴圆角度数
    private int mRoundY;

    /**
     * Page count read only in setViewPager; while it is zero, scrollToChild and onDraw return
     * early.
     */
    private int tabCount;
    //是否选中的时候将文字放大
    private boolean mScaleSelectItem;

    /**
     * Holds the slow scroll started by smoothScrollToSlow; computeScroll reads its position each
     * frame.
     */
    private Scroller mScroller;

    /**
     * Static accessors let the inner PageListener and onDraw read private state through one path.
     */
    public static boolean isScroll(ViewPagerSlidingTabStrip instance) {
        return instance.isScroll;
    }

    public static ViewPager.OnPageChangeListener getDelegatePageListener(ViewPagerSlidingTabStrip instance) {
        return instance.mDelegatePageListener;
    }

    /**
     * Exposes the private tab restyling so outside callers can mark a position as selected.
     */
    public static void refreshTabStyles(ViewPagerSlidingTabStrip instance, int position) {
        instance.updateTabStyles(position);
    }

    public ViewPagerSlidingTabStrip(Context context) {
        this(context, null);
    }


    @SuppressLint("ResourceAsColor")
    public ViewPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are set first and converted from dp/sp to pixels, and then styled attributes
     * override them; because getDimensionPixelSize already yields pixels, attribute values are not
     * converted again. indicatorMarTop is not converted and stays 12 raw pixels unless the
     * attribute is set. Example at density 3: indicatorHeight 2dp becomes 6px and tab padding 15dp
     * becomes 45px.
     */
    public ViewPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the tab container to the full strip width when the tabs together are narrower
        // than the view.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this the indicator would never be painted.
        setWillNotDraw(false);
        indicatorColor = Color.parseColor("#45b7ff");
        currentTabTextColor = Color.parseColor("#333333");
        currentTabTextStyle = Typeface.BOLD;
        tabTextColor = Color.parseColor("#FF999999");
        tabTextSize = 14;

        indicatorStartColor = Color.parseColor("#1BA5FD");
        indicatorEndColor = Color.parseColor("#45CDFF");

        DisplayMetrics dm = getResources().getDisplayMetrics();
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        tabLeftRightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabLeftRightPadding, dm);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tabTextSize, dm);

        // 属性下标: 0 左右偏移, 1 颜色, 2 渐变结束色, 3 高度, 4 是否滑动, 5 渐变起始色,
        // 6 距底部距离, 7 是否渐变, 8 选中放大, 9 tab padding, 10 X圆角, 11 Y圆角
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{2130970644, 2130970645, 2130970646,
                2130970647, 2130970648, 2130970649, 2130970650, 2130970651, 2130970652, 2130970653, 2130970654,
                2130970655});

        indicatorColor = a.getColor(1, indicatorColor);
        indicatorStartColor = a.getColor(5, indicatorStartColor);
        indicatorEndColor = a.getColor(2, indicatorEndColor);
        isGradient = a.getBoolean(7, false);
        isScroll = a.getBoolean(4, false);
        indicatorHeight = a.getDimensionPixelSize(3, indicatorHeight);
        indicatorMarTop = a.getDimensionPixelSize(6, indicatorMarTop);
        tabLeftRightPadding = a.getDimensionPixelSize(9, tabLeftRightPadding);
        indicatorLeftRightOffset = a.getDimensionPixelSize(0, indicatorLeftRightOffset);
        // Radii default to 0, which draws a square-cornered bar.
        mRoundX = a.getDimensionPixelSize(10, 0);
        mRoundY = a.getDimensionPixelSize(11, 0);
        // Enlarging the selected tab is on unless the attribute turns it off.
        mScaleSelectItem = a.getBoolean(8, true);
        a.recycle();

        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The container is added once here; setViewPager only swaps its children.
        addView(mTabContainer);

        mScroller = new Scroller(context);

        // Must follow the attribute reads because the paint setup depends on isGradient and
        // indicatorColor.
        initIndicator();
    }

    private void initIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2644, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorRectF = new RectF();

        // A gradient indicator gets its shader in onDraw, once the indicator's bounds are known.
        if (!isGradient) {
            indicatorPaint.setColor(indicatorColor);
        }

    }

    /**
     * 使用文字Tab
     */
    private void addTextTab(final int position, String title) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), title}, this, changeQuickRedirect, false, 2646, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Text size here is the pixel value of tabTextSize, but updateTabStyles then sets each tab
        // to 14 or 16 sp.
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2656, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Switches pages without the pager's smooth scroll; the captured position is
                    // this tab's index. Any exception, including one from a pager that is not yet
                    // set, is printed and ignored.
                    mPager.setCurrentItem(position, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tab.setIncludeFontPadding(false);
        tab.setPadding(tabLeftRightPadding, 0, tabLeftRightPadding, 0);
        // setViewPager empties the container first, so inserting at position appends tabs in page
        // order.
        mTabContainer.addView(tab, position, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

    }


    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.mDelegatePageListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        if (PatchProxy.proxy(new Object[]{pager}, this, changeQuickRedirect, false, 2645, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
            return;
        }
        // Detaching from the old pager keeps a rebind from delivering every callback twice.
        if (this.mPager != null) {
            this.mPager.removeOnPageChangeListener(mPageListener);
        }
        this.mPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(mPageListener);
        mTabContainer.removeAllViews();
        // Each page must supply a non-null title, since toString is called on it for every tab.
        tabCount = this.mPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            addTextTab(i, this.mPager.getAdapter().getPageTitle(i).toString());
        }
        currentPosition = this.mPager.getCurrentItem();
        // Styles the initial tab immediately; the scroll offset has to wait until the tabs have
        // been laid out.
        updateTabStyles(currentPosition);
        // Tab left edges are zero before layout, so the initial scroll runs after the next global
        // layout; the listener removes itself so it runs only once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2655, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollToChild(currentPosition, false);
            }
        });
    }

    // 不带动画的跳转
    private void jumpToIndexWithoutAnim(int position) throws Exception {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2647, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Field mItem = mPager.getClass().getField("mCurItem");
        mItem.setAccessible(true);
        mItem.setInt(mPager, position);

        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(position);
    }

    /**
     * The selected tab gets currentTabTextStyle plus fake bold, currentTabTextColor and 16 sp (or
     * 14 sp if scaling is off); every other tab goes back to a normal typeface, tabTextColor and
     * 14 sp. Children that are not TextViews are skipped.
     */
    private void updateTabStyles(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2648, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < tabCount; i++) {
            View v = mTabContainer.getChildAt(i);
            if (!(v instanceof TextView)) {
                continue;
            }

            TextView tab = (TextView) v;
            if (i == position) {
                tab.setTypeface(null, currentTabTextStyle);
                tab.getPaint().setFakeBoldText(true);
                tab.setTextColor(currentTabTextColor);
                if (mScaleSelectItem) {
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            } else {
                tab.setTypeface(null, 0);
                tab.getPaint().setFakeBoldText(false);
                tab.setTextColor(tabTextColor);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }

        }
    }

    public void scrollToChild(int position, boolean slow) {
        // Returns without scrolling when there are no tabs or position has no matching child.
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(slow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2649, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || tabCount == 0 || mTabContainer.getChildAt(position) == null) {
            return;
        }

        // The target puts the tab's left edge where the first tab starts. Example: with the first
        // tab at left 20 and tab 2 at left 220, the target is 200. For position 0 the target is
        // the first tab's raw left.
        int newScrollX = mTabContainer.getChildAt(position).getLeft();
        //除去第一个后面tab先算前面有多少个，在减去两边的距离
        if (position > 0) {
            if (mTabContainer.getChildAt(0) == null) {
                return;
            }
            newScrollX -= mTabContainer.getChildAt(0).getLeft();
        }

        // Compares against the last requested target, not against getScrollX(), so asking for the
        // same target twice does nothing.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            if (!slow) {
                scrollTo(newScrollX, 0);
            } else {
                smoothScrollToSlow(lastScrollX);
            }
        }
    }

    /**
     * Scrolls from the current offset by the difference to x. Example: at scrollX 100 with target
     * 400, it moves 300 pixels over 1000 ms. invalidate starts the computeScroll loop.
     */
    private void smoothScrollToSlow(int x) {
        if (PatchProxy.proxy(new Object[]{new Integer(x)}, this, changeQuickRedirect, false, 2652, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int sx = getScrollX();
        int dx = x - sx;
        mScroller.startScroll(getScrollX(), getScrollY(), dx, 0, MOVE_ANIM_TIME);
        invalidate();

    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2651, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // While the Scroller is still running, each frame moves to its current position and
        // requests another frame; once it finishes, only the superclass scrolling continues.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }

        super.computeScroll();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2650, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        //获取当前的item布局矩形
        View currentTab = mTabContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        // With no scroll in progress, the indicator spans exactly the current tab.
        lineLeft = currentTab.getLeft();
        lineRight = currentTab.getRight();
        // Interpolates only during a drag toward a following tab; on the last tab there is no next
        // tab, so the bar stays put.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = mTabContainer.getChildAt(currentPosition + 1);
            // In this mode PageListener doubles the offset. Example: current tab at left 0 width
            // 100, next tab width 150. A pager offset of 0.25 becomes 0.5, so right is 175 and
            // left stays 0. An offset of 0.75 becomes 1.5, so right is 250 and left is 50.
            if (isScroll(this)) {
                // In scroll mode the offset is doubled, so it runs 0 to 2. The first half
                // stretches the right edge across the next tab.
                if (currentPositionOffset <= 1.0f) {
                    //向右滑动
                    lineRight = lineRight + currentPositionOffset * nextTab.getWidth();
                } else {
                    int secondLeft = currentTab.getRight();
                    // In the second half the right edge stays on the next tab's right edge while
                    // the left edge moves.
                    lineRight = secondLeft + nextTab.getWidth();
                    //向左滑动
                    lineLeft = lineLeft + (currentPositionOffset - 1.0f) * currentTab.getWidth();
                }
            } else {
                // Both edges slide together. Example: current tab at left 0 width 100, next tab
                // width 150, offset 0.5 gives left 50 and right 175.
                lineLeft = lineLeft + currentPositionOffset * currentTab.getWidth();
                lineRight = lineRight + currentPositionOffset * nextTab.getWidth();
            }

        }

        //设置画笔位置
        indicatorRectF.left = lineLeft + indicatorLeftRightOffset;
        // The bar sits indicatorMarTop pixels above the bottom. Example: a view height of 120 with
        // height 6 and margin 12 gives top 102 and bottom 108.
        indicatorRectF.top = getHeight() - indicatorHeight - indicatorMarTop;
        indicatorRectF.right = lineRight - indicatorLeftRightOffset;
        indicatorRectF.bottom = getHeight() - indicatorMarTop;
        if (isGradient) {
            // A new gradient is built on every draw because the bar's bounds change as the pager
            // scrolls.
            indicatorPaint.setShader(new LinearGradient(indicatorRectF.left, indicatorRectF.top,
                    indicatorRectF.right, indicatorRectF.bottom, new int[]{indicatorStartColor, indicatorEndColor}, null, Shader.TileMode.CLAMP));
        }


        canvas.drawRoundRect(indicatorRectF, mRoundX, mRoundY, indicatorPaint);


    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 2653, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The restored position is used by the next draw; requestLayout makes the strip lay out
        // again.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.savedPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2654, new Class[0], Parcelable.class);
        if (proxy.isSupported) {
            return (Parcelable) proxy.result;
        }
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Only the current tab index is saved beyond the superclass state; the scroll offset is
        // not.
        savedState.savedPosition = currentPosition;
        return savedState;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
    }

    public interface OnTabClickListener {
    }


    /**
     * Parcel layout is the superclass state followed by one int for the position; writeToParcel
     * and createFromParcel must keep that same order.
     */
    public static class SavedState extends BaseSavedState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int savedPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }


        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public SavedState createFromParcel(Parcel in) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2663, new Class[]{Parcel.class}, Object.class);
                if (proxy.isSupported) {
                    return (SavedState) proxy.result;
                }
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2661, new Class[]{Parcel.class}, SavedState.class);
                if (proxy2.isSupported) {
                    return (SavedState) proxy2.result;
                }
                SavedState savedState = new SavedState(in);
                // Read after the superclass state, matching the order of writeToParcel.
                savedState.savedPosition = in.readInt();
                return savedState;
            }

            @Override
            public SavedState[] newArray(int size) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 2662, new Class[]{Integer.TYPE}, Object[].class);
                return proxy.isSupported ? (SavedState[]) proxy.result : new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2660, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.writeToParcel(dest, flags);
            // Written last, after the superclass state.
            dest.writeInt(savedPosition);
        }

        public SavedState(Parcel in) {
            super(in);
        }
    }

    /**
     * Registered on the bound pager; it updates the indicator and tab state, then passes each
     * event on to the delegate.
     */
    public class PageListener implements ViewPager.OnPageChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrollStateChanged(int state) {
            if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 2658, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (getDelegatePageListener(ViewPagerSlidingTabStrip.this) != null) {
                getDelegatePageListener(ViewPagerSlidingTabStrip.this).onPageScrollStateChanged(state);
            }
        }

        @SuppressLint("ObjectAnimatorBinding")
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 2657, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            currentPosition = position;
            // Doubling gives the offset the 0 to 2 range that onDraw splits into two halves when
            // scrolling is enabled.
            currentPositionOffset = isScroll(ViewPagerSlidingTabStrip.this) ? positionOffset * 2 : positionOffset;
            invalidate();

            if (getDelegatePageListener(ViewPagerSlidingTabStrip.this) != null) {
                // The delegate gets the pager's original offset, not the doubled one.
                getDelegatePageListener(ViewPagerSlidingTabStrip.this).onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2659, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Starts the slow scroll to the new tab and then restyles all tabs, before the
            // delegate hears of the selection.
            scrollToChild(position, true);
            updateTabStyles(position);
            if (getDelegatePageListener(ViewPagerSlidingTabStrip.this) != null) {
                getDelegatePageListener(ViewPagerSlidingTabStrip.this).onPageSelected(position);
            }
        }
    }

}
