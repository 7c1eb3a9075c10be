/*
 * Base three-picture feed card: it builds an icon view, a one-line title and three picture views
 * from its data object, and subclasses then place them. The constructor fixes the call order. It
 * runs the aspect ratio, views, styles, listeners and layoutViews, then either the single layout
 * or the icon, picture and text rows, and last refreshLayout. Subclass overrides of initViews and
 * layoutViews run inside this constructor.
 */
package com.fenlatra.widget.feedcard;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.container.b.d;
import com.fenlatra.widget.RenderProcessGoneDetail;

/**
 * 三图 feed 卡片基类：icon + 标题 + 三张图
 */
public class FeedCardView extends RenderProcessGoneDetail {

    public FeedCardView(Context context, d cacheData) {
        super(context, cacheData);
        initAspectRatio();
        initViews();
        initStyles();
        initListeners();
        layoutViews();
        if (isSingleLayout()) {
            layoutSingle();
        } else {
            layoutIconRow();
            layoutPicRow();
            layoutTextRow();
        }
        refreshLayout();
    }

    @Override
    public void initAspectRatio() {
        // The ratio is computed only when both container sizes are positive, so the division never
        // sees zero; for example, 600 by 300 gives 2.
        if (data != null && data.getContainerHeight() > 0 && data.getContainerWidth() > 0) {
            if (data != null) {
                aspectRatio = data.getContainerWidth() / data.getContainerHeight();
            }
        }
    }

    @Override
    public void initViews() {
        if (data == null) {
            return;
        }

        iconView = new ImageView(mContext);
        loadImage(iconView, 10000, data.getIconUrl());

        titleView = new TextView(mContext);
        titleView.setMaxLines(1);
        titleView.setId(10001);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(titleColor);
        titleView.setText(data.getTitle());

        // The picture URLs are read at indexes 0, 1 and 2, so the data must carry at least three
        // of them.
        pic1View = new ImageView(mContext);
        loadImage(pic1View, 10002, (String) data.getMultiPicUrls().get(0));

        pic2View = new ImageView(mContext);
        loadImage(pic2View, 10003, (String) data.getMultiPicUrls().get(1));

        pic3View = new ImageView(mContext);
        loadImage(pic3View, 10004, (String) data.getMultiPicUrls().get(2));

        pic1MarginBottom = 42;
        pic1MarginRight = 0;
        pic2MarginBottom = 42;
        pic2MarginLeft = 2;
        pic2MarginRight = 0;
        pic3MarginBottom = 42;
        pic3MarginLeft = 2;

        if (isSingleLayout()) {
            pic1MarginBottom = 0;
        }
    }
}
