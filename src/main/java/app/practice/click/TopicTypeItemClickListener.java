/*
 * Opens a question-type chapter and logs the tap. Three nested patch checks apply: one on the
 * listener and one on the item holder, and these two gate the rest of the method, plus one on the
 * holder's TopicTypeBinder that gates only the popup dismissal. After these, the parent holder's
 * tip popup is dismissed. The chapter then opens as a direct web page, a converted test paper page
 * or a launcher paper. Finally the event is logged with fxType 2.
 */
package app.practice.click;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder.StTopicTypeItemHolder;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

import practice.bridge.PracticeLauncher;
import app.stat2.StatisticsLogger;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.RecommendPopTip;

/**
 * 题型章节项点击监听器，处理章节项的点击事件
 */
public final class TopicTypeItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final StTopicTypeItemHolder holder;
    public final Practice_found_indexv2.Card_textbook_qtype_items.Resources.ChaptersItem chapter;
    public final int index;

    public TopicTypeItemClickListener(StTopicTypeItemHolder holder, Practice_found_indexv2.Card_textbook_qtype_items.Resources.ChaptersItem chapter, int index) {
        this.holder = holder;
        this.chapter = chapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1903, new Class[]{View.class}, Void.TYPE).isSupported) {
            // This local variable shadows the field but refers to the same object.
            StTopicTypeItemHolder holder = this.holder;
            Activity activity = holder.activity;
            Integer num = new Integer(this.index);
            if (!PatchProxy.proxy(new Object[]{this.chapter, num}, holder, StTopicTypeItemHolder.changeQuickRedirect, false, 1902, new Class[]{Practice_found_indexv2.Card_textbook_qtype_items.Resources.ChaptersItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
                // holder.callback links back to the parent topic holder, and when it is null the
                // popup step is skipped.
                TopicTypeBinder topicTypeBinder = holder.callback;
                if (topicTypeBinder != null) {
                    // The binder's patch check always receives 0, not the chapter index.
                    int i = 0;
                    if (!PatchProxy.proxy(new Object[]{new Integer(i)}, topicTypeBinder, TopicTypeBinder.changeQuickRedirect, false, 1899, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        RecommendPopTip popupTracker = topicTypeBinder.holder.tipsPopup;
                        if (popupTracker != null) {
                            popupTracker.dismissAndMarkRead();
                        }
                    }
                }
                // A chapter with qtype 4 and a non-empty url opens that url as it is, without the
                // toH5Url conversion. If activity is null, control moves on to the checks below.
                if (this.chapter.qtype == 4 && !TextUtils.isEmpty(this.chapter.url) && activity != null) {
                    activity.startActivity(ZybWebActivity.createIntent(activity, this.chapter.url));
                } else if (!TextUtils.isEmpty(this.chapter.jumpTestpaperUrl)) {
                    String h5Url = AppEnvironment.toH5Url(this.chapter.jumpTestpaperUrl);
                    activity.startActivity(ZybWebActivity.createIntent(activity, h5Url));
                } else {
                    // With neither URL used, paperId, paperType cast to int, extra and comeFrom
                    // build the paper passed to the launcher.
                    PracticeLauncher.startActivity(activity, new PaperDataBeanBuilder(this.chapter.paperId).setmType((int) this.chapter.paperType).setExtra(this.chapter.extra).setPageComeFrom(this.chapter.comeFrom).build());
                }
                // dot is 1 only if the holder's dotView is present and VISIBLE at log time. fxType
                // is 2 here and 1 in the section listener.
                View summaryView = this.holder.dotView;
                StatisticsLogger.logEvent("", "gradeId", android.support.v4.media.RouterAndAppendHelper.c(this.holder.gradeId, new StringBuilder(), ""), "subjectID", android.support.v4.media.RouterAndAppendHelper.c(this.holder.subjectId, new StringBuilder(), ""), "tidIndex", androidx.collection.ValueSuffixText.b(this.index, ""), "cardIndex", android.support.v4.media.RouterAndAppendHelper.c(this.holder.cardIndex, new StringBuilder(), ""), "tabContent", "1", "courseType", "1", "fxType", "2", "dot", (summaryView != null && summaryView.getVisibility() == View.VISIBLE) ? "1" : "0");
            }
        }
    }
}
