/*
 * Feed row for featured articles. It binds like the base class and also makes featureBadge
 * visible. Its click listener logs a feature-item event with the grade, recolors the title, time
 * and score as selected, and opens the article for this position.
 */
package com.baidu.homework.activity.composition.circle.viewholder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.grade.GradeIdHelper;

import com.baidu.homework.activity.composition.circle.CircleBaseTitleFragment;
import com.baidu.homework.activity.composition.circle.CircleFeedItemContract;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.composition.listener.CircleFeedItem;

import app.stat2.StatisticsLogger;

public class CircleFeatureHolder extends BaseContentFeedHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * bindData makes this view visible on every bind, so it must be assigned before the first
     * bind.
     */
    public View featureBadge;

    public CircleFeatureHolder(FragmentActivity fragmentActivity, CircleBaseTitleFragment circleBaseTitleFragment, CircleFeedItemContract circleFeedItemContract) {
        super(fragmentActivity, circleBaseTitleFragment, circleFeedItemContract);
    }

    @Override
    public final void bindData(final int i, final CircleFeedItem circleFeedItem) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), circleFeedItem}, this, changeQuickRedirect, false, 1380, new Class[]{Integer.TYPE, CircleFeedItem.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bindData(i, circleFeedItem);
        this.featureBadge.setVisibility(View.VISIBLE);
        // Replaced on each bind, so a recycled row opens the item it currently shows rather than
        // an earlier one.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1381, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsLogger.logEvent("COMPOSITION_CIRCLE_FEATURE_ITEM_CLICK", "grade", GradeIdHelper.appendGradeId("", new StringBuilder()));
                CircleFeatureHolder circleFeatureHolder = CircleFeatureHolder.this;
                // The same three views as in CircleAllHolder are recolored, only in a different
                // order; the item's isSelected field stays unchanged.
                circleFeatureHolder.titleView.setTextColor(circleFeatureHolder.getContentColor(true));
                CircleFeatureHolder circleFeatureHolder2 = CircleFeatureHolder.this;
                circleFeatureHolder2.timeView.setTextColor(circleFeatureHolder2.getTitleColor(true));
                CircleFeatureHolder circleFeatureHolder3 = CircleFeatureHolder.this;
                circleFeatureHolder3.scoreView.setTextColor(circleFeatureHolder3.getContentColor(true));
                CircleFeatureHolder.this.openArticle(i, circleFeedItem);
            }
        });
    }
}
