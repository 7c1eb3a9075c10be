/*
 * Binds a banner card. A matching payload gets a click listener that logs a click and opens the
 * banner URL in the web activity, and the image height is resized to keep the banner's aspect
 * ratio at the screen width minus side margins. Then the picture loads and an exposure event is
 * logged. Both events carry subjectId, which outside code must set before binding.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.display2.DisplayUtils;
import app.grade.GradeIdHelper;
import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.widget.RoundRecyclingImageView;

import messaging.TypedPayload;

/**
 * 学情中的试卷
 *
 */
public class StTypePaperHolder extends StudyRecommendBaseHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RoundRecyclingImageView bannerImage;
    /**
     * Sent as "subjectID" in both the exposure and the click events.
     */
    public int subjectId;

    public StTypePaperHolder(int i, Activity activity, ViewGroup viewGroup) {
        super(i, activity, viewGroup);
    }

    @Override
    public final void bindData(int i, TypedPayload typedPayload) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), typedPayload}, this, changeQuickRedirect, false, 1905, new Class[]{Integer.TYPE, TypedPayload.class}, Void.TYPE).isSupported) {
            final RoundRecyclingImageView roundRecyclingImageView = this.bannerImage;
            Object obj = typedPayload.payload;
            if (obj instanceof Practice_found_indexv2.Card_banner.Resources) {
                final Practice_found_indexv2.Card_banner.Resources resources = (Practice_found_indexv2.Card_banner.Resources) obj;
                // A new listener replaces the old one on every bind. It captures this bind's
                // resources, so a recycled row opens the URL of the card it currently shows.
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1907, new Class[]{View.class}, Void.TYPE).isSupported) {
                            // The grade comes from GradeHelper at click time, while the exposure
                            // event below reads it through GradeIdHelper at bind time.
                            StatisticsLogger.logEvent("LX_N11_5_2", "gradeId", String.valueOf(GradeHelper.getCurrentGrade()), "subjectID", String.valueOf(StTypePaperHolder.this.subjectId), "tabContent", "1");
                            Activity activity = StTypePaperHolder.this.activity;
                            activity.startActivity(ZybWebActivity.createIntent(activity, AppEnvironment.toH5Url(resources.url)));
                        }
                    }
                });
                final long j = resources.width;
                final long j2 = resources.height;
                // Scale the banner height to the screen width minus the side margins
                if (!PatchProxy.proxy(new Object[]{roundRecyclingImageView, new Long(j), new Long(j2)}, this, changeQuickRedirect, false, 1906, new Class[]{View.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    // Multiplication is done in long before dividing by width, which must be
                    // non-zero because it is the divisor. For example, at 3 px per dp a 1080 px
                    // screen gives 1080 − 96 = 984. A 750×300 banner then becomes 984 × 300 / 750
                    // = 393 px tall, with the fraction truncated.
                    int a2 = (int) ((((long) (DisplayUtils.getScreenMetrics().widthPixels - DisplayUtils.dpToPx(32.0f))) * j2) / j);
                    ViewGroup.LayoutParams layoutParams = roundRecyclingImageView.getLayoutParams();
                    layoutParams.height = a2;
                    roundRecyclingImageView.setLayoutParams(layoutParams);
                }
                roundRecyclingImageView.bind(resources.pic);
                roundRecyclingImageView.setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY);
                // Logged on every bind, so a row that scrolls back into view is logged again.
                StatisticsLogger.logEvent("LX_N11_5_1", "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "subjectID", String.valueOf(this.subjectId), "tabContent", "1");
            }
        }
    }
}
