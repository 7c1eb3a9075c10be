/*
 * Opens a knowledge block's "more" link from the holder's activity and logs event "DVC_020" with
 * the current grade. Kind 0 of ClickHandler logs the same event name without the grade, using the
 * holder's context.
 */
package home.knowledge.callbacks;

import android.view.View;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.net.model.v1.Vip_knowledge;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeNewListenStudyHolder;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class ListenStudyClickHandler implements View.OnClickListener {

  public final KnowledgeNewListenStudyHolder holder;
  public final Vip_knowledge knowledge;

  public ListenStudyClickHandler(KnowledgeNewListenStudyHolder holder, Vip_knowledge knowledge) {
    this.holder = holder;
    this.knowledge = knowledge;
  }

  @Override
  public final void onClick(View v) {
    KnowledgeNewListenStudyHolder holder = this.holder;
    Vip_knowledge knowledge = this.knowledge;
    // A patch that handles the call skips both navigation and logging.
    if (PatchProxy.proxy(new Object[]{holder, knowledge, v}, null,
        KnowledgeNewListenStudyHolder.changeQuickRedirect, true, 23977,
        new Class[]{KnowledgeNewListenStudyHolder.class, Vip_knowledge.class, View.class},
        void.class).isSupported) {
      return;
    }
    SchemeIntentUtils.openUrl(holder.getActivity(), knowledge.more);
    StatisticsLogger.logEvent("DVC_020", "grade", String.valueOf(GradeHelper.getCurrentGrade()));
  }
}
