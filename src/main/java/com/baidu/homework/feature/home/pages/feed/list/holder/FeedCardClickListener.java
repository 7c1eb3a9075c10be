/*
 * One click listener class serves two card kinds, chosen by actionType. For a follower card it
 * logs FA4_040 with the grade and content id, then opens the content detail through the holder
 * with the last argument set to true. For a banner it logs LX_N11_5_2 and, if the jump interval
 * check passes, opens the banner's resource URL in ZybWebActivity. Each branch first offers the
 * call to the Robust hook on the owning holder class and does nothing more if the hook handles it.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.content.Context;
import android.view.View;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.BannerHolderRe2;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3;
import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist;
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository.FollowerItemBean;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.stat.StatKt;

import com.dradenor.nlog.statistics.Statistics;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.PracticeCardItem;

/**
 * Shared click listener. actionType 0 is a follower card, and any other value is a banner. first and second must match the casts for that case.
 */
public final class FeedCardClickListener implements View.OnClickListener {
    /**
     * 0 selects the follower branch; every other value falls to the banner branch, so an
     * unexpected value is treated as a banner.
     */
    public final int actionType;
    /**
     * Must be a FollowerItemBean for kind 0 and a BannerHolderRe2 otherwise; a mismatch throws
     * ClassCastException at click time.
     */
    public final Object first;
    /**
     * Must be a FollowerImageHolder for kind 0 and a PracticeCardItem otherwise.
     */
    public final Object second;

    public FeedCardClickListener(int i, Object obj, Object obj2) {
        this.actionType = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        String str;
        Object obj = this.first;
        Object obj2 = this.second;
        switch (this.actionType) {
            case 0:
                FollowerItemBean followerItemBean = (FollowerItemBean) obj;
                FollowerImageHolder followerImageHolder = (FollowerImageHolder) obj2;
                if (!PatchProxy.proxy(new Object[]{followerItemBean, followerImageHolder, view}, null, FollowerImageHolder.changeQuickRedirect, true, 23451, new Class[]{FollowerItemBean.class, FollowerImageHolder.class, View.class}, Void.TYPE).isSupported) {
                    String gradeId = androidx.constraintlayout.core.parser.StatTextHelper.b();
                    String str2 = "content_id";
                    String valueOf;
                    // A missing followerContent still logs, with content_id as the text "null"
                    // from String.valueOf.
                    if (followerItemBean.followerContent != null) {
                        valueOf = String.valueOf(followerItemBean.followerContent.contentId);
                    } else {
                        valueOf = String.valueOf((Object) null);
                    }
                    StatKt.log("FA4_040", "gradeid", gradeId, str2, valueOf);
                    Context context = followerImageHolder.context;
                    UgcstationFollowContentlist.ContentListItem contentListItem = followerItemBean.followerContent;
                    // With no tab bean, a null title is passed to openContentDetail.
                    if (followerImageHolder.tabBean != null) {
                        str = followerImageHolder.tabBean.getTitle();
                    } else {
                        str = null;
                    }
                    followerImageHolder.openContentDetail(context, contentListItem, str, true);
                    return;
                }
                return;
            // Kind 1 was the hot-area module's click; that module handles its own clicks, so
            // nothing builds kind 1 here.
            default:
                BannerHolderRe2 bannerHolderRe2 = (BannerHolderRe2) obj;
                PracticeCardItem recommendCard = (PracticeCardItem) obj2;
                if (!PatchProxy.proxy(new Object[]{bannerHolderRe2, recommendCard, view}, null, BannerHolderRe2.changeQuickRedirect, true, 1796, new Class[]{BannerHolderRe2.class, PracticeCardItem.class, View.class}, Void.TYPE).isSupported) {
                    Statistics.onNlogStatEvent("LX_N11_5_2", "gradeId", String.valueOf(GradeHelper.getCurrentGrade()), "subjectID", String.valueOf(bannerHolderRe2.subjectId), "tabContent", "1");
                    // When this check fails, the click only logs the event and opens nothing.
                    if (PaperEntryHelper.checkJumpInterval()) {
                        // getData() must hold a Card_banner here; its resources.url is turned into
                        // an H5 URL before the intent is built.
                        bannerHolderRe2.getActivity().startActivity(ZybWebActivity.createIntent(bannerHolderRe2.getActivity(), AppEnvironment.toH5Url(((Practice_found_indexv3.Card_banner) recommendCard.getData()).resources.url)));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
