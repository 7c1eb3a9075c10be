/*
 * Extends GuideRenderer's view preparation. A template element whose view type is
 * "gaussianblur_view" becomes a BlurImageView with rounded corners and blur enabled, loaded with
 * the ad's main picture. Any other element, and any exception while building or loading, falls
 * through to the parent's onPrepareView.
 */
package com.component.resource.ui;

import android.content.Context;
import android.view.View;

import com.baidu.mobads.container.adrequest.j;
import com.component.feed.BlurImageView;
import com.component.layout.model.ViewElement;

public class GaussianBlurPrepareView extends GuideRenderer {
    public GaussianBlurPrepareView(Context context, j adInfo, GuideRenderer.Listener listener) {
        super(context, adInfo, listener);
    }

    @Override
    public View onPrepareView(View view, ViewElement element) {
        try {
            // Comparing from the literal means a null view type just fails the match. A null
            // element throws here, is caught below, and is passed on to the parent unchanged.
            if ("gaussianblur_view".equals(element.getViewType(""))) {
                BlurImageView blurView = new BlurImageView.Builder(mAppContext)
                        .setShape(BlurImageView.Shape.RoundRect)
                        .setCornerRadii(new float[]{15, 15, 15, 15, 15, 15, 15, 15})
                        .setBlurEnabled(true)
                        .setBlurRadius(9.5f)
                        .build();

                com.baidu.mobads.container.util.c.b_2.a(mAppContext).b(blurView, mAdInfo.getMainPictureUrl());
                return blurView;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onPrepareView(view, element);
    }
}
