/*
 * Lays out a three-picture card with no icon: a title as wide as the container less its side
 * margins, then three equal pictures in a row beneath it. layoutViews sizes the pictures and adds
 * the views once during construction. bindData runs after resetState and rebuilds every layout
 * parameter for new data. Both paths end in updateContainerSize, which sets the card's own height
 * from the picture height, the measured title and a quarter of the measured footer.
 */
package com.fenlatra.widget.feedcard;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.container.b.d;
import com.baidu.mobads.container.util.x;

/**
 * feed三图卡片 展示规则：text全幅展示 + 三张图平行 + footer
 */
public class ThreePicAltCardView extends FeedCardView {

    public ThreePicAltCardView(Context context, d cacheData) {
        super(context, cacheData);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void layoutViews() {
        super.layoutViews();

        containerWidth = x.b(mContext);

        int hSpace = pic1MarginLeft + pic1MarginRight + pic2MarginLeft + pic2MarginRight
                + pic3MarginLeft + pic3MarginRight;

        // Each picture takes a third of the width left after the summed horizontal margins go
        // through x.a, and keeps the main picture's proportions. For example, a 1080 width with 12
        // taken by margins gives (1080 - 12) / 3 = 356, and a 300 by 200 main picture then gives
        // 356 * 200 / 300 = 237. getMainPicWidth must be nonzero.
        pic1Width = (containerWidth - x.a(mContext, hSpace)) / 3;
        pic1Height = pic1Width * data.getMainPicHeight() / data.getMainPicWidth();
        pic2Width = pic1Width;
        pic2Height = pic1Height;
        pic3Width = pic1Width;
        pic3Height = pic1Height;

        // buildIconLayoutParams builds the title's full-width parameters here; no icon view is
        // added in this layout.
        RelativeLayout.LayoutParams iconParams = buildIconLayoutParams();
        addView(titleView, iconParams);

        RelativeLayout.LayoutParams pic1Params = buildPic1LayoutParams();
        addView(pic1View, pic1Params);

        RelativeLayout.LayoutParams pic2Params = buildPic2LayoutParams();
        addView(pic2View, pic2Params);

        RelativeLayout.LayoutParams pic3Params = buildPic3LayoutParams();
        addView(pic3View, pic3Params);

        updateContainerSize();
    }

    @Override
    public void bindData(Object object) {
        super.bindData(object);

        resetState();

        // After resetState, the 42 below the first picture is restored for cards that are neither
        // fixed-height nor single-layout; initViews sets it to 0 for the single layout.
        if (!isFixedHeight && !isSingleLayout()) {
            pic1MarginBottom = 42;
        }

        // Parameters are rebuilt before updateContainerSize so the size comes from the current
        // widths and margins.
        RelativeLayout.LayoutParams iconParams = buildIconLayoutParams();
        titleView.setLayoutParams(iconParams);

        RelativeLayout.LayoutParams pic1Params = buildPic1LayoutParams();
        pic1View.setLayoutParams(pic1Params);
        applyViewStyle(pic1View);

        RelativeLayout.LayoutParams pic2Params = buildPic2LayoutParams();
        pic2View.setLayoutParams(pic2Params);
        applyViewStyle(pic2View);

        RelativeLayout.LayoutParams pic3Params = buildPic3LayoutParams();
        pic3View.setLayoutParams(pic3Params);
        applyViewStyle(pic3View);

        super.updateIconStyle();
        super.updatePicStyle();
        updateContainerSize();
        updateTextStyle();
        super.updateFooter();
        applyBottomStyle();
    }

    private RelativeLayout.LayoutParams buildIconLayoutParams() {
        // The title spans the container width less its left and right margins after x.a, and
        // applyTitleStyle is called only once titleWidth holds the new value.
        titleWidth = containerWidth - x.a(mContext, titleMarginLeft + titleMarginRight);

        applyTitleStyle();

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                titleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(x.a(mContext, titleMarginLeft), x.a(mContext, titleMarginTop),
                x.a(mContext, titleMarginRight), x.a(mContext, titleMarginBottom));
        return titleParams;
    }

    private RelativeLayout.LayoutParams buildPic1LayoutParams() {
        RelativeLayout.LayoutParams pic1Params = new RelativeLayout.LayoutParams(pic1Width, pic1Height);
        pic1Params.setMargins(x.a(mContext, pic1MarginLeft), x.a(mContext, pic1MarginTop),
                x.a(mContext, pic1MarginRight), x.a(mContext, pic1MarginBottom));
        // 10001 is the id initViews gives the title, so the first picture sits under it.
        pic1Params.addRule(RelativeLayout.BELOW, 10001);
        return pic1Params;
    }

    private RelativeLayout.LayoutParams buildPic2LayoutParams() {
        RelativeLayout.LayoutParams pic2Params = new RelativeLayout.LayoutParams(pic2Width, pic2Height);
        pic2Params.setMargins(x.a(mContext, pic2MarginLeft), x.a(mContext, pic2MarginTop),
                x.a(mContext, pic2MarginRight), x.a(mContext, pic2MarginBottom));
        // 10002 and 10003 are the numbers passed with the first and second pictures to loadImage,
        // so each later picture chains right of the one before while staying under the title.
        pic2Params.addRule(RelativeLayout.RIGHT_OF, 10002);
        pic2Params.addRule(RelativeLayout.BELOW, 10001);
        return pic2Params;
    }

    private RelativeLayout.LayoutParams buildPic3LayoutParams() {
        RelativeLayout.LayoutParams pic3Params = new RelativeLayout.LayoutParams(pic3Width, pic3Height);
        pic3Params.setMargins(x.a(mContext, pic3MarginLeft), x.a(mContext, pic3MarginTop),
                x.a(mContext, pic3MarginRight), x.a(mContext, pic3MarginBottom));
        pic3Params.addRule(RelativeLayout.RIGHT_OF, 10003);
        pic3Params.addRule(RelativeLayout.BELOW, 10001);
        // Building the third picture's parameters also copies its right margin into rightMargin.
        rightMargin = pic3MarginRight;
        return pic3Params;
    }

    private void updateContainerSize() {
        containerWidth = x.b(mContext);

        // Only the tallest picture's height and vertical margins are counted, and since
        // layoutViews sets all three heights equal, the first branch is the one reached. For
        // example, 237 of picture, 70 of title and margins, 126 of picture margins and a 120
        // footer give 237 + 70 + 126 + 30 = 463.
        int maxPicHeight = Math.max(Math.max(pic1Height, pic2Height), pic3Height);
        int[] titleSize = measureView(titleView);
        int titleSpace = x.a(mContext, titleMarginTop + titleMarginBottom);
        int textSpace = titleSize[1] + titleSpace;

        int[] footerSize = measureView(footerView);
        if (maxPicHeight == pic1Height) {
            containerHeight = pic1Height + textSpace +
                    x.a(mContext, pic1MarginTop + pic1MarginBottom) + footerSize[1] / 4;
        } else if (maxPicHeight == pic2Height) {
            containerHeight = pic2Height + textSpace +
                    x.a(mContext, pic2MarginTop + pic2MarginBottom) + footerSize[1] / 4;
        } else if (maxPicHeight == pic3Height) {
            containerHeight = pic3Height + textSpace +
                    x.a(mContext, pic3MarginTop + pic3MarginBottom) + footerSize[1] / 4;
        }

        // In the single layout the footer's margins and paddings are added on top.
        if (isSingleLayout()) {
            containerHeight += x.a(mContext, footerMarginTop + footerPaddingTop + footerPaddingBottom + footerMarginBottom);
        }
        RelativeLayout.LayoutParams containerParams =
                new RelativeLayout.LayoutParams(containerWidth, containerHeight);
        setLayoutParams(containerParams);
    }
}
