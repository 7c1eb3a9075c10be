/*
 * Shows a horizontally scrollable row with one inflated item per ViewPager page, each made of a
 * pill-shaped dot, a number label, a top label, a right tab label and a video gif. These views are
 * held in five parallel lists, where entry i belongs to page i. setViewPager and
 * onAttachedToWindow call refreshDots, which posts a job that matches the item count to the
 * adapter, recolours the dots, resets their widths and installs an OnPageChangeListenerHelper.
 * During scrolling that helper's onPageScrolled interpolates the widths of the current and next
 * dots and blends their colours. It also swaps text, gifs and labels at the colorAlphaSwitch
 * threshold and scrolls the row so the current item stays centred. Most setters only store a
 * field, and sizes and label resources are read when items are inflated, so they affect items
 * built later.
 */
package com.baidu.homework.activity.search.newsearchv3.widget;

import app.display2.DisplayUtils;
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

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.search.newsearchv3.model.TinfoItem;
import com.baidu.homework.activity.search.singlequestion.OnPageChangeListenerHelper;
import diagnostics.Logger2;
import com.bumptech.glide.Glide;
import com.syronix.knowledge.R;
import com.dradenor.parent.utils.SafeScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicNumberIndicatorV3 extends HorizontalScrollView {
    private Logger2 log;
    /**
     * Marks an entry in the top or right label lists as having no image for that page.
     */
    public static final int NO_LABEL = 0;
    private static final int DEFAULT_POINT_COLOR = Color.parseColor("#ffffff");
    /**
     * Entry i of dots, numbers, dotsGif, dotsTopLabel and rightTabLabels belongs to page i.
     * addDots appends to every list and removeDots trims every list from the end, which keeps them
     * aligned.
     */
    private List<ImageView> dots;
    private List<TextView> numbers;
    private List<ImageView> dotsGif;
    private List<ImageView> dotsTopLabel;
    private List<ImageView> rightTabLabels;
    private LinearLayout contentLayout;
    private int dotsColor;
    private int selectedDotColor;
    private float dotsSpacing;
    private float dotsSize;
    private float dotsCornerRadius;
    private float dotsWidthFactor;
    /**
     * Point within a page offset (0..1) where text, gif and label swap from the current page to
     * the next. It must lie strictly between 0 and 1 because getSwitchAlpha divides by it and by
     * one minus it.
     */
    private float colorAlphaSwitch;
    /**
     * Scratch value that onPageScrolled overwrites with the base dot width before each width
     * interpolation.
     */
    private float width;
    /**
     * Unselected dot width in px, where 0 or less means dotsSize is used instead. When
     * dotsSelectedWidth is above 0 it is the fixed width of the selected dot; otherwise the
     * selected dot is the base width times dotsWidthFactor.
     */
    private float dotsWidth;
    private float dotsSelectedWidth;

    /**
     * String resource ids formatted with the page number plus one: topicNumberString for the
     * selected item and unSelectedNumberString for the others.
     */
    private int topicNumberString;
    private String topicNumberAiString;
    private int unSelectedNumberString;
    /**
     * When non-empty, this replaces the text of the last item in both selected and unselected
     * states.
     */
    private String endNumberString;
    private int selectedTextColor;
    private int unSelectedTextColor;
    /**
     * Text size in sp, applied when an item is inflated.
     */
    private int textSize;
    private int textStyle;
    private int selectedTextStyle;

    private ViewPager viewPager;
    private boolean progressMode;
    private boolean dotsClickable;
    private OnPageChangeListenerHelper onPageChangeListenerHelper;
    private Context mContext;
    private ArgbEvaluator argbEvaluator;

    private List<TinfoItem> tinfo;

    /**
     * Per-page drawable ids for the top label and the right tab label; NO_LABEL or a missing entry
     * means no image.
     */
    private final List<Integer> resIdList = new ArrayList<>();
    private final List<Integer> tabResIdList = new ArrayList<>();

    public static final float DEFAULT_WIDTH_FACTOR = 2;

    public TopicNumberIndicatorV3(Context context) {
        this(context, null);
    }

    public TopicNumberIndicatorV3(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Text and colour defaults are assigned before init so that addDots can read them. init may
     * then override the dot values from XML attributes.
     */
    public TopicNumberIndicatorV3(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        log = Logger2.forTag("TopicNumberIndicatorV3");
        colorAlphaSwitch = 0.8f;
        dotsWidth = 0;
        dotsSelectedWidth = 0;
        topicNumberString = R.string.answer_list_title;
        topicNumberAiString = "AI解答";
        unSelectedNumberString = R.string.answer_list_title_f;
        endNumberString = "";
        selectedTextColor = Color.parseColor("#ffffff");
        unSelectedTextColor = Color.parseColor("#333333");
        textSize = 14;
        textStyle = Typeface.BOLD;
        selectedTextStyle = Typeface.BOLD;
        argbEvaluator = new ArgbEvaluator();
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        dots = new ArrayList<>();
        numbers = new ArrayList<>();
        dotsGif = new ArrayList<>();
        dotsTopLabel = new ArrayList<>();
        rightTabLabels = new ArrayList<>();

        // The scroll view holds this single horizontal layout, and every page item becomes its
        // child. Child clipping is turned off so labels can draw outside an item's bounds.
        contentLayout = new LinearLayout(mContext);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setClipChildren(false);
        contentLayout.setClipToPadding(false);
        addView(contentLayout);
        dotsSize = DisplayUtils.dpToPx(24.0f);
        dotsSpacing = DisplayUtils.dpToPx(6.0f);
        // A radius of half the height turns the dot background into a circle or pill.
        dotsCornerRadius = dotsSize / 2;
        dotsWidthFactor = DEFAULT_WIDTH_FACTOR;
        dotsColor = DEFAULT_POINT_COLOR;
        selectedDotColor = getResources().getColor(R.color.white_common);
        dotsClickable = true;

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PageIndicatorView, 0, 0);
            dotsColor = a.getColor(R.styleable.PageIndicatorView_dotsColor, DEFAULT_POINT_COLOR);
            selectedDotColor = a.getColor(R.styleable.PageIndicatorView_selectedDotColor, DEFAULT_POINT_COLOR);
            dotsWidthFactor = a.getFloat(R.styleable.PageIndicatorView_dotsWidthFactor, DEFAULT_WIDTH_FACTOR);
            // A factor below 1 would make the selected dot narrower than the others, so it falls
            // back to 2.
            if (dotsWidthFactor < 1) dotsWidthFactor = DEFAULT_WIDTH_FACTOR;
            dotsSize = a.getDimension(R.styleable.PageIndicatorView_dotsSize, dotsSize);
            // The int cast truncates the radius to whole pixels.
            dotsCornerRadius = (int) a.getDimension(R.styleable.PageIndicatorView_dotsCornerRadius, dotsSize / 2);
            dotsSpacing = a.getDimension(R.styleable.PageIndicatorView_dotsSpacing, dotsSpacing);
            progressMode = a.getBoolean(R.styleable.PageIndicatorView_progressMode, false);
            colorAlphaSwitch = a.getFloat(R.styleable.PageIndicatorView_colorAlphaSwitch, 0.8f);

            if (colorAlphaSwitch <= 0 || colorAlphaSwitch >= 1) {
                throw new IllegalArgumentException("colorAlphaSwitch must between 0 and 1");
            }
            a.recycle();
        }

        // During construction no pager is set yet, so this call only logs the adapter error.
        refreshDots();
    }

    @Override

    public void onAttachedToWindow() {

        super.onAttachedToWindow();

        // Rebuilds the listener and re-syncs the items each time the view is attached.
        refreshDots();
    }

    private void refreshDots() {

        refreshDots(true);

    }

    /**
     * The work is posted so it runs later on the UI thread, and it is skipped if the hosting
     * Activity is finishing or destroyed. The count is synced first so the colour, size and
     * listener steps index lists that match the adapter.
     */
    private void refreshDots(final boolean refreshListener) {

        if (viewPager != null && viewPager.getAdapter() != null) {

            post(new Runnable() {

                @Override

                public void run() {
                    if ((mContext instanceof Activity) &&
                            (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
                        return;
                    }
                    refreshDotsCount();

                    refreshDotsColors();

                    refreshDotsSize();

                    refreshOnPageChangedListener(refreshListener);

                }

            });

        } else {

            Log.e(TopicNumberIndicatorV3.class.getSimpleName(), "You have to set an adapter to the view pager before !");

        }

    }

    /**
     * When refreshListener is true, the old helper is swapped for a new one; otherwise a helper is
     * installed only if none exists. The final call with next position -1 and offset 0 applies the
     * full selected state to the current page alone.
     */
    private void refreshOnPageChangedListener(boolean refreshListener) {
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
            if (refreshListener) {
                viewPager.removeOnPageChangeListener(onPageChangeListenerHelper);
                onPageChangeListenerHelper = buildOnPageChangedListener();
                viewPager.addOnPageChangeListener(onPageChangeListenerHelper);
            } else
                if (onPageChangeListenerHelper == null) {
                    onPageChangeListenerHelper = buildOnPageChangedListener();
                    viewPager.addOnPageChangeListener(onPageChangeListenerHelper);
                }
            onPageChangeListenerHelper.onPageScrolled(viewPager.getCurrentItem(), -1, 0f);
        }
    }

    /**
     * The current page gets selectedDotColor, and so does every earlier page in progressMode. All
     * others get dotsColor.
     */
    private void refreshDotsColors() {
        if (dots == null) return;
        for (int i = 0; i < dots.size(); i++) {
            ImageView imageView = dots.get(i);
            DotDrawable dotDrawable = (DotDrawable) imageView.getBackground();
            dotDrawable.setColor(i == viewPager.getCurrentItem()
                    || (progressMode && i < viewPager.getCurrentItem())
                    ? selectedDotColor : dotsColor);
            imageView.setBackground(dotDrawable);
            imageView.invalidate();
        }
    }

    /**
     * Grows by appending items after the existing ones, or shrinks by dropping items from the end,
     * until the size equals the adapter count.
     */
    private void refreshDotsCount() {
        if (dots.size() < viewPager.getAdapter().getCount()) {
            addDots(viewPager.getAdapter().getCount() - dots.size(), dots.size());
        } else if (dots.size() > viewPager.getAdapter().getCount()) {
            removeDots(dots.size() - viewPager.getAdapter().getCount());
        }
    }

    /**
     * Inflates one item per new index from fromIndex to fromIndex + count - 1. The dot height is
     * dotsSize, its width is dotsWidth or else dotsSize, and it gets dotsSpacing as left and right
     * margins.
     */
    private void addDots(int count, int fromIndex) {
        for (int i = fromIndex; i < count + fromIndex; i++) {
            final int position = i;
            View view = LayoutInflater.from(getContext()).inflate(R.layout.indicator_item_layout_v3, this, false);
            ImageView imageView = view.findViewById(R.id.iv_indicator);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            if (dotsWidth > 0) {
                params.width = (int) dotsWidth;
            } else {
                params.width = (int) dotsSize;
            }
            params.height = (int) dotsSize;
            params.setMargins((int) dotsSpacing, 0, (int) dotsSpacing, 0);
            imageView.setLayoutParams(params);
            DotDrawable dotDrawable = new DotDrawable();
            dotDrawable.setCornerRadius(dotsCornerRadius);
            if (isInEditMode()) {
                dotDrawable.setColor(i == 0 ? selectedDotColor : dotsColor);
            } else {
                dotDrawable.setColor(viewPager.getCurrentItem() == i
                        ? selectedDotColor : dotsColor);
            }
            imageView.setBackground(dotDrawable);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bounds are checked again at click time because the adapter may have
                    // shrunk after the item was built. The jump to the page is not
                    // smooth-scrolled.
                    if (dotsClickable && viewPager != null && viewPager.getAdapter() != null
                            && position < viewPager.getAdapter().getCount()) {
                        viewPager.setCurrentItem(position, false);
                    }
                }
            });
            dots.add(imageView);

            TextView textView = view.findViewById(R.id.tv_list_number);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setTypeface(textView.getTypeface(), textStyle);

            // Here the selected text, gif and label state go to index 0, while the dot colour
            // above follows the pager's current item.
            if (i == 0) {
                textView.setTextColor(selectedTextColor);
                setCurrentNumberText(textView, i);
            } else {
                setUnSelectedText(textView, i);
            }
            numbers.add(textView);

            ImageView topLabel = view.findViewById(R.id.top_label);
            // The image is set only when an entry exists and is not NO_LABEL. Whether it shows is
            // decided later by setDotLabelState.
            if (i < resIdList.size() && resIdList.get(i) != NO_LABEL) {
                topLabel.setImageResource(resIdList.get(i));
            }
            ImageView rightImageView = view.findViewById(R.id.right_tap_label);
            if (rightImageView != null) {
                // If the list has no entry for this index, the right label keeps the visibility it
                // has in the layout.
                if (i < tabResIdList.size()) {
                    if (tabResIdList.get(i) != NO_LABEL) {
                        rightImageView.setVisibility(VISIBLE);
                        rightImageView.setImageResource(tabResIdList.get(i));
                    } else {
                        rightImageView.setVisibility(GONE);
                    }
                }
            }

            ImageView gifImage = view.findViewById(R.id.label_gif);
            if (i == 0) {
                setDotGifShow(gifImage, i);
                setDotLabelState(topLabel, i, true);
            } else {
                setDotGifHide(gifImage, i);
                setDotLabelState(topLabel, i, false);
            }
            // Each list receives an entry even when rightImageView is null, so the indexes stay
            // aligned.
            dotsGif.add(gifImage);
            dotsTopLabel.add(topLabel);
            rightTabLabels.add(rightImageView);
            contentLayout.addView(view);
        }
    }

    /**
     * Removes the last entry of every list and the last child view, count times. The two label
     * lists are guarded against being empty.
     */
    private void removeDots(int count) {
        for (int i = 0; i < count; i++) {
            dots.remove(dots.size() - 1);
            numbers.remove(numbers.size() - 1);
            dotsGif.remove(dotsGif.size() - 1);
            if (!dotsTopLabel.isEmpty()) dotsTopLabel.remove(dotsTopLabel.size() - 1);
            if (!rightTabLabels.isEmpty()) rightTabLabels.remove(rightTabLabels.size() - 1);
            contentLayout.removeViewAt(contentLayout.getChildCount() - 1);
        }
    }


    /**
     * 根据页面滚动偏移值计算TextView的透明度。
     *
     * @param progress 页面滚动偏移值
     * @return 透明度
     */
    private float getSwitchAlpha(float progress) {
        // With colorAlphaSwitch 0.8: progress 0.9 gives (0.9-0.8)/0.2 = 0.5, progress 0.4 gives
        // |0.4/0.8-1| = 0.5, progress 0 gives 1, 0.8 gives 0, and 1 gives 1. The curve is V-shaped
        // and reaches zero exactly at the switch point.
        if (progress > colorAlphaSwitch) {
            return (float) (progress - colorAlphaSwitch) / (1 - colorAlphaSwitch);
        } else {
            return Math.abs((progress / colorAlphaSwitch) - 1);
        }
    }

    private void alphaAnim(TextView textView, float alpha) {
        log.verbose("alphaAnim=======>" + alpha);
        textView.setAlpha(alpha);
    }

    /**
     * The label stays selected while the offset is below 1 - colorAlphaSwitch (0.2 by default) and
     * turns unselected after that. The alpha uses 1 - progress, so the label is invisible at
     * offset 0.2, exactly when its text changes, and fully visible at 0 and 1.
     */
    private void setCurrentNumber(TextView view, int selectedNumber, float progress) {
        log.debug("setCurrentNumber-------selectedNumber===>" + selectedNumber + "=========" + progress);
        if (progress < (1.0f - colorAlphaSwitch)) {
            view.setTextColor(selectedTextColor);
            setCurrentNumberText(view, selectedNumber);
        } else {
            setUnSelectedText(view, selectedNumber);
        }
        alphaAnim(view, getSwitchAlpha(1.0f - progress));
    }

    /**
     * Below the switch, every item except the selected one, including the next item, is reset to
     * unselected text. Above the switch, the next item takes the selected text. Its alpha is zero
     * at offset colorAlphaSwitch, which hides the swap.
     */
    private void setNextNumber(TextView view, int selectedNumber, int nextNumber, float progress) {
        log.debug("setNextNumber-------selectedNumber===>" + selectedNumber + "---nextNumber--->" + nextNumber + "=========" + progress);
        for (int i = 0, count = numbers.size(); i < count; i++) {
            if (selectedNumber != i) {
                if (progress < colorAlphaSwitch) {
                    setUnSelectedText(numbers.get(i), i);
                }
            }
        }
        if (progress > colorAlphaSwitch) {
            view.setTextColor(selectedTextColor);
            setCurrentNumberText(view, nextNumber);
        }
        alphaAnim(view, getSwitchAlpha(progress));
    }

    /**
     * Uses the same threshold as setCurrentNumber, so the current top label disappears together
     * with its selected text.
     */
    private void setCurrentTopLabel(ImageView view, float progress) {
        if (progress < (1.0f - colorAlphaSwitch)) {
            if (view.getVisibility() == GONE) {
                view.setVisibility(VISIBLE);
            }
        } else {
            view.setVisibility(GONE);
        }
    }

    /**
     * The gif is shown again only if it is GONE, so setDotGifShow does not reload it on every
     * scroll frame.
     */
    private void setCurrentGif(ImageView view, int selectedNumber, float progress) {
        if (progress < (1.0f - colorAlphaSwitch)) {
            if (view.getVisibility() == GONE) {
                setDotGifShow(view, selectedNumber);
            }
        } else {
            setDotGifHide(view, selectedNumber);
        }
    }


    /**
     * Mirrors setNextNumber: below the switch, all gifs except the selected one are hidden, and
     * above it the next page's gif is shown.
     */
    private void setNextGif(ImageView view, int selectedNumber, int nextNumber, float progress) {
        for (int i = 0, count = dotsGif.size(); i < count; i++) {
            if (selectedNumber != i) {
                if (progress < colorAlphaSwitch) {
                    setDotGifHide(dotsGif.get(i), i);
                }
            }
        }
        if (progress > colorAlphaSwitch) {
            setDotGifShow(view, nextNumber);
        }
    }

    private void setDotWidth(ImageView imageView, int dotWidth) {
        log.debug("dotWidth-------" + dotWidth);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = dotWidth;
        imageView.setLayoutParams(params);
    }

    /**
     * Example with dotsSize 24, dotsWidth 0, dotsSelectedWidth 0, factor 2 and offset 0.25: the
     * selected width is 24 + 24*1*0.75 = 42 and the next width is 24 + 24*0.25 = 30. With
     * dotsSelectedWidth 60 and dotsWidth 30, the widths are 30 + 30*0.75 = 52 and 30 + 7.5 = 37.
     */
    private OnPageChangeListenerHelper buildOnPageChangedListener() {
        return new OnPageChangeListenerHelper() {
            @Override
            public void onPageScrolled(int selectedPosition, int nextPosition, float positionOffset) {
                // Returns early for an invalid position or when either index is beyond the items
                // that have been built.
                if (selectedPosition == -1 || Math.max(selectedPosition,
                        nextPosition) > dots.size() - 1) return;
                ImageView selectedImage = (ImageView) dots.get(selectedPosition);

                TextView selectedTextView = (TextView) numbers.get(selectedPosition);

                int tabWidth = 0;
                if (dotsSelectedWidth > 0) {
                    if (dotsWidth <= 0) {
                        width = dotsSize;
                    } else {
                        width = dotsWidth;
                    }
                    tabWidth = (int) (width + (dotsSelectedWidth - width) * (1 - positionOffset));
                } else {
                    if (dotsWidth <= 0) {
                        tabWidth = (int) (dotsSize + (dotsSize * (dotsWidthFactor - 1) * (1 - positionOffset)));
                    } else {
                        tabWidth = (int) (dotsWidth + (dotsWidth * (dotsWidthFactor - 1) * (1 - positionOffset)));
                    }
                }

                setDotWidth(selectedImage, tabWidth);

                setCurrentNumber(selectedTextView, selectedPosition, positionOffset);

                setCurrentGif((ImageView) dotsGif.get(selectedPosition),
                        selectedPosition, positionOffset);

                setCurrentTopLabel((ImageView) dotsTopLabel.get(selectedPosition), positionOffset);

                // A next position of -1 means there is no neighbour to blend with, as in the
                // initial call from refreshOnPageChangedListener. The last page is forced to the
                // selected colour.
                if (nextPosition == -1) {
                    if (selectedPosition == dots.size() - 1) {
                        DotDrawable dotDrawable = (DotDrawable) selectedImage.getBackground();
                        dotDrawable.setColor(selectedDotColor);
                    }
                    scrollToMiddle(selectedPosition, positionOffset);
                    return;
                }

                ImageView nextImage = (ImageView) dots.get(nextPosition);
                TextView nextTextView = (TextView) numbers.get(nextPosition);
                if (nextImage != null) {
                    int nextWidth = 0;
                    if (dotsSelectedWidth > 0) {
                        if (dotsWidth <= 0) {
                            width = dotsSize;
                        } else {
                            width = dotsWidth;
                        }
                        nextWidth = (int) (width + (dotsSelectedWidth - width) * positionOffset);
                    } else {
                        if (dotsWidth <= 0) {
                            nextWidth = (int) (dotsSize + (dotsSize * (dotsWidthFactor - 1) * positionOffset));
                        } else {
                            nextWidth = (int) (dotsWidth + (dotsWidth * (dotsWidthFactor - 1) * positionOffset));
                        }
                    }

                    setDotWidth(nextImage, nextWidth);

                    // Reapplies the unselected typeface style before the next item's text is
                    // updated.
                    nextTextView.setTypeface(nextTextView.getTypeface(), textStyle);

                    setNextNumber(nextTextView, selectedPosition, nextPosition, positionOffset);

                    setNextGif((ImageView) dotsGif.get(nextPosition),
                            selectedPosition, nextPosition, positionOffset);

                    ((ImageView) dotsTopLabel.get(nextPosition)).setVisibility(GONE);

                    DotDrawable selectedDot = (DotDrawable) selectedImage.getBackground();
                    DotDrawable nextDot = (DotDrawable) nextImage.getBackground();

                    // Colours blend only when the two colours differ: the selected dot fades from
                    // selected to normal and the next dot does the reverse. In progressMode, pages
                    // at or before the pager's current item stay filled.
                    if (selectedDotColor != dotsColor) {
                        int colorSelected = (int) argbEvaluator.evaluate(positionOffset,
                                selectedDotColor, dotsColor);
                        int colorNext = (int) argbEvaluator.evaluate(positionOffset,
                                dotsColor, selectedDotColor);
                        nextDot.setColor(colorNext);
                        if (progressMode
                                && selectedPosition <= viewPager.getCurrentItem()) {
                            selectedDot.setColor(selectedDotColor);
                        } else {
                            selectedDot.setColor(colorSelected);
                        }
                    }

                }
                // Every dot other than these two is set to an interpolation at fraction 0, which
                // is the dotsColor end of the range.
                resetOtherImageBg(selectedPosition, nextPosition);
                scrollToMiddle(selectedPosition, positionOffset);
                TopicNumberIndicatorV3.this.invalidate();
            }

            // Puts a page item back into the fully unselected state: base width, unselected text
            // at full alpha, dotsColor, hidden gif and hidden top label.
            @Override
            public void resetDot(int progress) {
                if (progress > dots.size() - 1) return;

                ImageView lastSelectedImage = (ImageView) dots.get(progress);
                if (dotsWidth <= 0) {
                    setDotWidth(lastSelectedImage, (int) dotsSize);
                } else {
                    setDotWidth(lastSelectedImage, (int) dotsWidth);
                }

                TextView lastSelectedView = (TextView) numbers.get(progress);
                setUnSelectedText(lastSelectedView, progress);

                alphaAnim(lastSelectedView, 1.0f);

                DotDrawable dotDrawable = (DotDrawable) lastSelectedImage.getBackground();
                dotDrawable.setColor(dotsColor);

                setDotGifHide((ImageView) dotsGif.get(progress), progress);
                setDotLabelState((ImageView) dotsTopLabel.get(progress), progress, false);
            }

            @Override
            public int getPageCount() {
                return dots.size();
            }
        };
    }


    /**
     * The label is visible only when it is requested and a real resource exists for that position.
     */
    private void setDotLabelState(ImageView imageView, int position, boolean visible) {
        if (position < resIdList.size() && resIdList.get(position) != NO_LABEL && visible) {
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    /**
     * The gif shows only for pages whose tinfo entry has hasVideo equal to 1, and only while the
     * view is GONE, so Glide starts one load per appearance.
     */
    private void setDotGifShow(ImageView imageView, int position) {
        if (tinfo != null && tinfo.size() > position && tinfo.get(position).hasVideo == 1
                && imageView.getVisibility() == GONE) {
            imageView.setVisibility(VISIBLE);
            Glide.with(mContext).asGif().load(Integer.valueOf(R.drawable.search_indicator_video)).into(imageView);
        }
    }

    /**
     * The text is chosen in this order: the AI answer string when hasAiAnswer is 1, then
     * endNumberString for the last item, then the formatted selected string. That early return
     * also skips the paint stroke change below.
     */
    private void setCurrentNumberText(TextView textView, int position) {
        if (tinfo != null && tinfo.size() > position && tinfo.get(position).hasAiAnswer == 1) {
            textView.setText(topicNumberAiString);
            return;
        }
        if (!TextUtils.isEmpty(endNumberString) && (position == numbers.size() - 1)) {
            textView.setText(endNumberString);
        } else {

            // If formatting fails, the exception is swallowed and the previous text stays.
            try {
                textView.setText(mContext.getString(topicNumberString,
                        position + 1));
            } catch (Exception ignored) {

            }


        }

        // Bold is imitated by stroking the glyphs with width 1, while any other style uses a
        // zero-width stroke.
        if (selectedTextStyle == Typeface.BOLD) {
            textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            textView.getPaint().setStrokeWidth(1);
        } else {
            textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            textView.getPaint().setStrokeWidth(0);
        }
    }

    /**
     * Uses the same order as setCurrentNumberText but with the unselected colour and format, and
     * this format call is not wrapped in a try block.
     */
    private void setUnSelectedText(TextView textView, int position) {
        textView.setTextColor(unSelectedTextColor);
        if (tinfo != null && tinfo.size() > position && tinfo.get(position).hasAiAnswer == 1) {
            textView.setText(topicNumberAiString);
            return;
        }
        if (!TextUtils.isEmpty(endNumberString) && (position == numbers.size() - 1)) {
            textView.setText(endNumberString);
        } else {
            textView.setText(mContext.getString(unSelectedNumberString,
                    position + 1));
        }
        if (textStyle == Typeface.BOLD) {
            textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            textView.getPaint().setStrokeWidth(1);
        } else {
            textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            textView.getPaint().setStrokeWidth(0);
        }
    }

    private void setDotGifHide(ImageView imageView, int position) {
        if (imageView.getVisibility() == VISIBLE) {
            // Clearing the image before hiding removes the gif that Glide loaded.
            imageView.setImageResource(0);
            imageView.setVisibility(GONE);
        }
    }

    /**
     * Aims the scroll at the centre of the page's item, shifted by the offset fraction of its
     * width so the row follows the drag. Example: x 300, item width 80, view width 360 and offset
     * 0.5 give 340 - 180 + 40 = 200.
     */
    public void scrollToMiddle(int page, float positionOffset) {
        if (contentLayout.getChildCount() <= page) {
            return;
        }
        View currentPointView = contentLayout.getChildAt(page);
        float centerX = currentPointView.getX() + currentPointView.getWidth() / 2;
        float xOffset = centerX - getWidth() / 2 + currentPointView.getWidth() * positionOffset;
        this.smoothScrollTo((int) xOffset, 0);
    }

    private void resetOtherImageBg(int selectedNumber, int nextNumber) {
        for (int i = 0; i < dots.size(); i++) {
            if (i == selectedNumber || i == nextNumber) {
                continue;
            }
            DotDrawable dotDrawable = (DotDrawable) (dots.get(i))
                    .getBackground();
            int colorNext = (int) argbEvaluator.evaluate(0, dotsColor,
                    selectedDotColor);
            dotDrawable.setColor(colorNext);
        }
    }

    public class DotDrawable extends GradientDrawable {
        DotDrawable() {
        }

        @Override
        public void setColor(int color) {
            super.setColor(color);
        }
    }


    /**
     * The listener is rebuilt only when a different pager is passed. With the same pager, the
     * existing helper is kept and a new one is added only if none exists.
     */
    public void setViewPager(ViewPager pager) {
        boolean needRefresh = viewPager != pager;
        viewPager = pager;
        refreshDots(needRefresh);
    }

    public void setDotsClickable(boolean clickable) {
        dotsClickable = clickable;
    }

    /**
     * Converts dp to px. Existing dots keep their width until refreshAllDotsSize, refreshDotsSize
     * or the scroll callback resizes them.
     */
    public void setDotsWidth(Context context, float width) {
        dotsWidth = SafeScreenUtil.dp2px(context, width);
    }

    public void setDotsSelectedWidth(Context context, float selectedWidth) {
        dotsSelectedWidth = SafeScreenUtil.dp2px(context, selectedWidth);
    }

    public void setDotsWidthFactor(float dotsWidthFactor) {
        this.dotsWidthFactor = dotsWidthFactor;
    }

    public void setDotsSpacing(Context context, float dotsSpacing) {
        this.dotsSpacing = SafeScreenUtil.dp2px(context, dotsSpacing);
    }

    public void setDotsSize(Context context, float value) {
        dotsSize = DisplayUtils.dpToPx(context, value);
    }

    public void setDotsSize(Context context, float sizeValue, float cornerRadiusValue) {
        dotsSize = DisplayUtils.dpToPx(sizeValue);
        dotsCornerRadius = DisplayUtils.dpToPx(cornerRadiusValue);
    }
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    public void setSelectedTextStyle(int selectedTextStyle) {
        this.selectedTextStyle = selectedTextStyle;
    }

    public void setDotTextColor(int normalColor, int selectedColor) {
        this.selectedTextColor = selectedColor;
        this.unSelectedTextColor = normalColor;
    }

    /**
     * Recolours existing dots right away, reading the pager's current item for each built dot.
     */
    public void setPaintColor(int color, int selectColor) {
        dotsColor = color;
        selectedDotColor = selectColor;
        refreshDotsColors();
    }

    public void setTopicNumberString(int topicNumberString) {
        this.topicNumberString = topicNumberString;
    }


    public void setUnSelectedNumberString(int unSelectedNumberString) {
        this.unSelectedNumberString = unSelectedNumberString;
    }

    public void setEndDotString(String endDotString) {
        this.endNumberString = endDotString;
    }

    /**
     * Copies the entries into the field's list, so later changes to the caller's list have no
     * effect here. The same holds for setRightLabels.
     */
    public void setTopLabels(List<Integer> topLabels) {
        resIdList.clear();
        resIdList.addAll(topLabels);
    }

    public void setRightLabels(List<Integer> rightLabels) {
        tabResIdList.clear();
        tabResIdList.addAll(rightLabels);
    }

    /**
     * Stores the caller's list itself; its hasVideo and hasAiAnswer flags are read each time text
     * or gifs change.
     */
    public void setTinfo(List<TinfoItem> tinfo) {
        this.tinfo = tinfo;
    }

    /**
     * Resets the width of every dot, one per adapter page, to the unselected base width.
     */
    public void refreshAllDotsSize() {
        if (dots == null || dots.isEmpty() || viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            if (dotsWidth <= 0) {
                setDotWidth(dots.get(i), (int) dotsSize);
            } else {
                setDotWidth(dots.get(i), (int) dotsWidth);
            }

        }
    }

    /**
     * Resets only the dots for pages before the current item; the current dot and later ones keep
     * their widths.
     */
    public void refreshDotsSize() {
        if (dots == null || dots.isEmpty() || viewPager == null) {
            return;
        }
        for (int i = 0; i < viewPager.getCurrentItem(); i++) {
            if (dotsWidth <= 0) {
                setDotWidth(dots.get(i), (int) dotsSize);
            } else {
                setDotWidth(dots.get(i), (int) dotsWidth);
            }

        }
    }
}
