/*
 * A square grid cell built in code from stacked children. Bottom to top they are the thumbnail, a
 * top shadow, a bottom-right duration label, a pale "forbidden" overlay, and a top-right check
 * area holding a round check view. preBindMedia must come before bindMedia, because bindMedia and
 * showCheck read its size, placeholder, countable and single flags. The check state is then set by
 * setCheckedNum or setChecked, and each redraws through showCheck. Taps reach the listener only
 * once both a listener and an item are set, and they carry the holder from the pre-bind info.
 */
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zhihu.matisse.internal.entity.Item;

/**
 * One square cell of the media grid: the thumbnail, a check mark (or the pick's number when
 * countable) at the top right, and a video's duration at the bottom right. A tap on the check
 * mark goes to the listener's c, any other tap to its b.
 */
public class MediaGrid extends FrameLayout {

    public interface OnMediaGridClickListener {
        /** The thumbnail was tapped. */
        void b(Item item, RecyclerView.ViewHolder holder);

        /** The check mark was tapped. */
        void c(Item item, RecyclerView.ViewHolder holder);
    }

    /**
     * What a bind needs besides the item: the thumbnail size in px (0 for the view's), the
     * placeholder, whether picks are numbered, whether only one may be picked, and the holder.
     */
    public static class PreBindInfo {
        /**
         * Only values above 0 are used. The value is applied to both width and height, giving a
         * square load.
         */
        public final int mResize;
        public final Drawable mPlaceholder;
        public final boolean mCheckViewCountable;
        /**
         * When true, bindMedia hides the check area, so no check mark shows or takes taps.
         */
        public final boolean mSingle;
        /**
         * Handed back to the listener with each tap. The tap handlers pass null instead when no
         * pre-bind info is set.
         */
        public final RecyclerView.ViewHolder mViewHolder;

        public PreBindInfo(int resize, Drawable placeholder, boolean checkViewCountable, boolean single,
                           RecyclerView.ViewHolder viewHolder) {
            mResize = resize;
            mPlaceholder = placeholder;
            mCheckViewCountable = checkViewCountable;
            mSingle = single;
            mViewHolder = viewHolder;
        }
    }

    /**
     * setCheckedNum shows any value that is not above 0 as unchecked, this one included.
     */
    public static final int UNCHECKED = Integer.MIN_VALUE;

    private final ImageView thumbnail;
    private final View shadow;
    private final FrameLayout checkArea;
    private final TextView checkView;
    private final TextView videoDuration;
    private final View forbiddenView;
    private final GradientDrawable checkBackground = new GradientDrawable();
    private PreBindInfo preBindInfo;
    private Item media;
    private OnMediaGridClickListener listener;
    /**
     * checked decides what showCheck draws. checkedNum only supplies the number when countable.
     */
    private int checkedNum = UNCHECKED;
    private boolean checked;

