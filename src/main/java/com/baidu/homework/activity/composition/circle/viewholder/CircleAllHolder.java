/*
 * Feed row for the all-articles tab. It binds through the base class, then sets a click listener
 * that logs an all-item click with the grade. The listener repaints the title, score and time in
 * the selected colors so the row looks read at once, then opens the article for this position.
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

public class CircleAllHolder extends BaseContentFeedHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CircleAllHolder(FragmentActivity fragmentActivity, CircleBaseTitleFragment circleBaseTitleFragment, CircleFeedItemContract circleFeedItemContract) {
        super(fragmentActivity, circleBaseTitleFragment, circleFeedItemContract);
    }

    @Override
    public final void bindData(final int i, final CircleFeedItem circleFeedItem) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), circleFeedItem}, this, changeQuickRedirect, false, 1378, new Class[]{Integer.TYPE, CircleFeedItem.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bindData(i, circleFeedItem);
        // A new listener replaces the old one on each bind, so a recycled row opens the item it
        // now shows; i and circleFeedItem are captured as finals.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1379, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsLogger.logEvent("COMPOSITION_CIRCLE_ALL_ITEM_CLICK", "grade", GradeIdHelper.appendGradeId("", new StringBuilder()));
                CircleAllHolder circleAllHolder = CircleAllHolder.this;
                // Only these three views are recolored; the item's isSelected field is not changed
                // here, so the next bind uses whatever the item holds.
                circleAllHolder.titleView.setTextColor(circleAllHolder.getContentColor(true));
                CircleAllHolder circleAllHolder2 = CircleAllHolder.this;
                circleAllHolder2.scoreView.setTextColor(circleAllHolder2.getContentColor(true));
                CircleAllHolder circleAllHolder3 = CircleAllHolder.this;
                circleAllHolder3.timeView.setTextColor(circleAllHolder3.getTitleColor(true));
                CircleAllHolder.this.openArticle(i, circleFeedItem);
            }
        });
    }
}
