/*
 * Handles taps on the review entry of a calendar card. After the Robust patch check, it logs a
 * statistics event tagged with the current grade. Then, if the click-interval guard allows, it
 * opens a web activity on the H5 URL taken from the card's practice data.
 */
package app.calendar;

import android.view.View;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.CalendarHolderRe2;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.PracticeCardItem;

/**
 * Calendar review click listener
 */
public final class CalendarReviewClickListener implements View.OnClickListener
{
    public final CalendarHolderRe2 holder;
    public final PracticeCardItem item;

    public CalendarReviewClickListener(CalendarHolderRe2 holder, PracticeCardItem item)
    {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {
        if (PatchProxy.proxy(new Object[]{holder, item, view}, null, CalendarHolderRe2.changeQuickRedirect, true, 1807,
                new Class[]{CalendarHolderRe2.class, PracticeCardItem.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logging happens before the interval check, so rapid repeated taps each log an event even
        // though only some of them open a page.
        StatisticsLogger.logEvent("LX_N23_3_2", "gradeId", String.valueOf(GradeHelper.getCurrentGrade()));
        if (PaperEntryHelper.checkClickInterval()) {
            // The cast requires the card item's data to be a Card_practice_items; any other data
            // type throws ClassCastException here.
            holder.getActivity().startActivity(ZybWebActivity.createIntent(holder.getActivity(),
                    AppEnvironment.toH5Url(((Practice_found_indexv3.Card_practice_items) item.getData()).url)));
        }
    }
}
