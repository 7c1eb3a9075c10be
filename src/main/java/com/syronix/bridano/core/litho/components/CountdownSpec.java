/*
 * Static helpers that CountdownComponent calls at each mount stage: createView makes a bare
 * HKCountdownView, bindData hands it desc and finishTime, and startCountdown and stopCountdown
 * switch its counting on and off. Each helper first calls PatchProxy.proxy with a null target and
 * the static flag, and skips its body when the result reports isSupported.
 */
package com.syronix.bridano.core.litho.components;

import android.content.Context;

import com.facebook.litho.annotations.MountSpec;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.ComponentContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.bridano.core.render.view.countdown.HKCountdownView;

/**
 * 倒计时组件的挂载逻辑：创建视图、绑定数据、启动与停止倒计时。
 */
@MountSpec
public class CountdownSpec {

  /**
   * Shared by the static proxy calls below; it is separate from the field of the same name in
   * CountdownComponent.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  static HKCountdownView createView(Context context) {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(
            new Object[] {context},
            null,
            changeQuickRedirect,
            true,
            26313,
            new Class[] {Context.class},
            HKCountdownView.class);
    if (patchProxyResult.isSupported) {
      return (HKCountdownView) patchProxyResult.result;
    }
    // Only the context is needed here, since props are bound later by bindData.
    return new HKCountdownView(context);
  }

  static void bindData(
      ComponentContext c,
      HKCountdownView countdownView,
      @Prop(optional = false) String desc,
      @Prop(optional = false) String finishTime) {
    if (PatchProxy.proxy(
            new Object[] {c, countdownView, desc, finishTime},
            null,
            changeQuickRedirect,
            true,
            26314,
            new Class[] {ComponentContext.class, HKCountdownView.class, String.class, String.class},
            void.class)
        .isSupported) {
      return;
    }
    // The ComponentContext is not used; both props pass through unchanged, nulls included.
    countdownView.bindData(desc, finishTime);
  }

  static void startCountdown(ComponentContext c, HKCountdownView countdownView) {
    if (PatchProxy.proxy(
            new Object[] {c, countdownView},
            null,
            changeQuickRedirect,
            true,
            26315,
            new Class[] {ComponentContext.class, HKCountdownView.class},
            void.class)
        .isSupported) {
      return;
    }
    // Runs from onBind, after bindData has given this view its props during onMount.
    countdownView.start();
  }

  static void stopCountdown(ComponentContext c, HKCountdownView countdownView) {
    if (PatchProxy.proxy(
            new Object[] {c, countdownView},
            null,
            changeQuickRedirect,
            true,
            26316,
            new Class[] {ComponentContext.class, HKCountdownView.class},
            void.class)
        .isSupported) {
      return;
    }
    // Runs from onUnbind; c is not used, and only the view's stop() is called.
    countdownView.stop();
  }
}
