/*
 * Draws a horizontally scrolling row of numbered dots that follows a ViewPager. Each page gets one
 * inflated item holding a dot and a label, and the dots, the labels and the children of
 * contentLayout are kept aligned by index. setViewPager stores the pager and a de-duplicated
 * bubble list, then posts a refresh that matches the row to the adapter count, recolours it and
 * installs a page-change listener. While the pager scrolls, that listener widens the incoming dot,
 * blends dot colours with an ArgbEvaluator, swaps label text and alpha around the colorAlphaSwitch
 * point, and keeps the current dot centred. Most methods first call PatchProxy.proxy with
 * changeQuickRedirect and skip their body, or return the proxy result, when it reports support.
 */
package com.baidu.homework.activity.search.singlequestion;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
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
import androidx.collection.LogLineBuilder;
import androidx.viewpager.widget.ViewPager;

import app.display2.DisplayUtils;
import com.baidu.homework.R;
import com.baidu.homework.activity.search.correct.CorrectBubble;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogger;
import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.utils.SafeScreenUtil;

import diagnostics.Logger2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Dot indicator
 */
public class CorrectNumberIndicator extends HorizontalScrollView {

    /**
     * When no fixed dotsWidth is set, the selected dot grows to this multiple of dotsSize. The
     * attribute path falls back to this value when a factor below 1 is given.
     */
    public static final float DEFAULT_WIDTH_FACTOR = 2F;
    private static final int DEFAULT_POINT_COLOR = Color.parseColor("#ffffff");
    /**
     * A CorrectBubble status equal to this value picks wrongDotColor. Any other status at an index
     * that has a bubble picks correctDotColor.
     */
    private static final int WRONG_STATUS = 1;
    /**
     * Static and shared by every instance. Each PatchProxy.proxy call in this class receives it,
     * and the method body is skipped whenever the returned result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    private Logger2 log = Logger2.forTag("CorrectNumberIndicator");
    /**
     * The only direct child of the scroll view. It holds one inflated item view per page, in page
     * order, so child index equals page index.
     */
    private LinearLayout contentLayout;
    private ViewPager viewPager;
    /**
     * dots and numbers are filled together in addDots and trimmed together in removeDots, so index
     * i in either list refers to the same item as child i of contentLayout.
     */
    private List<ImageView> dots;
    private List<TextView> numbers;

    /**
     * The listener currently registered on viewPager. It is kept so it can be removed before a
     * replacement is added.
     */
    private OnPageChangeListenerHelper onPageChangeListenerHelper;
    /**
     * In progress mode, dots before the current page keep their status colour instead of falling
     * back to dotsColor.
     */
    private boolean progressMode;
    private boolean dotsClickable;
    private float dotsSize;
    /**
     * Zero or less means the width follows dotsSize and widens while scrolling. A positive value,
     * set only by setDotsSize(int, int), fixes every dot to this width and turns off the widening.
     */
    private float dotsWidth = 0;
    private float dotsSpacing;
    private float dotsCornerRadius;
    private float dotsWidthFactor;
    private int dotsColor;
    /**
     * String resource for the selected label. It is formatted with the 1-based page number, so
     * page index 2 shows the text for 3.
     */
    private int topicNumberString = R.string.search_topic_number;
    /**
     * String resource for unselected labels, formatted with the 1-based page number in the same
     * way as topicNumberString.
     */
    private int unSelectedNumberString = R.string.search_correct_divide_topic_number;
    /**
     * When non-empty, this text replaces the numbered label of the last dot in every labelling
     * path.
     */
    private String endNumberString = "";
    private int selectedDotColor;
    private int selectedTextColor = Color.parseColor("#ffffff");
    private int unSelectedTextColor = Color.parseColor("#333333");
    private int correctDotColor = Color.parseColor("#0F8FFF");
    private int wrongDotColor = Color.parseColor("#F54227");
    /**
     * Threshold in (0, 1) at which a label swaps between selected and unselected text. Label alpha
     * reaches 0 exactly at this point, so the swap happens while the text is invisible.
     */
    private float colorAlphaSwitch = 0.8f;

    /**
     * When true, each posted refresh recolours every label from its bubble status.
     */
    private boolean isRefreshNumbersColors = false;
    private int textSize = 14;
    private int textStyle = Typeface.BOLD;

    private ArgbEvaluator argbEvaluator;

    private String queryType;
    private String sid;
    private String pid;
    /**
     * Bubble for each page by index, with no repeated text. An index at or beyond its size falls
     * back to the neutral selected colour.
     */
    private List<CorrectBubble> expAreas = new ArrayList<>();
    /**
     * Copied in updateStatInfo and passed to SearchLogger on each page selection.
     */
    private List<String> tids = new ArrayList<>();
    /**
     * Included in the next page-selection log, then reset to false, so one assignment affects a
     * single logged selection.
     */
    public boolean isChangePicBubbles = false;

