/*
 * Handles a tap on a textbook section. After the patch check and the click-interval guard, it logs
 * an event with the subject id and card index given at construction. It then opens either a web
 * page for the section's jump URL or the practice screen built from the section's paper id, type,
 * extra and origin. Unlike the history point listener, it sets the refresh flag only on the
 * practice-screen path.
 */
package app.calendar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommend2Fragment;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.TextBookItemHolder;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

import app.stat2.StatisticsLogger;
import practice.bridge.PracticeLauncher;

/**
 * Text book section click listener
 */
public final class TextBookSectionClickListener implements View.OnClickListener
{
    /**
     * Sent unchanged as the subjectID parameter of the statistics event.
     */
    public final String subjectId;
    /**
     * Sent as the cardIndex parameter after conversion with String.valueOf.
     */
    public final int cardIndex;
    public final Practice_found_indexv3.Card_textbook_items.Resources.ChaptersItem.SectionsItem section;
    public final TextBookItemHolder holder;

    public TextBookSectionClickListener(String subjectId, int cardIndex,
                                         Practice_found_indexv3.Card_textbook_items.Resources.ChaptersItem.SectionsItem section,
                                         TextBookItemHolder holder)
    {
        this.subjectId = subjectId;
        this.cardIndex = cardIndex;
        this.section = section;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        // The interval guard runs only when the patch does not handle the call; either condition
        // ends the tap with no event logged.
        if (PatchProxy.proxy(new Object[]{subjectId, new Integer(cardIndex), section, holder, view}, null,
                TextBookItemHolder.changeQuickRedirect, true, 1839,
                new Class[]{String.class, Integer.TYPE,
                        Practice_found_indexv3.Card_textbook_items.Resources.ChaptersItem.SectionsItem.class,
                        TextBookItemHolder.class, View.class}, Void.TYPE).isSupported
                || !PaperEntryHelper.checkClickInterval()) {
            return;
        }
        StatisticsLogger.logEvent("LX_N11_4_2", "tabContent", "1", "courseType", "1", "gradeId",
                String.valueOf(GradeHelper.getCurrentGrade()), "subjectID", subjectId, "cardIndex",
                String.valueOf(cardIndex));
        // A non-empty jump URL takes precedence; the return stops the practice screen from also
        // opening and skips markRefresh.
        if (!TextUtils.isEmpty(section.jumpTestpaperUrl)) {
            Activity activity = holder.activity;
            activity.startActivity(ZybWebActivity.createIntent(activity,
                    AppEnvironment.toH5Url(section.jumpTestpaperUrl)));
            return;
        }
        // Placed after the URL branch, so the refresh flag is set only when the practice screen is
        // launched.
        StudyRecommend2Fragment.Companion.getRefreshHelper().markRefresh();
        PracticeLauncher.startActivity(holder.activity,
                new PaperDataBeanBuilder(section.paperId).setmType((int) section.paperType)
                        .setExtra(section.extra).setPageComeFrom(section.comeFrom).build());
    }
}
