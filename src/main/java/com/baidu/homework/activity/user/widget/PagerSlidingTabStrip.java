/*
 * Shows a horizontally scrolling row of tabs tied to a ViewPager, with an indicator bar under the
 * selected tab that slides as pages are dragged. setViewPager builds one child per adapter page
 * inside a horizontal LinearLayout: a TextView made from the page title, or a view from a
 * TabViewProvider adapter. It also registers the inner PageListener. onPageScrolled stores the
 * position and offset that onDraw turns into the indicator rectangle, while onPageSelected scrolls
 * the strip and restyles the tabs. Both forward each event to an optional delegate, and tapping a
 * tab calls mPager.setCurrentItem, so setViewPager must run before any tab exists.
 */
package com.baidu.homework.activity.user.widget;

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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Values for setIconAndText; of these, only TABICONTEXT changes behaviour, in onDraw and
     * updateTabUnread.
     */
    public static final int TABEMPTY = 0;
    public static final int TABICONTEXT = 1;
    public static final int TABICON = 2;
    public static final int TABTEXT = 3;
    /**
     * Duration in milliseconds handed to Scroller.startScroll by smoothScrollToSlow.
     */
    public static final int MOVE_ANIM_TIME = 1000;
    /**
     * Read by the PatchProxy call at the top of each method; when that call reports isSupported,
     * the method returns at once, handing back the proxy's result where it has a return value, and
     * its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public OnTabClickListener mOnTabClickListener;
    LinearLayout mTabContainer;
    ViewPager mPager;
    private int tabCount;
    /**
     * Index of the page at the left of the current drag, written by onPageScrolled and by
     * setViewPager; onDraw places the indicator from this child.
     */
    int currentPosition = 0;
    /**
     * Drag fraction towards the next tab: 0 to 1 normally, 0 to 2 when isScroll is set, because
     * PageListener doubles it.
     */
    float currentPositionOffset = 0f;
    /**
     * Last offset seen in the first half of an isScroll drag; onDraw checks it in the second half.
     */
    float aPositionOffset = 0f;
    private int indicatorHeight = 2;
    /**
     * Gap between the indicator's bottom and the view's bottom; unlike indicatorHeight, the
     * default 12 is not converted from dp.
     */
    private int indicatorMarTop = 12;
    private int indicatorColor;
    /**
     * Last scroll target of scrollToChild, so a repeat request for the same x does nothing.
     */
    private int lastScrollX = 0;
    private int tabLeftRightPadding = 15;
    private Paint indicatorPaint;
    private boolean shouldExpand = false;
    private boolean isGradient;
    private boolean isScroll;
    private LinearLayout.LayoutParams defaultTabLayoutParams;
    private LinearLayout.LayoutParams expandedTabLayoutParams;
    private ViewPager.OnPageChangeListener mDelegatePageListener;
    private PageListener mPageListener = new PageListener();
    private int currentTabTextColor;
    private int currentTabTextStyle;
    private int indicatorStartColor;
    private int indicatorEndColor;
    private int tabTextColor;
    private int tabTextSize;
    private RectF indicatorRectF;
    private int iconAndText;
    /**
     * Fixed indicator width in pixels; when it is above 0, onDraw recomputes
     * indicatorLeftRightOffset to centre a bar of this width.
     */
    private int underlineWith = DisplayUtils.dpToPx(12);
    private int indicatorLeftRightOffset = DisplayUtils.dpToPx(22);
    /**
     * Subtracted from the indicator's left edge; only set in TABICONTEXT mode, from the tab_dot
     * width.
     */
    private int indicatorRightExtraOffset;
    /**
     * Titles that updateTabStyles writes into provider-built tab views, indexed by tab position.
     */
    private String[] tabTexts;

    /**
     * Corner radii passed to drawRoundRect; 0 gives square corners.
     */
    private int mRoundX;
    private int mRoundY;
    private boolean mIsBold = true;
    private boolean mScaleSelectItem;
    /**
     * Horizontal span of the indicator before insets, recomputed on every onDraw.
     */
    private float lineLeft;
    private float lineRight;

    /**
     * Drives the slow animated scroll; computeScroll reads its position on every frame.
     */
    private Scroller mScroller;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Makes the container at least as wide as the viewport, so expanded tabs with weight 1 can
        // share the full width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; the indicator is painted there, so drawing must be
        // enabled.
        setWillNotDraw(false);
        indicatorColor = Color.parseColor("#45b7ff");
        currentTabTextColor = Color.parseColor("#23212D");
        currentTabTextStyle = Typeface.BOLD;
        tabTextColor = 0xff999999;
        tabTextSize = 14;
        // Default tabs take their content width; the expanded params below give each tab width 0
        // and weight 1, so all tabs get equal widths.
        defaultTabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                .MATCH_PARENT);
        expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        indicatorStartColor = Color.parseColor("#1BA5FD");
        indicatorEndColor = Color.parseColor("#45CDFF");
        // The dp and sp defaults are turned into pixels first, so a dimension given in the layout
        // attributes simply replaces them.
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        tabLeftRightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabLeftRightPadding, dm);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tabTextSize, dm);
        // styleable attributes of this view, read by index below
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{2130970029, 2130970030, 2130970031, 2130970032, 2130970033, 2130970034, 2130970035,
                2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043,
                2130970044, 2130970045, 2130970046, 2130970047, 2130970048, 2130970049, 2130970050});
        indicatorColor = a.getColor(3, indicatorColor);
        indicatorStartColor = a.getColor(7, indicatorStartColor);
        indicatorEndColor = a.getColor(4, indicatorEndColor);
        isGradient = a.getBoolean(10, false);
        isScroll = a.getBoolean(6, false);
        indicatorHeight = a.getDimensionPixelSize(5, indicatorHeight);
        indicatorMarTop = a.getDimensionPixelSize(8, indicatorMarTop);
        tabLeftRightPadding = a.getDimensionPixelSize(15, tabLeftRightPadding);
        indicatorLeftRightOffset = a.getDimensionPixelSize(0, indicatorLeftRightOffset);
        mRoundX = a.getDimensionPixelSize(16, 0);
        mRoundY = a.getDimensionPixelSize(17, 0);
        // Defaults to true, so the selected tab grows to 16sp unless the attribute turns it off.
        mScaleSelectItem = a.getBoolean(11, true);
        a.recycle();
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The LinearLayout is the only direct child of this scroll view; every tab is added to it,
        // never to this view.
        addView(mTabContainer);
        mScroller = new Scroller(context);
        // Must come after the attributes are read, because it uses isGradient and indicatorColor.
        initIndicator();
    }

    /**
     * Builds a single-line, centred TextView tab; tabTextSize is already in pixels, so it is set
     * with COMPLEX_UNIT_PX.
     */
    private void addTextTab(final int position, String title) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), title}, this, changeQuickRedirect, false, 13340, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);

        textView.setFocusable(true);
        textView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13356, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Any exception from the pager is printed and swallowed, so a tap never throws out
                // of the click handler.
                try {
                    mPager.setCurrentItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        textView.setIncludeFontPadding(false);
        textView.setPadding(tabLeftRightPadding, 0, tabLeftRightPadding, 0);

        // The layout params are chosen when the tab is inserted, so a later setShouldExpand call
        // only affects tabs built by the next setViewPager.
        mTabContainer.addView(textView, position, shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
    }

    /**
     * Installs a provider-built view as the tab at position; tapping it selects that page.
     */
    private void addViewTab(final int position, View tabView) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), tabView}, this, changeQuickRedirect, false, 13341, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }

        tabView.setFocusable(true);
        tabView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13357, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                mPager.setCurrentItem(position);
            }
        });
        // Replaces the view's own horizontal padding with tabLeftRightPadding and sets its
        // vertical padding to 0.
        tabView.setPadding(tabLeftRightPadding, 0, tabLeftRightPadding, 0);

        mTabContainer.addView(tabView, position, shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
    }

    private void initIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13338, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        indicatorPaint = new Paint();

        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        indicatorRectF = new RectF();
        // With a gradient, onDraw sets a shader fitted to the indicator before each draw, and
        // indicatorColor is not used.
        if (!isGradient) {
            indicatorPaint.setColor(indicatorColor);
        }
    }

    /**
     * Animates from the current scroll position to x over MOVE_ANIM_TIME; for example, scrollX 100
     * and x 400 give dx 300. invalidate starts the computeScroll loop that applies each step.
     */
    private void smoothScrollToSlow(int x) {
        if (PatchProxy.proxy(new Object[]{new Integer(x)}, this, changeQuickRedirect, false, 13347, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int dx = x - getScrollX();
        mScroller.startScroll(getScrollX(), getScrollY(), dx, 0, MOVE_ANIM_TIME);
        invalidate();
    }

    private void updateTabStyles(int index) {
        // Apply the selected style to the tab at index and the normal style to the others.
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 13342, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Only the first tabCount children are visited, matching the tabs built in setViewPager.
        for (int i = 0; i < this.tabCount; i++) {
            View v = mTabContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                if (i == index) {
                    tab.setTypeface(null, currentTabTextStyle);
                    if (mIsBold) {
                        tab.getPaint().setFakeBoldText(true);
                    }
                    tab.setTextColor(currentTabTextColor);
                    if (mScaleSelectItem) {
                        // The selected tab is 16sp when mScaleSelectItem is set, otherwise 14sp,
                        // and every other tab is 14sp; this sp size replaces the pixel size set in
                        // addTextTab.
                        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    } else {
                        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }
                } else {
                    tab.setTypeface(null, Typeface.NORMAL);
                    // Fake bold is cleared on unselected tabs whatever mIsBold is, so only the
                    // selected tab can look bold.
                    tab.getPaint().setFakeBoldText(false);
                    tab.setTextColor(tabTextColor);
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            } else if (v instanceof ViewGroup) {
                // Provider views must contain tv_tab_title, and tabTexts needs an entry for each
                // tab, since the title is rewritten on every call.
                TextView tab = v.findViewById(R.id.tv_tab_title);
                TextView tabDot = v.findViewById(R.id.tab_dot);
                tab.setText(tabTexts[i]);
                if (i == index) {
                    tab.setTypeface(null, currentTabTextStyle);
                    if (mIsBold) {
                        tab.getPaint().setFakeBoldText(true);
                    }
                    tab.setTextColor(currentTabTextColor);
                    if (mScaleSelectItem) {
                        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    } else {
                        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }
                } else {
                    tab.setTypeface(null, Typeface.NORMAL);
                    tab.getPaint().setFakeBoldText(false);
                    tab.setTextColor(tabTextColor);
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
        }
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13346, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13345, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onDraw(canvas);
        // The layout preview and an empty strip draw no indicator; this also keeps
        // getChildAt(currentPosition) from running with no tabs.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        // default: line below current tab
        View currentTab = mTabContainer.getChildAt(currentPosition);
        lineLeft = currentTab.getLeft();
        lineRight = currentTab.getRight();

        // if there is an offset, start drawing the underline between the current
        // tab and the next tab.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = mTabContainer.getChildAt(currentPosition + 1);
            // With isScroll, the bar first stretches its right edge over the next tab, then pulls
            // its left edge along. For example, with the current tab spanning 0 to 100, a next tab
            // 80 wide and an offset of 0.5, the span is 0 to 140; at offset 1.5 the left edge is
            // at 50.
            if (isScroll) {
                if (currentPositionOffset <= 1) {
                    lineRight = lineRight + currentPositionOffset * nextTab.getWidth();
                    aPositionOffset = currentPositionOffset;
                } else {
                    // second half of the doubled offset: the right edge is already at the next tab,
                    // now pull the left edge along
                    if (aPositionOffset < 1) {
                        lineRight = currentTab.getRight() + nextTab.getWidth();
                    }

                    lineLeft = lineLeft + (currentPositionOffset - 1) * currentTab.getWidth();
                }
            } else {
                // Both edges move together. With the same tabs and an offset of 0.5, the span is
                // 50 to 140, between the two tabs' widths.
                lineLeft = lineLeft + currentPositionOffset * currentTab.getWidth();
                lineRight = lineRight + currentPositionOffset * nextTab.getWidth();
            }
        }

        // Icon-and-text tabs shift the bar left by the current tab's tab_dot width, or by 6dp if
        // that width is 0, for example before layout.
        if (iconAndText == TABICONTEXT) {
            View tabdot = currentTab.findViewById(R.id.tab_dot);
            if (tabdot != null) {
                indicatorRightExtraOffset = tabdot.getWidth();
            }

            if (indicatorRightExtraOffset == 0) {
                indicatorRightExtraOffset = DisplayUtils.dpToPx(6);
            }
        }

        if (underlineWith > 0) {
            // Centres a bar underlineWith wide: for a span of 0 to 100 and underlineWith 36, the
            // inset is 32, giving 32 to 68, with the left edge then reduced by
            // indicatorRightExtraOffset.
            indicatorLeftRightOffset = (int) ((lineRight - lineLeft) - underlineWith) / 2;
            indicatorRectF.left = lineLeft + indicatorLeftRightOffset - indicatorRightExtraOffset;
            // Vertically, the bar is indicatorHeight tall and sits indicatorMarTop above the
            // view's bottom.
            indicatorRectF.top = getHeight() - indicatorHeight - indicatorMarTop;
            indicatorRectF.right = lineRight - indicatorLeftRightOffset;
            indicatorRectF.bottom = getHeight() - indicatorMarTop;
        } else {
            // With no fixed width, the bar is inset by indicatorLeftRightOffset on both sides,
            // from the attribute or the 22dp default.
            indicatorRectF.left = lineLeft + indicatorLeftRightOffset - indicatorRightExtraOffset;
            indicatorRectF.top = getHeight() - indicatorHeight - indicatorMarTop;
            indicatorRectF.right = lineRight - indicatorLeftRightOffset;
            indicatorRectF.bottom = getHeight() - indicatorMarTop;
        }

        if (isGradient) {
            // The bar moves every frame, so the gradient is rebuilt to run from its top-left to
            // its bottom-right corner; CLAMP keeps the end colours beyond those points.
            indicatorPaint.setShader(new LinearGradient(indicatorRectF.left, indicatorRectF.top,
                    indicatorRectF.right, indicatorRectF.bottom, new int[]{indicatorStartColor, indicatorEndColor}, null, Shader.TileMode.CLAMP));
        }

        canvas.drawRoundRect(indicatorRectF, mRoundX, mRoundY, indicatorPaint);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 13348, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Only the tab index is restored; tab styles are not reapplied here.
        currentPosition = savedState.position;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13349, new Class[0], Parcelable.class);
        if (result.isSupported) {
            return (Parcelable) result.result;
        }
        Parcelable superState = super.onSaveInstanceState();
        // Wraps the parent's state and adds currentPosition, which SavedState writes after it.
        SavedState savedState = new SavedState(superState);
        savedState.position = currentPosition;
        return savedState;
    }

    public void scrollToChild(int position, boolean smooth) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(smooth ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13344, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (tabCount == 0) {
            return;
        }

        // Scrolls so the tab's left edge is at the viewport's left, measured from the first tab:
        // with tab lefts at 10, 110 and 210, position 2 gives 200 and position 0 gives 10.
        // HorizontalScrollView.scrollTo clamps the value to the scrollable range.
        int newScrollX = mTabContainer.getChildAt(position).getLeft();
        if (position > 0) {
            newScrollX -= mTabContainer.getChildAt(0).getLeft();
        }

        // Only this method updates lastScrollX, and a target equal to the last one is skipped.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            // smooth chooses the 1000 ms Scroller animation; otherwise the strip jumps at once.
            if (!smooth) {
                scrollTo(newScrollX, 0);
            } else {
                smoothScrollToSlow(newScrollX);
            }
        }
    }

    public void setIconAndText(int isIconAndText) {
        if (PatchProxy.proxy(new Object[]{new Integer(isIconAndText)}, this, changeQuickRedirect, false, 13353, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // onDraw reads this mode, so the view is redrawn.
        iconAndText = isIconAndText;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // The delegate gets every pager event after the strip has handled it.
        this.mDelegatePageListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
    }

    /**
     * set the whole tab expand and average
     * @param shouldExpand
     */
    public void setShouldExpand(boolean shouldExpand) {
        if (PatchProxy.proxy(new Object[]{new Byte(shouldExpand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13350, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Only tabs created after this call use the new layout params.
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    public void setTabTexts(String[] tabTexts) {
        if (PatchProxy.proxy(new Object[]{tabTexts}, this, changeQuickRedirect, false, 13354, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }

        // The titles take effect on the next updateTabStyles call, which comes from a page
        // selection or setViewPager; invalidate alone does not rewrite them.
        this.tabTexts = tabTexts;
        invalidate();
    }

    public void setTextBold(boolean isBold) {
        if (PatchProxy.proxy(new Object[]{new Byte(isBold ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13351, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Read only by updateTabStyles, so the change shows on the next page selection.
        this.mIsBold = isBold;
        requestLayout();
    }

    public void setUnderlineWith(int width) {
        if (PatchProxy.proxy(new Object[]{new Integer(width)}, this, changeQuickRedirect, false, 13352, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A width of 0 or less switches onDraw to fixed insets.
        this.underlineWith = width;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        if (PatchProxy.proxy(new Object[]{pager}, this, changeQuickRedirect, false, 13339, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
            return;
        }

        // Detaches from the previous pager so its scrolling no longer moves this indicator.
        if (this.mPager != null) {
            this.mPager.removeOnPageChangeListener(mPageListener);
        }
        this.mPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // Tabs are rebuilt from scratch, one per adapter page.
        pager.addOnPageChangeListener(mPageListener);
        mTabContainer.removeAllViews();
        tabCount = mPager.getAdapter().getCount();

        for (int i = 0; i < tabCount; i++) {
            // A TabViewProvider adapter supplies each tab's view; otherwise getPageTitle must
            // return non-null for every position.
            if (mPager.getAdapter() instanceof TabViewProvider) {
                addViewTab(i, ((TabViewProvider) mPager.getAdapter()).getTabView(i));
            } else {
                addTextTab(i, mPager.getAdapter().getPageTitle(i).toString());
            }
        }

        // Starts from the pager's current page and styles it as selected.
        currentPosition = mPager.getCurrentItem();
        updateTabStyles(currentPosition);
        // Child left edges are only known after layout, so the first scroll waits for a global
        // layout pass; the listener removes itself, so it runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13355, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollToChild(currentPosition, false);
            }
        });

    }

    public void updateTabUnread(int position, int unreadNumStatus) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(unreadNumStatus)}, this, changeQuickRedirect, false, 13343, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Positions outside 0 to tabCount-1 are ignored.
        if (position >= 0 && position < tabCount) {
            View v = mTabContainer.getChildAt(position);
            if (v instanceof ViewGroup) {
                View tabDot = v.findViewById(R.id.tab_dot);
                if (iconAndText == TABICONTEXT) {
                    // unreadNumStatus goes straight to setVisibility, so it must be a View
                    // visibility constant; it only applies to ViewGroup tabs in TABICONTEXT mode.
                    tabDot.setVisibility(unreadNumStatus);
                }
            }
        }
    }

    public interface OnTabClickListener {
    }

    /**
     * Implemented by the pager's adapter; setViewPager calls getTabView once per position, and the
     * returned view becomes that tab.
     */
    public interface TabViewProvider {
        View getTabView(int position);
    }

    /**
     * Registered on the pager by setViewPager; it turns pager events into indicator movement and
     * tab restyling.
     */
    public class PageListener implements ViewPager.OnPageChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(offset), new Integer(offsetPixels)}, this, changeQuickRedirect, false, 13358, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            currentPosition = position;
            // Doubling maps the pager's 0 to 1 offset onto 0 to 2, so onDraw can split the drag
            // into two halves: for example, 0.7 becomes 1.4, which falls in the second half.
            currentPositionOffset = isScroll ? offset * 2 : offset;
            invalidate();

            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrolled(position, offset, offsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 13359, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13360, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            // Scrolls smoothly to the newly selected tab, then restyles all tabs.
            scrollToChild(position, true);
            updateTabStyles(position);
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageSelected(position);
            }
        }
    }

    /**
     * Carries the selected tab index through a save and restore of the view state.
     */
    public static class SavedState extends BaseSavedState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public SavedState createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13362, new Class[]{Parcel.class}, SavedState.class);
                if (result.isSupported) {
                    return (SavedState) result.result;
                }
                // The parent constructor reads its part of the parcel first, so position is read
                // after it, in the same order writeToParcel writes them.
                SavedState savedState = new SavedState(in);
                savedState.position = in.readInt();
                return savedState;
            }

            @Override
            public SavedState[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 13363, new Class[]{Integer.TYPE}, Object[].class);
                if (result.isSupported) {
                    return (SavedState[]) result.result;
                }
                return new SavedState[size];
            }
        };
        public int position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13361, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            super.writeToParcel(dest, flags);
            // Written after the parent's state; createFromParcel reads it back in that order.
            dest.writeInt(position);
        }
    }
}
