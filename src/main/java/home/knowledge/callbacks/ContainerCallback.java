/*
 * Reacts to an ad card's lifecycle inside a fixed container on the knowledge page. When the ad
 * attaches, its view replaces the container's children and is bound to the RecyclerView through
 * ScrollListenerBinder. When the ad is clicked and its view is a HiveView, the view is given to
 * the shared HiveViewController and an IntervalFinishHandler is registered for the "10001" event.
 * That handler later fills in the controller's countdown, which resume and pause then drive.
 * Dismissal empties and hides the container.
 */
package home.knowledge.callbacks;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.feature.home.pages.knowledge.Knowledge2Fragment;
import com.baidu.homework.feature.home.pages.knowledge.holder.KnImpViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.bridano.shell.HiveView;
import com.syronix.imp.bridano.HiveAdView;

import adview.AdCard;

import org.jetbrains.annotations.NotNull;

public final class ContainerCallback implements AdCard.AdCardCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final HiveViewController controller;
  public final ViewGroup container;
  public final RecyclerView recyclerView;

  /**
   * The ImpResultCallback argument is accepted but not stored.
   */
  public ContainerCallback(HiveViewController controller, ViewGroup container,
                           ImpResultCallback resultCallback, RecyclerView recyclerView) {
    this.controller = controller;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  public final void onAdClicked(@NotNull HiveAdView adView) {
    if (PatchProxy.proxy(new Object[]{adView}, this,
        ContainerCallback.changeQuickRedirect, false, 23874, new Class[]{AdCard.class},
        Void.TYPE).isSupported) {
      return;
    }
    // Only HiveView content gets the countdown wiring; a null or other view leaves the controller
    // untouched.
    if (adView.getView() == null || !(adView.getView() instanceof HiveView)) {
      return;
    }
    HiveView hiveView = (HiveView) adView.getView();
    HiveViewController controller = this.controller;
    // The view is stored before the patch check, so the controller holds it even when a patch
    // replaces the registration; resume needs a non-null hiveView to restart a countdown.
    controller.hiveView = hiveView;
    if (!PatchProxy.proxy(new Object[]{hiveView}, controller,
        HiveViewController.changeQuickRedirect, false, 23870, new Class[]{HiveView.class},
        Void.TYPE).isSupported) {
      hiveView.registerEventReceiver("10001", new IntervalFinishHandler(controller));
    }
  }

  @Override
  public final void onAdAttached(@NotNull AdCard adCard) {
    if (PatchProxy.proxy(new Object[]{adCard}, this,
        ContainerCallback.changeQuickRedirect, false, 23875, new Class[]{AdCard.class},
        Void.TYPE).isSupported) {
      return;
    }
    // The container may already hold an earlier ad view, so it is cleared before the new view is
    // added.
    View view = adCard.createView();
    container.setVisibility(View.VISIBLE);
    container.removeAllViews();
    container.addView(view);
    container.setPadding(0, 0, 0, 0);
    ChangeQuickRedirect changeQuickRedirect = KnImpViewHolder.changeQuickRedirect;
    // The binder defers registering a scroll listener on the RecyclerView to whatever attachTo
    // passes it.
    adCard.attachTo(container, new ScrollListenerBinder(recyclerView));
    // Marked only after the view is in place.
    controller.adAttached = true;
    Knowledge2Fragment.markBubbleShown();
  }

  @Override
  public final void onAdDismissed() {
    if (PatchProxy.proxy(new Object[0], this, ContainerCallback.changeQuickRedirect,
        false, 23876, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Clears before hiding, so no detached ad view stays in the hierarchy.
    container.removeAllViews();
    container.setVisibility(View.GONE);
    ChangeQuickRedirect changeQuickRedirect = KnImpViewHolder.changeQuickRedirect;
  }
}
