/*
 * Serves the logic-training card. A guarded item click opens the item's jump URL and logs the
 * video's id, title, subtitle, album and last-played flag. The agreement-text click action runs a
 * CorrectValueSupplier.
 */
package home.knowledge.callbacks;

import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.correct.CorrectValueSupplier;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.feature.home.data.knowledge.KnowledgeLogicTrainData;
import com.baidu.homework.feature.home.data.knowledge.KnowledgeLogicTrainItemData;
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeLogicTrainHolder;
import com.homework.fastad.common.tool.AdAgreementTextBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.stat.StatKt;

import correctpage.CorrectPageHelper;
import click.ClickGuard;
import kotlin.jvm.functions.Function0;
import ui.ToastUtil;

/**
 * The holder's type depends on the caller: a logic train holder for item clicks, and a
 * CorrectValueSupplier for onClick. The wrong type fails the cast.
 */
public final class LogicTrainCallbacks implements ClickGuard, AdAgreementTextBinder.ClickAction {

  public final Object holder;

  public LogicTrainCallbacks(Object holder) {
    this.holder = holder;
  }

  @Override
  public void onItemClick(View view, int position, Object tag) {
    KnowledgeLogicTrainHolder trainHolder = (KnowledgeLogicTrainHolder) holder;
    KnowledgeLogicTrainItemData itemData = (KnowledgeLogicTrainItemData) tag;
    ChangeQuickRedirect changeQuickRedirect = KnowledgeLogicTrainHolder.changeQuickRedirect;
    if (PatchProxy.proxy(new Object[]{trainHolder, view, Integer.valueOf(position), itemData}, null,
        KnowledgeLogicTrainHolder.changeQuickRedirect, true, 23960,
        new Class[]{KnowledgeLogicTrainHolder.class, View.class, int.class, KnowledgeLogicTrainItemData.class},
        void.class).isSupported) {
      return;
    }
    // The toast does not stop the click: the URL is still opened and the event still logged.
    if (!NetworkUtils.isNetworkConnected()) {
      ToastUtil.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
    }
    // A null tag passes a null URL on to openUrl.
    SchemeIntentUtils.openUrl(trainHolder.context, itemData != null ? itemData.getJumpUrl() : null);
    // With a null tag, String.valueOf receives a null Long and yields the text "null", so video_id
    // is logged as "null" rather than empty.
    String videoId = String.valueOf(itemData != null ? Long.valueOf(itemData.videoId) : null);
    String videoName;
    if (itemData == null || (videoName = itemData.getTitle()) == null) {
      videoName = "";
    }
    String videoSubtitle;
    if (itemData == null || (videoSubtitle = itemData.getSubTitle()) == null) {
      videoSubtitle = "";
    }
    // The album title comes from the holder's card data, not from the clicked item.
    KnowledgeLogicTrainData trainData = trainHolder.logicTrainData;
    String album;
    if (trainData == null || (album = trainData.getTitle()) == null) {
      album = "";
    }
    StatKt.log("DVC_040", "video_id", videoId, "video_name", videoName, "video_subtitle", videoSubtitle,
        "album", album, "is_lasttime", itemData != null && itemData.isLastPlay() ? "1" : "0");
  }

  @Override
  public void onClick() {
    CorrectValueSupplier supplier = (CorrectValueSupplier) holder;
    // The patch signature lists Function0 because the supplier is handled as a Kotlin function.
    if (PatchProxy.proxy(new Object[]{supplier}, null, CorrectPageHelper.changeQuickRedirect, true, 28765,
        new Class[]{Function0.class}, void.class).isSupported) {
      return;
    }
    supplier.invoke();
  }
}
