/*
 * Adapts one stored target to three callback interfaces, and the callback invoked decides what the
 * target must be: a MotivateBannerController for play results, a NewV2CorrectSearchActivity for
 * offset changes, or an OneKeyRequestCallback to forward to. Each callback first offers the call
 * to PatchProxy under its own method id and runs the local body only when the proxy reports it
 * unsupported. Invoking a callback whose target type does not match surfaces as
 * ClassCastException.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.search.newsearchv3.single.SearchResultViewOffsetBehavior;
import com.baidu.homework.activity.search.newsearchv3.utils.ClickableToggler;
import com.baidu.homework.activity.user.bind.OneKeyUtil;
import com.baidu.homework.feature.home.components.popup.motivate.MotivateBannerController;
import com.meituan.robust.PatchProxy;
import com.dradenor.approve.OneKeyRequestCallback;

import reward.motivate.MotivateLogger;
import reward.motivate.MotivateVideoLoader;

public final class BannerLoadListener implements SearchResultViewOffsetBehavior.OffsetChangeListener, OneKeyRequestCallback, MotivateVideoLoader.PlayCallback {
   public final Object target;

   public BannerLoadListener(Object target) {
      this.target = target;
   }

   @Override
   public void onPlayResult(MotivateVideoLoader.PlayResult result) {
      MotivateBannerController controller = (MotivateBannerController)this.target;
      if (!PatchProxy.proxy(new Object[]{controller, result}, (Object)null, MotivateBannerController.changeQuickRedirect, true, 22571, new Class[]{MotivateBannerController.class, MotivateVideoLoader.PlayResult.class}, Void.TYPE).isSupported) {
         MotivateLogger.logInfo("banner.playAd result=" + result);
         // Cleared for every result, not only failures, and before the failure check.
         controller.loading = false;
         // Only LOAD_FAILED triggers recovery, and only when hook 22566 does not take over and the
         // controller is not in vip mode; then the banner text is rebound with true and auto play
         // is cancelled.
         if (result == MotivateVideoLoader.PlayResult.LOAD_FAILED && !PatchProxy.proxy(new Object[0], controller, MotivateBannerController.changeQuickRedirect, false, 22566, new Class[0], Void.TYPE).isSupported && !controller.vipMode) {
            controller.bindBannerText(true);
            controller.cancelAutoPlay();
         }
      }

   }

   @Override
   public void onOffsetChanged(float offset) {
      NewV2CorrectSearchActivity activity = (NewV2CorrectSearchActivity)this.target;
      if (!PatchProxy.proxy(new Object[]{activity, offset}, (Object)null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7578, new Class[]{NewV2CorrectSearchActivity.class, Float.TYPE}, Void.TYPE).isSupported) {
         ClickableToggler toggler = ClickableToggler.INSTANCE;
         // Below 1 the loading container stops taking clicks; at 1 or above it takes them again,
         // so 0.4 disables it and 1.0 enables it.
         if ((double)offset < 1.0D) {
            ViewGroup container = activity.loadingContainer;
            if (container != null) {
               toggler.disable(container);
            }
         } else {
            ViewGroup container = activity.loadingContainer;
            if (container != null) {
               toggler.enable(container);
            }
         }

         // Alpha follows the offset directly, so 0.4 shows the container at 40% opacity; a null
         // container is skipped here as in both branches above.
         View containerView = activity.loadingContainer;
         if (containerView != null) {
            containerView.setAlpha(offset);
         }
      }

   }

   @Override
   public void onResult(int code, String message) {
      OneKeyRequestCallback callback = (OneKeyRequestCallback)this.target;
      if (!PatchProxy.proxy(new Object[]{callback, code, message}, (Object)null, OneKeyUtil.changeQuickRedirect, true, 11213, new Class[]{OneKeyRequestCallback.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
         // Passes code and message on unchanged to the wrapped callback.
         callback.onResult(code, message);
      }

   }
}
