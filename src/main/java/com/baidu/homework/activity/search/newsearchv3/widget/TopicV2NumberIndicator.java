/*
 * A horizontally scrolling strip of numbered page items that follows a ViewPager, with one
 * inflated item per adapter page. Each item holds a dot, a number text, a video gif, a top label
 * and a right label, and these are stored in parallel lists indexed by page position. setViewPager
 * and onAttachedToWindow call refreshDots. It posts a runnable that adds or removes items to match
 * the adapter count, colors and sizes them, then installs an OnPageChangeListenerHelper. That
 * helper's onPageScrolled widens and cross-fades the current and next items while swapping their
 * texts, gifs and labels, and smooth-scrolls the strip to keep the active item centered. Apart
 * from setPaintColor and setViewPager, the setters only store values, so they must run before
 * items are built or before the next scroll update to take effect. Methods that do work first hand
 * their arguments to PatchProxy.proxy with changeQuickRedirect and return at once, or return its
 * result, when isSupported is true.
 */
package com.baidu.homework.activity.search.newsearchv3.widget;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.LinearInterpolation;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.search.newsearchv3.model.TinfoItem;
import com.baidu.homework.activity.search.singlequestion.OnPageChangeListenerHelper;
import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;
import com.dradenor.parent.utils.SafeScreenUtil;

import app.display2.DisplayUtils;
import diagnostics.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * Indicator to show multiple dots on a Viewpager
 */
public class TopicV2NumberIndicator extends HorizontalScrollView {

    /**
     * The selected dot's width is the resting width times this factor when no dotsSelectedWidth is
     * set; init also substitutes it for a styled factor below 1.
     */
    public static final float DEFAULT_WIDTH_FACTOR = 2f;
    public static final int NO_LABEL = 0;
    /**
     * Passed to every PatchProxy.proxy call made by this class's own methods; each anonymous and
     * inner class declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unselected dot color, and also the selected color whenever attributes are given but
     * selectedDotColor is absent from them.
     */
    private static final int DEFAULT_POINT_COLOR = Color.parseColor("#ffffff");
    private Logger2 log = Logger2.forTag("TopicNumberIndicatorV3");
    private Context mContext;
    /**
     * Colors & sizes
     */
    private int selectedDotColor;
    /**
     * Applied to each dot's DotDrawable, with selectedDotColor for the current page and dotsColor
     * for the rest.
     */
    private int dotsColor;
    private int selectedTextColor = Color.parseColor("#ffffff");
    private int unSelectedTextColor = Color.parseColor("#333333");
    /**
     * Applied in SP units, and only when an item is created in addDots.
     */
    private int textSize = 14;
    /**
     * Compared with Typeface.BOLD (value 1), so the default of 1 means bold: unselected texts get
     * a 1px fill-and-stroke, and the next number gets this style applied to its typeface.
     */
    private int textStyle = 1;
    /**
     * Same as textStyle, but it decides the stroke of the selected number text.
     */
    private int selectedTextStyle = 1;
    /**
     * In pixels; always the dot height, and also the resting width whenever dotsWidth is 0 or
     * less.
     */
    private float dotsSize;
    /**
     * Resting dot width in pixels; 0 or less means dotsSize is used instead.
     */
    private float dotsWidth = 0;
    /**
     * When above 0, the selected dot grows to exactly this width instead of using dotsWidthFactor.
     */
    private float dotsSelectedWidth = 0;
    /**
     * Margin placed on both sides of each dot, so neighbors are separated by twice this value.
     */
    private float dotsSpacing;
    private float dotsCornerRadius;
    private float dotsWidthFactor;
    /**
     * Scratch value written in onPageScrolled to hold the resting width that the selected width is
     * interpolated from.
     */
    private float width;
    /**
     * String resource formatted with the one-based position for the selected number, so position 0
     * shows with argument 1.
     */
    private int topicNumberString = R.string.search_info_topic_number;
    /**
     * Replaces the number text of any position whose tinfo entry has hasAiAnswer == 1, in both
     * selected and unselected form.
     */
    private String topicNumberAiString = "AI解答";
    private int unSelectedNumberString = R.string.search_info_topic_number_index;
    /**
     * When non-empty, replaces the text of the last position in both selected and unselected form.
     */
    private String endNumberString = "";

    /**
     * Shared evaluator for blending between dotsColor and selectedDotColor during scrolls and
     * resets.
     */
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private ViewPager viewPager;
    /**
     * The dots, numbers, dotsGif, dotsTopLabel and rightTabLabels lists hold one entry per item at
     * the same index, so every add and remove must touch all of them together.
     */
    private List<ImageView> dots;
    private List<TextView> numbers;
    private List<ImageView> dotsGif;
    private List<ImageView> dotsTopLabel;
    private List<ImageView> rightTabLabels;
    /**
     * Top label drawable ids by position; a missing index or a 0 entry means that position shows
     * no top label.
     */
    private final List<Integer> resIdList = new ArrayList<>();
    /**
     * Right label drawable ids by position; 0 hides that position's right label.
     */
    private final List<Integer> tabResIdList = new ArrayList<>();
    /**
     * Scroll offset threshold, strictly between 0 and 1, at which texts, gifs and labels switch
     * between the selected and unselected states.
     */
    private float colorAlphaSwitch = 0.8f;
    /**
     * Kept so that a rebuild can remove the previous listener from the pager before adding the new
     * one.
     */
    private OnPageChangeListenerHelper onPageChangeListenerHelper;
    /**
     * HorizontalScrollView takes a single direct child, so every item is added to this horizontal
     * layout.
     */
    private LinearLayout contentLayout;
    /**
     * When true, the dots before the current page also keep the selected color
     */
    private boolean progressMode;
    /**
     * Whether a click on a dot selects its page
     */
    private boolean dotsClickable;

