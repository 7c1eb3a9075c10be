/*
 * Routes clicks by action code to one of three targets: finishing the ads-statement activity,
 * retrying the book-detail fragment's load, or forwarding to CameraDemoViewController's static
 * click handler. The first two branches run only when PatchProxy.proxy reports isSupported false;
 * the last delegates without a proxy check here.
 */
package com.baidu.homework.activity.init;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.midario.fragment.MidaRioBookDetailFragment;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.util.CameraDemoViewController;

/**
 * actionType 0 expects PersonalAdsStatementActivity, 1 expects MidaRioBookDetailFragment, and
 * any other value expects CameraDemoViewController.
 */
public final class MidaRioClickListener implements View.OnClickListener {
  /**
   * Set once in the constructor; unmatched values, negatives included, reach the default branch.
   */
  public final int actionType;
  public final Object target;

  public MidaRioClickListener(Object target, int actionType) {
    this.actionType = actionType;
    this.target = target;
  }

  @Override public void onClick(View v) {
    switch (actionType) {
      case 0: {
        Activity activity = (PersonalAdsStatementActivity) target;
        if (!PatchProxy.proxy(new Object[]{activity, v}, null, PersonalAdsStatementActivity.changeQuickRedirect, true, 4027,
            new Class[]{PersonalAdsStatementActivity.class, View.class}, Void.TYPE).isSupported) {
          activity.finish();
        }
        break;
      }
      case 1: {
        MidaRioBookDetailFragment fragment = (MidaRioBookDetailFragment) target;
        if (!PatchProxy.proxy(new Object[]{fragment, v}, null, MidaRioBookDetailFragment.changeQuickRedirect, true, 10182,
            new Class[]{MidaRioBookDetailFragment.class, View.class}, Void.TYPE).isSupported) {
          System.currentTimeMillis();
          // Retries the load on every click, because this branch applies no repeat-click check.
          fragment.retryLoad();
        }
        break;
      }
      default:
        CameraDemoViewController.onDemoViewClick((CameraDemoViewController) target, v);
    }
  }
}
