/*
 * Handles a click on the pinyin card. When the clicked view has one specific id, it stores a
 * preference turning off an "enlighten" hint and hides that view. It then opens the spell item's
 * jump URL and logs "DVC_046" with the card name. The outer patch check can replace the whole
 * click; the inner one, keyed on the holder instance, replaces only the navigation.
 */
package home.knowledge.callbacks;

import android.view.View;

import com.baidu.homework.activity.homework.HomeworkPreference;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.feature.home.pages.knowledge.holder.PinyinHolder;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2;
import com.dradenor.parent.ext.ViewKtKt;
import com.dradenor.parent.stat.StatKt;

import ui.ToastUtil;

public final class PinyinClickHandler implements View.OnClickListener {

  public final PinyinHolder holder;
  public final KsnapiHomeIndexV2.KnowledgeCartoon.SpellBean spell;
  public final String card;

  public PinyinClickHandler(PinyinHolder holder, KsnapiHomeIndexV2.KnowledgeCartoon.SpellBean spell, String card) {
    this.holder = holder;
    this.spell = spell;
    this.card = card;
  }

  @Override
  public final void onClick(View v) {
    PinyinHolder holder = this.holder;
    KsnapiHomeIndexV2.KnowledgeCartoon.SpellBean spell = this.spell;
    String card = this.card;
    if (PatchProxy.proxy(new Object[]{holder, spell, card, v}, null, PinyinHolder.changeQuickRedirect, true,
        24034, new Class[]{PinyinHolder.class, KsnapiHomeIndexV2.KnowledgeCartoon.SpellBean.class,
            String.class, View.class}, void.class).isSupported) {
      return;
    }
    // Only the view with this id clears the preference and hides the hint; other views skip
    // straight to navigation.
    if (v.getId() == 2131297614) {
      PreferenceUtils2.setBoolean(HomeworkPreference.HOME_ENGLISH_ENLIGHTEN_SHOW, false);
      ViewKtKt.gone(holder.enlightenView);
    }
    String jumpUrl = spell.jumpUrl;
    // An instance-level patch check on the holder, separate from the static one above.
    if (!PatchProxy.proxy(new Object[]{jumpUrl}, holder, PinyinHolder.changeQuickRedirect, false, 24032,
        new Class[]{String.class}, void.class).isSupported) {
      if (!NetworkUtils.isNetworkConnected()) {
        // The toast is informational; openUrl still runs when there is no connection.
        ToastUtil.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
      }
      SchemeIntentUtils.openUrl(holder.context, jumpUrl);
    }
    // Logged even when the inner patch handled navigation, because it sits outside that block.
    StatKt.log("DVC_046", "card", card);
  }
}