    /**
     * Per-page info, used for the AI answer text and the video gif
     */
    private List<TinfoItem> tinfo;

    public TopicV2NumberIndicator(Context context) {
        this(context, null);
    }

    public TopicV2NumberIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mContext is stored before init because init and the item builders read it.
     */
    public TopicV2NumberIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Creates the lists and the content layout, sets default sizes and colors, then overrides
        // them from styled attributes when attrs is given.
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 9160, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        dots = new ArrayList<>();
        numbers = new ArrayList<>();
        dotsGif = new ArrayList<>();
        dotsTopLabel = new ArrayList<>();
        rightTabLabels = new ArrayList<>();

        // Clipping is turned off so that item content may draw outside its own bounds.
        contentLayout = new LinearLayout(mContext);
        addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setClipChildren(false);
        contentLayout.setClipToPadding(false);

        /* Default values */
        dotsSize = DisplayUtils.dpToPx(24);
        dotsSpacing = DisplayUtils.dpToPx(6);
        // Half of the 24dp default size gives fully rounded ends.
        dotsCornerRadius = dotsSize / 2;
        dotsWidthFactor = DEFAULT_WIDTH_FACTOR;
        dotsColor = DEFAULT_POINT_COLOR;
        selectedDotColor = getResources().getColor(R.color.common_color_ff8200_FF8200);
        dotsClickable = true;

        if (attrs != null) {
            // The getColor, getFloat, getDimension and getBoolean indices below are positions in
            // this attribute array: 0 alphaSwitch, 1 dotsColor, 2 dotsCornerRadius, 3 dotsSize, 4
            // dotsSpacing, 5 dotsWidthFactor, 7 progressMode and 8 selectedDotColor.
            TypedArray typedArray = getContext().obtainStyledAttributes(
                    attrs, new int[]{R.attr.alphaSwitch, R.attr.dotsColor,
                            R.attr.dotsCornerRadius, R.attr.dotsSize, R.attr.dotsSpacing, R.attr.dotsWidthFactor, R.attr.indicatorInProgressMode,
                            R.attr.progressMode, R.attr.selectedDotColor});
            // Dots color and size
            dotsColor = typedArray.getColor(1, DEFAULT_POINT_COLOR);
            selectedDotColor = typedArray.getColor(8, DEFAULT_POINT_COLOR);
            dotsWidthFactor = typedArray.getFloat(5, DEFAULT_WIDTH_FACTOR);
            // A factor below 1 would make the selected dot narrower than the rest.
            if (dotsWidthFactor < 1) {
                dotsWidthFactor = DEFAULT_WIDTH_FACTOR;
            }
            // dotsSize is read before the corner radius so that the radius defaults to half of the
            // configured size, truncated to whole pixels.
            dotsSize = typedArray.getDimension(3, dotsSize);
            dotsCornerRadius = (int) typedArray
                    .getDimension(2, dotsSize / 2);
            // Spacing between dots
            dotsSpacing = typedArray.getDimension(4, dotsSpacing);
            progressMode = typedArray.getBoolean(7, false);
            colorAlphaSwitch = typedArray.getFloat(0, 0.8f);
            // getSwitchAlpha divides by colorAlphaSwitch and by 1 - colorAlphaSwitch, so 0 or 1
            // would divide by zero; other values outside the range are rejected too.
            if (colorAlphaSwitch <= 0 || colorAlphaSwitch >= 1) {
                throw new IllegalArgumentException("colorAlphaSwitch must between 0 and 1");
            }

            typedArray.recycle();
        }