    public CorrectNumberIndicator(Context context) {
        this(context, null);
    }

    public CorrectNumberIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here with null attributes and a style of 0. The evaluator and
     * context must be set before init, because init builds views with mContext.
     */
    public CorrectNumberIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        argbEvaluator = new ArgbEvaluator();
        mContext = context;
        init(attrs);
    }

    /**
     * init method
     *
     * @param attrs AttributeSet
     */
    private void init(AttributeSet attrs) {
        // When the proxy handles init, none of the lists or contentLayout are created, and later
        // calls that touch dots would fail.
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 9398, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        dots = new ArrayList<>();
        numbers = new ArrayList<>();
        contentLayout = new LinearLayout(mContext);
        // HorizontalScrollView accepts a single child, so every dot item goes into contentLayout
        // rather than into this view.
        addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        dotsSize = DisplayUtils.dpToPx(getContext(), 28f);
        dotsSpacing = DisplayUtils.dpToPx(getContext(), 6f);
        // Half the height gives each dot fully rounded ends: a 28dp dot gets a 14dp radius.
        dotsCornerRadius = dotsSize / 2;
        dotsWidthFactor = DEFAULT_WIDTH_FACTOR;
        dotsColor = DEFAULT_POINT_COLOR;
        selectedDotColor = getResources().getColor(R.color.c4);
        dotsClickable = true;

        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CorrectNumberIndicator);
            dotsColor = typedArray.getColor(R.styleable.CorrectNumberIndicator_dotsColor, DEFAULT_POINT_COLOR);
            dotsWidthFactor = typedArray.getFloat(R.styleable.CorrectNumberIndicator_dotsWidthFactor, DEFAULT_WIDTH_FACTOR);
            if (dotsWidthFactor < 1) dotsWidthFactor = DEFAULT_WIDTH_FACTOR;
            dotsSize = typedArray.getDimension(R.styleable.CorrectNumberIndicator_dotsSize, dotsSize);
            selectedDotColor = typedArray.getColor(R.styleable.CorrectNumberIndicator_selectedDotColor, DEFAULT_POINT_COLOR);
            // Read after dotsSize so that the default is half the size from XML. The value is
            // truncated to whole pixels.
            dotsCornerRadius = (int) typedArray.getDimension(R.styleable.CorrectNumberIndicator_dotsCornerRadius, dotsSize / 2);
            dotsSpacing = typedArray.getDimension(R.styleable.CorrectNumberIndicator_dotsSpacing, dotsSpacing);
            progressMode = typedArray.getBoolean(R.styleable.CorrectNumberIndicator_progressMode, false);
            isRefreshNumbersColors = typedArray.getBoolean(R.styleable.CorrectNumberIndicator_isRefreshNumbersColors, false);

            colorAlphaSwitch = typedArray.getFloat(R.styleable.CorrectNumberIndicator_colorAlphaSwitch, 0.8f);

            // Both ends are excluded, because getSwitchAlpha divides by colorAlphaSwitch and by 1
            // minus it.
            if (colorAlphaSwitch <= 0f || colorAlphaSwitch >= 1f) {
                throw new IllegalArgumentException("colorAlphaSwitch must between 0 and 1");
            }

            // The TypedArray is returned to the system only after all attributes have been read.
            typedArray.recycle();
        }
        refreshDots();
    }


    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // The dots are rebuilt on every attach. refreshDots does nothing visible until a pager
        // with an adapter is set.
        refreshDots();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9423, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Bubble statuses are dropped on detach, so after detach every dot falls back to the
        // colours used for indices without a bubble, until setViewPager is called again.
        expAreas.clear();
    }


    /**
     * refresh dots
     */
    private void refreshDots() {
        // Shorthand that always replaces the page-change listener.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9401, new Class[0], Void.TYPE).isSupported) {
            refreshDots(true);
        }
    }

    /**
     * add and remove dots as needed
     */
    private void refreshDotsCount() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9403, new Class[0], Void.TYPE).isSupported) {
            // The row is grown or shrunk to the adapter count. New items start at index
            // dots.size(), so existing items and their click positions stay unchanged. Example: 3
            // dots and 5 pages calls addDots(2, 3).
            if (dots.size() < viewPager.getAdapter().getCount()) {
                addDots(viewPager.getAdapter().getCount() - dots.size(), dots.size());
            } else if (dots.size() > viewPager.getAdapter().getCount()) {
                removeDots(dots.size() - viewPager.getAdapter().getCount());
            }
        }
    }

    /**
     * set background color by situation status
     *
     * @param dotDrawable   DotDrawable
     * @param currentIndex  index
     * @param selectedIndex selected index
     */
    private void setDotBackgroundColor(DotDrawable dotDrawable, int currentIndex, int selectedIndex) {
        if (PatchProxy.proxy(new Object[]{dotDrawable, currentIndex, selectedIndex}, this, changeQuickRedirect, false, 9404, new Class[]{DotDrawable.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A bubble at this index decides the selected colour: wrong or correct by status. Without
        // one, selectedDotColor is used. Unselected dots are always dotsColor.
        if (currentIndex < expAreas.size()) {
            if (WRONG_STATUS == expAreas.get(currentIndex).status) {
                dotDrawable.setColor(selectedIndex == currentIndex ? wrongDotColor : dotsColor);
            } else {
                dotDrawable.setColor(selectedIndex == currentIndex ? correctDotColor : dotsColor);
            }
        } else {
            dotDrawable.setColor(selectedIndex == currentIndex ? selectedDotColor : dotsColor);
        }
    }

    // Internal method to add dots
    private void addDots(int dotsToAdd, int startingIndex) {
        if (!PatchProxy.proxy(new Object[]{dotsToAdd, startingIndex}, this, changeQuickRedirect, false, 9405, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            for (int i = startingIndex; i < startingIndex + dotsToAdd; i++) {
                final int position = i;
                // Inflated with this view as parent for layout params but not attached. It is
                // added to contentLayout at the end of the loop.
                final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_correct_indicator, this, false);
                ImageView dot = itemView.findViewById(R.id.img_dot);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dot.getLayoutParams();
                // A fixed dotsWidth wins over dotsSize. Height is always dotsSize, and spacing is
                // applied as left and right margins, so neighbouring dots sit two spacings apart.
                if (dotsWidth > 0) {
                    params.width = (int) dotsWidth;
                } else {
                    params.width = (int) dotsSize;
                }
                params.height = (int) dotsSize;
                params.setMargins((int) dotsSpacing, 0, (int) dotsSpacing, 0);
                dot.setLayoutParams(params);

                DotDrawable dotDrawable = new DotDrawable();
                dotDrawable.setCornerRadius(dotsCornerRadius);
                // The layout editor has no pager, so index 0 is treated as selected there.
                if (isInEditMode()) {
                    setDotBackgroundColor(dotDrawable, i, 0);
                } else {
                    setDotBackgroundColor(dotDrawable, i, viewPager.getCurrentItem());
                }

                dot.setBackground(dotDrawable);
                // Each item captures its own position. On click it checks the adapter count again,
                // because the adapter may have shrunk since the item was built.
                itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9429, new Class[]{View.class}, Void.TYPE).isSupported) {
                            if (dotsClickable && viewPager != null && viewPager.getAdapter() != null && position < viewPager.getAdapter().getCount()) {
                                // The jump is not animated, so the listener sees one scroll step
                                // rather than a swipe through each page in between.
                                viewPager.setCurrentItem(position, false);
                            }
                        }
                    }
                });
                dots.add(dot);

                TextView numberTv = itemView.findViewById(R.id.tv_number);
                numberTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                numberTv.setTypeface(numberTv.getTypeface(), textStyle);
                // Only index 0 starts styled as selected, whatever page the pager is on. The
                // posted refresh then calls onPageScrolled for the real current item.
                if (i == 0) {
                    numberTv.setTextColor(selectedTextColor);
                    // The last item of this batch is also the last item overall, so it receives
                    // endNumberString when one is set.
                    if (!TextUtils.isEmpty(endNumberString) && i == startingIndex + dotsToAdd - 1) {
                        numberTv.setText(endNumberString);
                    } else {
                        numberTv.setText(mContext.getString(topicNumberString, 1));
                    }
                } else {
                    setUnSelectedTextColor(numberTv, i);
                    if (!TextUtils.isEmpty(endNumberString) && i == startingIndex + dotsToAdd - 1) {
                        numberTv.setText(endNumberString);
                    } else {
                        numberTv.setText(mContext.getString(unSelectedNumberString, i + 1));
                    }
                }
                // The label and the dot are added in the same iteration, which keeps numbers, dots
                // and contentLayout children aligned by index.
                numbers.add(numberTv);
                contentLayout.addView(itemView);
            }
        }
    }

    // Internal method to remove dots
    private void removeDots(int dotsToRemove) {
        if (!PatchProxy.proxy(new Object[]{dotsToRemove}, this, changeQuickRedirect, false, 9407, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            for (int i = 0; i < dotsToRemove; i++) {
                // Items are removed from the end of all three collections together, keeping their
                // indices aligned.
                dots.remove(dots.size() - 1);
                numbers.remove(numbers.size() - 1);
                contentLayout.removeViewAt(contentLayout.getChildCount() - 1);
            }
        }
    }

    /**
     * set dot width
     *
     * @param dot   ImageView
     * @param width int
     */
    private void setDotWidth(ImageView dot, int width) {
        if (!PatchProxy.proxy(new Object[]{dot, width}, this, changeQuickRedirect, false, 9414, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The existing params are reused and reassigned, which triggers a new layout of the
            // dot.
            ViewGroup.LayoutParams layoutParams = dot.getLayoutParams();
            layoutParams.width = width;
            dot.setLayoutParams(layoutParams);
        }
    }

    public void scrollToMiddle(int position, float positionOffset) {
        // Nothing happens if the position has no child yet, for example before the posted refresh
        // has added the items.
        if (!PatchProxy.proxy(new Object[]{position, positionOffset}, this, changeQuickRedirect, false, 9413, new Class[]{Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported && contentLayout.getChildCount() > position) {
            View dot = contentLayout.getChildAt(position);
            // Gives the scroll offset that places the dot's centre in the middle of this view.
            // Example: dot x 300, dot width 100, view width 400 gives 300 + 50 − 200 = 150.
            float dotCenter = dot.getX() + dot.getWidth() / 2 - getWidth() / 2;
            // Adds the drag fraction of one dot width so the row follows the finger. In the
            // example above, an offset of 0.5 scrolls to 200.
            smoothScrollTo((int) (dotCenter + dot.getWidth() * positionOffset), 0);
        }
    }

    /**
     * Runs the rebuild later on the view's message queue and reads viewPager state at that time.
     * The order matters: the count first, so colour and size passes index valid items, and the
     * listener last, because its initial onPageScrolled needs the items to exist.
     */
    private void refreshDots(final boolean resetListener) {
        if (!PatchProxy.proxy(new Object[]{resetListener ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 9402, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (viewPager != null && viewPager.getAdapter() != null) {
                post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9428, new Class[0], Void.TYPE).isSupported) {
                            refreshDotsCount();
                            refreshDotsColors();
                            refreshDotsSize();
                            refreshNumbersColors();
                            refreshOnPageChangedListener(resetListener);
                        }
                    }
                });
            } else {
                // Without a pager and adapter, only a log line is written and the row stays as it
                // was.
                Log.e("CorrectNumberIndicator", "You have to set an adapter to the view pager before !");
            }
        }
    }

    /**
     * refresh dots colors, used when colors are changed
     */
    private void refreshDotsColors() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9419, new Class[0], Void.TYPE).isSupported && dots != null) {
            for (int i = 0; i < dots.size(); i++) {
                ImageView dot = dots.get(i);
                if (dot.getBackground() instanceof DotDrawable) {
                    DotDrawable bg = (DotDrawable) dot.getBackground();
                    // The current page, and in progress mode every earlier page, takes its status
                    // colour. Passing i as both indices forces the selected branch of
                    // setDotBackgroundColor.
                    if (i == viewPager.getCurrentItem() || (progressMode && i < viewPager.getCurrentItem())) {
                        setDotBackgroundColor(bg, i, i);
                    } else {
                        bg.setColor(dotsColor);
                    }
                    // The background is set again and invalidated so that the colour change is
                    // redrawn.
                    dot.setBackground(bg);
                    dot.invalidate();
                }
            }
        }
    }

    private void refreshDotsSize() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9420, new Class[0], Void.TYPE).isSupported && dots != null) {
            // Only dots before the current page are reset to their resting width. The current and
            // later dots are sized by the onPageScrolled call made afterwards.
            for (int i = 0; i < viewPager.getCurrentItem(); i++) {
                if (dotsWidth <= 0) {
                    setDotWidth(dots.get(i), (int) dotsSize);
                } else {
                    setDotWidth(dots.get(i), (int) dotsWidth);
                }
            }
        }
    }

    private void refreshNumbersColors() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9421, new Class[0], Void.TYPE).isSupported) {
            // Unless the flag is set from XML, the label colours are left as they were.
            if (!isRefreshNumbersColors) return;
            if (numbers != null) {
                for (int i = 0; i < numbers.size(); i++) {
                    setUnSelectedTextColor(numbers.get(i), i);
                }
            }
        }
    }

    private void refreshOnPageChangedListener(boolean resetListener) {
        if (!PatchProxy.proxy(new Object[]{resetListener ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 9408, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
            // A new pager gets a fresh listener, with the old one removed first so it stops
            // firing. Otherwise the listener is built only if none exists yet.
            if (resetListener) {
                viewPager.removeOnPageChangeListener(onPageChangeListenerHelper);
                onPageChangeListenerHelper = buildOnPageChangedListener();
                viewPager.addOnPageChangeListener(onPageChangeListenerHelper);
            } else if (onPageChangeListenerHelper == null) {
                onPageChangeListenerHelper = buildOnPageChangedListener();
                viewPager.addOnPageChangeListener(onPageChangeListenerHelper);
            }
            // A scroll with no next page and offset 0 paints the current page as the settled state
            // after every refresh.
            onPageChangeListenerHelper.onPageScrolled(viewPager.getCurrentItem(), -1, 0f);
        }
    }

    /**
     * build dots page change listener
     *
     * @return OnPageChangeListenerHelper
     */
    private OnPageChangeListenerHelper buildOnPageChangedListener() {
        // When the proxy supplies a listener, the anonymous one below is not built.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9410, new Class[0], OnPageChangeListenerHelper.class);
        if (proxy.isSupported) {
            return (OnPageChangeListenerHelper) proxy.result;
        } else {
            return new OnPageChangeListenerHelper() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final int getPageCount() {
                    PatchProxyResult proxy1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9432, new Class[0], Integer.TYPE);
                    // The page count reported to the helper is the number of dots, not the adapter
                    // count.
                    return proxy1.isSupported ? (int) proxy1.result : dots.size();
                }

                @Override
                public void onPageSelected(int position) {
                    if (!PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 9433, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        super.onPageSelected(position);
                        // Reports the 1-based page and, when a bubble exists at that index, its
                        // status. Otherwise null is passed in place of the status.
                        if (expAreas != null && !expAreas.isEmpty() && position < expAreas.size() && (expAreas.get(position) != null)) {
                            SearchLogger.logSearchQuery(queryType, sid, pid, tids, position + 1, expAreas.get(position).status, 0, isChangePicBubbles);
                        } else {
                            SearchLogger.logSearchQuery(queryType, sid, pid, tids, position + 1, null, 0, isChangePicBubbles);
                        }
                        // The flag set from outside covers only this one selection.
                        isChangePicBubbles = false;
                    }
                }

                @Override
                public void onPageScrolled(int selectedNumber, int nextNumber, float positionOffset) {
                    if (!PatchProxy.proxy(new Object[]{selectedNumber, nextNumber, positionOffset}, this, changeQuickRedirect, false, 9430, new Class[]{Integer.TYPE, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                        // Skips the event if there is no selection or if either index is past the
                        // last dot. A nextNumber of −1 always passes the range check.
                        if (selectedNumber != -1 && Math.max(selectedNumber, nextNumber) <= dots.size() - 1) {
                            ImageView selectedDot = dots.get(selectedNumber);
                            TextView selectedNumberTv = numbers.get(selectedNumber);
                            if (dotsWidth <= 0) {
                                // Resizes the selected dot only when the width follows dotsSize. A
                                // fixed dotsWidth keeps every dot the same width.
                                setDotWidth(selectedDot, (int) LinearInterpolation.b(1.0F, positionOffset,
                                        (dotsWidthFactor - 1.0F) * dotsSize, dotsSize));
                            }
                            setCurrentNumber(selectedNumberTv, selectedNumber, positionOffset);
                            // No neighbour: the event is settled on one page. Only the last dot
                            // has its status colour applied here, and the row is then centred on
                            // it.
                            if (nextNumber == -1) {
                                if (selectedNumber == dots.size() - 1) {
                                    setDotBackgroundColor((DotDrawable) selectedDot.getBackground(), selectedNumber, selectedNumber);
                                }
                                scrollToMiddle(selectedNumber, positionOffset);
                                return;
                            }
                            // widen view
                            ImageView nextDot = dots.get(nextNumber);
                            TextView nextNumberTv = numbers.get(nextNumber);
                            if (nextDot != null) {
                                if (dotsWidth <= 0) {
                                    // The next dot grows in proportion to the offset. Example:
                                    // dotsSize 84px, factor 2 and offset 0.5 give 84 + 84 × 0.5 =
                                    // 126px.
                                    setDotWidth(nextDot, (int) (dotsSize + (dotsWidthFactor - 1) * dotsSize * positionOffset));
                                }
                                setNextNumber(nextNumberTv, selectedNumber, nextNumber, positionOffset);
                                DotDrawable selectedDotDrawable = (DotDrawable) selectedDot.getBackground();
                                DotDrawable nextDotDrawable = (DotDrawable) nextDot.getBackground();
                                int selectedNumberColor = getCurrentIndexColor(selectedNumber);
                                int nextNumberColor = getCurrentIndexColor(nextNumber);
                                // Colours are blended only when either dot has a non-default
                                // colour. As the offset goes from 0 to 1, the next dot blends from
                                // dotsColor to its status colour and the selected dot from its
                                // status colour to dotsColor.
                                if (selectedNumberColor != dotsColor || nextNumberColor != dotsColor) {
                                    int selectedColor = (int) argbEvaluator.evaluate(positionOffset, selectedNumberColor, dotsColor);
                                    nextDotDrawable.setColor((int) argbEvaluator.evaluate(positionOffset, dotsColor, nextNumberColor));
                                    // In progress mode a selected dot at or before the pager's
                                    // current item keeps its full status colour instead of fading.
                                    if (progressMode && selectedNumber <= viewPager.getCurrentItem()) {
                                        setDotBackgroundColor(selectedDotDrawable, selectedNumber, selectedNumber);
                                    } else {
                                        selectedDotDrawable.setColor(selectedColor);
                                    }
                                }
                            }

                            // Every dot other than these two is set back to the default dot colour
                            // on each scroll event.
                            resetOtherImageBg(selectedNumber, nextNumber);

                            scrollToMiddle(selectedNumber, positionOffset);
                            // Requests a redraw after the dot size and colour changes above.
                            invalidate();
                        }
                    }
                }

                @Override
                public final void resetDot(int position) {
                    // Indices past the last dot are ignored.
                    if (!PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false,
                            9431, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && position <= dots.size() - 1) {
                        ImageView prevDot = dots.get(position);
                        if (dotsWidth <= 0) {
                            setDotWidth(prevDot, (int) dotsSize);
                        } else {
                            setDotWidth(prevDot, (int) dotsWidth);
                        }
                        TextView prevNumber = numbers.get(position);
                        // The label goes back to its unselected text, with endNumberString kept
                        // for the last dot.
                        if (!TextUtils.isEmpty(endNumberString) && position == numbers.size() - 1) {
                            prevNumber.setText(endNumberString);
                        } else {
                            prevNumber.setText(mContext.getString(unSelectedNumberString, position + 1));
                        }
                        setUnSelectedTextColor(prevNumber, position);
                        // Full opacity is restored, because setCurrentNumber and setNextNumber may
                        // have faded this label.
                        alphaAnim(prevNumber, 1f);
                        DotDrawable dotDrawable = (DotDrawable) prevDot.getBackground();
                        // The dot goes back to the plain unselected colour, whatever its bubble
                        // status.
                        dotDrawable.setColor(dotsColor);
                    }
                }
            };
        }
    }

    private void resetOtherImageBg(int selectedPosition, int nextPosition) {
        if (!PatchProxy.proxy(new Object[]{selectedPosition, nextPosition}, this, changeQuickRedirect, false, 9412, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            for (int i = 0; i < dots.size(); i++) {
                if (i != selectedPosition && i != nextPosition) {
                    ImageView defaultView = dots.get(i);
                    DotDrawable dotDrawable = (DotDrawable) defaultView.getBackground();
                    //初始化默认点的颜色
                    int defaultColor = (int) argbEvaluator.evaluate(0f, dotsColor, selectedDotColor);
                    dotDrawable.setColor(defaultColor);
                }
            }
        }
    }

    /**
     * get background color by index
     *
     * @param currentIndex int
     * @return color value
     */
    private int getCurrentIndexColor(int currentIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{currentIndex}, this, changeQuickRedirect, false, 9409, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        int color;
        // Uses the same rule as the selected branch of setDotBackgroundColor: the bubble status
        // picks the wrong or correct colour, and indices without a bubble use selectedDotColor.
        if (currentIndex < expAreas.size()) {
            if (WRONG_STATUS == expAreas.get(currentIndex).status) {
                color = wrongDotColor;
            } else {
                color = correctDotColor;
            }
        } else {
            color = selectedDotColor;
        }
        return color;
    }

    /**
     * Maps a progress value to label alpha in a V shape: 1 at both ends and 0 at colorAlphaSwitch.
     * The label can therefore change text while it is invisible.
     */
    private float getSwitchAlpha(float alpha) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{alpha}, this, changeQuickRedirect, false, 9417, new Class[]{Float.TYPE}, Float.TYPE);
        if (proxy.isSupported) {
            return (Float) proxy.result;
        }
        // Above the switch point, alpha rises from 0 to 1. With a switch of 0.8, input 0.9 gives
        // 0.1 / 0.2 = 0.5.
        if (alpha > colorAlphaSwitch) {
            return (alpha - colorAlphaSwitch) / (1 - colorAlphaSwitch);
        } else {
            // At or below the switch point, alpha falls from 1 to 0. With a switch of 0.8, input
            // 0.4 gives |0.5 − 1| = 0.5, and input 0.8 gives 0.
            return Math.abs(alpha / colorAlphaSwitch - 1);
        }
    }

    /**
     * Used by every label fade. Alpha 1 restores full opacity.
     */
    private void alphaAnim(TextView textView, float alpha) {
        if (!PatchProxy.proxy(new Object[]{textView, alpha}, this, changeQuickRedirect, false, 9418, new Class[]{TextView.class, Float.TYPE}, Void.TYPE).isSupported) {
            log.error("alphaAnim=======>" + alpha);
            textView.setAlpha(alpha);
        }
    }

    /**
     * Applies the same status rule to text: a bubble at the index picks the wrong or correct
     * colour, and an index without one uses unSelectedTextColor.
     */
    private void setUnSelectedTextColor(TextView textView, int position) {
        if (!PatchProxy.proxy(new Object[]{textView, position}, this, changeQuickRedirect, false, 9406, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (position < expAreas.size()) {
                if (WRONG_STATUS == expAreas.get(position).status) {
                    textView.setTextColor(wrongDotColor);
                } else {
                    textView.setTextColor(correctDotColor);
                }
            } else {
                textView.setTextColor(unSelectedTextColor);
            }
        }
    }

    private void setCurrentNumber(TextView textView, int position, float positionOffset) {
        if (!PatchProxy.proxy(new Object[]{textView, position, positionOffset}, this, changeQuickRedirect, false, 9415, new Class[]{TextView.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            log.debug("setCurrentNumber-------selectedNumber===>" + position + "=========" + positionOffset);
            // The outgoing label stays selected until the offset reaches 1 − colorAlphaSwitch.
            // With a switch of 0.8 it swaps at 0.2, where 1 − offset = 0.8 and the alpha is 0.
            if (positionOffset < 1 - colorAlphaSwitch) {
                textView.setTextColor(selectedTextColor);
                if (!TextUtils.isEmpty(endNumberString) && position == numbers.size() - 1) {
                    textView.setText(endNumberString);
                } else {
                    textView.setText(mContext.getString(topicNumberString, position + 1));
                }
            } else {
                setUnSelectedTextColor(textView, position);
                if (!TextUtils.isEmpty(endNumberString) && position == numbers.size() - 1) {
                    textView.setText(endNumberString);
                } else {
                    textView.setText(mContext.getString(unSelectedNumberString, position + 1));
                }
            }
            // Fades by the remaining share of the outgoing page, so the label is opaque at offsets
            // 0 and 1.
            alphaAnim(textView, getSwitchAlpha(1 - positionOffset));
        }
    }

    /**
     * Styles the incoming label, and while the offset is below colorAlphaSwitch it first resets
     * every label except the outgoing one to unselected.
     */
    private void setNextNumber(TextView textView, int selectedNumber, int nextNumber, float positionOffset) {
        if (!PatchProxy.proxy(new Object[]{textView, selectedNumber, nextNumber, positionOffset}, this, changeQuickRedirect, false, 9416, new Class[]{TextView.class, Integer.TYPE, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            log.debug(LogLineBuilder.b(selectedNumber, nextNumber, "setNextNumber-------selectedNumber===>", "---nextNumber--->", "=========").append(positionOffset).toString());
            for (int currentNumberIndex = 0, size = numbers.size(); currentNumberIndex < size; currentNumberIndex++) {
                // This reset also covers the incoming label, which is why its selected styling is
                // applied after the loop.
                if (selectedNumber != currentNumberIndex && positionOffset < colorAlphaSwitch) {
                    setUnSelectedTextColor(numbers.get(currentNumberIndex), currentNumberIndex);
                    if (!TextUtils.isEmpty(endNumberString) && currentNumberIndex == numbers.size() - 1) {
                        numbers.get(currentNumberIndex).setText(endNumberString);
                    } else {
                        numbers.get(currentNumberIndex).setText(mContext.getString(unSelectedNumberString, currentNumberIndex + 1));
                    }
                }
            }
            // The incoming label becomes selected only above colorAlphaSwitch, which is where
            // getSwitchAlpha(offset) passes 0.
            if (positionOffset > colorAlphaSwitch) {
                textView.setTextColor(selectedTextColor);
                if (!TextUtils.isEmpty(endNumberString) && nextNumber == numbers.size() - 1) {
                    textView.setText(endNumberString);
                } else {
                    textView.setText(mContext.getString(topicNumberString, nextNumber + 1));
                }
            }

            // Alpha follows the offset itself. With a switch of 0.8, the label fades out up to 0.8
            // and fades back in with its new text.
            alphaAnim(textView, getSwitchAlpha(positionOffset));
        }
    }

    /**
     * set dots clickable
     *
     * @param dotsClickable boolean
     */
    public void setDotsClickable(boolean dotsClickable) {
        // Read by the item click listeners on each click, so the change applies to existing dots
        // as well.
        this.dotsClickable = dotsClickable;
    }

    /**
     * set paint color
     *
     * @param dotsColor         Int
     * @param selectedDotsColor Int
     */
    public void setPaintColor(int dotsColor, int selectedDotsColor) {
        if (!PatchProxy.proxy(new Object[]{dotsColor, selectedDotsColor}, this, changeQuickRedirect, false, 9422, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            this.dotsColor = dotsColor;
            selectedDotColor = selectedDotsColor;
            // Recolours existing dots right away. With no dots, the loop does not reach viewPager.
            refreshDotsColors();
        }
    }

    /**
     * set dot textColor
     *
     * @param unSelectedTextColor Int
     * @param selectedTextColor   Int
     */
    public void setDotTextColor(int unSelectedTextColor, int selectedTextColor) {
        // Only stored: labels pick up these colours the next time they are restyled.
        this.selectedTextColor = selectedTextColor;
        this.unSelectedTextColor = unSelectedTextColor;
    }

    /**
     * set dots size factor by dotsSize
     *
     * @param dotsWidthFactor float width factor
     */
    public void setDotsWidthFactor(float dotsWidthFactor) {
        // Read on each scroll event. No lower bound is applied here.
        this.dotsWidthFactor = dotsWidthFactor;
    }

    /**
     * Heights and widths are converted from dp. Setting a positive width fixes every dot at that
     * width and turns off the widening during scrolling. Existing dots change only when they are
     * next resized or rebuilt.
     */
    public void setDotsSize(int sizeDpHeight, int sizeDpWidth) {
        if (!PatchProxy.proxy(new Object[]{sizeDpHeight, sizeDpWidth}, this, changeQuickRedirect, false, 9399, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            this.dotsSize = SafeScreenUtil.dp2px(sizeDpHeight);
            this.dotsWidth = SafeScreenUtil.dp2px(sizeDpWidth);
            this.dotsCornerRadius = this.dotsSize / 2;
        }
    }

    /**
     * Changes only the size and radius used later. A fixed dotsWidth set earlier stays in effect.
     */
    public void setDotsSize(Context context, float sizeDp) {
        if (!PatchProxy.proxy(new Object[]{context, sizeDp}, this, changeQuickRedirect, false, 9424, new Class[]{Context.class, Float.TYPE}, Void.TYPE).isSupported) {
            this.dotsSize = DisplayUtils.dpToPx(context, sizeDp);
            this.dotsCornerRadius = this.dotsSize / 2;
        }
    }

    /**
     * Same as the Context overload but converts with this view's own context.
     */
    public void setDotsSize(float sizeDp) {
        if (!PatchProxy.proxy(new Object[]{sizeDp}, this, changeQuickRedirect, false, 9425, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            this.dotsSize = DisplayUtils.dpToPx(getContext(), sizeDp);
            this.dotsCornerRadius = this.dotsSize / 2;
        }
    }

    /**
     * set a new dataset to the viewPager and
     * refresh the dots count
     *
     * @param viewPager with a new adapter set
     */
    public void setViewPager(ViewPager viewPager, List<CorrectBubble> expAreas) {
        if (!PatchProxy.proxy(new Object[]{viewPager, expAreas}, this, changeQuickRedirect, false, 9426, new Class[]{ViewPager.class, List.class}, Void.TYPE).isSupported) {
            // The listener is replaced only when a different pager instance is passed. The same
            // pager with new data keeps its listener.
            boolean resetPageChangeListener = this.viewPager != viewPager;
            this.viewPager = viewPager;
            this.expAreas.clear();
            // Bubbles are de-duplicated before being stored, so their indices line up with dot
            // positions only after that step.
            this.expAreas.addAll(getNoRepeatSenoBubble(expAreas));
            refreshDots(resetPageChangeListener);
        }
    }

    /**
     * Keeps the first bubble for each distinct text, in input order, and logs the later
     * duplicates. Example: texts a, b, a give the first a and b.
     */
    private List<CorrectBubble> getNoRepeatSenoBubble(List<CorrectBubble> bubbles) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bubbles}, this, changeQuickRedirect, false, 9427, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List<CorrectBubble>) proxy.result;
        } else {
            // Texts already seen are tracked in a set, so each lookup is constant time.
            HashSet<String> noRepeat = new HashSet<>();
            List<CorrectBubble> noRepeatList = new ArrayList<>();
            for (CorrectBubble seno : bubbles) {
                if (!noRepeat.contains(seno.text)) {
                    noRepeat.add(seno.text);
                    noRepeatList.add(seno);
                } else {
                    DebugLogger.log("CorrectNumberIndicator", seno.toString());
                }
            }
            return noRepeatList;
        }
    }

    /**
     * update log info
     */
    public void updateStatInfo(String queryType, String sid, String pid, List<String> tids) {
        if (!PatchProxy.proxy(new Object[]{queryType, sid, pid, tids}, this, changeQuickRedirect, false, 9411, new Class[]{String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            this.queryType = queryType;
            this.pid = pid;
            this.sid = sid;
            // The list is copied into the view's own list, so later changes to the caller's list
            // do not reach the logged values.
            this.tids.clear();
            this.tids.addAll(tids);
        }
    }

    /**
     * Applied to the last label the next time labels are built or restyled.
     */
    public void setEndDotString(String numberString) {
        this.endNumberString = numberString;
    }

    /**
     * Takes a string resource formatted with one integer, the 1-based page number.
     */
    public void setTopicNumberString(int numberString) {
        this.topicNumberString = numberString;
    }

    /**
     * Takes a string resource formatted with one integer, the 1-based page number, used for
     * unselected labels.
     */
    public void setUnSelectedNumberString(int unSelectedNumberString) {
        this.unSelectedNumberString = unSelectedNumberString;
    }

    /**
     * Scaled-pixel size applied to labels in addDots, so only items created afterwards use it.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * A Typeface style combined with each label's existing typeface in addDots.
     */
    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    /**
     * Dot background type. refreshDotsColors checks for it, and the scroll listener casts each dot
     * background to it, so dot backgrounds must stay this type.
     */
    public final class DotDrawable extends GradientDrawable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void setColor(int color) {
            // The colour is passed to GradientDrawable unless the proxy handles the call.
            if (!PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 9434, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                super.setColor(color);
            }
        }
    }
}
