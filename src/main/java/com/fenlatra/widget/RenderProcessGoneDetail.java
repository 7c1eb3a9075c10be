package com.fenlatra.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.container.b.d;
import com.bumptech.glide.Glide;

/**
 * The base of the feed cards: an icon, a title, up to three pictures and a footer with the ad
 * label, laid out in a RelativeLayout. Sizes and margins are in dp (subclasses turn them into
 * pixels); the subclasses build the views' layout params and the card's size from them.
 */
public class RenderProcessGoneDetail extends RelativeLayout {
    protected final Context mContext;
    protected d data;
    /** Width over height of the card, from the cached container size. */
    protected float aspectRatio;
    protected int containerWidth;
    protected int containerHeight;
    /** A card of fixed height keeps the bottom margins it was given. */
    protected boolean isFixedHeight;
    protected int rightMargin;

    protected ImageView iconView;
    protected TextView titleView;
    protected ImageView pic1View;
    protected ImageView pic2View;
    protected ImageView pic3View;
    protected TextView footerView;

    protected int iconWidth = 20;
    protected int iconHeight = 20;
    protected int iconMarginLeft = 12;
    protected int iconMarginTop = 12;
    protected int iconMarginRight = 0;
    protected int iconMarginBottom = 0;

    protected int titleWidth;
    protected int titleColor = Color.parseColor("#333333");
    protected int titleMarginLeft = 8;
    protected int titleMarginTop = 12;
    protected int titleMarginRight = 12;
    protected int titleMarginBottom = 8;

    protected int pic1Width;
    protected int pic1Height;
    protected int pic1MarginLeft = 12;
    protected int pic1MarginTop = 0;
    protected int pic1MarginRight = 0;
    protected int pic1MarginBottom = 0;
    protected int pic2Width;
    protected int pic2Height;
    protected int pic2MarginLeft = 0;
    protected int pic2MarginTop = 0;
    protected int pic2MarginRight = 0;
    protected int pic2MarginBottom = 0;
    protected int pic3Width;
    protected int pic3Height;
    protected int pic3MarginLeft = 0;
    protected int pic3MarginTop = 0;
    protected int pic3MarginRight = 12;
    protected int pic3MarginBottom = 0;

    protected int footerMarginTop = 4;
    protected int footerPaddingTop = 2;
    protected int footerPaddingBottom = 2;
    protected int footerMarginBottom = 8;

    public RenderProcessGoneDetail(Context context, d cacheData) {
        super(context);
        this.mContext = context;
        this.data = cacheData;
    }

    public void initAspectRatio() {
    }

    public void initViews() {
    }

    /** Applies the text style to the title and makes the footer. */
    public void initStyles() {
        if (titleView != null) {
            titleView.setTextSize(15);
        }
        footerView = new TextView(mContext);
        footerView.setText("广告");
        footerView.setTextSize(10);
        footerView.setTextColor(Color.GRAY);
    }

    /** A click anywhere on the card is a click on the card. */
    public void initListeners() {
        setClickable(true);
    }

    /** Adds the footer at the bottom; the subclasses add the other views. */
    public void layoutViews() {
        if (footerView != null && footerView.getParent() == null) {
            addView(footerView, footerLayoutParams());
        }
    }

    /** A card without an icon or title shows its first picture alone. */
    public boolean isSingleLayout() {
        return data != null && TextUtils.isEmpty(data.getIconUrl()) && TextUtils.isEmpty(data.getTitle());
    }

    /** The single layout: only the first picture and the footer show. */
    public void layoutSingle() {
        setShown(iconView, false);
        setShown(titleView, false);
        setShown(pic2View, false);
        setShown(pic3View, false);
        setShown(pic1View, true);
    }

    public void layoutIconRow() {
        setShown(iconView, true);
    }

    public void layoutPicRow() {
        setShown(pic1View, true);
        setShown(pic2View, true);
        setShown(pic3View, true);
    }

    public void layoutTextRow() {
        setShown(titleView, true);
    }

    public void refreshLayout() {
        requestLayout();
        invalidate();
    }

    /** Shows the data of another cached ad in the same card. */
    public void bindData(Object object) {
        if (object instanceof d) {
            data = (d) object;
        }
        if (data == null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(data.getTitle());
        }
        if (iconView != null) {
            loadImage(iconView, iconView.getId(), data.getIconUrl());
        }
        ImageView[] pics = {pic1View, pic2View, pic3View};
        for (int n = 0; n < pics.length; n++) {
            if (pics[n] != null && data.getMultiPicUrls() != null && n < data.getMultiPicUrls().size()) {
                loadImage(pics[n], pics[n].getId(), (String) data.getMultiPicUrls().get(n));
            }
        }
    }

    /** Puts the margins that a bind may change back to their first values. */
    public void resetState() {
        pic1MarginBottom = 0;
        rightMargin = 0;
    }

    public void applyViewStyle(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /** The icon shows only when the ad has one. */
    public void updateIconStyle() {
        if (iconView != null && data != null) {
            setShown(iconView, !TextUtils.isEmpty(data.getIconUrl()));
        }
    }

    public void updatePicStyle() {
        applyViewStyle(pic1View);
        applyViewStyle(pic2View);
        applyViewStyle(pic3View);
    }

    public void updateFooter() {
        if (footerView != null) {
            footerView.setLayoutParams(footerLayoutParams());
        }
    }

    public void updateTextStyle() {
        if (titleView != null) {
            titleView.setTextColor(titleColor);
        }
    }

    /** The footer keeps its padding above and below the ad label. */
    public void applyBottomStyle() {
        if (footerView != null) {
            footerView.setPadding(dp(pic1MarginLeft), dp(footerPaddingTop), dp(rightMargin), dp(footerPaddingBottom));
        }
    }

    /** The title wraps within titleWidth pixels. */
    public void applyTitleStyle() {
        if (titleView != null && titleWidth > 0) {
            titleView.setMaxWidth(titleWidth);
        }
    }

    /** The width and height the view wants, in pixels; {0, 0} for no view. */
    public int[] measureView(View view) {
        if (view == null) {
            return new int[]{0, 0};
        }
        int widthSpec = titleWidth > 0 && view == titleView
                ? View.MeasureSpec.makeMeasureSpec(titleWidth, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /** Gives the view its id, which the layout rules refer to, and loads the image at url into it. */
    public void loadImage(ImageView view, int id, String url) {
        view.setId(id);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).into(view);
        }
    }

    private RelativeLayout.LayoutParams footerLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, dp(footerMarginTop), 0, dp(footerMarginBottom));
        return params;
    }

    private int dp(int value) {
        return Math.round(value * mContext.getResources().getDisplayMetrics().density);
    }

    private static void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
