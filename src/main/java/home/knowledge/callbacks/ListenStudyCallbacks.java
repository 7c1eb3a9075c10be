/*
 * Serves two listener roles through one untyped holder. As a marquee flip listener, it records the
 * flipped-to index on an AccountLoginHolder and logs an event. As a guarded item click, it opens
 * the clicked item's URL from a KnowledgeNewListenStudyHolder's activity and logs the position,
 * title and grade. Each method casts the holder to its own type, so an instance only works for the
 * role it was created for.
 */
package home.knowledge.callbacks;

import android.view.View;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.adx.widget.XMarqueeView;
import com.baidu.homework.common.net.model.v1.Vip_knowledge;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeNewListenStudyHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.stat.StatKt;

import app.privacy.AccountLoginHolder;
import app.stat2.StatisticsLogger;
import click.ClickGuard;

public final class ListenStudyCallbacks implements XMarqueeView.OnViewFlipperListener, ClickGuard {

  public final Object holder;

  public ListenStudyCallbacks(Object holder) {
    this.holder = holder;
  }

  @Override
  public void onViewFlipper(int index) {
    AccountLoginHolder loginHolder = (AccountLoginHolder) holder;
    if (PatchProxy.proxy(new Object[]{loginHolder, Integer.valueOf(index)}, null,
        AccountLoginHolder.changeQuickRedirect, true, 22413,
        new Class[]{AccountLoginHolder.class, int.class}, void.class).isSupported) {
      return;
    }
    // Stores the index the marquee just flipped to, so the holder knows which entry is showing.
    loginHolder.currentIndex = index;
    StatKt.log("FA4_050");
  }

  @Override
  public void onItemClick(View view, int position, Object tag) {
    KnowledgeNewListenStudyHolder studyHolder = (KnowledgeNewListenStudyHolder) holder;
    Vip_knowledge.List2Item item = (Vip_knowledge.List2Item) tag;
    ChangeQuickRedirect changeQuickRedirect = KnowledgeNewListenStudyHolder.changeQuickRedirect;
    if (!PatchProxy.proxy(new Object[]{studyHolder, view, Integer.valueOf(position), item}, null,
        KnowledgeNewListenStudyHolder.changeQuickRedirect, true, 23976,
        new Class[]{KnowledgeNewListenStudyHolder.class, View.class, int.class, Vip_knowledge.List2Item.class},
        void.class).isSupported && item != null) {
      SchemeIntentUtils.openUrl(studyHolder.getActivity(), item.url);
      // Location is reported 1-based: a click on position 0 logs "1".
      StatisticsLogger.logEvent("DVC_018", "location", String.valueOf(position + 1),
          "SourceTitle", item.title, "grade", String.valueOf(GradeHelper.getCurrentGrade()));
    }
  }
}
