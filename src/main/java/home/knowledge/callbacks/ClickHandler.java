/*
 * Dispatches one click to one of three actions, chosen by kind when the handler is built. Kind 0
 * opens a knowledge item's "more" link and logs an event. Kind 1 logs a textbook card click and
 * passes the card's course id to the holder's index callback. Any other kind passes the click to
 * AdTemplatePhoneSubmitVerifyCodeView. Each branch first asks PatchProxy, so a Robust patch that
 * handles the call replaces the branch.
 */
package home.knowledge.callbacks;

import android.content.Context;
import android.view.View;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.TextBookHolderRe2;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.web.lorbenix.AdTemplatePhoneSubmitVerifyCodeView;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3;
import com.baidu.homework.common.net.model.v1.Vip_knowledge;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeListenAndStudyHolder;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import app.tips.IndexListener;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.PracticeCardItem;

public final class ClickHandler implements View.OnClickListener {

  /**
   * Selects the branch in onClick; 0 and 1 are the only dedicated cases, so any other value,
   * negative ones included, falls to the default.
   */
  public final int kind;
  /**
   * Untyped so that one class serves all branches; each branch casts target and extra to its own
   * types, so a mismatched kind and pair throws ClassCastException on click.
   */
  public final Object target;
  public final Object extra;

  public ClickHandler(int kind, Object target, Object extra) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        KnowledgeListenAndStudyHolder holder = (KnowledgeListenAndStudyHolder) target;
        Vip_knowledge knowledge = (Vip_knowledge) extra;
        // A static-style patch check: the holder is passed as an argument with a null receiver, so
        // the patch is looked up on KnowledgeListenAndStudyHolder rather than on this handler.
        if (!PatchProxy.proxy(new Object[]{holder, knowledge, v}, null,
            KnowledgeListenAndStudyHolder.changeQuickRedirect, true, 23944,
            new Class[]{KnowledgeListenAndStudyHolder.class, Vip_knowledge.class, View.class},
            void.class).isSupported) {
          SchemeIntentUtils.openUrl(holder.context, knowledge.more);
          StatisticsLogger.logEvent("DVC_020");
        }
        break;
      }
      case 1: {
        PracticeCardItem card = (PracticeCardItem) target;
        TextBookHolderRe2 textBookHolder = (TextBookHolderRe2) extra;
        if (!PatchProxy.proxy(new Object[]{card, textBookHolder, v}, null,
            TextBookHolderRe2.changeQuickRedirect, true, 1836,
            new Class[]{PracticeCardItem.class, TextBookHolderRe2.class, View.class},
            void.class).isSupported) {
          // The card data is cast to ChaptersItem here and again below, so a card holding any
          // other data type fails before the index callback runs.
          StatisticsLogger.logEvent("LX_N23_6_2", "gradeId",
              String.valueOf(GradeHelper.getCurrentGrade()), "subjectID",
              String.valueOf(((Practice_found_indexv3.Card_textbook_items.Resources.ChaptersItem) card.getData()).chapterInfo.courseId),
              "cardIndex", String.valueOf(card.getCount()));
          // The callback is optional; without one the click is only logged.
          IndexListener listener = textBookHolder.getCallback();
          if (listener != null) {
            // The course id is narrowed with an int cast before it is passed on as the new index.
            listener.onIndexChanged((int) ((Practice_found_indexv3.Card_textbook_items.Resources.ChaptersItem) card.getData()).chapterInfo.courseId);
          }
        }
        break;
      }
      default:
        // Here extra must be a Context rather than a data object.
        AdTemplatePhoneSubmitVerifyCodeView.handleClick((AdTemplatePhoneSubmitVerifyCodeView) target, (Context) extra, v);
        break;
    }
  }
}
