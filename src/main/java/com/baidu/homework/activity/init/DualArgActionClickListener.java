package com.baidu.homework.activity.init;

import android.app.Dialog;
import android.view.View;

import app.splashad.PersonalAdsKt;
import kotlin.collections.CollectionsKt;

import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerImageHolder;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * actionType 0 expects a Dialog plus a PersonalAdsSettingActivity. Any other value expects a
 * FollowerImageHolder plus a List.
 */
public final class DualArgActionClickListener implements View.OnClickListener {
  public final int actionType;
  public final Object target;
  public final Object secondTarget;

  public DualArgActionClickListener(int actionType, Object target, Object secondTarget) {
    this.actionType = actionType;
    this.target = target;
    this.secondTarget = secondTarget;
  }

  @Override public void onClick(View v) {
    switch (actionType) {
      case 0: {
        Dialog dialog = (Dialog) target;
        PersonalAdsSettingActivity activity = (PersonalAdsSettingActivity) secondTarget;
        if (!PatchProxy.proxy(new Object[]{dialog, activity, v}, null, PersonalAdsSettingActivity.changeQuickRedirect, true, 4021,
            new Class[]{Dialog.class, PersonalAdsSettingActivity.class, View.class}, Void.TYPE).isSupported) {
          dialog.dismiss();
          // Turns personal ads off, then sets the switch to match.
          PersonalAdsKt.update(false);
          activity.updateSwitchState(false);
        }
        break;
      }
      default: {
        FollowerImageHolder holder = (FollowerImageHolder) target;
        List list = (List) secondTarget;
        if (!PatchProxy.proxy(new Object[]{holder, list, v}, null, FollowerImageHolder.changeQuickRedirect, true, 23452,
            new Class[]{FollowerImageHolder.class, List.class, View.class}, Void.TYPE).isSupported) {
          // Previews only the first list element, at index 0.
          holder.openImagePreview(0, new String[]{(String) CollectionsKt.first(list)});
        }
      }
    }
  }
}