        // At construction viewPager is still null, so this only logs and returns; the items are
        // built later from setViewPager or onAttachedToWindow.
        refreshDots();
    }

    /**
     * Re-runs the full refresh on attach, replacing the listener, so a pager set before attachment
     * gets its items built.
     */
    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9164, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        refreshDots();
    }

    /**
     * Refresh the indicator
     */
    private void refreshDots() {
        // Always rebuilds the page change listener.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshDots(true);
    }

    /**
     * Refresh dots count and the page change listener
     */
    private void refreshDots(final boolean refreshListener) {
        // Work is skipped without a pager and adapter, because every step reads the adapter count
        // or the current item.
        if (PatchProxy.proxy(new Object[]{new Byte(refreshListener ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9166, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (viewPager == null || viewPager.getAdapter() == null) {
            Log.e("TopicV2NumberIndicator", "You have to set an adapter to the view pager before !");
            return;
        }

        // Deferred with post to run later on the UI thread. The order inside matters: the count
        // step makes the lists match the adapter, the color and size steps then walk those lists,
        // and the listener's initial onPageScrolled call indexes into them.
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9196, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Returns without building anything when the hosting Activity is finishing or
                // destroyed.
                if (mContext instanceof Activity) {
                    if (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()) {
                        return;
                    }
                }
                refreshDotsCount();
                refreshDotsColors();
                refreshDotsSize();
                refreshOnPageChangedListener(refreshListener);
            }
        });
    }

    private void refreshOnPageChangedListener(boolean refreshListener) {
        // With refreshListener true, the old listener is removed and a new one added; with false,
        // a listener is added only if none exists yet.
        if (PatchProxy.proxy(new Object[]{new Byte(refreshListener ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9170, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
            if (refreshListener) {
                viewPager.removeOnPageChangeListener(onPageChangeListenerHelper);
                onPageChangeListenerHelper = buildOnPageChangedListener();
                viewPager.addOnPageChangeListener(onPageChangeListenerHelper);
            } else if (onPageChangeListenerHelper == null) {
                onPageChangeListenerHelper = buildOnPageChangedListener();
                viewPager.addOnPageChangeListener(onPageChangeListenerHelper);
            }
            // A call with nextPosition -1 and offset 0 puts the current item into its full
            // selected state (width, text, gif, label, centering) without touching a neighbor.
            onPageChangeListenerHelper.onPageScrolled(viewPager.getCurrentItem(), -1, 0f);
        }
    }

    /**
     * Refresh dots color
     */

    private void refreshDotsColors() {
        // Colors the current page's dot selectedDotColor; in progressMode, every earlier dot too;
        // all others get dotsColor.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dots == null) {
            return;
        }

        for (int i = 0; i < dots.size(); i++) {
            ImageView dot = dots.get(i);
            // The cast holds because addDots gives every dot a DotDrawable background.
            DotDrawable backgroundDot = (DotDrawable) dot.getBackground();

            if (i == viewPager.getCurrentItem() || (progressMode && i < viewPager.getCurrentItem())) {
                backgroundDot.setColor(selectedDotColor);
            } else {
                backgroundDot.setColor(dotsColor);
            }

            // The background is set again and the view invalidated so that the new color is
            // redrawn.
            dot.setBackground(backgroundDot);
            dot.invalidate();
        }
    }

    /**
     * Add or delete dots depend on the {@link ViewPager} count
     */
    private void refreshDotsCount() {
        // Grows or shrinks only at the end. For example, 3 items with an adapter count of 5 calls
        // addDots(2, 3), which builds positions 3 and 4.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9167, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dots.size() < viewPager.getAdapter().getCount()) {
            addDots(viewPager.getAdapter().getCount() - dots.size(), dots.size());
        } else if (dots.size() > viewPager.getAdapter().getCount()) {
            removeDots(dots.size() - viewPager.getAdapter().getCount());
        }
    }

    /**
     * Refresh default dots size according to {@link ViewPager} current position
     */
    public void refreshDotsSize() {
        // Resets only the positions before the pager's current item to the resting width
        // (dotsWidth when above 0, else dotsSize); the current and later dots keep their widths.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dots == null || dots.isEmpty() || viewPager == null) {
            return;
        }
        for (int i = 0; i < viewPager.getCurrentItem(); i++) {
            if (dotsWidth <= 0.0f) {
                setDotWidth(dots.get(i), (int) dotsSize);
            } else {
                setDotWidth(dots.get(i), (int) dotsWidth);
            }
        }
    }

    public void refreshAllDotsSize() {
        // Resets every position up to the adapter count to the resting width; it expects dots to
        // have at least that many entries, as after refreshDotsCount has run.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dots == null || dots.isEmpty()) {
            return;
        }
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            if (dotsWidth <= 0.0f) {
                setDotWidth(dots.get(i), (int) dotsSize);
            } else {
                setDotWidth(dots.get(i), (int) dotsWidth);
            }
        }
    }

    /**
     * Create the new {@link OnPageChangeListenerHelper} listener and its events
     *
     * @return the listener
     */
    private OnPageChangeListenerHelper buildOnPageChangedListener() {
        // The returned listener keeps no state of its own; it reads and writes this view's lists
        // and sizes, and it reports dots.size() as the page count.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9171, new Class[0], OnPageChangeListenerHelper.class);
        if (result.isSupported) {
            return (OnPageChangeListenerHelper) result.result;
        }
        return new OnPageChangeListenerHelper() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getPageCount() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9200, new Class[0], Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                return dots.size();
            }

            // Called with offsets from 0 to 1 as the pager moves from currentPosition toward
            // nextPosition, and with nextPosition -1 for a settled page. The current item shrinks
            // and loses its selected look while the next one grows and gains it.
            @Override
            public void onPageScrolled(int currentPosition, int nextPosition, float currentPositionOffset) {
                if (PatchProxy.proxy(new Object[]{new Integer(currentPosition), new Integer(nextPosition), new Float(currentPositionOffset)}, this, changeQuickRedirect, false, 9198, new Class[]{Integer.TYPE, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (currentPosition == -1) {
                    return;
                }

                // Taking the larger of the two positions lets one bounds check cover both list
                // lookups.
                int finalPosition = Math.max(currentPosition, nextPosition);
                if (finalPosition <= dots.size() - 1) {
                    ImageView view = dots.get(currentPosition);
                    TextView numberTxt = numbers.get(currentPosition);
                    float dotWidth = 0;
                    // Two width modes: a fixed selected width when dotsSelectedWidth is above 0,
                    // otherwise the resting width scaled by dotsWidthFactor.
                    if (dotsSelectedWidth > 0) {
                        if (dotsWidth <= 0) {
                            TopicV2NumberIndicator.this.width = dotsSize;
                        } else {
                            TopicV2NumberIndicator.this.width = dotsWidth;
                        }
                        dotWidth = LinearInterpolation.b(1.0f, currentPositionOffset, dotsSelectedWidth - width, width);
                    } else {
                        if (dotsWidth <= 0) {
                            dotWidth = LinearInterpolation.b(1.0f, currentPositionOffset, (dotsWidthFactor - 1) * dotsSize, dotsSize);
                        } else {
                            dotWidth = LinearInterpolation.b(1.0f, currentPositionOffset, (dotsWidthFactor - 1) * dotsWidth, dotsWidth);
                        }
                    }
                    setDotWidth(view, (int) dotWidth);
                    setCurrentNumber(numberTxt, currentPosition, currentPositionOffset);
                    setCurrentGif(dotsGif.get(currentPosition), currentPosition, currentPositionOffset);
                    setCurrentTopLabel(dotsTopLabel.get(currentPosition), currentPositionOffset);
                    // On a settled call, the last dot gets selectedDotColor explicitly and the
                    // strip is centered; the next-item blending and the reset of the other dots
                    // are skipped.
                    if (nextPosition == -1) {
                        if (currentPosition == (dots.size() - 1)) {
                            DotDrawable drawable = (DotDrawable) view.getBackground();
                            drawable.setColor(selectedDotColor);
                        }
                        scrollToMiddle(currentPosition, currentPositionOffset);
                        return;
                    }

                    ImageView next = dots.get(nextPosition);
                    TextView nextNumberTxt = numbers.get(nextPosition);
                    if (next != null) {
                        int secondDotWidth;
                        if (dotsSelectedWidth > 0) {
                            if (dotsWidth <= 0) {
                                TopicV2NumberIndicator.this.width = dotsSize;
                            } else {
                                TopicV2NumberIndicator.this.width = dotsWidth;
                            }
                            // Grows linearly from the resting width toward the selected width,
                            // e.g. resting 24px, selected 48px and offset 0.25 give 24 + 24 × 0.25
                            // = 30px.
                            secondDotWidth = (int) (width + (dotsSelectedWidth - width)
                                    * currentPositionOffset);
                        } else {
                            if (dotsWidth <= 0) {
                                // With factor 2, a 24px size and offset 0.5, this gives 24 + 24 ×
                                // 1 × 0.5 = 36px, halfway to the 48px selected width.
                                secondDotWidth = (int) (dotsSize + (dotsSize * (dotsWidthFactor - 1)) * currentPositionOffset);
                            } else {
                                secondDotWidth = (int) (dotsWidth + (dotsWidth * (dotsWidthFactor - 1)) * currentPositionOffset);
                            }
                        }
                        setDotWidth(next, secondDotWidth);
                        nextNumberTxt.setTypeface(nextNumberTxt.getTypeface(), textStyle);
                        setNextNumber(nextNumberTxt, currentPosition, nextPosition, currentPositionOffset);
                        setNextGif(dotsGif.get(nextPosition), currentPosition, nextPosition, currentPositionOffset);
                        // The next item's top label stays hidden during the scroll; the current
                        // item's label is handled by setCurrentTopLabel.
                        dotsTopLabel.get(nextPosition).setVisibility(View.GONE);
                        DotDrawable currentDotDrawable = (DotDrawable) view.getBackground();
                        DotDrawable nextDotDrawable = (DotDrawable) next.getBackground();
                        // Blending is skipped when both colors are equal. At offset 0.5, each of
                        // the two dots gets the midpoint color.
                        if (selectedDotColor != dotsColor) {
                            int currentDrawableColor = (int) argbEvaluator.evaluate(
                                    currentPositionOffset,
                                    selectedDotColor,
                                    dotsColor
                            );

                            int nextDrawableColor = (int) argbEvaluator.evaluate(
                                    currentPositionOffset,
                                    dotsColor,
                                    selectedDotColor
                            );
                            nextDotDrawable.setColor(nextDrawableColor);
                            // In progressMode, a dot at or before the pager's current item keeps
                            // selectedDotColor instead of fading out.
                            if (!progressMode || currentPosition > viewPager.getCurrentItem()) {
                                currentDotDrawable.setColor(currentDrawableColor);
                            } else {
                                currentDotDrawable.setColor(selectedDotColor);
                            }
                        }
                    }
                    // Every dot other than these two is set back to dotsColor before the strip is
                    // re-centered.
                    resetOtherImageBg(currentPosition, nextPosition);
                    scrollToMiddle(currentPosition, currentPositionOffset);
                    invalidate();
                }
            }

            // Puts a position back into its resting state: resting width, unselected text at full
            // alpha, dotsColor, gif hidden and top label hidden.
            @Override
            public void resetDot(int currentPosition) {
                if (PatchProxy.proxy(new Object[]{new Integer(currentPosition)}, this, changeQuickRedirect, false, 9199, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (currentPosition <= dots.size() - 1) {
                    ImageView current = dots.get(currentPosition);
                    if (dotsWidth <= 0) {
                        setDotWidth(current, (int) dotsSize);
                    } else {
                        setDotWidth(current, (int) dotsWidth);
                    }
                    TextView numberTxt = numbers.get(currentPosition);
                    setUnSelectedText(numberTxt, currentPosition);
                    alphaAnim(numberTxt, 1.0f);
                    DotDrawable currentDrawable = (DotDrawable) current.getBackground();
                    currentDrawable.setColor(dotsColor);
                    setDotGifHide(dotsGif.get(currentPosition), currentPosition);
                    setDotLabelState(dotsTopLabel.get(currentPosition), currentPosition, false);
                }
            }
        };
    }

    /**
     * Remove dots depend on the {@link ViewPager} count
     *
     * @param count dots count to delete
     */
    private void removeDots(int count) {
        // Removes from the end of every parallel list and the last child of contentLayout, so that
        // indexes stay aligned with page positions.
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 9169, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < count; i++) {
            dots.remove(dots.size() - 1);
            numbers.remove(numbers.size() - 1);
            dotsGif.remove(dotsGif.size() - 1);
            // The label lists are checked for emptiness before removal, unlike dots, numbers and
            // dotsGif.
            if (!dotsTopLabel.isEmpty()) {
                dotsTopLabel.remove(dotsTopLabel.size() - 1);
            }
            if (!rightTabLabels.isEmpty()) {
                rightTabLabels.remove(rightTabLabels.size() - 1);
            }
            contentLayout.removeViewAt(contentLayout.getChildCount() - 1);
        }
    }

    public void setDotsWidth(Context context, float width) {
        // Converts dp to pixels and only stores the value; addDots, onPageScrolled, resetDot and
        // the size refreshes read it later.
        if (PatchProxy.proxy(new Object[]{context, new Float(width)}, this, changeQuickRedirect, false, 9161, new Class[]{Context.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.dotsWidth = SafeScreenUtil.dp2px(context, width);
    }

    public void setDotsSelectedWidth(Context context, float width) {
        // Converts dp to pixels; a value above 0 switches onPageScrolled to the fixed
        // selected-width mode.
        if (PatchProxy.proxy(new Object[]{context, new Float(width)}, this, changeQuickRedirect, false, 9163, new Class[]{Context.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.dotsSelectedWidth = SafeScreenUtil.dp2px(context, width);
    }

    public void setDotsSpacing(Context context, float space) {
        // Converts dp to pixels; it only affects margins of items created afterwards.
        if (PatchProxy.proxy(new Object[]{context, new Float(space)}, this, changeQuickRedirect, false, 9162, new Class[]{Context.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.dotsSpacing = SafeScreenUtil.dp2px(context, space);
    }

    public void setEndDotString(String endTitle) {
        this.endNumberString = endTitle;
    }

    /**
     * The resource is formatted with position + 1 inside a try block, so a format failure leaves
     * the previous text in place.
     */
    public void setTopicNumberString(int numberStringId) {
        this.topicNumberString = numberStringId;
    }

    /**
     * The resource is formatted with position + 1 without a try block.
     */
    public void setUnSelectedNumberString(int unSelectedNumberStringId) {
        this.unSelectedNumberString = unSelectedNumberStringId;
    }

    /**
     * Define the {@link ViewPager} that will be the dot indicator link
     *
     * @param viewPager the view pager linked
     */
    public void setViewPager(ViewPager viewPager) {
        // A different pager yields change true and a rebuilt listener; passing the same pager
        // again re-syncs the items but keeps the existing listener.
        if (PatchProxy.proxy(new Object[]{viewPager}, this, changeQuickRedirect, false, 9195, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean change = this.viewPager != viewPager;
        this.viewPager = viewPager;
        refreshDots(change);
    }

    /**
     * Create gif ImageView like dot indicator to the layout
     *
     * @param dotsToAdd Dots number to add
     * @param start     Position of the first added dot
     */
    private void addDots(int dotsToAdd, int start) {
        // For each new position, an item layout is inflated (parented to this view only for its
        // layout params), and its dot, text, labels and gif are configured before it is appended
        // to contentLayout.
        if (PatchProxy.proxy(new Object[]{new Integer(dotsToAdd), new Integer(start)}, this, changeQuickRedirect, false, 9168, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = start; i < dotsToAdd + start; i++) {
            // The dot's params are cast to RelativeLayout.LayoutParams, so this layout must place
            // the dot inside a RelativeLayout.
            View viewItem = LayoutInflater.from(getContext()).inflate(R.layout.topic_v2_number_indicator_layout, this, false);
            final ImageView dot = viewItem.findViewById(R.id.topic_number_indicator_iv);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) dot.getLayoutParams();

            // Different size and margins (depend on ImageView size)
            if (dotsWidth > 0) {
                // The dot's initial width is the resting width; its height is always dotsSize.
                layoutParams.width = (int) dotsWidth;
            } else {
                layoutParams.width = (int) dotsSize;
            }
            layoutParams.height = (int) dotsSize;
            layoutParams.setMargins((int) dotsSpacing, 0, (int) dotsSpacing, 0);
            dot.setLayoutParams(layoutParams);

            DotDrawable drawable = new DotDrawable();
            drawable.setCornerRadius(dotsCornerRadius);

            // In the layout editor no pager exists, so the first dot is shown as selected.
            if (isInEditMode()) {
                drawable.setColor(i == 0 ? selectedDotColor : dotsColor);
            } else {
                drawable.setColor(viewPager.getCurrentItem() == i ? selectedDotColor : dotsColor);
            }

            dot.setBackground(drawable);

            // The position is captured for the click listener, which checks it against the adapter
            // count at click time and jumps without a smooth scroll.
            final int b = i;
            viewItem.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9197, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (dotsClickable && viewPager != null && viewPager.getAdapter() != null && (b < viewPager.getAdapter().getCount())) {
                        viewPager.setCurrentItem(b, false);
                    }
                }
            });

            dots.add(dot);

            TextView textView = viewItem.findViewById(R.id.topic_number_tv);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setTypeface(textView.getTypeface(), textStyle);

            if (i == 0) {
                // 当前页
                textView.setTextColor(selectedTextColor);
                // Only position 0 starts with selected text, gif and label; other positions start
                // unselected, and the listener's first onPageScrolled call applies the pager's
                // current item.
                setCurrentNumberText(textView, i);
            } else {
                setUnSelectedText(textView, i);
            }
            numbers.add(textView);

            ImageView topLabel = viewItem.findViewById(R.id.top_label);
            // A top label image is set only for an in-range, non-zero id.
            if (i < resIdList.size() && resIdList.get(i) != 0) {
                topLabel.setImageResource(resIdList.get(i));
            }
            ImageView rightTabLabel = viewItem.findViewById(R.id.right_tab_label);
            // Positions beyond tabResIdList keep the right label's inflated visibility.
            if (rightTabLabel != null && i < tabResIdList.size()) {
                if (tabResIdList.get(i) != 0) {
                    rightTabLabel.setVisibility(View.VISIBLE);
                    rightTabLabel.setImageResource(tabResIdList.get(i));
                } else {
                    rightTabLabel.setVisibility(View.GONE);
                }
            }
            final ImageView gif = viewItem.findViewById(R.id.topic_dot_iv);
            if (i == 0) {
                // 第一页展示
                setDotGifShow(gif, i);
                setDotLabelState(topLabel, i, true);
            } else {
                // 其他页隐藏
                setDotGifHide(gif, i);
                setDotLabelState(topLabel, i, false);
            }
            dotsGif.add(gif);
            dotsTopLabel.add(topLabel);
            // rightTabLabel may be null here; it is still added so that the list stays aligned by
            // position.
            rightTabLabels.add(rightTabLabel);

            contentLayout.addView(viewItem);
        }
    }

    /**
     * Defines a policy for transitioning the alpha of all texts from the nearby showing position.
     *
     * @return floating-point value between 0.0 and 1.0
     */
    private float getSwitchAlpha(float currentPositionOffset) {
        // Maps an offset to an alpha that is 1 at both ends and 0 at colorAlphaSwitch. With a
        // switch of 0.8, offset 0.4 gives |0.4 / 0.8 − 1| = 0.5, 0.8 gives 0, and 0.9 gives (0.9 −
        // 0.8) / 0.2 = 0.5.
        PatchProxyResult _result = PatchProxy.proxy(new Object[]{new Float(currentPositionOffset)}, this, changeQuickRedirect, false, 9185, new Class[]{Float.TYPE}, Float.TYPE);
        if (_result.isSupported) {
            return ((Float) _result.result).floatValue();
        }
        float switchAlpha;
        if (currentPositionOffset > colorAlphaSwitch) {
            switchAlpha = (currentPositionOffset - colorAlphaSwitch) / (1 - colorAlphaSwitch);
        } else {
            switchAlpha = ((currentPositionOffset / colorAlphaSwitch) - 1f);
            switchAlpha = Math.abs(switchAlpha);
        }
        return switchAlpha;
    }

    /**
     * Updates the number text of the current page while scrolling.
     */
    private void setCurrentNumber(TextView currentDotIndicator, int selectedPosition,
                                  float currentPositionOffset) {
        // The text swaps from selected to unselected once the offset reaches 1 − colorAlphaSwitch
        // (0.2 by default). The alpha uses 1 − offset, so at offset 0.2 it evaluates
        // getSwitchAlpha(0.8) = 0, hiding the swap.
        if (PatchProxy.proxy(new Object[]{currentDotIndicator, new Integer(selectedPosition), new Float(currentPositionOffset)}, this, changeQuickRedirect, false, 9175, new Class[]{TextView.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        log.debug("setCurrentNumber-------selectedNumber===>" + selectedPosition + "=========" + currentPositionOffset);
        if (currentPositionOffset < (1.0f - colorAlphaSwitch)) {
            currentDotIndicator.setTextColor(selectedTextColor);
            setCurrentNumberText(currentDotIndicator, selectedPosition);
        } else {
            setUnSelectedText(currentDotIndicator, selectedPosition);
        }
        alphaAnim(currentDotIndicator, getSwitchAlpha(1 - currentPositionOffset));
    }

    private void setNextNumber(TextView nextDotIndicator, int selectedPosition, int nextNumber,
                               float currentPositionOffset) {
        // While the offset is below colorAlphaSwitch, every number except the current one is reset
        // to unselected. Above it, the next number turns selected, and its alpha reaches 0 exactly
        // at the switch point.
        if (PatchProxy.proxy(new Object[]{nextDotIndicator, new Integer(selectedPosition), new Integer(nextNumber), new Float(currentPositionOffset)}, this, changeQuickRedirect, false, 9183, new Class[]{TextView.class, Integer.TYPE, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        log.debug("setNextNumber-------selectedNumber===>" + selectedPosition + "---nextNumber--->"
                + nextNumber + "=========" + currentPositionOffset);
        for (int item = 0, size = numbers.size(); item < size; ++item) {
            if (selectedPosition != item) {
                if (currentPositionOffset < colorAlphaSwitch) {
                    setUnSelectedText(numbers.get(item), item);
                }
            }
        }
        if (currentPositionOffset > colorAlphaSwitch) {
            nextDotIndicator.setTextColor(selectedTextColor);
            setCurrentNumberText(nextDotIndicator, nextNumber);
        }
        alphaAnim(nextDotIndicator, getSwitchAlpha(currentPositionOffset));
    }

    private void setCurrentGif(ImageView currentGifIndicator, int selectedPosition, float currentPositionOffset) {
        // Uses the same 1 − colorAlphaSwitch threshold as setCurrentNumber, so the gif disappears
        // together with the selected text.
        if (PatchProxy.proxy(new Object[]{currentGifIndicator, new Integer(selectedPosition), new Float(currentPositionOffset)}, this, changeQuickRedirect, false, 9176, new Class[]{ImageView.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (currentPositionOffset < (1.0f - colorAlphaSwitch)) {
            if (currentGifIndicator.getVisibility() == View.GONE) {
                setDotGifShow(currentGifIndicator, selectedPosition);
            }
        } else {
            setDotGifHide(currentGifIndicator, selectedPosition);
        }
    }

    private void setCurrentTopLabel(ImageView currentLabelIndicator, float currentPositionOffset) {
        // The visibility checks avoid redundant calls on every scroll frame.
        if (PatchProxy.proxy(new Object[]{currentLabelIndicator, new Float(currentPositionOffset)}, this, changeQuickRedirect, false, 9177, new Class[]{ImageView.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (currentPositionOffset < (1.0f - colorAlphaSwitch)) {
            // 当前页
            if (currentLabelIndicator.getVisibility() == View.GONE) {
                currentLabelIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            // 消失
            currentLabelIndicator.setVisibility(View.GONE);
        }
    }

    private void setNextGif(ImageView nextGifIndicator, int selectedPosition, int nextNumber, float currentPositionOffset) {
        // Mirrors setNextNumber: other gifs are hidden below colorAlphaSwitch, and the next gif is
        // shown above it.
        if (PatchProxy.proxy(new Object[]{nextGifIndicator, new Integer(selectedPosition), new Integer(nextNumber), new Float(currentPositionOffset)}, this, changeQuickRedirect, false, 9184, new Class[]{ImageView.class, Integer.TYPE, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int item = 0, size = dotsGif.size(); item < size; ++item) {
            if (selectedPosition != item) {
                if (currentPositionOffset < colorAlphaSwitch) {
                    setDotGifHide(dotsGif.get(item), item);
                }
            }
        }
        if (currentPositionOffset > colorAlphaSwitch) {
            setDotGifShow(nextGifIndicator, nextNumber);
        }
    }

    private void alphaAnim(TextView view, float alpha) {
        // The alpha is applied at once with setAlpha; no animator is involved.
        if (PatchProxy.proxy(new Object[]{view, new Float(alpha)}, this, changeQuickRedirect, false, 9186, new Class[]{TextView.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        log.error("alphaAnim=======>" + alpha);
        view.setAlpha(alpha);
    }

    private void setCurrentNumberText(TextView view, int position) {
        // Text is chosen in this order: topicNumberAiString when tinfo marks an AI answer, then
        // endNumberString for the last position, then the formatted topicNumberString.
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 9178, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The AI text path returns before the paint stroke is set, so the previous stroke stays in
        // effect.
        if (tinfo != null && tinfo.size() > position && tinfo.get(position).hasAiAnswer == 1) {
            view.setText(topicNumberAiString);
            return;
        }
        if (!TextUtils.isEmpty(endNumberString) && position == numbers.size() - 1) {
            view.setText(endNumberString);
        } else {
            try {
                view.setText(mContext.getString(topicNumberString, position + 1));
            } catch (Exception e) {
                // do nothing
            }
        }
        // Bold is drawn as a 1px fill-and-stroke, and non-bold as a 0px stroke.
        if (selectedTextStyle == Typeface.BOLD) {
            view.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            view.getPaint().setStrokeWidth(1);
        } else {
            view.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            view.getPaint().setStrokeWidth(0);
        }
    }

    private void setUnSelectedText(TextView view, int position) {
        // The unselected color is set first, so it also applies to the AI text path that returns
        // early.
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 9179, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        view.setTextColor(unSelectedTextColor);
        if (tinfo != null && tinfo.size() > position && tinfo.get(position).hasAiAnswer == 1) {
            view.setText(topicNumberAiString);
            return;
        }
        if (!TextUtils.isEmpty(endNumberString) && position == numbers.size() - 1) {
            view.setText(endNumberString);
        } else {
            view.setText(mContext.getString(unSelectedNumberString, position + 1));
        }
        if (textStyle == Typeface.BOLD) {
            view.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            view.getPaint().setStrokeWidth(1);
        } else {
            view.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            view.getPaint().setStrokeWidth(0);
        }
    }

    private void setDotGifHide(ImageView gif, int position) {
        // Clears the image and hides the view, but only if it is visible, so repeated calls do
        // nothing.
        if (PatchProxy.proxy(new Object[]{gif, new Integer(position)}, this, changeQuickRedirect, false, 9181, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (gif.getVisibility() == View.VISIBLE) {
            gif.setImageResource(0);
            gif.setVisibility(View.GONE);
        }
    }

    private void setDotGifShow(ImageView gif, int position) {
        // Shows the gif only when tinfo is set and marks this position as having video. The Glide
        // load runs only on a change from GONE, so scroll frames do not reload it.
        if (PatchProxy.proxy(new Object[]{gif, new Integer(position)}, this, changeQuickRedirect, false, 9180, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE).isSupported || tinfo == null) {
            return;
        }
        if (tinfo.size() > position && tinfo.get(position).hasVideo == 1) {
            if (gif.getVisibility() == View.GONE) {
                gif.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .asGif()
                        .load(R.drawable.search_indicator_video)
                        .into(gif);
            }
        }
    }

    private void setDotLabelState(ImageView label, int position, boolean show) {
        // The label is visible only when show is true and an in-range, non-zero resource id exists
        // for the position.
        if (PatchProxy.proxy(new Object[]{label, new Integer(position), new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9182, new Class[]{ImageView.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (position < resIdList.size() && resIdList.get(position) != 0 && show) {
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.GONE);
        }
    }

    /**
     * 控制尺寸实现动画,主要用作动画执行处
     *
     * @param v
     * 视图
     * @param width
     * 视图宽度
     */
    private void setDotWidth(ImageView v, int width) {
        // Changing the layout width requests a new layout; the height is left unchanged.
        if (PatchProxy.proxy(new Object[]{v, new Integer(width)}, this, changeQuickRedirect, false, 9174, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        log.debug("dotWidth-------" + width);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = width;
        v.setLayoutParams(params);
    }

    private void resetOtherImageBg(int currentPosition, int selectPosition) {
        // The evaluator at fraction 0 returns its start value, dotsColor, so every other dot,
        // including earlier ones in progressMode, gets the plain color.
        if (PatchProxy.proxy(new Object[]{new Integer(currentPosition), new Integer(selectPosition)}, this, changeQuickRedirect, false, 9172, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < dots.size(); i++) {
            if (i == currentPosition || i == selectPosition) {
                continue;
            }
            int otherDotsColor = (int) argbEvaluator.evaluate(
                    0.0f,
                    dotsColor,
                    selectedDotColor
            );
            ((DotDrawable) dots.get(i).getBackground()).setColor(otherDotsColor);
        }
    }

    /**
     * Set default text color for normal and selected dots
     *
     * @param normalTextColor   Normal dot color
     * @param selectedTextColor Selected dot color (in default mode)
     */
    public void setDotTextColor(int normalTextColor, int selectedTextColor) {
        // Only stored; it takes effect the next time a text is set.
        this.selectedTextColor = selectedTextColor;
        unSelectedTextColor = normalTextColor;
    }

    public void setTextStyle(int type) {
        // Also decides the typeface style applied to the next number while scrolling.
        this.textStyle = type;
    }

    public void setSelectedTextStyle(int selectedType) {
        this.selectedTextStyle = selectedType;
    }

    public void setTextSize(int dp) {
        // Applied in SP units, and only to items created afterwards.
        this.textSize = dp;
    }

    /**
     * Set default colors for normal and selected dots
     *
     * @param normalDotColor   Normal dot color
     * @param selectedDotColor Selected dot color (in default mode)
     */
    public void setPaintColor(int normalDotColor, int selectedDotColor) {
        // Unlike the other setters, this recolors the existing dots at once, which reads the
        // pager's current item whenever dots exist.
        if (PatchProxy.proxy(new Object[]{new Integer(normalDotColor), new Integer(selectedDotColor)}, this, changeQuickRedirect, false, 9190, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dotsColor = normalDotColor;
        this.selectedDotColor = selectedDotColor;
        refreshDotsColors();
    }

    /**
     * Set how many times wider the selected dot grows
     *
     * @param dp Width factor of the selected dot
     */
    public void setDotsWidthFactor(float dp) {
        // Unlike init, values below 1 are stored as given.
        this.dotsWidthFactor = dp;
    }

    /**
     * Set dots clickable possibility
     *
     * @param dotsClickable
     * if true, you can directly click on a dot to select the corresponding position
     * if false, it does nothing
     */
    public void setDotsClickable(boolean dotsClickable) {
        this.dotsClickable = dotsClickable;
    }

    public void setDotsSize(Context context, float dp) {
        // Changes only the size; the corner radius keeps its previous value.
        if (PatchProxy.proxy(new Object[]{context, new Float(dp)}, this, changeQuickRedirect, false, 9193, new Class[]{Context.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dotsSize = DisplayUtils.dpToPx(context, dp);
    }

    public void setDotsSize(Context context, float sizeDp, float cornerRadiusDp) {
        // Both values are converted without using the context parameter.
        if (PatchProxy.proxy(new Object[]{context, new Float(sizeDp), new Float(cornerRadiusDp)}, this, changeQuickRedirect, false, 9194, new Class[]{Context.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.dotsSize = DisplayUtils.dpToPx(sizeDp);
        this.dotsCornerRadius = DisplayUtils.dpToPx(cornerRadiusDp);
    }

    public void setTopLabels(List<Integer> resIdList) {
        // Copies the ids into the final list; addDots and setDotLabelState read them, so set them
        // before items are built.
        if (PatchProxy.proxy(new Object[]{resIdList}, this, changeQuickRedirect, false, 9191, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.resIdList.clear();
        this.resIdList.addAll(resIdList);
    }

    public void setRightLabels(List<Integer> tabResIdList) {
        // Copies the ids; they are read only when items are created in addDots.
        if (PatchProxy.proxy(new Object[]{tabResIdList}, this, changeQuickRedirect, false, 9192, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.tabResIdList.clear();
        this.tabResIdList.addAll(tabResIdList);
    }

    public void scrollToMiddle(int position, float currentPositionOffset) {
        // Centers the item at position, then shifts by the offset times its width. For example,
        // item x 200, item width 80 and strip width 360 give 200 + 40 − 180 = 60; at offset 0.5
        // the strip scrolls to 100.
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(currentPositionOffset)}, this, changeQuickRedirect, false, 9173, new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported || contentLayout.getChildCount() <= position) {
            return;
        }
        View selectedView = contentLayout.getChildAt(position);
        float currentX = selectedView.getX() + (selectedView.getWidth() / 2) - (getWidth() / 2);
        smoothScrollTo((int) (currentX + selectedView.getWidth() * currentPositionOffset), 0);
    }

    public void setTinfo(List<TinfoItem> tinfo) {
        // The list reference is kept and read on each text and gif update, so later changes to it
        // show at the next update.
        this.tinfo = tinfo;
    }

    /**
     * Every dot background is this type, and the casts in the color and scroll code rely on that;
     * setColor routes through PatchProxy before delegating to GradientDrawable.
     */
    public final class DotDrawable extends GradientDrawable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void setColor(int dotsColor) {
            if (PatchProxy.proxy(new Object[]{new Integer(dotsColor)}, this, changeQuickRedirect, false, 9201, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.setColor(dotsColor);
        }
    }
}
