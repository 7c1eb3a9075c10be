package com.baidu.homework.activity.init;

import android.view.View;

import kotlin.collections.CollectionsKt;

import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerImageHolder;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Any actionType but 0 expects a FollowerImageHolder plus a List.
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
      case 0:
        // Action 0 was the ok button of the personal-ads dialog, which PersonalAdsSettingActivity
        // keeps inline (update(false), then the switch); nothing builds action 0 here.
        throw new UnsupportedOperationException("action 0 is kept inline in PersonalAdsSettingActivity");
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
