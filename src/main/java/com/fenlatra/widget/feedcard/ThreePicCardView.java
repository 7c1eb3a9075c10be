/*
 * Lays out a three-picture card with an icon row: the icon at top left, the title to its right,
 * and three equal pictures in a row beneath whichever of the two is taller. layoutViews adds the
 * views once, bindData rebuilds all layout parameters for new data, and both end in
 * updateContainerSize. isTitleBelowPics compares the measured title with the icon column and picks
 * the view the pictures anchor to.
 */
package com.fenlatra.widget.feedcard;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.container.b.d;
import com.baidu.mobads.container.util.x;

/**
 * feed三图卡片 展示规则：icon行 + text行 + 三张图平行 + footer
 */
public class ThreePicCardView extends FeedCardView {

    public ThreePicCardView(Context context, d cacheData) {
        super(context, cacheData);
    }

    @Override
    public void initViews() {
        super.initViews();
        // These replace the base title margins before layoutViews runs, because initViews is
        // called inside the base constructor.
        titleMarginTop = 18;
        titleMarginBottom = 4;
    }

    @Override
    public void layoutViews() {
        super.layoutViews();

        containerWidth = x.b(mContext);

        int hSpace = pic1MarginLeft + pic1MarginRight + pic2MarginLeft + pic2MarginRight
                + pic3MarginLeft + pic3MarginRight;

        // A third of the x.b width less the horizontal margins, with height scaled by the main
        // picture's height over its width; that width must be nonzero.
        pic1Width = (containerWidth - x.a(mContext, hSpace)) / 3;
        pic1Height = pic1Width * data.getMainPicHeight() / data.getMainPicWidth();
        pic2Width = pic1Width;
        pic2Height = pic1Height;
        pic3Width = pic1Width;
        pic3Height = pic1Height;

        // The icon goes in first at its fixed size, and the title is then anchored right of it
        // through 10000, the number loadImage received with the icon.
        RelativeLayout.LayoutParams iconParams = buildIconLayoutParams();
        addView(iconView, iconParams);

        RelativeLayout.LayoutParams titleParams = buildTitleLayoutParams();
        addView(titleView, titleParams);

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

        // After resetState, the 42 below the first picture is restored unless the card is
        // fixed-height or single-layout.
        if (!isFixedHeight && !isSingleLayout()) {
            pic1MarginBottom = 42;
        }

        RelativeLayout.LayoutParams iconParams = buildIconLayoutParams();
        iconView.setLayoutParams(iconParams);
        applyViewStyle(iconView);

        RelativeLayout.LayoutParams titleParams = buildTitleLayoutParams();
        titleView.setLayoutParams(titleParams);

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
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                x.a(mContext, iconWidth), x.a(mContext, iconHeight));
        iconParams.setMargins(x.a(mContext, iconMarginLeft), x.a(mContext, iconMarginTop),
                x.a(mContext, iconMarginRight), x.a(mContext, iconMarginBottom));
        return iconParams;
    }

    private RelativeLayout.LayoutParams buildTitleLayoutParams() {
        // The icon width, the icon's side margins and the title's side margins are summed before
        // going through x.a, and the result comes off the container width; for example, 1080 less
        // 150 leaves 930.
        titleWidth = containerWidth - x.a(mContext,
                iconWidth + iconMarginLeft + iconMarginRight + titleMarginLeft + titleMarginRight);

        applyTitleStyle();

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                titleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(x.a(mContext, titleMarginLeft), x.a(mContext, titleMarginTop),
                x.a(mContext, titleMarginRight), x.a(mContext, titleMarginBottom));
        titleParams.addRule(RelativeLayout.RIGHT_OF, 10000);
        return titleParams;
    }

    private RelativeLayout.LayoutParams buildPic1LayoutParams() {
        RelativeLayout.LayoutParams pic1Params = new RelativeLayout.LayoutParams(pic1Width, pic1Height);
        pic1Params.setMargins(x.a(mContext, pic1MarginLeft), x.a(mContext, pic1MarginTop),
                x.a(mContext, pic1MarginRight), x.a(mContext, pic1MarginBottom));
        // When the icon column is at least as tall as the title block, the pictures go under the
        // icon (10000), otherwise under the title (10001), so the row clears the taller of the
        // two.
        if (isTitleBelowPics()) {
            pic1Params.addRule(RelativeLayout.BELOW, 10000);
        } else {
            pic1Params.addRule(RelativeLayout.BELOW, 10001);
        }
        return pic1Params;
    }

    private RelativeLayout.LayoutParams buildPic2LayoutParams() {
        RelativeLayout.LayoutParams pic2Params = new RelativeLayout.LayoutParams(pic2Width, pic2Height);
        pic2Params.setMargins(x.a(mContext, pic2MarginLeft), x.a(mContext, pic2MarginTop),
                x.a(mContext, pic2MarginRight), x.a(mContext, pic2MarginBottom));
        // Each later picture sits right of the one before it (ids 10002 and 10003) and follows the
        // same below rule as the first.
        pic2Params.addRule(RelativeLayout.RIGHT_OF, 10002);
        if (isTitleBelowPics()) {
            pic2Params.addRule(RelativeLayout.BELOW, 10000);
        } else {
            pic2Params.addRule(RelativeLayout.BELOW, 10001);
        }
        return pic2Params;
    }

    private RelativeLayout.LayoutParams buildPic3LayoutParams() {
        RelativeLayout.LayoutParams pic3Params = new RelativeLayout.LayoutParams(pic3Width, pic3Height);
        pic3Params.setMargins(x.a(mContext, pic3MarginLeft), x.a(mContext, pic3MarginTop),
                x.a(mContext, pic3MarginRight), x.a(mContext, pic3MarginBottom));
        pic3Params.addRule(RelativeLayout.RIGHT_OF, 10003);
        if (isTitleBelowPics()) {
            pic3Params.addRule(RelativeLayout.BELOW, 10000);
        } else {
            pic3Params.addRule(RelativeLayout.BELOW, 10001);
        }
        // Building the third picture's parameters also copies its right margin into rightMargin.
        rightMargin = pic3MarginRight;
        return pic3Params;
    }

    private void updateContainerSize() {
        containerWidth = x.b(mContext);

        int maxPicHeight = Math.max(Math.max(pic1Height, pic2Height), pic3Height);
        int[] titleSize = measureView(titleView);
        int titleSpace = x.a(mContext, titleMarginTop + titleMarginBottom);
        int iconSpace = x.a(mContext, iconMarginTop + iconHeight + iconMarginBottom);
        // Text space is the larger of the measured title plus its margins and the icon column; for
        // example, a 60 title with 66 of margins against a 192 icon column gives 192.
        int textSpace = titleSize[1] + titleSpace > iconSpace ? titleSize[1] + titleSpace : iconSpace;

        int[] footerSize = measureView(footerView);
        // Only the tallest picture counts, and the three heights are equal after layoutViews, so
        // the first branch is taken; a quarter of the footer's measured height is added.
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

    /**
     * Returns true when the icon column (top margin, height, bottom margin) is at least as tall as
     * the measured title with its margins, ties included; the picture builders then anchor under
     * the icon. With 192 against 60 + 66 = 126 it returns true.
     */
    private boolean isTitleBelowPics() {
        int[] titleSize = measureView(titleView);
        int titleSpace = x.a(mContext, titleMarginTop + titleMarginBottom);
        int iconSpace = x.a(mContext, iconMarginTop + iconHeight + iconMarginBottom);

        if (iconSpace >= titleSize[1] + titleSpace) {
            return true;
        } else {
            return false;
        }
    }
}