    public MediaGrid(Context context) {
        this(context, null);
    }

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbnail = new ImageView(context);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbnail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadow = new View(context);
        // Dark at the top, fading to clear, 40dp high. It stays hidden until
        // setInnerShadowEnable(true).
        shadow.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x66000000, Color.TRANSPARENT}));
        shadow.setVisibility(GONE);
        addView(shadow, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.TOP));
        videoDuration = new TextView(context);
        videoDuration.setTextColor(Color.WHITE);
        videoDuration.setVisibility(GONE);
        addView(videoDuration, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        forbiddenView = new View(context);
        forbiddenView.setBackgroundColor(0x99FFFFFF);
        forbiddenView.setVisibility(GONE);
        // Added after the thumbnail and duration label, so it covers them. It comes before the
        // check area, which stays on top and clickable.
        addView(forbiddenView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        checkArea = new FrameLayout(context);
        checkView = new TextView(context);
        checkView.setGravity(Gravity.CENTER);
        checkView.setTextColor(Color.WHITE);
        checkBackground.setShape(GradientDrawable.OVAL);
        checkView.setBackground(checkBackground);
        // Starts at 22dp; setCheckViewSize changes it.
        checkArea.addView(checkView, new LayoutParams(dp(22), dp(22)));
        addView(checkArea, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The check area is a separate clickable child on top. Its taps go to c, and other taps on
        // the thumbnail go to b.
        thumbnail.setOnClickListener(v -> {
            if (listener != null && media != null) {
                listener.b(media, preBindInfo != null ? preBindInfo.mViewHolder : null);
            }
        });
        checkArea.setOnClickListener(v -> {
            if (listener != null && media != null) {
                listener.c(media, preBindInfo != null ? preBindInfo.mViewHolder : null);
            }
        });
        // Draws the unchecked state at creation. No pre-bind info exists yet, so countable is
        // false here.
        showCheck();
    }

    /**
     * Rounds down: 1.5dp at density 2 gives 3px, and at density 1.5 gives 2px (2.25 truncated).
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height makes each cell as tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void preBindMedia(PreBindInfo info) {
        // Does not redraw. A changed countable flag shows only at the next setChecked,
        // setCheckedNum or bind that calls them.
        preBindInfo = info;
    }

    public void bindMedia(Item item) {
        media = item;
        // Single mode hides the check area entirely, so every tap then goes to the thumbnail.
        checkArea.setVisibility(preBindInfo != null && preBindInfo.mSingle ? GONE : VISIBLE);
        RequestBuilder<Drawable> request = Glide.with(getContext()).load(item.uri).centerCrop();
        // The request is built in steps because the override and the placeholder are each
        // optional.
        if (preBindInfo != null && preBindInfo.mResize > 0) {
            request = request.override(preBindInfo.mResize, preBindInfo.mResize);
        }
        if (preBindInfo != null && preBindInfo.mPlaceholder != null) {
            request = request.placeholder(preBindInfo.mPlaceholder);
        }
        request.into(thumbnail);
        if (item.isVideo()) {
            videoDuration.setVisibility(VISIBLE);
            // duration is divided by 1000 and formatted as elapsed seconds; 75000 shows as 01:15.
            videoDuration.setText(DateUtils.formatElapsedTime(item.duration / 1000));
        } else {
            videoDuration.setVisibility(GONE);
        }
    }

    public Item getMedia() {
        return media;
    }

    public void setOnMediaGridClickListener(OnMediaGridClickListener listener) {
        this.listener = listener;
    }

    public void removeOnMediaGridClickListener() {
        listener = null;
    }

    public void setInnerShadowEnable(boolean enable) {
        shadow.setVisibility(enable ? VISIBLE : GONE);
    }

    /** The check mark's size, in dp. */
    public void setCheckViewSize(int sizeDp) {
        // checkView sits inside checkArea, a FrameLayout, so its params cast to FrameLayout
        // params.
        LayoutParams params = (LayoutParams) checkView.getLayoutParams();
        params.width = dp(sizeDp);
        params.height = dp(sizeDp);
        checkView.setLayoutParams(params);
    }

    /** The size of the pick's number, in sp. */
    public void setCountableTextSize(float sizeSp) {
        checkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    /** The touch area around the check mark, in px. */
    public void setCheckViewPadding(int left, int top, int right, int bottom) {
        checkArea.setPadding(left, top, right, bottom);
    }

    public void setVideoDurationBackground(int resId) {
        videoDuration.setBackgroundResource(resId);
    }

    /** In px. */
    public void setVideoDurationMargin(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) videoDuration.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        videoDuration.setLayoutParams(params);
    }

    public void setVideoDurationTextSize(float sizeSp, boolean bold) {
        videoDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        videoDuration.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /** The pick's number; UNCHECKED when not picked. */
    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
        // Only positive numbers count as checked; 0, negatives and UNCHECKED all clear the mark.
        this.checked = checkedNum != UNCHECKED && checkedNum > 0;
        showCheck();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Clearing the number makes showCheck draw a plain tick even when countable.
        this.checkedNum = UNCHECKED;
        showCheck();
    }

    public void setForbiddenView(boolean forbidden) {
        forbiddenView.setVisibility(forbidden ? VISIBLE : GONE);
    }

    private void showCheck() {
        boolean countable = preBindInfo != null && preBindInfo.mCheckViewCountable;
        // Checked draws a filled blue circle with no border, holding the number when countable and
        // positive, otherwise a tick. Unchecked draws a faint circle with a white 1.5dp ring and
        // no text.
        if (checked) {
            checkBackground.setColor(0xFF44A5FF);
            checkBackground.setStroke(0, Color.TRANSPARENT);
            checkView.setText(countable && checkedNum > 0 ? String.valueOf(checkedNum) : "\u2713");
        } else {
            checkBackground.setColor(0x33000000);
            checkBackground.setStroke(dp(1.5f), Color.WHITE);
            checkView.setText("");
        }
    }
}
