/*
 * Replaces a template element whose view type is "indicator_view" with a PagerIndicatorView built
 * from that element, set to style 3 with progress mode on. Every other element, including null,
 * goes to GuideRenderer's onPrepareView.
 */
package com.component.resource.ui;

import android.content.Context;
import android.view.View;

import com.baidu.mobads.container.adrequest.j;
import com.component.layout.model.ViewElement;
import com.fenlatra.widget.viewpager2.PagerIndicatorView;

/**
 * description:
 * 模板中声明的指示器需要通过sdk渲染
 *
 */
public class IndicatorPrepareView extends GuideRenderer {
    private static final String INDICATOR_VIEW_TAG = "indicator_view";

    public IndicatorPrepareView(Context context, j adInfo, GuideRenderer.Listener listener) {
        super(context, adInfo, listener);
    }

    @Override
    public View onPrepareView(View view, ViewElement element) {
        // The null check has to come first, since the element is dereferenced to read its view
        // type.
        if (element != null && INDICATOR_VIEW_TAG.equals(element.getViewType(""))) {
            PagerIndicatorView indicatorView = new PagerIndicatorView(mAppContext, element);
            indicatorView.setIndicatorStyle(3);
            indicatorView.setProgressMode(true);

            return indicatorView;
        }
        return super.onPrepareView(view, element);
    }
}
