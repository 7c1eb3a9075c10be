/*
 * Handles a tap on one history point in a key-point card. After the patch check and the
 * click-interval guard, it logs an event, marks the recommend fragment for refresh and dismisses
 * the holder's tip popup. It then picks one of three destinations: a web page when a jump URL is
 * set, the point reader behind a login check when openPointReader is 1, or otherwise the practice
 * screen built from the point's paper id, type, extra and origin.
 */
package app.calendar;

import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommend2Fragment;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.HistoryHolderRe2;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

import app.stat2.StatisticsLogger;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.PracticeCardItem;
import app.tips.TipPopup;
import practice.bridge.PracticeLauncher;

/**
 * History point click listener
 */
public final class HistoryPointClickListener implements View.OnClickListener
{
    public final PracticeCardItem card;
    public final HistoryHolderRe2 holder;
    public final Practice_found_indexv3.Card_history_pointEmphasis_items.Resources.HistoryPointListItem pointItem;

    public HistoryPointClickListener(PracticeCardItem card, HistoryHolderRe2 holder,
                                     Practice_found_indexv3.Card_history_pointEmphasis_items.Resources.HistoryPointListItem pointItem)
    {
        this.card = card;
        this.holder = holder;
        this.pointItem = pointItem;
    }

    @Override
    public void onClick(View view)
    {
        // Because of the short-circuit ||, the interval guard is consulted only when no patch
        // handled the call; either condition ends the tap silently, before any event is logged.
        if (PatchProxy.proxy(new Object[]{card, holder, pointItem, view}, null,
                HistoryHolderRe2.changeQuickRedirect, true, 1822,
                new Class[]{PracticeCardItem.class, HistoryHolderRe2.class,
                        Practice_found_indexv3.Card_history_pointEmphasis_items.Resources.HistoryPointListItem.class,
                        View.class}, Void.TYPE).isSupported || !PaperEntryHelper.checkClickInterval()) {
            return;
        }
        // subjectID is fixed to "8" here, while cardIndex comes from the card's count.
        StatisticsLogger.logEvent("LX_N11_4_2", "tabContent", "1", "courseType", "1", "gradeId",
                String.valueOf(GradeHelper.getCurrentGrade()), "subjectID", "8", "cardIndex",
                String.valueOf(card.getCount()));
        // Set before the branch, so the refresh flag is marked whichever of the three destinations
        // runs.
        StudyRecommend2Fragment.Companion.getRefreshHelper().markRefresh();
        TipPopup tipPopup = holder.getTipsHelper();
        if (tipPopup != null) {
            tipPopup.dismiss();
        }
        // A non-empty jump URL takes precedence over the other fields; the return keeps the reader
        // and practice paths from also starting.
        if (!TextUtils.isEmpty(pointItem.jumpTestpaperUrl)) {
            holder.getActivity().startActivity(ZybWebActivity.createIntent(holder.getActivity(),
                    AppEnvironment.toH5Url(pointItem.jumpTestpaperUrl)));
            return;
        }
        // Only the exact value 1 selects the reader, and only when the activity is a BaseActivity;
        // otherwise nothing opens on this path. Any other value falls through to the practice
        // screen.
        if (pointItem.openPointReader == 1) {
            // The point reader requires a logged-in user
            if (holder.getActivity() instanceof BaseActivity) {
                ((BaseActivity) holder.getActivity()).checkLogin(
                        new HistoryHolderRe2.ReaderCallback(holder, pointItem));
            }
        } else {
            // The builder receives the paper id first; the type is cast to int before being set,
            // and extra and comeFrom are copied from the point item.
            PracticeLauncher.startActivity(holder.getActivity(),
                    new PaperDataBeanBuilder(pointItem.paperId).setmType((int) pointItem.paperType)
                            .setExtra(pointItem.extra).setPageComeFrom(pointItem.comeFrom).build());
        }
    }
}
